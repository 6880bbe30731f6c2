// Stand-in for com.bumptech.glide.request.target.SimpleTarget (short names).
package e.b.a.s.h;

import android.graphics.drawable.Drawable;

public abstract class g_2 extends c_2 {
    @Override
    public void c(Drawable placeholder) {
    }
}
