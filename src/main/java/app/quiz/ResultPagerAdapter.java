/*
 * Supplies the two pages of a result pager. Position 0 builds an AnalyticFragment and every other
 * position a SolutionFragment. Each page gets its own Bundle of the stored strings, handed to the
 * new fragment through e. getItemCount is fixed at 2, so positions 0 and 1 are the only ones
 * requested.
 */
package app.quiz;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ResultPagerAdapter extends FragmentStateAdapter {

    public String analyticId;
    public String quizInfo;
    public String questionModel;
    public String quizId;
    public boolean shouldCheckAnalysis;

    /**
     * The strings are passed through unparsed; analyticId goes to both pages, while quizInfo and
     * shouldCheckAnalysis go only to page 0, and questionModel and quizId only to the other page.
     */
    public ResultPagerAdapter(@NonNull Fragment fragment, String analyticId, String quizInfo, String questionModelList, String quizId, boolean shouldCheckAnalysis) {
        super(fragment);
        this.analyticId = analyticId;
        this.quizInfo = quizInfo;
        this.questionModel = questionModelList;
        this.quizId = quizId;
        this.shouldCheckAnalysis = shouldCheckAnalysis;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        if (i == 0) {
            Fragment fragment = new AnalyticFragment();
            Bundle bundle = new Bundle();
            // These keys must match what AnalyticFragment reads from its bundle, which are
            // "analytic", "quizInfo" and "shouldCheckAnalysis".
            bundle.putString("analytic", analyticId);
            bundle.putString("quizInfo", quizInfo);
            bundle.putBoolean("shouldCheckAnalysis", shouldCheckAnalysis);
            fragment.e(bundle);

            return fragment;
        } else {
            Fragment fragment = new SolutionFragment();
            Bundle bundle = new Bundle();
            // The solution page gets the quiz id under "id", not under "quizId".
            bundle.putString("questionModel", questionModel);
            bundle.putString("analytic", analyticId);
            bundle.putString("id", quizId);
            fragment.e(bundle);

            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
