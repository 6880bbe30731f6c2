// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (obfuscated e.g.b.d.b.a.e.a).
package e.g.b.d.b.a.e;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a {
    private final Context context;
    private final GoogleSignInOptions options;

    public a(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** getSignInIntent; its result goes to e.g.b.d.a.z.b.l0.a(Intent) */
    public Intent b() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", options.g)
                .putExtra("package", context.getPackageName());
    }

    /** signOut */
    public e.g.b.d.n.j_2<Void> c() {
        e.g.b.d.a.z.b.l0.signedIn = null;
        // Complete at once, whereas the Play services signOut task finishes asynchronously.
        return app.auth.fallback.zg.task(null, null);
    }
}
