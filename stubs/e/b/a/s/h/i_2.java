// Stand-in for com.bumptech.glide.request.target.Target (short names): what a load is delivered to.
package e.b.a.s.h;

import android.graphics.drawable.Drawable;

import e.b.a.s.i.d_2;

public interface i_2 extends com.bumptech.glide.request.target.Target {
    /** onResourceReady */
    void a(Object resource, d_2 transition);

    /** onLoadFailed */
    void a(Drawable errorDrawable);

    /** onLoadCleared */
    void c(Drawable placeholder);
}
