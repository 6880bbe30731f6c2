/*
 * Holds thirty-six views of a subject screen. They include course and branch text, counts and
 * total duration, a subscribe button, instructor details, a TabLayout, a ViewPager2, an
 * AppBarLayout, a CoordinatorLayout, a ShimmerFrameLayout for the course image, status text and an
 * image, and eight divider Views. Every field is public final and filled once by the constructor,
 * which stores its arguments exactly as given without checking them. The holder sets up no tabs,
 * pages or refresh listeners; that is done by the code that reads these fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/** Holds the views of fragment_subject; the caller looks them up and passes them in. */
public final class SubjectBinding {
    /**
     * root and subfrag are both SwipeRefreshLayout fields filled from separate parameters. The
     * constructor accepts either the same view for both or two different views.
     */
    public final SwipeRefreshLayout root;
    public final TextView branchName;
    public final TextView chapcount;
    public final ImageView closesubs;
    public final ImageView courseImage;
    public final TextView courseTitle;
    /**
     * The eight divider fields are plain Views of the same type, so only their position in the
     * constructor call decides which view each field holds.
     */
    public final View divider13;
    public final View divider19;
    public final View divider21;
    public final View divider23;
    public final View divider34;
    public final View divider35;
    public final View divider36;
    public final View divider38;
    public final MaterialButton getSubs;
    public final ImageView imageView21;
    public final ImageView imageView6;
    public final LinearLayout infoLl;
    public final TextView insName;
    public final LinearLayout instLl;
    public final TextView nesoFuelMessage;
    public final ProgressBar progSub;
    public final TextView quizcount;
    public final TabLayout resultTab;
    public final ShimmerFrameLayout shimmerCourseimage;
    public final ImageView statusImg;
    public final TextView statusText;
    public final CoordinatorLayout subNs;
    public final SwipeRefreshLayout subfrag;
    public final ImageView subjInstImg;
    public final AppBarLayout subjectAppbar;
    public final LinearLayout subslinear;
    public final TextView textView50;
    public final View thumbItem;
    public final TextView totdur;
    public final ViewPager2 viewPagerSubject;

    /**
     * With thirty-six positional parameters, type checking catches few mistakes. The nine plain
     * Views (the dividers and thumbItem), nine TextViews and six ImageViews can each be swapped
     * within their group and still compile, so calls must follow this exact order.
     */
    public SubjectBinding(SwipeRefreshLayout root, TextView branchName, TextView chapcount, ImageView closesubs, ImageView courseImage, TextView courseTitle, View divider13, View divider19, View divider21, View divider23, View divider34, View divider35, View divider36, View divider38, MaterialButton getSubs, ImageView imageView21, ImageView imageView6, LinearLayout infoLl, TextView insName, LinearLayout instLl, TextView nesoFuelMessage, ProgressBar progSub, TextView quizcount, TabLayout resultTab, ShimmerFrameLayout shimmerCourseimage, ImageView statusImg, TextView statusText, CoordinatorLayout subNs, SwipeRefreshLayout subfrag, ImageView subjInstImg, AppBarLayout subjectAppbar, LinearLayout subslinear, TextView textView50, View thumbItem, TextView totdur, ViewPager2 viewPagerSubject) {
        this.root = root;
        this.branchName = branchName;
        this.chapcount = chapcount;
        this.closesubs = closesubs;
        this.courseImage = courseImage;
        this.courseTitle = courseTitle;
        this.divider13 = divider13;
        this.divider19 = divider19;
        this.divider21 = divider21;
        this.divider23 = divider23;
        this.divider34 = divider34;
        this.divider35 = divider35;
        this.divider36 = divider36;
        this.divider38 = divider38;
        this.getSubs = getSubs;
        this.imageView21 = imageView21;
        this.imageView6 = imageView6;
        this.infoLl = infoLl;
        this.insName = insName;
        this.instLl = instLl;
        this.nesoFuelMessage = nesoFuelMessage;
        this.progSub = progSub;
        this.quizcount = quizcount;
        this.resultTab = resultTab;
        this.shimmerCourseimage = shimmerCourseimage;
        this.statusImg = statusImg;
        this.statusText = statusText;
        this.subNs = subNs;
        this.subfrag = subfrag;
        this.subjInstImg = subjInstImg;
        this.subjectAppbar = subjectAppbar;
        this.subslinear = subslinear;
        this.textView50 = textView50;
        this.thumbItem = thumbItem;
        this.totdur = totdur;
        this.viewPagerSubject = viewPagerSubject;
    }
}
