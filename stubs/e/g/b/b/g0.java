// Stand-in for com.google.android.exoplayer2.Format (short names).
package e.g.b.b;

public class g0 {
    /** height */
    public int o;
}
