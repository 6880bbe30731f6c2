// Stand-in for the Firestore DocumentViewChange (obfuscated p); the order of p.a is the one the app relies on.
package e.g.d.x.l0;

import e.g.d.x.n0.d_2;

public class p {
    public enum a {
        REMOVED, ADDED, MODIFIED, METADATA
    }

    public final a a_5;
    public final d_2 b;

    public p(a type, d_2 document) {
        a_5 = type;
        b = document;
    }
}
