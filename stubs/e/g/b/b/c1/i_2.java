// Stand-in for com.google.android.exoplayer2.audio.AudioAttributes (short names).
package e.g.b.b.c1;

public class i_2 {
    public final int a, b, c, d;

    public i_2(int contentType, int flags, int usage, int allowedCapturePolicy, Object unused) {
        a = contentType;
        b = flags;
        c = usage;
        d = allowedCapturePolicy;
    }
}
