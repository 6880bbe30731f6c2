/*
 * Runs a timed quiz screen. Questions come either from the "questionModel" argument or from a
 * one-time database query, and they are shown in a ViewPager2. Listeners on radio buttons,
 * checkboxes and a text field write each answer as a string into AnswerTally at the index held in
 * currentPage, and onPageSelected keeps that index current. Submitting, pressing back or running
 * out of time grades every answer and pushes QuizResultFragment with the answers, quiz info and
 * questions as JSON arguments. A calculator in a side drawer builds an expression string in an
 * ExpressionBuilder and evaluates it with mXparser. onCreateView must run before submitQuiz or
 * onResume, because both use the binding, the answers and countDownTimer that it creates.
 */
package app.quiz;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import org.mariuszgromada.math.mxparser.Expression;
import org.mariuszgromada.math.mxparser.mXparser;
import app.binding.CalculatorBinding;
import app.binding.QuizLayoutBinding;
import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;
import app.auth.FirestoreOnceQuery;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Services.RecursiveRadioGroup;
import org.belvetec.quiz.Calculator_Drawer;

/**
 * The fragment owns all quiz state for one attempt, and its listener fields all route writes
 * through currentPage. A page change must therefore update currentPage before any control is
 * restored.
 */
public class QuizFragment extends Fragment {
    /**
     * Assembled by hand in onCreateView; every method except the constructor dereferences it, so
     * they may only run after the view exists.
     */
    public QuizLayoutBinding binding;
    /**
     * The same list instance is handed to QuizPagerAdapter, so filling or clearing it changes the
     * adapter's data directly. The adapter then has to be notified afterwards.
     */
    public ArrayList<QuestionModel> questions;
    /**
     * Created in onCreateView and cancelled in submitQuiz; submitQuiz assumes onCreateView has
     * already assigned it.
     */
    public CountDownTimer countDownTimer;
    public QuizPagerAdapter pagerAdapter;
    /**
     * Zero-based index of the page on screen; every answer listener writes to answers.answerIds at
     * this index.
     */
    public int currentPage;
    /**
     * Positions in the order they were selected, duplicates included; it is passed to
     * SelectorBottomSheet together with currentPage and the answer list.
     */
    public ArrayList<Integer> visitedPages;
    /**
     * Per-question answer strings plus the marks written by gradeAnswers; sized from quizInfo.note
     * in onCreateView.
     */
    public AnswerTally answers;
    public QuizInfo quizInfo;
    /**
     * Calculator state shared by buildTerm and the delete and clear buttons: the pending
     * expression, the last display text, the numeric value, the bracket depth and whether the
     * display holds a finished result.
     */
    public ExpressionBuilder calcState;
    /**
     * When true, onCreateView hides the countdown body and never creates or starts the QuizTimer.
     */
    public boolean hideCountdown = false;
    /**
     * Set in onPause and cleared in onResume. onFinish checks it to decide whether grading must
     * wait until the fragment resumes.
     */
    public boolean isPaused = false;
    /**
     * Set by onFinish while paused; onResume then grades and shows the result screen.
     */
    public boolean timeUpPending = false;
    /**
     * Hides the soft keyboard using the fragment view's window token. If the fragment has no
     * activity or view at that moment, the resulting exception is caught and only printed.
     */
    public View.OnClickListener hideKeyboardListener = view -> {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    /**
     * Keeps the fill-in answer of the current page equal to the text field's full contents after
     * every edit.
     */
    public TextWatcher answerTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The whole current text replaces the stored answer, so deleting all the text leaves
            // an empty string and the page counts as unanswered.
            answers.answerIds.set(currentPage, String.valueOf(charSequence));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Stores the tag of the checked radio button as the single-choice answer. Writing only when
     * the reported item is actually checked stops unchecks from overwriting the stored answer.
     */
    public RecursiveRadioGroup.OnCheckedChangeListener radioGroupListener = (group, checkedId) -> {
        if (group.getCheckedItem().isChecked()) {
            answers.answerIds.set(currentPage, String.valueOf(group.getCheckedItem().getTag()));
        }
    };
    /**
     * Multiple-choice answers are kept as a concatenation of checkbox tags.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = (compoundButton, isChecked) -> {
        if (isChecked) {
            String ans = answers.getAnswerId(currentPage);
            // A newly checked tag is prepended. For example, checking the box tagged "3" and then
            // the one tagged "1" gives "3" and then "13"; gradeAnswers sorts the characters, so
            // the order of clicks does not matter.
            answers.answerIds.set(currentPage, compoundButton.getTag() + ans);
        } else {
            String ans = answers.getAnswerId(currentPage);
            // Unchecking removes every occurrence of the tag, so "13" becomes "3" when the box
            // tagged "1" is cleared.
            answers.answerIds.set(currentPage, ans.replace(compoundButton.getTag().toString(), ""));
        }
    };

    /**
     * The expression buffer must exist before any calculator button is pressed, because buildTerm
     * and the delete handler call methods on it directly.
     */
    public QuizFragment() {
        super();
        calcState = new ExpressionBuilder();
        calcState.expression = new StringBuilder();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the countdown's onFinish so that grading and navigation are not done while the
        // fragment is paused.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A time-up that happened while paused is handled here with the same grading and result
        // arguments as onFinish, plus a toast.
        if (timeUpPending) {
            gradeAnswers();

            Fragment fragment = new QuizResultFragment();
            Bundle arg = new Bundle();
            Gson gson = new Gson();
            arg.putString("analytic", gson.toJson(answers));
            arg.putString("quizInfo", gson.toJson(quizInfo));
            arg.putString("questionModel", gson.toJson(questions));
            fragment.setArguments(arg);

            Toast.makeText(getActivity(), "Time up !", Toast.LENGTH_SHORT).show();
            Neso.appSetup.pushFragmentSafely(fragment);
        }
        isPaused = false;
        // The back-key listener only receives key events while mainContent holds focus, so focus
        // is requested again each time the fragment resumes.
        binding.mainContent.setFocusableInTouchMode(true);
        binding.mainContent.requestFocus();
        binding.mainContent.setOnKeyListener((view, i, keyEvent) -> {
            // Every non-down key event is consumed. Only the down event of back starts submitQuiz,
            // and other down events are left to the default handling.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (i == KeyEvent.KEYCODE_BACK) {
                submitQuiz();
                return true;
            }
            return false;
        });
    }

