// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (short names): a type only.
package e.g.b.b;

import android.content.Context;

public class z {
    public z(Context context) {
    }
}
