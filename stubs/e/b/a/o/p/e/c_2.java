// Stand-in for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions (short names): a cross-fade choice.
package e.b.a.o.p.e;

import android.graphics.drawable.Drawable;

import e.b.a.TransitionOptions;

public class c_2 extends TransitionOptions<c_2, Drawable> {
    /** withCrossFade */
    public static c_2 a() {
        // No fade is recorded, unlike Glide's cross-fade.
        return new c_2();
    }
}
