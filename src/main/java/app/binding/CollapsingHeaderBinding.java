/*
 * Holds direct references to the views of a screen built from a coordinator layout with an app
 * bar, a collapsing toolbar, a nested scroll view and a recycler list, so callers can reach each
 * widget without searching the view tree. It has no lookup or inflate method, so every reference
 * must come from whoever calls the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Every field is final and set once in the constructor, so a binding cannot be pointed at other
 * views after it is created.
 */
public final class CollapsingHeaderBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final ImageView header;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View overlay;
    public final ImageView banner;
    public final NestedScrollView scroll;
    public final CoordinatorLayout content;
    public final RecyclerView list;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final TextView titleText;
    public final TextView subtitle;
    public final TextView footerText;
    public final Toolbar toolbar;

    /**
     * Stores each argument in the field of the same name with no null or type check, so a null
     * argument stays null in its field.
     */
    public CollapsingHeaderBinding(CoordinatorLayout root, AppBarLayout appBar, ImageView header, CollapsingToolbarLayout collapsingToolbar, View overlay, ImageView banner, NestedScrollView scroll, CoordinatorLayout content, RecyclerView list, ImageView iconOne, ImageView iconTwo, TextView titleText, TextView subtitle, TextView footerText, Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.header = header;
        this.collapsingToolbar = collapsingToolbar;
        this.overlay = overlay;
        this.banner = banner;
        this.scroll = scroll;
        this.content = content;
        this.list = list;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }
}
