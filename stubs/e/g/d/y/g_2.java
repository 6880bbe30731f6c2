// Stand-in for com.google.firebase.functions.FirebaseFunctions (obfuscated g_2). The only callable, "hctef", is a
// licence check; this stand-in refuses every call (the task fails with PERMISSION_DENIED).
package e.g.d.y;

import e.g.b.d.n.j0;
import e.g.b.d.n.j_2;
import e.g.b.d.n.k_2;

public class g_2 {
    /** providerInstalled: complete from the start */
    public static final k_2<Void> h = new k_2<>();

    static {
        h.a((Void) null);
    }

    private static final g_2 functions = new g_2("us-central1");
    public final String region;

    private g_2(String region) {
        this.region = region;
    }

    /** getInstance */
    public static g_2 a() {
        return functions;
    }

    /** getInstance(region) */
    public static g_2 a(String region) {
        return new g_2(region);
    }

    /** call(name, data, options) after the context task prev: always refused */
    public static j_2<o> a(g_2 functions, String name, Object data, m_2 options, j_2<?> prev) {
        // Fails at once with no request, while the library sends the data to the named HTTPS
        // callable.
        return j0.done(null, new i_2("The function " + name + " refused the call", i_2.a.PERMISSION_DENIED));
    }
}
