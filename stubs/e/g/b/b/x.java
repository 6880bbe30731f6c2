// Stand-in for com.google.android.exoplayer2.DefaultLoadControl (short names): a type only.
package e.g.b.b;

public class x {
}