    /**
     * Walks the questions in order, using the loop counter as the answer index, so
     * answers.answerIds must be at least as long as questions. Questions whose type is not 1 to 5
     * get no mark written.
     */
    public final void gradeAnswers() {
        int i = 0;
        for (QuestionModel question : questions) {
            // An empty answer gets mark 0, a match gets mark 1 and a mismatch gets mark 2.
            if (!answers.getAnswerId(i).isEmpty()) {
                // Fill-in questions (type "5") compare the typed text exactly with the stored
                // answer, case included.
                if (question.questionType.equalsIgnoreCase("5")) {
                    if (answers.getAnswerId(i).equals(question.answer))
                        answers.setMark(i, 1);
                    else
                        answers.setMark(i, 2);
                } else if (question.questionType.equals("1") || question.questionType.equals("2")) {
                    // Single-choice answers are stored as zero-based radio indexes while
                    // question.answer is one-based. For example, answer "3" is compared with "2",
                    // and a non-numeric answer throws NumberFormatException.
                    String correctAnswer = String.valueOf(Integer.parseInt(question.answer) - 1);
                    if (answers.getAnswerId(i).equalsIgnoreCase(correctAnswer))
                        answers.setMark(i, 1);
                    else
                        answers.setMark(i, 2);
                } else if (question.questionType.equals("3") || question.questionType.equals("4")) {
                    // The chosen tags are sorted so click order does not matter. For example, "31"
                    // becomes "13" and matches an answer of "13", compared ignoring case.
                    char[] chosen = answers.getAnswerId(i).toCharArray();
                    Arrays.sort(chosen);
                    if (String.valueOf(chosen).equalsIgnoreCase(question.answer))
                        answers.setMark(i, 1);
                    else
                        answers.setMark(i, 2);
                }
            } else {
                answers.setMark(i, 0);
            }
            i++;
        }
    }

