// Stand-in for com.facebook.login.LoginResult (Facebook SDK).
package e.d.o0;

public class LoginResult {
    public final e.d.a accessToken;

    public LoginResult(e.d.a accessToken) {
        this.accessToken = accessToken;
    }
}
