// Stand-in for the user-update callback of FirebaseAuth (obfuscated e.g.d.p.f1): refreshes the current user.
package e.g.d.p;

import com.google.firebase.auth.FirebaseAuth;

public class f1 extends e1 {
    public f1(FirebaseAuth auth) {
        super(auth);
    }

    @Override
    public void a(r user) {
        if (a.f != null && user != null && a.a().equals(((e.g.d.p.k0.v0) user).b.a)) {
            a.setUser(user);
        }
    }
}
