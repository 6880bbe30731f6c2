/*
 * Holds the views of a quiz analysis screen as public final fields. The constructor fills them
 * once from its 13 arguments, in declaration order, with no lookup or checks.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the views of fragment_analytic_page; the caller looks them up and passes them in. */
public final class AnalyticPageBinding {
    public final NestedScrollView rootView;
    public final RecyclerView analyticRv;
    /**
     * analyticbar is a ProgressBar. This class sets no range or value on it, so the caller owns
     * its max and progress.
     */
    public final ProgressBar analyticbar;
    public final TextView analytictitle;
    public final TextView attemptAnalysis;
    public final TextView correctAns;
    public final TextView leftAns;
    public final TextView marks;
    public final TextView percentage;
    public final LinearLayout percentageContainer;
    public final TextView quizTitle;
    public final LinearLayout resultStat;
    public final TextView wrongAns;

    /**
     * Eight arguments are TextViews and two are LinearLayouts, and all bind purely by position.
     * Swapping correctAns and wrongAns, for example, compiles and makes each field point at the
     * other's view.
     */
    public AnalyticPageBinding(NestedScrollView rootView, RecyclerView analyticRv, ProgressBar analyticbar, TextView analytictitle, TextView attemptAnalysis, TextView correctAns, TextView leftAns, TextView marks, TextView percentage, LinearLayout percentageContainer, TextView quizTitle, LinearLayout resultStat, TextView wrongAns) {
        this.rootView = rootView;
        this.analyticRv = analyticRv;
        this.analyticbar = analyticbar;
        this.analytictitle = analytictitle;
        this.attemptAnalysis = attemptAnalysis;
        this.correctAns = correctAns;
        this.leftAns = leftAns;
        this.marks = marks;
        this.percentage = percentage;
        this.percentageContainer = percentageContainer;
        this.quizTitle = quizTitle;
        this.resultStat = resultStat;
        this.wrongAns = wrongAns;
    }
}
