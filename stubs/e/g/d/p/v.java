// Stand-in for com.google.firebase.auth.GoogleAuthCredential: a = id token, b = access token.
package e.g.d.p;

public class v extends d_2 {
    public final String a;
    public final String b;

    public v(String idToken, String accessToken) {
        a = idToken;
        b = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }
}
