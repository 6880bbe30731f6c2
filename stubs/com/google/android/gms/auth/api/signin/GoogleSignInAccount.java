// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount: c = id token, d = email, e_4 = display name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String c;
    public final String d;
    public final String e_4;

    public GoogleSignInAccount(String idToken, String email, String displayName) {
        c = idToken;
        d = email;
        e_4 = displayName;
    }
}
