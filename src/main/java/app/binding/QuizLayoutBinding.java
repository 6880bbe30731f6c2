/*
 * Gathers the views of a quiz question screen into one holder. They include answer inputs in three
 * styles (four CheckBoxes, four RadioButtons with a RecursiveRadioGroup, and a fill-up EditText),
 * timing text, a ViewPager2 and its container, a submit button, and a nested CalculatorBinding.
 * The constructor takes thirty arguments but fills thirty-three fields, because three fields are
 * aliases for objects already stored under another name.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import org.belvetec.Services.RecursiveRadioGroup;
import org.belvetec.quiz.Calculator_Drawer;

/** Holds the views of fragment_question_container; the caller looks them up and passes them in. */
public final class QuizLayoutBinding {
    /**
     * Declared as Calculator_Drawer rather than a general layout type, so callers reading rootView
     * get it as that class without a cast.
     */
    public final Calculator_Drawer rootView;
    public final ImageView acceptbtn;
    public final LinearLayout answerChooser;
    /**
     * Another binding object rather than a single view, passed in by the caller already built.
     */
    public final CalculatorBinding calculator;
    public final ImageView calculatorIcon;
    public final CheckBox checkA;
    public final CheckBox checkB;
    public final CheckBox checkC;
    public final CheckBox checkD;
    public final LinearLayout checkboxContainer;
    public final TextView chooserTitle;
    public final TextView countDown;
    public final FrameLayout countDownBody;
    public final LinearLayout fillUpContainer;
    public final EditText fillupEditText;
    public final ConstraintLayout mainContent;
    public final ProgressBar quizLoader;
    public final RadioButton radioA;
    public final RadioButton radioB;
    public final RecursiveRadioGroup radioBtns;
    public final RadioButton radioC;
    public final RadioButton radioD;
    public final ImageView selectorButton;
    public final MaterialButton submitBtn;
    public final TextView timeLeft;
    public final TextView timer;
    public final View toobarBottom;
    public final ConstraintLayout toolbar;
    public final ViewPager2 viewpager;
    public final FrameLayout viewpagerContainer;
    /**
     * countdownText, countdownLayout and loadingView have no constructor parameter of their own.
     * They are set from countDown, countDownBody and quizLoader, so each pair names one and the
     * same view.
     */
    public final TextView countdownText;
    public final FrameLayout countdownLayout;
    public final ProgressBar loadingView;

    /**
     * Parameters are bound by position only, and many share a type: four CheckBoxes, four
     * RadioButtons, four TextViews and two FrameLayouts. A swap within any of these groups still
     * compiles.
     */
    public QuizLayoutBinding(Calculator_Drawer rootView, ImageView acceptbtn, LinearLayout answerChooser, CalculatorBinding calculator, ImageView calculatorIcon, CheckBox checkA, CheckBox checkB, CheckBox checkC, CheckBox checkD, LinearLayout checkboxContainer, TextView chooserTitle, TextView countDown, FrameLayout countDownBody, LinearLayout fillUpContainer, EditText fillupEditText, ConstraintLayout mainContent, ProgressBar quizLoader, RadioButton radioA, RadioButton radioB, RecursiveRadioGroup radioBtns, RadioButton radioC, RadioButton radioD, ImageView selectorButton, MaterialButton submitBtn, TextView timeLeft, TextView timer, View toobarBottom, ConstraintLayout toolbar, ViewPager2 viewpager, FrameLayout viewpagerContainer) {
        this.rootView = rootView;
        this.acceptbtn = acceptbtn;
        this.answerChooser = answerChooser;
        this.calculator = calculator;
        this.calculatorIcon = calculatorIcon;
        this.checkA = checkA;
        this.checkB = checkB;
        this.checkC = checkC;
        this.checkD = checkD;
        this.checkboxContainer = checkboxContainer;
        this.chooserTitle = chooserTitle;
        this.countDown = countDown;
        this.countDownBody = countDownBody;
        this.fillUpContainer = fillUpContainer;
        this.fillupEditText = fillupEditText;
        this.mainContent = mainContent;
        this.quizLoader = quizLoader;
        this.radioA = radioA;
        this.radioB = radioB;
        this.radioBtns = radioBtns;
        this.radioC = radioC;
        this.radioD = radioD;
        this.selectorButton = selectorButton;
        this.submitBtn = submitBtn;
        this.timeLeft = timeLeft;
        this.timer = timer;
        this.toobarBottom = toobarBottom;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
        this.viewpagerContainer = viewpagerContainer;
        // These are aliases, not second lookups. For example, countdownText.setText("5") also
        // changes the text seen through countDown, because both fields hold the same reference.
        this.countdownText = countDown;
        this.countdownLayout = countDownBody;
        this.loadingView = quizLoader;
    }
}
