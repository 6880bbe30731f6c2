// Stand-in for the Firestore EventManager (obfuscated r); only its ListenOptions (r.a) is used.
package e.g.d.x.l0;

public class r {
    public static class a {
        public boolean a, b, c;
    }
}
