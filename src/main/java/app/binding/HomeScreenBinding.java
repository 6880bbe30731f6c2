package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.denzcoskun.imageslider.ImageSlider;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the 41 views of the home screen, including two nested bindings and an EmptyRetryBinding.
 * refreshLayout is the first constructor argument, and root is a separate FrameLayout field.
 */
public final class HomeScreenBinding {
    /**
     * refreshLayout and refreshTop are both SwipeRefreshLayouts. They are two separate views held
     * under the same type.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout root;
    /**
     * headerBinding and searchBinding are bindings of their own, not single views, so their views
     * are reached through them.
     */
    public final ItemRowAltBinding headerBinding;
    public final ItemRowBinding searchBinding;
    public final ImageSlider slider;
    public final ShimmerFrameLayout shimmerTop;
    public final FrameLayout adContainer;
    public final ProgressBar progressBar;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerTop;
    public final TextView titleText;
    public final TextView subtitle;
    public final FrameLayout frameContainer;
    public final TextView footerText;
    public final ImageView icon;
    public final ShimmerFrameLayout shimmerBottom;
    public final LinearLayout bottomLayout;
    public final ImageView badge;
    public final TextView timeText;
    public final TextView countText;
    public final MaterialButton actionButton;
    /**
     * adView holds the AdView instance, and adContainer holds the FrameLayout that is stored
     * separately.
     */
    public final AdView adView;
    public final ImageView banner;
    public final LinearLayout contentLayout;
    /**
     * recyclerTop, recyclerMain, recyclerSide, recyclerFirst and recyclerSecond are five separate
     * RecyclerViews. Mixing them up still compiles.
     */
    public final RecyclerView recyclerMain;
    public final ShimmerFrameLayout shimmerMain;
    public final RecyclerView recyclerSide;
    public final ConstraintLayout constraintRoot;
    public final LinearLayout emptyLayout;
    public final NestedScrollView scrollView;
    public final TextView emptyText;
    /**
     * emptyState is an EmptyRetryBinding, whose bind() requires its root to be a ConstraintLayout
     * holding all seven of its views.
     */
    public final EmptyRetryBinding emptyState;
    public final TextView errorText;
    public final TextView errorSubtitle;
    public final RecyclerView recyclerFirst;
    public final RecyclerView recyclerSecond;
    public final SwipeRefreshLayout refreshTop;
    public final CoordinatorLayout coordinator;
    public final ImageView fabIcon;
    public final LinearLayout footerLayout;
    public final CardView promoCard;

    /**
     * Takes 41 arguments, with five RecyclerViews, three ShimmerFrameLayouts and two
     * SwipeRefreshLayouts among the repeated types. Keep arguments in parameter order. No argument
     * is checked, so a null is stored as given.
     */
    public HomeScreenBinding(SwipeRefreshLayout refreshLayout, FrameLayout root, ItemRowAltBinding headerBinding, ItemRowBinding searchBinding, ImageSlider slider, ShimmerFrameLayout shimmerTop, FrameLayout adContainer, ProgressBar progressBar, LinearLayout listLayout, RecyclerView recyclerTop, TextView titleText, TextView subtitle, FrameLayout frameContainer, TextView footerText, ImageView icon, ShimmerFrameLayout shimmerBottom, LinearLayout bottomLayout, ImageView badge, TextView timeText, TextView countText, MaterialButton actionButton, AdView adView, ImageView banner, LinearLayout contentLayout, RecyclerView recyclerMain, ShimmerFrameLayout shimmerMain, RecyclerView recyclerSide, ConstraintLayout constraintRoot, LinearLayout emptyLayout, NestedScrollView scrollView, TextView emptyText, EmptyRetryBinding emptyState, TextView errorText, TextView errorSubtitle, RecyclerView recyclerFirst, RecyclerView recyclerSecond, SwipeRefreshLayout refreshTop, CoordinatorLayout coordinator, ImageView fabIcon, LinearLayout footerLayout, CardView promoCard) {
        this.refreshLayout = refreshLayout;
        this.root = root;
        this.headerBinding = headerBinding;
        this.searchBinding = searchBinding;
        this.slider = slider;
        this.shimmerTop = shimmerTop;
        this.adContainer = adContainer;
        this.progressBar = progressBar;
        this.listLayout = listLayout;
        this.recyclerTop = recyclerTop;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.frameContainer = frameContainer;
        this.footerText = footerText;
        this.icon = icon;
        this.shimmerBottom = shimmerBottom;
        this.bottomLayout = bottomLayout;
        this.badge = badge;
        this.timeText = timeText;
        this.countText = countText;
        this.actionButton = actionButton;
        this.adView = adView;
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.recyclerMain = recyclerMain;
        this.shimmerMain = shimmerMain;
        this.recyclerSide = recyclerSide;
        this.constraintRoot = constraintRoot;
        this.emptyLayout = emptyLayout;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.emptyState = emptyState;
        this.errorText = errorText;
        this.errorSubtitle = errorSubtitle;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.refreshTop = refreshTop;
        this.coordinator = coordinator;
        this.fabIcon = fabIcon;
        this.footerLayout = footerLayout;
        this.promoCard = promoCard;
    }
}
