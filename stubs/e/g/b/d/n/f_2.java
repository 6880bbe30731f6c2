// Stand-in for com.google.android.gms.tasks.OnFailureListener (obfuscated f_2).
package e.g.b.d.n;

public interface f_2 {
    void a(Exception e);
}
