// Stand-in for com.google.android.exoplayer2.util.Util (short names).
package e.g.b.b.n1;

import android.os.Looper;

public final class c0 {
    /** getLooper: this thread's looper, else the main one */
    public static Looper a() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }
}
