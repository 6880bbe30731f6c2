// Stand-in for the concrete Task implementation of Play-services Tasks (obfuscated j0).
package e.g.b.d.n;

import java.util.concurrent.Executor;

public class j0<TResult> extends j_2<TResult> {
    /** addOnCompleteListener(Executor, listener) */
    public j_2<TResult> a(Executor executor, e_2<TResult> listener) {
        whenDone(executor, () -> listener.a(this));
        return this;
    }

    /** A task already finished with the result, or failed with the exception when it is not null. */
    public static <T> j0<T> done(T result, Exception error) {
        j0<T> task = new j0<>();
        if (error != null) {
            task.fail(error);
        } else {
            task.set(result);
        }
        return task;
    }
}
