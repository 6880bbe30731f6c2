/*
 * Gathers the views of a course list screen, including two RecyclerViews and a Skeleton_loader,
 * into one immutable holder. The constructor builds it by position from 14 arguments, with no
 * lookup or validation.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import org.belvetec.statics.Skeleton_loader;

/** Holds the views of fragment_list; the caller looks them up and passes them in. */
public final class CourseListBinding {
    public final FrameLayout root;
    /**
     * subjectRvFree and subjectRvPaid share the RecyclerView type and are adjacent arguments.
     * Exchanging them compiles, and whatever the caller then sets on one lands on the other's
     * view.
     */
    public final RecyclerView subjectRvFree;
    public final RecyclerView subjectRvPaid;
    public final MaterialButton chapprice;
    public final LinearLayout comingSoon;
    public final View divider4;
    public final LinearLayout getSubsLayout;
    public final ImageView img;
    public final LinearLayout paidContent;
    /**
     * rootFrame is a FrameLayout distinct from root, which is also a FrameLayout. They are the
     * first and tenth arguments, and nothing here tells them apart but position.
     */
    public final FrameLayout rootFrame;
    /**
     * Only the reference is stored. The Skeleton_loader type comes from org.belvetec.statics, and
     * this class calls nothing on it.
     */
    public final Skeleton_loader rvShimmer;
    public final NestedScrollView scroll;
    public final TextView sub;
    public final TextView title;

    /**
     * Three LinearLayouts (comingSoon, getSubsLayout, paidContent) and two TextViews (sub, title)
     * also bind by position alone, so same-type swaps compile.
     */
    public CourseListBinding(FrameLayout root, RecyclerView subjectRvFree, RecyclerView subjectRvPaid, MaterialButton chapprice, LinearLayout comingSoon, View divider4, LinearLayout getSubsLayout, ImageView img, LinearLayout paidContent, FrameLayout rootFrame, Skeleton_loader rvShimmer, NestedScrollView scroll, TextView sub, TextView title) {
        this.root = root;
        this.subjectRvFree = subjectRvFree;
        this.subjectRvPaid = subjectRvPaid;
        this.chapprice = chapprice;
        this.comingSoon = comingSoon;
        this.divider4 = divider4;
        this.getSubsLayout = getSubsLayout;
        this.img = img;
        this.paidContent = paidContent;
        this.rootFrame = rootFrame;
        this.rvShimmer = rvShimmer;
        this.scroll = scroll;
        this.sub = sub;
        this.title = title;
    }
}
