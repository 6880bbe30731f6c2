// Stand-in for com.google.firebase.firestore.ListenerRegistration (obfuscated u).
package e.g.d.x;

/**
 * A class here; the real one is an interface.
 */
public class u {
    private final Runnable remove;

    public u(Runnable remove) {
        this.remove = remove;
    }

    public void remove() {
        remove.run();
    }
}
