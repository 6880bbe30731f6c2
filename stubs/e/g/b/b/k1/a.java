// Stand-in for com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (short names).
package e.g.b.b.k1;

public class a implements g_2 {
    /** Factory */
    public static class d_2 implements g_2.b {
    }
}
