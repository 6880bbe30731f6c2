/*
 * Holds the views of a result screen built from an AppBarLayout, a TabLayout and a ViewPager2,
 * plus back and retest controls. The constructor takes seven views but fills eight fields, because
 * pager is also exposed as viewPager.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/** Holds the views of fragment_quiz_result; the caller looks them up and passes them in. */
public final class ResultBinding {
    public final CoordinatorLayout root;
    public final ImageView backButton;
    public final AppBarLayout appbar;
    public final TabLayout tabs;
    public final ConstraintLayout content;
    public final MaterialButton retest;
    public final ViewPager2 pager;
    public final ViewPager2 viewPager;

    public ResultBinding(CoordinatorLayout root, ImageView backButton, AppBarLayout appbar, TabLayout tabs, ConstraintLayout content, MaterialButton retest, ViewPager2 pager) {
        this.root = root;
        this.backButton = backButton;
        this.appbar = appbar;
        this.tabs = tabs;
        this.content = content;
        this.retest = retest;
        this.pager = pager;
        // viewPager gets the same reference as pager, so an adapter or page change made through
        // one field is seen through the other.
        this.viewPager = pager;
    }
}
