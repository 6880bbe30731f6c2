/*
 * Holds the views of a subscription screen as 30 public final fields, set only by the constructor.
 * Eleven are RadioButtons held one by one beside badgeSelector, a MultipleRowRadioGroup, and two
 * are ProgressBars. Nothing here reads a selection, sets progress or links a button to the group,
 * so all of that falls to the caller.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import org.belvetec.ui.MultipleRowRadioGroup;

/** Holds the views of fragment_subscription; the caller looks them up and passes them in. */
public final class FragmentSubscriptionBinding {
    public final LinearLayout root;
    public final ImageView back;
    /**
     * badgeSelector's type comes from org.belvetec.ui. The radio buttons below are separate
     * fields, and this class does not check that they are its children.
     */
    public final MultipleRowRadioGroup badgeSelector;
    public final ScrollView content;
    public final View dividerTopBar;
    public final TextView expDate;
    public final TextView expire;
    /**
     * fuelProgress and subsProgress are both ProgressBars, the 8th and 25th arguments. This class
     * sets neither a range nor a value on them.
     */
    public final ProgressBar fuelProgress;
    public final ImageView planImg;
    /**
     * The radio button fields and parameters run 1, 10, 11, then 2 through 9, a text sort rather
     * than a numeric one. The eleven RadioButton arguments must come in that same sequence.
     * Passing them as 1 through 11 would put button 2 into radioButton10 and button 10 into
     * radioButton8.
     */
    public final RadioButton radioButton1;
    public final RadioButton radioButton10;
    public final RadioButton radioButton11;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioButton radioButton4;
    public final RadioButton radioButton5;
    public final RadioButton radioButton6;
    public final RadioButton radioButton7;
    public final RadioButton radioButton8;
    public final RadioButton radioButton9;
    public final MaterialButton refuel;
    public final TextView remainingdays;
    public final TextView status;
    public final LinearLayout statusLl;
    public final ProgressBar subsProgress;
    /**
     * textView4, textView59, textView6 and textView60 follow the same text ordering (4, 59, 6,
     * 60), so their four arguments need the same care.
     */
    public final TextView textView4;
    public final TextView textView59;
    public final TextView textView6;
    public final TextView textView60;
    public final TextView totaldays;

    /**
     * Nine TextViews share one type. A misplaced TextView argument compiles and shows its text in
     * the wrong field's view.
     */
    public FragmentSubscriptionBinding(LinearLayout root, ImageView back, MultipleRowRadioGroup badgeSelector, ScrollView content, View dividerTopBar, TextView expDate, TextView expire, ProgressBar fuelProgress, ImageView planImg, RadioButton radioButton1, RadioButton radioButton10, RadioButton radioButton11, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, RadioButton radioButton7, RadioButton radioButton8, RadioButton radioButton9, MaterialButton refuel, TextView remainingdays, TextView status, LinearLayout statusLl, ProgressBar subsProgress, TextView textView4, TextView textView59, TextView textView6, TextView textView60, TextView totaldays) {
        this.root = root;
        this.back = back;
        this.badgeSelector = badgeSelector;
        this.content = content;
        this.dividerTopBar = dividerTopBar;
        this.expDate = expDate;
        this.expire = expire;
        this.fuelProgress = fuelProgress;
        this.planImg = planImg;
        this.radioButton1 = radioButton1;
        this.radioButton10 = radioButton10;
        this.radioButton11 = radioButton11;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
        this.refuel = refuel;
        this.remainingdays = remainingdays;
        this.status = status;
        this.statusLl = statusLl;
        this.subsProgress = subsProgress;
        this.textView4 = textView4;
        this.textView59 = textView59;
        this.textView6 = textView6;
        this.textView60 = textView60;
        this.totaldays = totaldays;
    }
}
