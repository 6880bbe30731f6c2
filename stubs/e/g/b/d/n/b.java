// Stand-in for com.google.android.gms.tasks.Continuation (obfuscated b).
package e.g.b.d.n;

public interface b<TResult, R> {
    R a(j_2<TResult> task) throws Exception;
}
