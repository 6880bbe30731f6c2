// Stand-in for com.facebook.login.LoginManager (Facebook SDK) under its real name; the work is in e.d.o0.u.
package e.d.o0;

public class LoginManager extends u {
    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }
}
