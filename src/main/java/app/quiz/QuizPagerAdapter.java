/*
 * Supplies one QuizCardFragment per question to a ViewPager2, passing each card its zero-based
 * position and its question serialized to JSON by Gson. When showResults is on and quizResults has
 * been assigned, each card also receives that question's mark, which switches the card into its
 * answered view.
 */
package app.quiz;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;

public class QuizPagerAdapter extends FragmentStateAdapter {
    public ArrayList<QuestionModel> questions;
    public boolean showResults = false;
    public AnswerTally quizResults;
    public QuizPagerAdapter(boolean showResults, @NonNull Fragment fragment, ArrayList<QuestionModel> questions) {
        super(fragment);
        this.questions = questions;
        this.showResults = showResults;
    }
    @Override
    public int getItemCount() {
        return questions.size();
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
       Fragment cardFragment = new QuizCardFragment();
       Bundle args = new Bundle();
       Gson mapper = new Gson();
       args.putInt("position", position);
       args.putString("questionModel", mapper.toJson(questions.get(position)));
       // The mark is looked up by the same position, so marks must hold an entry for every
       // question.
       if (showResults && quizResults != null)
           args.putInt("result", quizResults.marks.get(position));
        cardFragment.setArguments(args);
        return cardFragment;
    }
}