    /**
     * With any question left blank, the user is asked to confirm first; otherwise the quiz is
     * submitted at once. Either path cancels the timer so onFinish cannot fire after submission.
     */
    public final void submitQuiz() {
        Gson gson = new Gson();
        // A page counts as unanswered when its stored string is exactly empty.
        if (answers.answerIds.contains("")) {
            Gson gson1 = new Gson();
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getContext());
            dialog.setTitle("Submit quiz?");
            dialog.setMessage("You still have unanswered questions.");
            dialog.setPositiveButton("Accept", (dialogInterface, i) -> {
                // Stop the timer
                countDownTimer.cancel();
                // Grading has to finish before serialization, so that the "analytic" JSON carries
                // the marks.
                gradeAnswers();

                // The result screen receives three JSON strings: "analytic" for the answers and
                // marks, "quizInfo" and "questionModel" for the questions.
                Fragment fragment = new QuizResultFragment();
                Bundle arg = new Bundle();
                arg.putString("analytic", gson1.toJson(answers));
                arg.putString("quizInfo", gson1.toJson(quizInfo));
                arg.putString("questionModel", gson1.toJson(questions));
                fragment.setArguments(arg);

                Neso.appSetup.pushFragmentSafely(fragment);
            });
            dialog.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());
            dialog.create().show();
        } else {
            // Stop the timer
            countDownTimer.cancel();
            gradeAnswers();

            Fragment fragment = new QuizResultFragment();
            Bundle arg = new Bundle();
            arg.putString("analytic", gson.toJson(answers));
            arg.putString("quizInfo", gson.toJson(quizInfo));
            arg.putString("questionModel", gson.toJson(questions));
            fragment.setArguments(arg);

            Neso.appSetup.pushFragmentSafely(fragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles every calculator key through its tag. Operators after a finished result continue
     * from that result, "equal_to" evaluates, and any other tag is appended to the expression.
     */
    public void buildTerm(View view) {
        boolean isOperator = view.getTag().toString().equals("*") || view.getTag().toString().equals("-")
                || view.getTag().toString().equals("+") || view.getTag().toString().equals("/")
                || view.getTag().toString().equals("%");
        // Lets a result be chained. For example, after "=" shows "12.0", pressing "+" builds
        // "12.0+" and no longer treats the display as a finished result.
        if (isOperator && !calcState.display.isEmpty() && calcState.hasResult) {
            TextView display = binding.calculator.calDisplay;
            calcState.appendToken(calcState.display);
            calcState.appendToken(view.getTag().toString());
            display.setText(calcState.getExpression());
            calcState.hasResult = false;
        } else if (view.getTag().toString().equals("equal_to")) {
            // Evaluation always ends by clearing the expression and resetting the bracket depth,
            // so the next key starts a new expression.
            String expression = calcState.expression.toString();
            String result = "";
            // With nothing typed, "=" just shows the previous display text again, which is empty
            // after clear.
            if (expression.isEmpty()) {
                result = calcState.display;
            } else if (Pattern.compile("\\^\\d{3,}").matcher(expression).find()) {
                // An exponent of three or more digits, for example "2^100", is not evaluated and
                // shows "infinity". calcState.display keeps its earlier value in this case.
                result = "infinity";
            } else {
                // Expression.calculate returns a double, so integer results show with a decimal
                // part, for example "4.0".
                Expression evaluator = new Expression(expression);
                calcState.hasResult = false;
                calcState.value = evaluator.calculate();
                calcState.display = String.valueOf(calcState.value);
                // A NaN result is shown as "Error !" rather than the raw text.
                if (calcState.display.equalsIgnoreCase("NaN"))
                    calcState.display = "Error !";
                result = calcState.display;
            }
            TextView display = binding.calculator.calDisplay;
            display.setText(result);
            calcState.bracketDepth = 0;
            calcState.hasResult = false;
            calcState.expression.delete(0, calcState.expression.length());
            // Only a result other than "NaN" or "infinity" marks the display as reusable for
            // chaining by the next operator key.
            if (!result.equals("NaN") && !result.equals("infinity"))
                calcState.hasResult = true;
        } else {
            // Any digit, function or bracket key ends the chaining state, so a later operator
            // appends to the expression instead of reusing the old result.
            calcState.hasResult = false;
            TextView display = binding.calculator.calDisplay;
            calcState.appendToken(view.getTag().toString());
            display.setText(calcState.getExpression());
        }
    }

    /**
     * Finds a view the layout has to contain and fails with the missing ID otherwise.
     */
    private static <T extends View> T requireView(View parent, int id, String name) {
        T found = parent.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return found;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view must be a Calculator_Drawer and the calculator view a RelativeLayout,
        // because both are cast below when the bindings are built.
        View view = inflater.inflate(R.layout.fragment_question_container, container, false);

        // Bind the views of the layout
        ImageView acceptbtn = requireView(view, R.id.acceptbtn, "acceptbtn");
        LinearLayout answerChooser = requireView(view, R.id.answerChooser, "answerChooser");
        // The calculator's buttons are looked up inside the calculator view rather than the root,
        // so their IDs only need to be unique within it.
        View calculatorView = requireView(view, R.id.calculator, "calculator");
        MaterialButton add = requireView(calculatorView, R.id.add, "add");
        LinearLayout advRow0 = requireView(calculatorView, R.id.adv_row0, "advRow0");
        LinearLayout advRow1 = requireView(calculatorView, R.id.adv_row1, "advRow1");
        LinearLayout advancedPanel = requireView(calculatorView, R.id.advanced_Panel, "advancedPanel");
        ToggleButton angle = requireView(calculatorView, R.id.angle, "angle");
        MaterialButton answer = requireView(calculatorView, R.id.answer, "answer");
        MaterialButton bracket = requireView(calculatorView, R.id.bracket, "bracket");
        TextView calDisplay = requireView(calculatorView, R.id.cal_display, "calDisplay");
        LinearLayout calToggleGrp = requireView(calculatorView, R.id.cal_toggleGrp, "calToggleGrp");
        LinearLayout calToggleGrpDefault = requireView(calculatorView, R.id.cal_toggleGrpDefault, "calToggleGrpDefault");
        MaterialButton clear = requireView(calculatorView, R.id.clear, "clear");
        MaterialButton cos = requireView(calculatorView, R.id.cos, "cos");
        MaterialButton cosinv = requireView(calculatorView, R.id.cosinv, "cosinv");
        ImageButton delete = requireView(calculatorView, R.id.delete, "delete");
        MaterialButton divide = requireView(calculatorView, R.id.divide, "divide");
        MaterialButton exp = requireView(calculatorView, R.id.exp, "exp");
        MaterialButton factorial = requireView(calculatorView, R.id.factorial, "factorial");
        MaterialButton inverse = requireView(calculatorView, R.id.inverse, "inverse");
        MaterialButton ln = requireView(calculatorView, R.id.ln, "ln");
        MaterialButton log = requireView(calculatorView, R.id.log, "log");
        MaterialButton minus = requireView(calculatorView, R.id.minus, "minus");
        MaterialButton multiply = requireView(calculatorView, R.id.multiply, "multiply");
        MaterialButton neg = requireView(calculatorView, R.id.neg, "neg");
        MaterialButton num0 = requireView(calculatorView, R.id.num0, "num0");
        MaterialButton num1 = requireView(calculatorView, R.id.num1, "num1");
        MaterialButton num2 = requireView(calculatorView, R.id.num2, "num2");
        MaterialButton num3 = requireView(calculatorView, R.id.num3, "num3");
        MaterialButton num4 = requireView(calculatorView, R.id.num4, "num4");
        MaterialButton num5 = requireView(calculatorView, R.id.num5, "num5");
        MaterialButton num6 = requireView(calculatorView, R.id.num6, "num6");
        MaterialButton num7 = requireView(calculatorView, R.id.num7, "num7");
        MaterialButton num8 = requireView(calculatorView, R.id.num8, "num8");
        MaterialButton num9 = requireView(calculatorView, R.id.num9, "num9");
        LinearLayout numpad = requireView(calculatorView, R.id.numpad, "numpad");
        MaterialButton numsq = requireView(calculatorView, R.id.numsq, "numsq");
        MaterialButton percent = requireView(calculatorView, R.id.percent, "percent");
        ImageButton period = requireView(calculatorView, R.id.period, "period");
        MaterialButton pi = requireView(calculatorView, R.id.pi, "pi");
        MaterialButton power = requireView(calculatorView, R.id.power, "power");
        LinearLayout row0 = requireView(calculatorView, R.id.row0, "row0");
        LinearLayout row1 = requireView(calculatorView, R.id.row1, "row1");
        LinearLayout row2 = requireView(calculatorView, R.id.row2, "row2");
        LinearLayout row3 = requireView(calculatorView, R.id.row3, "row3");
        LinearLayout row4 = requireView(calculatorView, R.id.row4, "row4");
        MaterialButton sin = requireView(calculatorView, R.id.sin, "sin");
        MaterialButton sininv = requireView(calculatorView, R.id.sininv, "sininv");
        MaterialButton sqroot = requireView(calculatorView, R.id.sqroot, "sqroot");
        LinearLayout tRow0 = requireView(calculatorView, R.id.t_row0, "tRow0");
        LinearLayout tRow1 = requireView(calculatorView, R.id.t_row1, "tRow1");
        MaterialButton tan = requireView(calculatorView, R.id.tan, "tan");
        MaterialButton taninv = requireView(calculatorView, R.id.taninv, "taninv");
        MaterialButton tenpower = requireView(calculatorView, R.id.tenpower, "tenpower");
        ToggleButton togAdv = requireView(calculatorView, R.id.tog_adv, "togAdv");
        // The constructor takes the views positionally, so this argument order has to match the
        // CalculatorBinding constructor.
        CalculatorBinding calculator = new CalculatorBinding((RelativeLayout) calculatorView,
                add, advRow0, advRow1, advancedPanel,
                angle, answer, bracket, calDisplay,
                calToggleGrp, calToggleGrpDefault, clear, cos,
                cosinv, delete, divide, exp,
                factorial, inverse, ln, log,
                minus, multiply, neg, num0,
                num1, num2, num3, num4,
                num5, num6, num7, num8,
                num9, numpad, numsq, percent,
                period, pi, power, row0,
                row1, row2, row3, row4,
                sin, sininv, sqroot, tRow0,
                tRow1, tan, taninv, tenpower,
                togAdv);
        ImageView calculatorIcon = requireView(view, R.id.calculatorIcon, "calculatorIcon");
        CheckBox checkA = requireView(view, R.id.checkA, "checkA");
        CheckBox checkB = requireView(view, R.id.checkB, "checkB");
        CheckBox checkC = requireView(view, R.id.checkC, "checkC");
        CheckBox checkD = requireView(view, R.id.checkD, "checkD");
        LinearLayout checkboxContainer = requireView(view, R.id.checkboxContainer, "checkboxContainer");
        TextView chooserTitle = requireView(view, R.id.chooser_title, "chooserTitle");
        TextView countDown = requireView(view, R.id.countDown, "countDown");
        FrameLayout countDownBody = requireView(view, R.id.countDownBody, "countDownBody");
        LinearLayout fillUpContainer = requireView(view, R.id.fillUpContainer, "fillUpContainer");
        EditText fillupEditText = requireView(view, R.id.fillupEditText, "fillupEditText");
        ConstraintLayout mainContent = requireView(view, R.id.mainContent, "mainContent");
        ProgressBar quizLoader = requireView(view, R.id.quiz_loader, "quizLoader");
        RadioButton radioA = requireView(view, R.id.radioA, "radioA");
        RadioButton radioB = requireView(view, R.id.radioB, "radioB");
        RecursiveRadioGroup radioBtns = requireView(view, R.id.radioBtns, "radioBtns");
        RadioButton radioC = requireView(view, R.id.radioC, "radioC");
        RadioButton radioD = requireView(view, R.id.radioD, "radioD");
        ImageView selectorButton = requireView(view, R.id.selectorButton, "selectorButton");
        MaterialButton submitBtn = requireView(view, R.id.submitBtn, "submitBtn");
        TextView timeLeft = requireView(view, R.id.timeLeft, "timeLeft");
        TextView timerView = requireView(view, R.id.timer, "timer");
        View toobarBottom = requireView(view, R.id.toobar_bottom, "toobarBottom");
        ConstraintLayout toolbar = requireView(view, R.id.toolbar, "toolbar");
        ViewPager2 viewpager = requireView(view, R.id.viewpager, "viewpager");
        FrameLayout viewpagerContainer = requireView(view, R.id.viewpager_container, "viewpagerContainer");
        binding = new QuizLayoutBinding((Calculator_Drawer) view, acceptbtn,
                answerChooser, calculator, calculatorIcon, checkA, checkB, checkC,
                checkD, checkboxContainer, chooserTitle, countDown, countDownBody,
                fillUpContainer, fillupEditText, mainContent, quizLoader, radioA,
                radioB, radioBtns, radioC, radioD,
                selectorButton, submitBtn, timeLeft, timerView, toobarBottom,
                toolbar, viewpager, viewpagerContainer);

        // Hide the bottom navigation bar
        if (getActivity() != null) {
            // Checked for a null activity here, but the later lookups of nav_view and topBar are
            // not guarded, so onCreateView still needs an attached activity.
            View navView = getActivity().findViewById(R.id.nav_view);
            navView.setVisibility(View.GONE);
        }

        // Init timer
        if (hideCountdown)
            binding.countDownBody.setVisibility(View.GONE);
        else {
            // The fade-in repeats indefinitely but is only created here; it is handed to QuizTimer
            // together with this fragment, a 4000 ms length and a 1000 ms interval.
            ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(binding.countDown, View.ALPHA, 0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            alphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            QuizTimer timer = new QuizTimer(this, 4000, 1000, alphaAnimation);
            timer.start();
        }

        // Handle back press
        // Setting focus on the parent layout
        binding.mainContent.setFocusableInTouchMode(true);
        // Back presses are routed to submitQuiz, so leaving the screen with back always goes
        // through grading or the confirmation dialog.
        binding.mainContent.requestFocus();
        binding.mainContent.setOnKeyListener((view1, i, keyEvent) -> {
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (i == KeyEvent.KEYCODE_BACK) {
                submitQuiz();
                return true;
            }
            return false;
        });

        // Calculator
        binding.calculator.delete.setOnClickListener(view12 -> {
            // Removes the last character of the expression and keeps bracketDepth as the count of
            // open minus closed brackets.
            TextView display = binding.calculator.calDisplay;
            if (calcState.expression.length() != 0) {
                // Removing "(" lowers the depth and removing ")" raises it. For example, "(2+3)"
                // has depth 0; deleting ")" makes it 1 and deleting "(" later brings it back to 0.
                if (calcState.getLastChar().equals("(")) {
                    calcState.bracketDepth--;
                } else if (calcState.getLastChar().equals(")")) {
                    calcState.bracketDepth++;
                }
                calcState.expression.delete(calcState.expression.length() - 1, calcState.expression.length());
                // Once the expression is empty, all calculator state is reset so no stale display
                // value remains for chaining.
                if (calcState.expression.length() == 0) {
                    calcState.bracketDepth = 0;
                    calcState.display = "";
                    calcState.expression.delete(0, calcState.expression.length());
                }
            }
            display.setText(calcState.getExpression());
            // An empty expression shows "0" rather than a blank display.
            if (calcState.getExpression().isEmpty())
                binding.calculator.calDisplay.setText("0");
        });

        // Clear resets the expression, depth and last display, but leaves hasResult as it was.
        binding.calculator.clear.setOnClickListener(view13 -> {
            calcState.bracketDepth = 0;
            calcState.display = "";
            calcState.expression.delete(0, calcState.expression.length());
            binding.calculator.calDisplay.setText("0");
        });

        // Angle toggle sets the evaluator's angle mode
        binding.calculator.angle.setOnCheckedChangeListener((compoundButton, b) -> {
            // The angle mode is set only when the toggle changes, so until the first toggle it keeps
            // whatever mode it already had.
            if (b) {
                mXparser.setRadiansMode();
            } else {
                mXparser.setDegreesMode();
            }
        });
        // Swaps which of the two button groups is visible; exactly one is visible after each
        // toggle.
        binding.calculator.togAdv.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.calculator.calToggleGrpDefault.setVisibility(View.GONE);
                binding.calculator.calToggleGrp.setVisibility(View.VISIBLE);
            } else {
                binding.calculator.calToggleGrp.setVisibility(View.GONE);
                binding.calculator.calToggleGrpDefault.setVisibility(View.VISIBLE);
            }
        });

        // Handle drawer
        binding.calculatorIcon.setOnClickListener(view1 -> {
            // The calculator icon toggles the drawer: it closes the drawer if open and opens it
            // otherwise.
            if (binding.rootView.isDrawerOpen(8388611))
                binding.rootView.closeDrawer(8388611);
            else
                binding.rootView.openDrawer(8388611);
        });

        // Get quiz info
        Gson gson = new Gson();
        String[] classSubject;
        // The bottom navigation and top bar are hidden for the whole quiz.
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.GONE);
        View topBar = getActivity().findViewById(R.id.topBar);
        topBar.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // The "quizInfo" argument is required; without it the bundle lookup or later field access
        // fails.
        quizInfo = gson.fromJson(bundle.getString("quizInfo"), QuizInfo.class);
        // quizInfo.note is parsed as the question count and sizes the answer list. It must be an
        // integer string, or NumberFormatException is thrown.
        answers = new AnswerTally(Integer.parseInt(quizInfo.note));
        // quizInfo.level is read as the time limit in minutes and feeds the CountDownTimer below.
        int quizTimeInMinute = Integer.parseInt(quizInfo.level);
        // quizId needs at least two "_"-separated parts. For example, "math_7_a" yields "math" and
        // "7", which form the query path "math_7".
        classSubject = quizInfo.quizId.split("_");
        int questionCount = Integer.parseInt(quizInfo.note);
        // The list is cleared rather than replaced when the view is recreated, so the adapter
        // created below still shares the instance and no questions are duplicated.
        if (questions == null)
            questions = new ArrayList<>();
        else
            questions.clear();
        // Visited positions survive view recreation because the list is only created when missing.
        if (visitedPages == null)
            visitedPages = new ArrayList<>();

        // Submit components init
        binding.fillupEditText.addTextChangedListener(answerTextWatcher);
        binding.acceptbtn.setOnClickListener(hideKeyboardListener);
        binding.radioBtns.setOnCheckedChangeListener(radioGroupListener);
        binding.checkA.setOnCheckedChangeListener(checkChangeListener);
        binding.checkB.setOnCheckedChangeListener(checkChangeListener);
        binding.checkC.setOnCheckedChangeListener(checkChangeListener);
        binding.checkD.setOnCheckedChangeListener(checkChangeListener);

        // The adapter receives the shared questions list, which may still be empty here and is
        // filled later.
        pagerAdapter = new QuizPagerAdapter(false, this, questions);
        binding.viewpager.setAdapter(pagerAdapter);
        // Starts at the pager's current item, 0 for a fresh adapter, so answers written before any
        // page change go to the first question.
        currentPage = binding.viewpager.getCurrentItem();
        binding.viewpager.setOffscreenPageLimit(10);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Integer division makes the margin a whole multiple of 8 px. For example, 480 dpi gives 3
        // * 8 = 24 px, and 420 dpi gives 2 * 8 = 16 px.
        int px = (metrics.densityDpi / 160) * 8;
        binding.viewpager.setPageTransformer(new MarginPageTransformer(px));
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // currentPage is updated before showAnswerInput because restoring the radio and
                // text controls fires their listeners, and those write into the response at
                // currentPage. Every selection is appended, so a page that is
                // revisited appears once per visit.
                visitedPages.add(position);
                currentPage = position;
                int type = Integer.parseInt(questions.get(position).questionType);
                int optionCount = questions.get(position).options.size();
                showAnswerInput(type, optionCount);
            }
        });
        // The selector sheet jumps to the chosen page with a smooth scroll, which triggers
        // onPageSelected and so updates currentPage and the input controls.
        binding.selectorButton.setOnClickListener(view14 -> {
            SelectorBottomSheet selector = new SelectorBottomSheet(visitedPages, currentPage, answers.answerIds,
                    integer -> binding.viewpager.setCurrentItem(integer, true));
            Neso.appSetup.showDialogFragment(selector);
        });

        // Questions passed in as JSON are used as they are and no query is made.
        if (bundle.containsKey("questionModel")) {
            Type type = new TypeToken<ArrayList<QuestionModel>>() {
            }.getType();
            ArrayList<QuestionModel> loadedQuestions = gson.fromJson(bundle.getString("questionModel"), type);
            questions.addAll(loadedQuestions);
            // The first page's input is set up directly, so the list must contain at least one
            // question or get(0) throws.
            int firstQuestionType = Integer.parseInt(questions.get(0).questionType);
            int firstQuestionOptionCount = questions.get(0).options.size();
            showAnswerInput(firstQuestionType, firstQuestionOptionCount);
            pagerAdapter.notifyDataSetChanged();
        } else {
            // questionList is the same list as questions, so adding to it fills the adapter's data
            // before notifyDataSetChanged runs in the callback.
            ArrayList<QuestionModel> questionList = questions;
            ActionCallback callback = () -> {
                showAnswerInput(Integer.parseInt(questions.get(0).questionType), questions.get(0).options.size());
                pagerAdapter.notifyDataSetChanged();
            };
            // Get the questions from the server
            String path = classSubject[0] + "_" + classSubject[1];
            // A failed query only shows a toast; the question list then stays empty.
            FirestoreOnceQuery once = FirestoreOnceQuery.fetchSnapshotOnceOrError(
                    Neso.database.d("QuizQuestions").c(path + "_").a(path + "_9").b(),
                    e -> Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show());
            // Builds one QuestionModel per child using the keys "ans", "qtype", "q", "exp", "qu"
            // and "options". Explanation and image are set only when present.
            ValueCallback<DataSnapshot> onLoaded = snapshot -> {
                for (DataSnapshot item : snapshot.getChildren()) {
                    QuestionModel question = new QuestionModel();
                    question.answer = item.child("ans").getValue(String.class);
                    question.questionType = item.child("qtype").getValue(String.class);
                    question.question = item.child("q").getValue(String.class);
                    if (item.child("exp").exists())
                        question.explanation = item.child("exp").getValue(String.class);
                    if (item.child("qu").exists())
                        question.image = item.child("qu").getValue(String.class);
                    for (DataSnapshot option : item.child("options").getChildren()) {
                        // Null option values are skipped, so a question's option count can be
                        // smaller than the number of option children.
                        if (option.getValue() != null)
                            question.options.add(option.getValue().toString());
                    }
                    questionList.add(question);
                }
                // Runs after every child has been added, so the first question's input and the
                // adapter refresh see the complete list.
                callback.call();
            };
            // Deliver the result now if it already arrived, otherwise once it does
            Object loaded = once.result;
            if (loaded != null) {
                onLoaded.accept((DataSnapshot) loaded);
            } else {
                once.pendingCallback = onLoaded;
            }
        }
