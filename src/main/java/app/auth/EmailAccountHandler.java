/*
 * Handles the outcome of a Facebook login and turns it into an app sign-in result. On success it
 * fetches the account's profile, reads the email from it, and queries the sign-in methods for that
 * email through Neso.auth. It then either passes the access token to UserManager.facebookLogin or
 * reports failure. The PairCallback given to the constructor receives every outcome decided in
 * this file, and every failure is sent as LoadState.FAILED with false.
 */
package app.auth;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import e.d.FacebookCallback;
import e.d.FacebookException;
import e.d.o0.LoginManager;
import e.d.o0.LoginResult;
import e.g.b.d.n.Task;
import e.g.d.p.SignInMethodQueryResult;

import java.util.List;

import app.callbacks.ValueCallback;
import app.callbacks.PairCallback;

import org.json.JSONObject;
import org.belvetec.Neso;

public final class EmailAccountHandler implements FacebookCallback<LoginResult> {
    /**
     * Receives the result; it is also passed on to UserManager.facebookLogin, so both paths report
     * to the same caller.
     */
    public final PairCallback<ValueCallback.LoadState, Boolean> callback;
    public EmailAccountHandler(PairCallback<ValueCallback.LoadState, Boolean> callback){
        this.callback = callback;

    }

    /**
     * Reads the account's email with a "me" request; the email check and sign-in are done in signInWithEmail.
     */
    @Override
    public void onSuccess(@NonNull LoginResult loginResult) {
        com.facebook.GraphRequest.newMeRequest(loginResult.accessToken,
                (jsonObject, response) -> signInWithEmail(callback, loginResult, jsonObject, response)).executeAsync();
    }

    /**
     * Static, so it takes the callback as a parameter instead of reading the field. If the JSON
     * has no "email" key, getString throws and the catch below reports failure.
     */
    public static void signInWithEmail(PairCallback callback, LoginResult loginResult, JSONObject jsonObject, e.d.y response)
    {

        try {
            final String email = jsonObject.getString("email");

            Neso.auth.a(email).addOnCompleteListener((Task<SignInMethodQueryResult> task) -> {
                if (task.e()) {
                    List<String> signInMethods = task.getResult().getSignInMethods();

                    // An empty method list means no other provider holds this email, so login goes
                    // ahead with the Facebook token.
                    if (!signInMethods.isEmpty()) {


                        // Only the first listed method is checked; for example ["password",
                        // "facebook.com"] takes the else branch and fails.
                        if (signInMethods.get(0).equals("facebook.com")) {
                            UserManager.facebookLogin(loginResult.accessToken, callback);
                        } else {
                            // The email belongs to another provider: the user is shown its name,
                            // LoginManager's a() is called, and failure is reported.
                            Toast.makeText(Neso.appContext, "Account already exists with " + signInMethods.get(0), Toast.LENGTH_LONG).show();

                            LoginManager.getInstance().a();
                            callback.accept(ValueCallback.LoadState.FAILED, false);
                        }

                    } else {
                        UserManager.facebookLogin(loginResult.accessToken, callback);
                    }

                } else {
                    // When task.e() is false the result is never read and the flow fails.
                    callback.accept(ValueCallback.LoadState.FAILED, false);

                }
            });
        } catch (Exception exception) {
            // Any exception while setting up the query, such as a missing email field, ends in a
            // failed result.
            UserManager.logTag();
            Log.d("USER_MANAGEMENT_HEALTH", "EXCEPTION " + exception.getMessage());
            callback.accept(ValueCallback.LoadState.FAILED, false);
        }

    }


    @Override
    public void onCancel() {
        // A cancelled login is reported the same way as an error, so callers cannot tell the two
        // apart.
        callback.accept(ValueCallback.LoadState.FAILED, false);
    }

    @Override
    public void onError(@NonNull FacebookException error) {
        callback.accept(ValueCallback.LoadState.FAILED, false);
    }
}
