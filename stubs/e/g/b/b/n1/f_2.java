// Stand-in for com.google.android.exoplayer2.util.Clock (short names).
package e.g.b.b.n1;

public class f_2 {
    /** DEFAULT */
    public static final f_2 a = new f_2();
}
