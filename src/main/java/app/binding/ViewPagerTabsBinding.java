/*
 * Holds a tabbed pager layout's views: a ConstraintLayout, a TabLayout, a ViewPager2, an indicator
 * view and two icons. Nothing here connects the TabLayout to the ViewPager2; they are two
 * independent references stored at construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ViewPagerTabsBinding {
    public final ConstraintLayout rootConstraint;

    public final TabLayout tabLayout;

    public final ImageView menuIcon;

    public final ViewPager2 pagerView;

    public final View indicatorView;

    public final ImageView helpIcon;

    public ViewPagerTabsBinding(@NonNull ConstraintLayout rootConstraint,
            @NonNull TabLayout tabLayout, @NonNull ImageView menuIcon,
            @NonNull ViewPager2 pagerView, @NonNull View indicatorView,
            @NonNull ImageView helpIcon) {
        // Arguments are stored as given with no null checks, since the @NonNull marks are lint
        // annotations only.
        this.rootConstraint = rootConstraint;
        this.tabLayout = tabLayout;
        this.menuIcon = menuIcon;
        this.pagerView = pagerView;
        this.indicatorView = indicatorView;
        this.helpIcon = helpIcon;
    }
}
