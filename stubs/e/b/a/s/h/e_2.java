// Stand-in for com.bumptech.glide.request.target.ImageViewTarget (short names): shows the load in an ImageView.
package e.b.a.s.h;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import e.b.a.s.i.d_2;

public class e_2 extends j_2 {
    public e_2(ImageView view) {
        super(view);
    }

    @Override
    public void a(Object resource, d_2 transition) {
        // Ignores the transition, unlike Glide, which lets a given transition animate the resource
        // in.
        b(resource);
    }

    @Override
    public void a(Drawable errorDrawable) {
        ((ImageView) b).setImageDrawable(errorDrawable);
    }

    @Override
    public void c(Drawable placeholder) {
        ((ImageView) b).setImageDrawable(placeholder);
    }

    /** setResource */
    public void b(Object resource) {
        if (resource instanceof Bitmap) {
            ((ImageView) b).setImageBitmap((Bitmap) resource);
        } else {
            ((ImageView) b).setImageDrawable((Drawable) resource);
        }
    }
}
