// Stand-in for the firebase-auth internal request base class (obfuscated app.auth.fallback.uk): app, user and listener
// are set by the caller, then zg.a(uk) runs the request.
package app.auth.fallback;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

import e.g.d.p.r;

public abstract class uk {
    public e.g.d.d_2 a;
    public r b;
    public Object c;

    public uk a(FirebaseApp app) {
        a = (e.g.d.d_2) app;
        return this;
    }

    public uk a(FirebaseUser user) {
        b = (r) user;
        return this;
    }

    /** the result listener (e.g.d.p.e1, f1 or y0) */
    public uk a(Object listener) {
        c = listener;
        return this;
    }

    /** Does the operation against the backend; returns the user it produced or changed, if any. */
    abstract r b(zg backend) throws Exception;

    /** The request's user, checked against the account that just proved itself (re-authentication). */
    r sameUser(zg backend, zg.Account proved) throws Exception {
        if (!backend.of(b).uid.equals(proved.uid)) {
            throw zg.error(17024);
        }
        return backend.user(proved, a);
    }
}
