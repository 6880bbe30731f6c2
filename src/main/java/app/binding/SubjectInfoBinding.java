/*
 * Holds nineteen views of a subject information dialog with a RelativeLayout root. They include a
 * topBar LinearLayout, a dialogClose ImageView, a ProgressBar, and many TextViews for the title,
 * description, instructor, and chapter, lecture and quiz information. Every field is public final
 * and set once by the constructor, which only copies references and performs no validation.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Holds the views of dialog_subjectinfo; the caller looks them up and passes them in. */
public final class SubjectInfoBinding {
    public final RelativeLayout root;
    public final TextView abtSubjinfo;
    public final TextView chapSubjinfo;
    public final TextView descSubjinfo;
    public final ImageView dialogClose;
    public final View divider17;
    public final TextView dtitSubinfo;
    public final TextView insSubjinfo;
    /**
     * lSubjinfo and topBar are both LinearLayouts taken from different parameters.
     */
    public final LinearLayout lSubjinfo;
    public final TextView lecSubjinfo;
    public final ProgressBar progSubjinfo;
    public final TextView quizSubjinfo;
    public final TextView textView41;
    public final TextView textView47;
    public final TextView textView48;
    public final TextView textView49;
    public final TextView textView54;
    public final TextView titleSubjinfo;
    public final LinearLayout topBar;

    /**
     * Thirteen of the nineteen parameters are TextViews, several with numeric names such as
     * textView41 and textView54. A misplaced argument compiles and only shows when the wrong text
     * appears on screen, so follow the declared order exactly.
     */
    public SubjectInfoBinding(RelativeLayout root, TextView abtSubjinfo, TextView chapSubjinfo, TextView descSubjinfo, ImageView dialogClose, View divider17, TextView dtitSubinfo, TextView insSubjinfo, LinearLayout lSubjinfo, TextView lecSubjinfo, ProgressBar progSubjinfo, TextView quizSubjinfo, TextView textView41, TextView textView47, TextView textView48, TextView textView49, TextView textView54, TextView titleSubjinfo, LinearLayout topBar) {
        this.root = root;
        this.abtSubjinfo = abtSubjinfo;
        this.chapSubjinfo = chapSubjinfo;
        this.descSubjinfo = descSubjinfo;
        this.dialogClose = dialogClose;
        this.divider17 = divider17;
        this.dtitSubinfo = dtitSubinfo;
        this.insSubjinfo = insSubjinfo;
        this.lSubjinfo = lSubjinfo;
        this.lecSubjinfo = lecSubjinfo;
        this.progSubjinfo = progSubjinfo;
        this.quizSubjinfo = quizSubjinfo;
        this.textView41 = textView41;
        this.textView47 = textView47;
        this.textView48 = textView48;
        this.textView49 = textView49;
        this.textView54 = textView54;
        this.titleSubjinfo = titleSubjinfo;
        this.topBar = topBar;
    }
}
