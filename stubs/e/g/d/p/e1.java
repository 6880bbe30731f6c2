// Stand-in for the sign-in result callback of FirebaseAuth (obfuscated e.g.d.p.e1): the signed-in user becomes current.
package e.g.d.p;

import com.google.firebase.auth.FirebaseAuth;

public class e1 {
    public final FirebaseAuth a;

    public e1(FirebaseAuth auth) {
        a = auth;
    }

    /** Called by the auth backend with the user the request produced. */
    public void a(r user) {
        a.setUser(user);
    }
}
