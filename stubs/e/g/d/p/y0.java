// Stand-in for the delete-user callback of FirebaseAuth (obfuscated e.g.d.p.y0): signs the deleted user out.
package e.g.d.p;

import com.google.firebase.auth.FirebaseAuth;

public class y0 extends e1 {
    private final r user;

    public y0(FirebaseAuth auth, r user) {
        super(auth);
        this.user = user;
    }

    @Override
    public void a(r ignored) {
        if (a.f != null && a.a().equals(((e.g.d.p.k0.v0) user).b.a)) {
            a.d();
        }
    }
}
