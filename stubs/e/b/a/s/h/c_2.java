// Stand-in for com.bumptech.glide.request.target.CustomTarget (short names): a target the app fills in.
package e.b.a.s.h;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import e.b.a.s.i.d_2;

public abstract class c_2 implements i_2 {
    @Override
    public void a(Object resource, d_2 transition) {
        onResourceReady(resource, transition);
    }

    public void onResourceReady(Object resource, Transition transition) {
    }

    @Override
    public void a(Drawable errorDrawable) {
    }
}
