/*
 * Collects the widgets of a detail screen in one object: an app bar with a collapsing toolbar,
 * cover and poster images, text fields, action buttons, layouts, a recycler list and a skeleton
 * loader. Values enter only through the constructor and are read through public final fields or
 * getRoot. One field has no parameter of its own and is filled from another argument, so two names
 * lead to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import org.belvetec.statics.Skeleton_loader;

public final class DetailScreenBinding {
    public final CoordinatorLayout root;
    public final MaterialButton backButton;
    public final AppBarLayout appBar;
    public final ImageView coverImage;
    public final ImageView posterImage;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final TextView authorText;
    public final TextView dateText;
    public final TextView viewsText;
    public final MaterialButton shareButton;
    public final TextView descriptionText;
    public final TextView ratingText;
    public final TextView genreText;
    public final CoordinatorLayout contentRoot;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final LinearLayout actionsLayout;
    public final View divider;
    public final View bottomDivider;
    public final LinearLayout tagsLayout;
    public final LinearLayout commentsLayout;
    public final MaterialButton subscribeButton;
    public final LinearLayout footerLayout;
    public final LinearLayout bottomLayout;
    public final ImageView badgeIcon;
    public final TextView statusText;
    public final LinearLayout extraLayout;
    public final ProgressBar loadingBar;
    public final TextView errorText;
    public final ImageView thumbIcon;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    /**
     * The skeleton loader's type comes from the app's own statics package; the binding only stores
     * it and never calls it.
     */
    public final Skeleton_loader skeletonLoader;
    public final LinearLayout emptyLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final TextView label;
    public final Toolbar toolbar;
    public final View overlay;
    public final TextView footerText;
    /**
     * quizTitleText has no matching constructor parameter and is assigned in the constructor from
     * another argument rather than from a view of its own.
     */
    public final TextView quizTitleText;

    /**
     * Takes forty views in the same order as the field declarations from root to footerText and
     * copies each one unchanged. The order matters because neighbouring parameters often share a
     * type, such as titleText, authorText, dateText and viewsText, so swapping two at a call site
     * still compiles but binds the wrong widgets.
     */
    public DetailScreenBinding(CoordinatorLayout root, MaterialButton backButton, AppBarLayout appBar, ImageView coverImage, ImageView posterImage, LinearLayout headerLayout, TextView titleText, TextView authorText, TextView dateText, TextView viewsText, MaterialButton shareButton, TextView descriptionText, TextView ratingText, TextView genreText, CoordinatorLayout contentRoot, CollapsingToolbarLayout collapsingToolbar, LinearLayout actionsLayout, View divider, View bottomDivider, LinearLayout tagsLayout, LinearLayout commentsLayout, MaterialButton subscribeButton, LinearLayout footerLayout, LinearLayout bottomLayout, ImageView badgeIcon, TextView statusText, LinearLayout extraLayout, ProgressBar loadingBar, TextView errorText, ImageView thumbIcon, LinearLayout listContainer, RecyclerView recyclerView, Skeleton_loader skeletonLoader, LinearLayout emptyLayout, ImageView iconOne, ImageView iconTwo, TextView label, Toolbar toolbar, View overlay, TextView footerText) {
        this.root = root;
        this.backButton = backButton;
        this.appBar = appBar;
        this.coverImage = coverImage;
        this.posterImage = posterImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.viewsText = viewsText;
        this.shareButton = shareButton;
        this.descriptionText = descriptionText;
        this.ratingText = ratingText;
        this.genreText = genreText;
        this.contentRoot = contentRoot;
        this.collapsingToolbar = collapsingToolbar;
        this.actionsLayout = actionsLayout;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.tagsLayout = tagsLayout;
        this.commentsLayout = commentsLayout;
        this.subscribeButton = subscribeButton;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.badgeIcon = badgeIcon;
        this.statusText = statusText;
        this.extraLayout = extraLayout;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
        this.thumbIcon = thumbIcon;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.skeletonLoader = skeletonLoader;
        this.emptyLayout = emptyLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.label = label;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.footerText = footerText;
        // quizTitleText gets the authorText reference, so text set through either name lands on
        // the same TextView, and reading one returns what the other shows.
        this.quizTitleText = authorText;
    }

    /**
     * Returns the root field unchanged; it is the only accessor, and every other view is read
     * through its public field.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }
}
