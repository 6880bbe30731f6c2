// Stand-in for androidx.core.view.ViewCompat (static helpers).
package d.i.m;

import android.view.View;

public class r {
    /** setTranslationZ */
    public static void a(View view, float z) { view.setTranslationZ(z); }

    /** setElevation */
    public static void b(View view, float elevation) { view.setElevation(elevation); }

    /** getElevation */
    public static float t(View view) { return view.getElevation(); }

    /** getPaddingEnd */
    public static int o(View view) { return view.getPaddingEnd(); }

    /** getPaddingStart */
    public static int p(View view) { return view.getPaddingStart(); }

    /** postInvalidateOnAnimation */
    public static void E(View view) { view.postInvalidateOnAnimation(); }
}
