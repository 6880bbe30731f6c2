// Stand-in for androidx.core.widget.CompoundButtonCompat.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public class CompoundButtonCompat {
    public static void setButtonTintList(CompoundButton button, ColorStateList tint) { button.setButtonTintList(tint); }
}
