// Stand-in for androidx.core.graphics.drawable.RoundedBitmapDrawable (obfuscated name).
package d.i.g.k;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

public class b extends RoundedBitmapDrawable {
    public b(Resources res, Bitmap bitmap) { super(res, bitmap); }
}
