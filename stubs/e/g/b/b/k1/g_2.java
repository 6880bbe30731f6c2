// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelection (short names).
package e.g.b.b.k1;

public interface g_2 {
    /** Factory */
    interface b {
    }
}
