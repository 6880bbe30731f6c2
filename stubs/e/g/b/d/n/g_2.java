// Stand-in for com.google.android.gms.tasks.OnSuccessListener (obfuscated g_2).
package e.g.b.d.n;

public interface g_2<TResult> {
    void a(TResult result);
}
