/*
 * Shows the result screen for a finished quiz as Overview and Solutions tabs over a ViewPager2 fed
 * by ResultPagerAdapter. When the Gson-encoded list in the "questionModel" argument is present,
 * the adapter is set at once. Without it, QuizQuestions records are read using keys built from the
 * quiz id, and the adapter is set only after every child record has become a QuestionModel. Once
 * its questions are ready, each path points the retest button at a QuizStartDialog flagged
 * isRetest. The activity's nav_view is hidden while the screen shows, onPause shows it again, and
 * onResume after a pause restores the title and back-key handling.
 */
package app.quiz;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;

import d.i.m.r;

import app.auth.FirestoreOnceQuery;
import app.binding.ResultBinding;
import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

import java.util.ArrayList;

import org.belvetec.Neso;
import org.belvetec.R;

public class QuizResultFragment extends Fragment {
    /**
     * Filled only on the fetch path, then serialized into questionModelJson for the adapter.
     */
    public ArrayList<QuestionModel> resultQuestions;
    public ResultBinding binding;
    public String questionModelJson;
    public ResultPagerAdapter resultAdapter;
    /**
     * Stays false until the first onPause, so onResume redoes the title and back-key setup only
     * when the user returns to the screen; on the first showing, onCreateView does that setup.
     */
    public Boolean resumed = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        resumed = true;
        // Leaving the screen restores the normal status bar colour and brings back the nav_view
        // hidden in onCreateView and onResume.
        if(getActivity() != null){
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.statusBarColor));

            if(getActivity() != null){
                getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (resumed){
            TextView toolTv =  getActivity().findViewById(R.id.titletv);
            toolTv.setText("QUIZ RESULT");
            binding.root.setFocusableInTouchMode(true);
            binding.root.requestFocus();
            binding.root.setOnKeyListener((v, keyCode, event) -> {
                // Any event other than a key press is consumed, so key releases never pass on;
                // only a back press navigates, and other presses return false.
                if(event.getAction() != KeyEvent.ACTION_DOWN){
                    return true;
                }
                else if(keyCode == KeyEvent.KEYCODE_BACK){
                    Neso.appSetup.navigateBack();
                    return true;
                }
                else return false;
            });
        }
        // Runs on every resume: the status bar colour is reset and nav_view is hidden while the
        // results show.
        if(getActivity() != null){
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.statusBarColor));
            getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_quiz_result, container, false);
        ImageView bt =root.findViewById(R.id.backbuttonResult);
        AppBarLayout appbar = root.findViewById(R.id.collapsingtoolbar);
        TabLayout tab = root.findViewById(R.id.resultTab);
        ConstraintLayout content = root.findViewById(R.id.resultTop);
        MaterialButton retest = root.findViewById(R.id.retest);
        ViewPager2 pager = root.findViewById(R.id.viewPagerResult);
        // every view of the layout is required
        String missingId = null;
        if (bt == null) {
            missingId = "backbuttonResult";
        } else if (appbar == null) {
            missingId = "collapsingtoolbar";
        } else if (tab == null) {
            missingId = "resultTab";
        } else if (content == null) {
            missingId = "resultTop";
        } else if (retest == null) {
            missingId = "retest";
        } else if (pager == null) {
            missingId = "viewPagerResult";
        }
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout's root must be a CoordinatorLayout for this cast to succeed.
        binding = new ResultBinding((CoordinatorLayout) root,bt,appbar,tab,content,retest,pager);
        // The "analytic" string is handed to ResultPagerAdapter as its title.
        String title = getArguments().getString("analytic");
        String quizData  = getArguments().getString("quizInfo");
        Gson mapper = new Gson();
        QuizInfo quizInfo = mapper.fromJson(quizData, QuizInfo.class);
        // Titles by tab position: 0 is Overview and 1 is Solutions.
        String[] tabTitles = new String[]{"Overview", "Solutions"};
        // Swiping is off, so pages change only through the tabs linked by TabLayoutMediator.
        binding.pager.setUserInputEnabled(false);
        // When the questions are passed in, no fetch is needed and the pager is set up at once.
        if (getArguments().containsKey("questionModel")) {
            questionModelJson = getArguments().getString("questionModel");
            Neso.database.d("Users/" + Neso.auth.a() + "/attemptedQuiz/" + quizInfo.quizId).a((Object) title); // set the quiz analytics to the database
            binding.retest.setOnClickListener(it -> {
                QuizStartDialog dialog = new QuizStartDialog();
                Bundle args = new Bundle();
                args.putString("quizInfo", quizData);
                args.putBoolean("isRetest", true);
                dialog.setArguments(args);
                Neso.appSetup.showDialogFragment(dialog);});
            // The last argument is true here and false on the fetch path.
            resultAdapter = new ResultPagerAdapter(this, title, quizData, questionModelJson, quizInfo.quizId, true);
            binding.pager.setAdapter(resultAdapter);
            new TabLayoutMediator(binding.tabs, binding.pager, (tab1, position) -> tab1.setText(tabTitles[position])).attach();
        } else {
            resultQuestions = new ArrayList<>();
            // quizId needs at least two parts; for "a_b_c" the keys use the prefix "a_b_".
            String[] parsedQuizId = quizInfo.quizId.split("_"); // the first two parts of the quiz id select its questions
            ActionCallback callback =
                    () -> {
                        // The fetch may finish after the fragment has left its activity, so views
                        // are touched only while it is still added and attached.
                        if (isAdded() && !isDetached()) {
                            binding.retest.setOnClickListener(it -> {
                                QuizStartDialog dialog = new QuizStartDialog();
                                Bundle args = new Bundle();
                                args.putString("quizInfo", quizData);
                                args.putBoolean("isRetest", true);
                                dialog.setArguments(args);
                                Neso.appSetup.showDialogFragment(dialog);});
                            questionModelJson = mapper.toJson(resultQuestions);
                            resultAdapter = new ResultPagerAdapter(this, title, quizData, questionModelJson, quizInfo.quizId, false);
                            binding.pager.setAdapter(resultAdapter);
                            new TabLayoutMediator(binding.tabs, binding.pager, (tab1, position) -> tab1.setText(tabTitles[position])).attach();
                        }
                    };
            // A one-time read of QuizQuestions using keys built from the prefix; the handler shows
            // "No Internet !" when given a null error and a generic message for any other error.
            FirestoreOnceQuery query =
                    FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("QuizQuestions")
                            .c(parsedQuizId[0] + "_" + parsedQuizId[1] + "_")
                            .a(parsedQuizId[0] + "_" + parsedQuizId[1] + "_9")
                            .b(), error -> {
                        if(error == null){
                            Toast.makeText(getActivity(), "No Internet !", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
            ValueCallback<DataSnapshot> then =
                    it -> {
                        // Each child becomes one QuestionModel; "ans", "qtype" and "q" must be
                        // present on every child, while "exp" and "qu" are optional and leave
                        // explanation and image null.
                        for (DataSnapshot document : it.getChildren()) {
                            QuestionModel question = new QuestionModel();
                            question.answer = document.child("ans").getValue().toString();
                            question.questionType = document.child("qtype").getValue().toString();
                            question.question = document.child("q").getValue().toString();
                            if (document.child("exp").exists())
                                question.explanation = document.child("exp").getValue().toString();
                            if (document.child("qu").exists()) question.image = document.child("qu").getValue().toString();

                            // Null option values are skipped, so options keep the stored order
                            // without the null entries.
                            for (DataSnapshot option : document.child("options").getChildren()) {
                                if (option.getValue() != null) {
                                    String stringValue = option.getValue().toString();
                                    question.options.add(stringValue);
                                }
                            }
                            resultQuestions.add(question);
                        }
                        callback.call(); // run the callback after adding all questions to the fragment
                    };
            // The query may already hold its snapshot, in which case the questions are built right
            // away; otherwise then waits as the query's pendingCallback.
            Object result = query.result;
            if (result != null) {
                then.accept((DataSnapshot) result);
            } else {
                query.pendingCallback = then;
            }
        }
        // On the first showing, back also shows nav_view again before navigating; non-press events
        // are consumed, as in onResume.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            if(event.getAction() != KeyEvent.ACTION_DOWN){
                return true;
            }
            else if(keyCode == KeyEvent.KEYCODE_BACK){
                getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
                Neso.appSetup.navigateBack();
                return true;
            }
            else return false;
        });

        binding.backButton.setOnClickListener(it -> {
            getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
            Neso.appSetup.navigateBack();
        }); // go back from the results
        // While the results show, both nav_view and topBar are hidden.
        if(getActivity() != null){
            getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
            getActivity().findViewById(R.id.topBar).setVisibility(View.GONE);
        }
        return binding.root;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Passes 100f to r.a when entering and 0f otherwise, and returns null, so no Animation
        // object is supplied from here.
        View parentView = getView();
        if(parentView != null && enter) {
            r.a(parentView,100f);
        }
        else if(getView() != null){
            r.a(getView(),0f);
        }
        return null;
    }
}
