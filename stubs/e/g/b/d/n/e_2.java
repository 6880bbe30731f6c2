// Stand-in for com.google.android.gms.tasks.OnCompleteListener (obfuscated e_2).
package e.g.b.d.n;

public interface e_2<TResult> {
    void a(j_2<TResult> task);
}
