// Stand-in for com.bumptech.glide.request.target.ViewTarget (short names): a target that is a view.
package e.b.a.s.h;

import android.view.View;

public abstract class j_2 implements i_2 {
    /** the view */
    public final View b;

    protected j_2(View view) {
        // No null check here, unlike Glide's ViewTarget, which throws on a null view.
        b = view;
    }
}
