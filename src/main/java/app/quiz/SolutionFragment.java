/*
 * Shows the solution review for a finished quiz: a ViewPager2 of questions with the option
 * controls for the current page, coloured to show the user's answer and its mark. The questions
 * and the AnswerTally results arrive as JSON arguments. Swiping fires onPageSelected, and a new
 * value from the shared AnalyticViewModel score LiveData scrolls the pager, which fires
 * onPageSelected when the page changes. Both paths set currentPage before updateOptions runs,
 * because updateOptions reads the tally at currentPage.
 */
package app.quiz;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.binding.QuizOptionsBinding;

import org.belvetec.R;
import org.belvetec.Services.RecursiveRadioGroup;

public class SolutionFragment extends Fragment {
    public QuizOptionsBinding binding;
    public ArrayList<QuestionModel> questionList;
    /**
     * Per-question results parsed from the "analytic" argument. getAnswerId and getMark are
     * indexed by page.
     */
    public AnswerTally analytic;
    /**
     * Zero-based index of the question whose options are shown. updateOptions reads it for every
     * tally lookup.
     */
    public int currentPage = 0;
    public AnalyticViewModel viewModel;
    public QuizPagerAdapter pagerAdapter;

    /**
     * Maps a mark to a colour: 0 is neutral grey, 1 is positive and 2 is negative.
     */
    public final int getMarkColor(int type){
        switch(type){
            case 0:
                return getResources().getColor(android.R.color.darker_gray);
            case 1:
                return getResources().getColor(R.color.positiveMark);
            case 2:
                return getResources().getColor(R.color.negativeMark);
        }
        // Any other mark yields -1, which as a colour int is opaque white.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_result_solution, container, false);
        // missingId is updated before every lookup, so the exception at the end names the first
        // absent view.
        String missingId = "SolcheckboxContainer";
        LinearLayout linearLayout;
        linearLayout = view.findViewById(R.id.SolcheckboxContainer);
        if (linearLayout != null) {
            missingId = "SolfillUpContainer";
            LinearLayout linearLayout1 = view.findViewById(R.id.SolfillUpContainer);
            if (linearLayout1 != null) {
                missingId = "SolfillupEditText";
                EditText editText = view.findViewById(R.id.SolfillupEditText);
                if (editText != null) {
                    missingId = "solRadioA";
                    AppCompatRadioButton radioButton = view.findViewById(R.id.solRadioA);
                    if (radioButton != null) {
                        missingId = "solRadioB";
                        AppCompatRadioButton radioButton1 = view.findViewById(R.id.solRadioB);
                        if (radioButton1 != null) {
                            missingId = "solRadioC";
                            AppCompatRadioButton radioButton2 = view.findViewById(R.id.solRadioC);
                            if (radioButton2 != null) {
                                missingId = "solRadioD";
                                AppCompatRadioButton radioButton3 = view.findViewById(R.id.solRadioD);
                                if (radioButton3 != null) {
                                    missingId = "solcheckA";
                                    AppCompatCheckBox checkBox = view.findViewById(R.id.solcheckA);
                                    if (checkBox != null) {
                                        missingId = "solcheckB";
                                        AppCompatCheckBox checkBox1 = view.findViewById(R.id.solcheckB);
                                        if (checkBox1 != null) {
                                            missingId = "solcheckC";
                                            AppCompatCheckBox checkBox2 = view.findViewById(R.id.solcheckC);
                                            if (checkBox2 != null) {
                                                missingId = "solcheckD";
                                                AppCompatCheckBox checkBox3 = view.findViewById(R.id.solcheckD);
                                                if (checkBox3 != null) {
                                                    missingId = "solutionIndicatorContainer";
                                                    LinearLayout linearLayout2 = view.findViewById(R.id.solutionIndicatorContainer);
                                                    if (linearLayout2 != null) {
                                                        missingId = "solutionRadioBtns";
                                                        RecursiveRadioGroup recursiveRadioGroup = view.findViewById(R.id.solutionRadioBtns);
                                                        if (recursiveRadioGroup != null) {
                                                            missingId = "solviewpager";
                                                            ViewPager2 pager = view.findViewById(R.id.solviewpager);
                                                            if (pager != null) {
                                                                missingId = "solviewpagerContainer";
                                                                FrameLayout frameLayout = view.findViewById(R.id.solviewpager_container);
                                                                if (frameLayout != null) {
                                                                    binding = new QuizOptionsBinding((ConstraintLayout) view, linearLayout, linearLayout1, editText, radioButton, radioButton1, radioButton2, radioButton3, checkBox, checkBox1, checkBox2, checkBox3, linearLayout2, recursiveRadioGroup, pager, frameLayout);
                                                                    viewModel = new ViewModelProvider(u_2).get(AnalyticViewModel.class);

                                                                    String json = getArguments().getString("analytic");
                                                                    // Both arguments are required. The questionModel
                                                                    // JSON is a list of questions and the analytic JSON
                                                                    // is a single AnswerTally.
                                                                    String qJson = getArguments().getString("questionModel");
                                                                    Gson gson = new Gson();
                                                                    // A TypeToken keeps the ArrayList<QuestionModel>
                                                                    // element type, which erasure would otherwise lose,
                                                                    // so Gson builds QuestionModel objects rather than
                                                                    // maps.
                                                                    Type dataType = new TypeToken<ArrayList<QuestionModel>>() {
                                                                    }.getType();
                                                                    questionList = gson.fromJson(qJson, dataType);
                                                                    analytic = gson.fromJson(json, AnswerTally.class);

                                                                    binding.radioGroup.setEnabled(false);
                                                                    binding.optionsLayout.setEnabled(false);
                                                                    // The adapter receives the same question list, then
                                                                    // the parsed tally through quizResults.
                                                                    pagerAdapter = new QuizPagerAdapter(true, SolutionFragment.this, questionList);
                                                                    pagerAdapter.quizResults = analytic;
                                                                    binding.pager.setAdapter(pagerAdapter);
                                                                    // Keeps up to ten pages on each side of the current
                                                                    // one alive, so nearby pages are not rebuilt while
                                                                    // swiping.
                                                                    binding.pager.setOffscreenPageLimit(10);

                                                                    // A simple way to add margins around each page
                                                                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                                                    // Integer division of the density by 160 truncates.
                                                                    // At 480 dpi it gives 3, so the page margin is 24
                                                                    // px; at 240 dpi it gives 1, so the margin is only 8
                                                                    // px.
                                                                    int currentHeightDp = displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
                                                                    int heightFactor = 8;

                                                                    binding.pager.setPageTransformer(new MarginPageTransformer(currentHeightDp * heightFactor));
                                                                    // Setting the initial question options

                                                                    updateOptions(Integer.parseInt(questionList.get(0).questionType), questionList.get(0).options.size());

                                                                    // Set up the ViewPager change listener to handle updates with swipe motion
                                                                    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                                                                        @Override
                                                                        public void onPageSelected(int position) {
                                                                            // currentPage is assigned before updateOptions
                                                                            // because that method reads the tally at
                                                                            // currentPage, not at its arguments.
                                                                            currentPage = position;
                                                                            int type = Integer.parseInt(questionList.get(position).questionType);
                                                                            int optionCount = questionList.get(position).options.size();
                                                                            updateOptions(type, optionCount);
                                                                        }
                                                                    };
                                                                    binding.pager.registerOnPageChangeCallback(pageChangeCallback);

                                                                    // Observing changes to the selected question to update ViewPager selection
                                                                    viewModel.getScore().observe(getViewLifecycleOwner(), number -> {
                                                                        currentPage = number;
                                                                        binding.pager.setCurrentItem(number, true);
                                                                    });

                                                                    return binding.root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shows the control group for the question type and paints it from the tally at currentPage.
     * Types 1 and 2 use the four radio buttons, 3 and 4 the four checkboxes, and 5 the disabled
     * text field; any other type changes nothing. Options beyond optionCount are hidden, so at
     * most four are shown.
     */
    public final void updateOptions(int type, int optionCount) {
        switch (type) {
            case 1: // Radio buttons
            case 2: {
                // Each case sets all three groups' visibility, so only one group shows at a time.
                binding.optionsLayout.setVisibility(View.GONE);
                binding.radioGroup.setVisibility(View.VISIBLE);
                binding.questionLayout.setVisibility(View.GONE);
                AppCompatRadioButton[] buttonList = new AppCompatRadioButton[]{
                        binding.radioOptionA, binding.radioOptionB, binding.radioOptionC, binding.radioOptionD
                };
                // Answer strings are matched by the digits they contain. Radio indices are
                // zero-based, so "2" refers to the third button, C.
                String userAnswer = analytic.getAnswerId(currentPage);
                // Clearing first drops the previous page's check, because the loop below only ever
                // checks buttons.
                binding.radioGroup.clearCheck();
                int mark = analytic.getMark(currentPage);
                String solution = analytic.getAnswerId(currentPage);

                // The mark for the whole question picks one highlight colour: 1 is positive, 2 is
                // negative and 0 is grey.
                ColorStateList colorSelected = ColorStateList.valueOf(getMarkColor(mark));
                ColorStateList colorDefault = ColorStateList.valueOf(getMarkColor(0));

                // Every button whose index appears in the answer string takes the mark colour, and
                // the rest stay grey. With answer "2" and mark 2, button C is tinted negative and
                // A, B and D are grey.
                for(int i = 0, answer = 0; i < buttonList.length; i++, answer++){
                    CompoundButtonCompat.setButtonTintList(buttonList[i], solution.contains("" + answer) ? colorSelected : colorDefault);
                    buttonList[i].setTextColor(solution.contains("" + answer) ? getMarkColor(mark) : getMarkColor(0));
                }

                for (int i = 0; i < buttonList.length; i++) {
                    // Buttons past optionCount are hidden rather than removed, so a two-option
                    // question shows only A and B.
                    if (i < optionCount) {
                        buttonList[i].setVisibility(View.VISIBLE);
                        if (userAnswer.contains("" + i)) {
                            buttonList[i].setChecked(true);
                        }
                    } else {
                        buttonList[i].setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 3: // Checkboxes
            case 4: {
                binding.optionsLayout.setVisibility(View.VISIBLE);
                binding.radioGroup.setVisibility(View.GONE);
                binding.questionLayout.setVisibility(View.GONE);
                AppCompatCheckBox[] buttonList = new AppCompatCheckBox[]{
                        binding.checkBoxA, binding.checkBoxB, binding.checkBoxC, binding.checkBoxD
                };
                String userAnswer = analytic.getAnswerId(currentPage);
                // Checkbox digits are one-based, because answer is i + 1. Each box the user chose
                // is tinted positive when rightAnswer also contains its digit, and negative
                // otherwise; unchosen boxes stay grey. With rightAnswer "13" and a stored answer
                // "12", A is positive, B is negative, and C and D are grey.
                try {
                    String rightAnswer = questionList.get(currentPage).answer;
                    String solution = analytic.getAnswerId(currentPage);

                    ColorStateList colorSelected;
                    ColorStateList colorDefault = ColorStateList.valueOf(getMarkColor(0));

                    for (int i = 0, answer = 1; i < buttonList.length; i++, answer++) {
                        colorSelected = ColorStateList.valueOf(getMarkColor(rightAnswer.contains("" + answer) ? 1 : 2));
                        CompoundButtonCompat.setButtonTintList(buttonList[i], solution.contains("" + answer) ? colorSelected : colorDefault);
                        buttonList[i].setTextColor(solution.contains("" + answer) ? getMarkColor(rightAnswer.contains("" + answer) ? 1 : 2) : getMarkColor(0));
                    }
                }catch (Exception ignored){}


                // Checkboxes are not grouped, so each visible box is set explicitly both ways;
                // otherwise checks from the previous page would remain. For example, a stored
                // answer "24" checks B and D and unchecks A and C.
                for (int i = 0; i < buttonList.length; i++) {
                    if (i < optionCount) {
                        buttonList[i].setVisibility(View.VISIBLE);
                        if (userAnswer.contains("" + (i+1))) {
                            buttonList[i].setChecked(true);
                        }else{
                            buttonList[i].setChecked(false);
                        }
                    } else {
                        buttonList[i].setVisibility(View.GONE);
                    }
                }

                break;
            }
            case 5: // Fill-up answer
            {
                binding.optionsLayout.setVisibility(View.GONE);
                binding.radioGroup.setVisibility(View.GONE);
                binding.questionLayout.setVisibility(View.VISIBLE);

                // The fill-up answer is shown as stored and coloured by its mark, where 0, 1 and 2
                // give grey, positive and negative text. The field is disabled so it cannot be
                // edited.
                binding.searchInput.setText(analytic.getAnswerId(currentPage));

                binding.searchInput.setTextColor(getMarkColor(analytic.getMark(currentPage)));

                binding.searchInput.setEnabled(false);
            }
        }
    }
}