// Timer init
        countDownTimer = new CountDownTimer((quizTimeInMinute * 60 * 1000) + 1000, 1000) {
            // Each tick shows the remaining time as minutes and seconds. The extra 1000 ms added
            // to the duration makes the first tick show the full limit; for example, 30 minutes
            // gives 1,801,000 ms.
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 275,400 ms gives 4 minutes and 275 - 240 = 35 seconds, shown as
                // "04:35".
                long minutesLeft = millisUntilFinished / (60 * 1000);
                long secondsLeft = millisUntilFinished / 1000 - 60 * minutesLeft;
                String minutes = String.format(Locale.ENGLISH, "%02d", minutesLeft);
                String seconds = Long.toString(secondsLeft);
                if (secondsLeft < 10)
                    seconds = "0" + secondsLeft;
                // Below five remaining minutes the timer turns red, and a new repeating fade
                // animation is started on it at every tick.
                if (minutesLeft < 5) {
                    binding.timer.setTextColor(Color.RED);
                    ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(binding.timer, View.ALPHA, 0.0f, 1.0f);
                    alphaAnimation.setDuration(1000);
                    alphaAnimation.setInterpolator(new LinearInterpolator());
                    alphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
                    alphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);
                    alphaAnimation.start();
                }
                String text = minutes + ":" + seconds;
                binding.timer.setText(text);
            }

            @Override
            public void onFinish() {
                // Time-up while paused is deferred through timeUpPending, so onResume shows the
                // result screen once the fragment is visible again.
                if (isPaused)
                    timeUpPending = true;
                else {
                    // Unlike submitQuiz, time-up grades and submits even with blank answers,
                    // without asking.
                    gradeAnswers();

                    Fragment fragment = new QuizResultFragment();
                    Bundle arg = new Bundle();
                    arg.putString("analytic", gson.toJson(answers));
                    arg.putString("quizInfo", gson.toJson(quizInfo));
                    arg.putString("questionModel", gson.toJson(questions));
                    fragment.setArguments(arg);

                    Neso.appSetup.pushFragmentSafely(fragment);
                }
            }
        };
        // The submit button and the back key both go through submitQuiz, so they behave the same.
        binding.submitBtn.setOnClickListener(view15 -> submitQuiz());
        // The Calculator_Drawer root is returned, so the drawer and all bound views belong to this
        // fragment's hierarchy.
        return binding.rootView;
    }

    /**
     * Shows the input matching the question type and restores the stored answer of currentPage.
     * Radio buttons are used for types 1 and 2, checkboxes for 3 and 4, and the text field for 5.
     * Any other type leaves the controls as they were, and at most four options are shown.
     */
    public final void showAnswerInput(int type, int optionCount) {
        switch (type) {
            case 1:
            case 2:
                binding.chooserTitle.setText("Choose your answer");
                binding.checkboxContainer.setVisibility(View.GONE);
                binding.radioBtns.setVisibility(View.VISIBLE);
                binding.fillUpContainer.setVisibility(View.GONE);
                View[] radioArray = new View[]{binding.radioA, binding.radioB, binding.radioC, binding.radioD};
                String ans = answers.getAnswerId(currentPage);
                // Clearing first stops the previous page's radio selection from carrying over to a
                // page without an answer.
                binding.radioBtns.clearCheck();
                for (int i = 0; i < 4; i++) {
                    if (i < optionCount) {
                        radioArray[i].setVisibility(View.VISIBLE);
                        // Radio answers are zero-based, so index i is checked when the stored
                        // answer contains the digit i.
                        if (ans.contains(String.valueOf(i)))
                            ((CompoundButton) radioArray[i]).setChecked(true);
                    } else
                        radioArray[i].setVisibility(View.GONE);
                }
                break;
            case 3:
            case 4:
                binding.chooserTitle.setText("Select your answers");
                binding.checkboxContainer.setVisibility(View.VISIBLE);
                binding.radioBtns.setVisibility(View.GONE);
                binding.fillUpContainer.setVisibility(View.GONE);
                View[] checkArray = new View[]{binding.checkA, binding.checkB, binding.checkC, binding.checkD};
                ans = answers.getAnswerId(currentPage);
                for (int i = 0; i < 4; i++) {
                    if (i < optionCount) {
                        checkArray[i].setVisibility(View.VISIBLE);
                        ((CompoundButton) checkArray[i]).setOnCheckedChangeListener(null);
                        // The listener was removed just before, so restoring the check state does
                        // not prepend the tag again. Otherwise a stored "13" would become "113"
                        // when box A is re-checked. Checkbox tags are one-based, hence i + 1.
                        if (ans.contains(String.valueOf(i + 1)))
                            ((CompoundButton) checkArray[i]).setChecked(true);
                        else
                            ((CompoundButton) checkArray[i]).setChecked(false);
                        ((CompoundButton) checkArray[i]).setOnCheckedChangeListener(checkChangeListener);
                    } else
                        checkArray[i].setVisibility(View.GONE);
                }
                break;
            case 5:
                binding.chooserTitle.setText("Type your answer");
                binding.checkboxContainer.setVisibility(View.GONE);
                binding.radioBtns.setVisibility(View.GONE);
                binding.fillUpContainer.setVisibility(View.VISIBLE);
                // Setting the text fires answerTextWatcher, which writes the same value back to
                // currentPage, so currentPage must already point at this page.
                binding.fillupEditText.setText(answers.getAnswerId(currentPage));
                break;
        }
    }

    /**
     * Adjusts the view's depth while the fragment enters and resets it otherwise; no custom animation is supplied.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (getView() != null && enter)
            d.i.m.r.a(getView(), 100);
        else if (getView() != null) d.i.m.r.a(getView(), 0);
        return null;
    }
}
