// Stand-in for com.google.firebase.auth.FacebookAuthCredential: a = access token.
package e.g.d.p;

public class g_2 extends d_2 {
    public final String a;

    public g_2(String accessToken) {
        a = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }
}
