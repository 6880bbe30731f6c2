// Stand-in for androidx.appcompat.widget.AppCompatRadioButton, a plain android.widget.RadioButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * There is no button or background tinting, unlike the library's AppCompatRadioButton.
 */
public class AppCompatRadioButton extends RadioButton {
    public AppCompatRadioButton(Context context) { super(context); }

    public AppCompatRadioButton(Context context, AttributeSet attrs) { super(context, attrs); }

    public AppCompatRadioButton(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
