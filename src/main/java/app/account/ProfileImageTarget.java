/*
 * Handles a loaded image passed to a(Object, d_2): it casts the object to Bitmap, passes it with
 * the fragment's q() result to a.a, and calls a(true) on the result. If that result's bitmap field
 * is non-null, it is stored in Neso.preferences under "image_data". The two Drawable callbacks do
 * nothing.
 */
package app.account;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import c.a.b.b.a;

import d.i.g.k.b;

import e.b.a.s.h.c_2;
import e.b.a.s.i.d_2;

import java.io.ByteArrayOutputStream;

import org.belvetec.Neso;

public class ProfileImageTarget extends c_2 {
    public final androidx.fragment.app.Fragment fragment;

    public ProfileImageTarget(androidx.fragment.app.Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj, d_2 obj1) {
        Bitmap bitmap = (Bitmap) obj;
        b referralIcon = a.a(fragment.q(), bitmap);
        referralIcon.a(true);
        Bitmap bitmap1 = referralIcon.a;
        if (bitmap1 != null) {
            // store the rounded picture as Base64 JPEG in the preferences
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting, and Base64.DEFAULT output contains line
            // breaks, so the stored string contains them too.
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            String encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            Neso.preferences.edit().putString("image_data", encoded).apply();
        }
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void c(Drawable drawable) {
    }
}
