// Stand-in for com.google.firebase.auth.EmailAuthCredential: a = email, b = password, c = sign-in link.
package e.g.d.p;

public class f_2 extends d_2 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final boolean e_4;

    public f_2(String email, String password, String link, String idToken, boolean anonymous) {
        a = email;
        b = password;
        c = link;
        d = idToken;
        e_4 = anonymous;
    }

    @Override
    public String getProvider() {
        return "password";
    }
}
