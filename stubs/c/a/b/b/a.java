// Stand-in for androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.
package c.a.b.b;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class a {
    /** create(res, bitmap) */
    public static d.i.g.k.b a(Resources res, Bitmap bitmap) { return new d.i.g.k.b(res, bitmap); }
}
