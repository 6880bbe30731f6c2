/*
 * Groups the views of a quiz answer area: four radio buttons and four check boxes labelled A to D,
 * a RecursiveRadioGroup, layouts for the question, the options and the answer, a text input, and a
 * ViewPager2 inside a frame. The constructor copies sixteen arguments into final fields and does
 * not link them to each other.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import org.belvetec.Services.RecursiveRadioGroup;

public final class QuizOptionsBinding {
    public final ConstraintLayout root;
    public final LinearLayout optionsLayout;
    public final LinearLayout questionLayout;
    public final EditText searchInput;
    public final AppCompatRadioButton radioOptionA;
    public final AppCompatRadioButton radioOptionB;
    public final AppCompatRadioButton radioOptionC;
    public final AppCompatRadioButton radioOptionD;
    public final AppCompatCheckBox checkBoxA;
    public final AppCompatCheckBox checkBoxB;
    public final AppCompatCheckBox checkBoxC;
    public final AppCompatCheckBox checkBoxD;
    public final LinearLayout answerLayout;
    /**
     * radioGroup is stored as a separate reference. The binding does not record whether
     * radioOptionA to radioOptionD sit inside it, and it sets no checked state.
     */
    public final RecursiveRadioGroup radioGroup;
    public final ViewPager2 pager;
    public final FrameLayout pagerContainer;

    /**
     * Radio buttons and check boxes are passed in A, B, C, D order; swapping two of the same type
     * compiles but mislabels the options, since nothing here checks which view is which.
     */
    public QuizOptionsBinding(ConstraintLayout root, LinearLayout optionsLayout, LinearLayout questionLayout, EditText searchInput, AppCompatRadioButton radioOptionA, AppCompatRadioButton radioOptionB, AppCompatRadioButton radioOptionC, AppCompatRadioButton radioOptionD, AppCompatCheckBox checkBoxA, AppCompatCheckBox checkBoxB, AppCompatCheckBox checkBoxC, AppCompatCheckBox checkBoxD, LinearLayout answerLayout, RecursiveRadioGroup radioGroup, ViewPager2 pager, FrameLayout pagerContainer) {
        this.root = root;
        this.optionsLayout = optionsLayout;
        this.questionLayout = questionLayout;
        this.searchInput = searchInput;
        this.radioOptionA = radioOptionA;
        this.radioOptionB = radioOptionB;
        this.radioOptionC = radioOptionC;
        this.radioOptionD = radioOptionD;
        this.checkBoxA = checkBoxA;
        this.checkBoxB = checkBoxB;
        this.checkBoxC = checkBoxC;
        this.checkBoxD = checkBoxD;
        this.answerLayout = answerLayout;
        this.radioGroup = radioGroup;
        this.pager = pager;
        this.pagerContainer = pagerContainer;
    }
}
