// Stand-in for GoogleSignIn.getSignedInAccountFromIntent (obfuscated e.g.b.d.a.z.b.l0). No Google host is reached: the
// account named by the system property "auth.google.account" (email[,name[,photo]]) signs in, else it is cancelled.
package e.g.b.d.a.z.b;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class l0 {
    /** the last signed-in account, cleared by sign-out */
    public static GoogleSignInAccount signedIn;

    public static e.g.b.d.n.j_2<GoogleSignInAccount> a(Intent data) {
        // The intent is never read, while Play services takes the account or the error out of it.
        String account = System.getProperty("auth.google.account");
        if (account == null || account.isEmpty()) {
            return app.auth.fallback.zg.task(null, new e.g.b.d.e.n.b(new Status(12501)));
        }
        String[] parts = account.split(",", 3);
        signedIn = new GoogleSignInAccount("google.com:" + account, parts[0], parts.length > 1 ? parts[1] : null);
        return app.auth.fallback.zg.task(signedIn, null);
    }
}
