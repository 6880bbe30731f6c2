// Stand-in for com.google.common.base.Absent (short names): the empty Optional.
package e.g.c.a;

public final class a extends g_2<Object> {
    /** INSTANCE */
    public static final a a = new a();

    private a() {
        super(null);
    }
}
