// Stand-in for the Storage delete task (obfuscated c_2): deletes the object and completes the source.
package e.g.d.g0;

import com.google.firebase.FirebaseException;

public class c_2 implements Runnable {
    private final k_2 ref;
    private final e.g.b.d.n.k_2<Void> source;

    public c_2(k_2 ref, e.g.b.d.n.k_2<Void> source) {
        this.ref = ref;
        this.source = source;
    }

    @Override
    public void run() {
        if (ref.localFile().delete()) {
            source.a((Void) null);
        } else {
            source.a(new FirebaseException("Object does not exist at location: " + ref.path));
        }
    }
}
