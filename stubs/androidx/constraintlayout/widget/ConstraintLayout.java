// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: the app's layouts give it no constraints, so it lays children out as a FrameLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * layout_constraint attributes are ignored, unlike AndroidX ConstraintLayout.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) { super(context); }

    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
