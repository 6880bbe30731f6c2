// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (obfuscated k_2); field a is its task.
package e.g.b.d.n;

public class k_2<TResult> {
    public final j0<TResult> a = new j0<>();

    /** setResult */
    public void a(TResult result) {
        a.set(result);
    }

    /** setException */
    public void a(Exception e) {
        a.fail(e);
    }
}
