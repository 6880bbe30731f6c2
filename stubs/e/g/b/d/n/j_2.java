// Stand-in for com.google.android.gms.tasks.Task (obfuscated j_2): keeps the result or failure and calls the
// listeners on the main looper (or the given executor) once it completes.
package e.g.b.d.n;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class j_2<TResult> extends Task<TResult> {
    /** What getResult throws for a failed task (RuntimeExecutionException). */
    public static class Failure extends RuntimeException {
        public Failure(Exception cause) {
            super(cause);
        }
    }

    /**
     * Only success and failure are kept; there is no cancelled state, which Play services' Task
     * also has and reports through isCanceled.
     */
    private boolean done;
    private TResult result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    public void set(TResult value) {
        finish(value, null);
    }

    public void fail(Exception e) {
        finish(null, e);
    }

    private void finish(TResult value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                throw new IllegalStateException("Task is already complete");
            }
            done = true;
            result = value;
            error = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    /** Runs the listener on the executor once the task is complete. */
    protected void whenDone(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!done) {
                waiting.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    public synchronized boolean isComplete() {
        return done;
    }

    /** isSuccessful */
    @Override
    public synchronized boolean e() {
        return done && error == null;
    }

    /** getException */
    public synchronized Exception a() {
        return error;
    }

    /** getResult */
    @Override
    public synchronized TResult b() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (error != null) {
            throw new Failure(error);
        }
        return result;
    }

    /** getResult(Class): throws the failure itself when it is of that type */
    public <X extends Throwable> TResult a(Class<X> type) throws X {
        Exception e = a();
        if (type.isInstance(e)) {
            throw type.cast(e);
        }
        return b();
    }

    /** addOnCompleteListener */
    public j_2<TResult> a(e_2<TResult> listener) {
        whenDone(l_2.a, () -> listener.a(this));
        return this;
    }

    /** addOnSuccessListener (g_2) or addOnFailureListener (f_2), told apart at run time */
    @SuppressWarnings("unchecked")
    public j_2<TResult> a(Object listener) {
        if (listener instanceof g_2) {
            a(l_2.a, (g_2<? super TResult>) listener);
        }
        if (listener instanceof f_2) {
            whenDone(l_2.a, () -> {
                if (!e()) {
                    ((f_2) listener).a(a());
                }
            });
        }
        return this;
    }

    /** addOnSuccessListener(Executor, listener) */
    public j_2<TResult> a(Executor executor, g_2<? super TResult> listener) {
        whenDone(executor, () -> {
            if (e()) {
                listener.a(result);
            }
        });
        return this;
    }

    /** continueWith */
    public <R> j_2<R> a(b<TResult, R> continuation) {
        j0<R> next = new j0<>();
        whenDone(l_2.a, () -> {
            try {
                next.set(continuation.a(this));
            } catch (Failure f) {
                next.fail((Exception) f.getCause());
            } catch (Exception e) {
                next.fail(e);
            }
        });
        return next;
    }

    /** continueWithTask */
    public <R> j_2<R> b(b<TResult, j_2<R>> continuation) {
        j0<R> next = new j0<>();
        whenDone(l_2.a, () -> {
            try {
                j_2<R> inner = continuation.a(this);
                inner.whenDone(Runnable::run, () -> {
                    if (inner.e()) {
                        next.set(inner.result);
                    } else {
                        next.fail(inner.a());
                    }
                });
            } catch (Failure f) {
                next.fail((Exception) f.getCause());
            } catch (Exception e) {
                next.fail(e);
            }
        });
        return next;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> Task<TResult> addOnCompleteListener(Task.Listener<R> listener) {
        whenDone(l_2.a, () -> listener.onComplete((Task<R>) this));
        return this;
    }
}
