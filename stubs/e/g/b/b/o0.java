// Stand-in for com.google.android.exoplayer2.PlaybackParameters (short names).
package e.g.b.b;

public class o0 {
    /** speed */
    public final float a;

    public o0(float speed) {
        a = speed;
    }
}
