// Stand-in for androidx.appcompat.widget.AppCompatEditText, a plain android.widget.EditText.
package d.b.p;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * No AppCompat background tinting, unlike the library.
 */
public class j_2 extends EditText {
    public j_2(Context context) { super(context); }

    public j_2(Context context, AttributeSet attrs) { super(context, attrs); }

    public j_2(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
