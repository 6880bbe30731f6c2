/*
 * Holds the main screen's views as final fields with their concrete types. The constructor copies
 * eighteen references in order and does no lookup or check. It also fills a nineteenth field, i,
 * with the same object as navView, so both names reach the same view.
 */
package app.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Holds the views of activity_bottomnav; the caller looks them up and passes them in. */
public final class BottomNavBinding {
    /**
     * rootView is a ConstraintLayout, and container is a separate ConstraintLayout inside the same
     * layout; they are two different fields.
     */
    public final ConstraintLayout rootView;
    public final ImageView back;
    public final ConstraintLayout container;
    public final TextView latestBadgeNum;
    /**
     * latestBtn is a ToggleButton, so callers can read and set its checked state directly.
     */
    public final ToggleButton latestBtn;
    public final FrameLayout latestBtnContainer;
    /**
     * lectureContainer is a FragmentContainerView, while navHostFragment is a FrameLayout; they
     * are kept as two different types.
     */
    public final FragmentContainerView lectureContainer;
    public final FrameLayout navHostFragment;
    public final BottomNavigationView navView;
    public final FrameLayout nesoFuel;
    public final TextView notifBadgeNum;
    public final ImageView notificationBtn;
    public final FrameLayout notificationBtnContainer;
    public final Space space;
    public final TextView titletv;
    public final CardView topBar;
    public final View topBarDivider;
    public final ImageView topbarIcon;
    /**
     * i has no constructor parameter; it always holds the same reference as navView.
     */
    public final BottomNavigationView i;

    /**
     * Eighteen positional arguments, several sharing a type such as ImageView or FrameLayout, so a
     * swapped pair compiles but binds the wrong view.
     */
    public BottomNavBinding(ConstraintLayout rootView, ImageView back, ConstraintLayout container, TextView latestBadgeNum, ToggleButton latestBtn, FrameLayout latestBtnContainer, FragmentContainerView lectureContainer, FrameLayout navHostFragment, BottomNavigationView navView, FrameLayout nesoFuel, TextView notifBadgeNum, ImageView notificationBtn, FrameLayout notificationBtnContainer, Space space, TextView titletv, CardView topBar, View topBarDivider, ImageView topbarIcon) {
        this.rootView = rootView;
        this.back = back;
        this.container = container;
        this.latestBadgeNum = latestBadgeNum;
        this.latestBtn = latestBtn;
        this.latestBtnContainer = latestBtnContainer;
        this.lectureContainer = lectureContainer;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.nesoFuel = nesoFuel;
        this.notifBadgeNum = notifBadgeNum;
        this.notificationBtn = notificationBtn;
        this.notificationBtnContainer = notificationBtnContainer;
        this.space = space;
        this.titletv = titletv;
        this.topBar = topBar;
        this.topBarDivider = topBarDivider;
        this.topbarIcon = topbarIcon;
        // Copies navView, so i and navView are the same object, and a null navView leaves both
        // null.
        this.i = navView;
    }
}
