// Stand-in for com.facebook.login.LoginManager (Facebook SDK, obfuscated name). No Facebook host is reached: the
// account named by the system property "auth.facebook.account" (email[,name[,photo]]) signs in, else the login is cancelled.
package e.d.o0;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import e.d.FacebookCallback;

public class u {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static e.d.a currentAccessToken;

    public static u b() {
        return LoginManager.getInstance();
    }

    /** logOut */
    public void a() {
        // Only this field is cleared; Facebook's logOut also clears the current access token and
        // profile.
        currentAccessToken = null;
    }

    public void registerCallback(e.d.n0.d_2 callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra("access_token");
            if (resultCode == Activity.RESULT_OK && token != null) {
                currentAccessToken = new e.d.a(token);
                callback.onSuccess(new LoginResult(currentAccessToken));
            } else {
                // Every failure ends in onCancel and onError is never called, unlike Facebook's
                // LoginManager.
                callback.onCancel();
            }
            return true;
        });
    }

    /** Starts a login; its result reaches the callback manager as an activity result would. */
    public void logIn(e.d.n0.d_2 callbackManager) {
        String account = System.getProperty("auth.facebook.account");
        Intent data = new Intent();
        int resultCode = Activity.RESULT_CANCELED;
        if (account != null && !account.isEmpty()) {
            data.putExtra("access_token", "facebook.com:" + account);
            resultCode = Activity.RESULT_OK;
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> callbackManager.a(LOGIN_REQUEST_CODE, code, data));
    }
}
