// Stand-in for com.google.android.gms.tasks.Task under its real name (the app uses it once); j_2 does the work.
package e.g.b.d.n;

public abstract class Task<TResult> {
    public interface Listener<R> {
        void onComplete(Task<R> task);
    }

    public abstract boolean e();

    public abstract TResult b();

    public TResult getResult() {
        return b();
    }

    public abstract <R> Task<TResult> addOnCompleteListener(Listener<R> listener);
}
