// Stand-in for the Functions continuation that gets the call context (obfuscated e_2): there is none to get.
package e.g.d.y;

import e.g.b.d.n.b;
import e.g.b.d.n.j0;
import e.g.b.d.n.j_2;

public class e_2 implements b<Void, j_2<Object>> {
    public e_2(g_2 functions) {
    }

    @Override
    public j_2<Object> a(j_2<Void> task) {
        // No lookup happens; the library fetches auth and instance tokens.
        return j0.done(null, null);
    }
}
