// Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (short names): a type only.
package e.g.b.b.m1;

import android.content.Context;

public class p {
    private static p instance;

    /** getSingletonInstance */
    public static synchronized p a(Context context) {
        if (instance == null) instance = new p();
        return instance;
    }
}
