// Stand-in for com.google.firebase.auth.FirebaseUser under its obfuscated name (e.g.d.p.r).
package e.g.d.p;

import android.net.Uri;

import com.google.firebase.auth.FirebaseUser;

public abstract class r extends FirebaseUser {
    /** isEmailVerified */
    public abstract boolean a();

    /** getPhotoUrl */
    public abstract Uri t();

    /** tenant id */
    public abstract String v();

    /** sendEmailVerification */
    public abstract e.g.b.d.n.j_2<Void> W();

    /** updateProfile */
    public abstract e.g.b.d.n.j_2<Void> a(i0 request);
}
