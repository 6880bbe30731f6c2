/*
 * Shows the result analysis for one quiz attempt. It reads an AnswerTally and a QuizInfo as JSON
 * from the argument bundle and fills in the counts, the negative-marked score, the percentage and
 * a two-layer progress bar. It also lists each question's mark in a 5-column grid; tapping a cell
 * stores its position in the shared AnalyticViewModel and moves the parent's viewPager to page 1.
 * It then loads the stored attempt count, mean and mean of squares for the quiz and folds this
 * score into them. From those it derives a z-score and a normal tail share for the "better than"
 * text, and it writes the new aggregates back only while shouldCheckAnalysis is true and resumed
 * is false.
 */
package app.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.r.e0;

import com.google.gson.Gson;

import java.util.Locale;

import app.auth.FirestoreOnceQuery;
import app.binding.AnalyticPageBinding;

import org.belvetec.Neso;
import org.belvetec.R;

import util.FieldReader;

public class AnalyticFragment extends Fragment {

    public AnalyticPageBinding binding;
    public AnalyticViewModel viewModel;
    /**
     * Taken from the "shouldCheckAnalysis" argument; when false, the score is compared against the
     * stored aggregates but they are left unchanged.
     */
    public boolean shouldCheckAnalysis;
    /**
     * Set only by D(); the fetch callback reads it when it runs, so once D() has run, a later
     * callback skips the write-back.
     */
    public boolean resumed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_analytic_page, viewGroup, false);

        // Every child view is looked up by id and a missing one throws an NPE naming that id, so
        // the binding built below never holds a null view.
        int id = R.id.analyticRv;
        RecyclerView analyticRv = view.findViewById(id);
        if (analyticRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("analyticRv"));
        }

        id = R.id.analyticbar;
        ProgressBar analyticbar = view.findViewById(id);
        if (analyticbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("analyticbar"));
        }

        id = R.id.analytictitle;
        TextView analytictitle = view.findViewById(id);
        if (analytictitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("analytictitle"));
        }

        id = R.id.attemptAnalysis;
        TextView attemptAnalysis = view.findViewById(id);
        if (attemptAnalysis == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("attemptAnalysis"));
        }

        id = R.id.correctAns;
        TextView correctAns = view.findViewById(id);
        if (correctAns == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("correctAns"));
        }

        id = R.id.leftAns;
        TextView leftAns = view.findViewById(id);
        if (leftAns == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("leftAns"));
        }

        id = R.id.marks;
        TextView marks = view.findViewById(id);
        if (marks == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("marks"));
        }

        id = R.id.percentage;
        TextView percentage = view.findViewById(id);
        if (percentage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("percentage"));
        }

        id = R.id.percentageContainer;
        LinearLayout percentageContainer = view.findViewById(id);
        if (percentageContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("percentageContainer"));
        }

        id = R.id.quizTitle;
        TextView quizTitle = view.findViewById(id);
        if (quizTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("quizTitle"));
        }

        id = R.id.resultStat;
        LinearLayout resultStat = view.findViewById(id);
        if (resultStat == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("resultStat"));
        }

        id = R.id.wrongAns;
        TextView wrongAns = view.findViewById(id);
        if (wrongAns == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("wrongAns"));
        }

        binding = new AnalyticPageBinding(
                (NestedScrollView) view,
                analyticRv,
                analyticbar,
                analytictitle,
                attemptAnalysis,
                correctAns,
                leftAns,
                marks,
                percentage,
                percentageContainer,
                quizTitle,
                resultStat,
                wrongAns
        );

        // Reads the three keys that ResultPagerAdapter puts in its page-0 bundle; Gson returns
        // null for a missing string, and the field reads further down would then throw.
        Bundle bundle2 = f;
        String analyticString = bundle2.getString("analytic");
        String quizInfoString = bundle2.getString("quizInfo");
        Gson gson = new Gson();
        QuizInfo quizInfo = gson.fromJson(quizInfoString, QuizInfo.class);
        AnswerTally answerTally = gson.fromJson(analyticString, AnswerTally.class);

        shouldCheckAnalysis = f.getBoolean("shouldCheckAnalysis");

        // The view model is obtained through e0 keyed on u_2 rather than on this fragment, so it
        // is shared with whatever u_2 is, the same object the tap handler casts to
        // QuizResultFragment.
        viewModel = new e0(u_2).a(AnalyticViewModel.class);

        // Tapping cell pos puts pos into the view model's score and switches u_2's viewPager to
        // index 1.
        MarkAdapter markAdapter = new MarkAdapter(l(), answerTally.marks, (pos) -> {
            viewModel.getScore().b(pos);
            if (u_2 != null){
                ((QuizResultFragment)u_2).binding.viewPager.a(1, true);
            }
        });

        // Nested scrolling is turned off so the grid scrolls along with the NestedScrollView root
        // and not on its own.
        binding.analyticRv.setLayoutManager(new GridLayoutManager(l(), 5, GridLayoutManager.VERTICAL, false));
        binding.analyticRv.setNestedScrollingEnabled(false);
        binding.analyticRv.setAdapter(markAdapter);

        int correct = answerTally.correctCount;
        int wrong = answerTally.wrongCount;
        int left = answerTally.leftCount;
        int total = correct + wrong + left;

        // Each wrong answer costs 0.33 and a skipped one costs nothing; e.g. 7 correct, 3 wrong
        // and 1 left gives 7 - 0.99 = 6.01 out of a total of 11.
        float score = (float) (correct - wrong * .33);

        // Integer division truncates: 7 of 11 gives 700 / 11 = 63. A total of zero shows "0"
        // rather than dividing by zero.
        String marksEarned = String.valueOf(total != 0 ? correct * 100 / total : 0);

        binding.correctAns.setText(String.valueOf(correct));
        binding.wrongAns.setText(String.valueOf(wrong));
        // Equals leftCount, derived here from the other two counts.
        binding.leftAns.setText(String.valueOf(total - wrong - correct));
        binding.percentage.setText(marksEarned);
        binding.quizTitle.setText(quizInfo.category);
        binding.marks.setText("Marks: " + score + "/" + total);
        // Rounded rather than truncated, so 7 of 11 gives 63.6, which rounds to 64. There is no
        // zero guard: a total of 0 gives NaN, which Math.round turns into 0.
        int correctPercentage = Math.round((float)(correct * 100) / total);
        int wrongPercentage = Math.round(FieldReader.stackedPercentage(wrong, 100, total, correctPercentage));
        binding.analyticbar.setProgress(correctPercentage);
        binding.analyticbar.setSecondaryProgress(wrongPercentage);

        // The first two "_"-separated parts of quizId build the QuizNames/<part0>/<part1> path; an
        // id with no "_" throws at keyParts[1].
        String[] keyParts = quizInfo.quizId.split("_");

        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d(FieldReader.startBuilder("QuizNames/").append(keyParts[0]).append("/").append(keyParts[1]).toString())).whenLoaded((meanSqSnapshot) -> {
            // n includes this attempt; all three stored values are read as strings and parsed, so
            // a missing or non-numeric field throws inside the callback.
            long n = Long.parseLong(meanSqSnapshot.a("att").d().toString()) + 1L;

            float meanSq = Float.parseFloat(meanSqSnapshot.a("mean").d().toString());
            float sqMeanSq = Float.parseFloat(meanSqSnapshot.a("sqmean").d().toString());

            // Incremental mean; e.g. stored mean 5 over 3 attempts and a score of 9 gives (15 + 9)
            // / 4 = 6.
            float meanNew = (meanSq * (n - 1) + score) / n;
            // The mean of squares is updated the same way; e.g. a stored 30 gives (90 + 81) / 4 =
            // 42.75, so the variance is 42.75 - 36 = 6.75.
            float sqMeanNew = ((n - 1) * sqMeanSq + score * score) / n;

            float variance = sqMeanNew - meanNew * meanNew;
            // Zero variance would divide by zero below; replacing it with 1 leaves z as score
            // minus mean, which is 0 when every score is equal.
            if (variance == 0) {
                variance = 1;
            }
            // Continuing the example: (9 - 6) / sqrt(6.75) ≈ 1.155.
            float z = (score - meanNew) / (float) Math.sqrt(variance);

            // upperTail takes only x >= 0, so it gets |z|. For a negative z, the share above z is
            // 1 minus the tail above |z|. Then 100 - 100 * share is the percentage below; z ≈
            // 1.155 gives about 87.6.
            float normalVal = (float) upperTail(Math.abs(z));
            normalVal = z < 0 ? 1 - normalVal : normalVal;
            // Locale.ENGLISH keeps the decimal point a "." whatever the device locale.
            String betterThanPeoplePercentage = String.format(Locale.ENGLISH, "%.2f", 100 - 100 * normalVal);
            String scoreAnalytic = FieldReader.concat("You did better than ", betterThanPeoplePercentage, "% people taking this test");
            binding.attemptAnalysis.setText(scoreAnalytic);
            if (!resumed && shouldCheckAnalysis) {
                // The aggregates go back as strings, the same form that is parsed at the top of
                // this callback.
                meanSqSnapshot.b.d("mean").a((Object) Float.toString(meanNew));
                meanSqSnapshot.b.d("sqmean").a((Object) Float.toString(sqMeanNew));
                meanSqSnapshot.b.d("att").a((Object) Long.toString(n));
            }
        });


        return binding.rootView;
    }

    // Share of a standard normal distribution above x, for x >= 0.
    private static double upperTail(double x) {
        // Multiplies the standard normal density at x by a fifth-degree polynomial in t; at x = 0,
        // t = 1, the polynomial sums to about 1.2533, and the result is about 0.3989 * 1.2533 ≈
        // 0.5.
        double t = 1 / (1 + 0.2316419 * x);
        double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI) * poly;
    }

    /**
     * Besides setting E, sets resumed so that any fetch callback still to run skips the
     * write-back.
     */
    @Override
    public void D() {
        E = true;
        resumed = true;
    }
}
