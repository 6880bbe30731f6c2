// Stand-in for com.google.firebase.storage.StorageTask (obfuscated c0): a Task that runs when started (k()).
package e.g.d.g0;

import android.app.Activity;

import java.util.concurrent.Executor;

import e.g.b.d.n.e_2;
import e.g.b.d.n.f_2;
import e.g.b.d.n.g_2;
import e.g.b.d.n.j_2;
import e.g.b.d.n.l_2;

public abstract class c0<S> extends j_2<S> {
    /** The completion listeners (d.a = addOnCompleteListener(activity, executor, listener)). */
    public class Mgr {
        @SuppressWarnings("unchecked")
        public void a(Activity activity, Executor executor, Object listener) {
            whenDone(executor != null ? executor : l_2.a, () -> ((e_2<S>) listener).a(c0.this));
        }
    }

    public final Mgr d = new Mgr();
    private boolean started;

    /** The work; returns the result or throws. */
    protected abstract S run() throws Exception;

    /** start (queue): false when it was already started */
    public boolean k() {
        synchronized (this) {
            if (started) {
                return false;
            }
            started = true;
        }
        // The work runs here on the calling thread before k returns, unlike Firebase's
        // StorageTask, which queues it on a background executor.
        try {
            set(run());
        } catch (Exception e) {
            fail(e);
        }
        return true;
    }

    /** addOnSuccessListener */
    public c0<S> a_6(g_2<? super S> listener) {
        a(l_2.a, listener);
        return this;
    }

    /** addOnFailureListener */
    public c0<S> a_7(f_2 listener) {
        a((Object) listener);
        return this;
    }
}
