// Stand-in for com.facebook.AccessToken (Facebook SDK): e_4 is the token string.
package e.d;

public class a {
    public final String e_4;

    public a(String token) {
        e_4 = token;
    }
}
