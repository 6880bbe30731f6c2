// Stand-in for com.google.firebase.auth.AuthResult: the signed-in user.
package e.g.d.p;

public class e_2 {
    public final r a;

    public e_2(r user) {
        a = user;
    }
}
