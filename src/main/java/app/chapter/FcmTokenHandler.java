/*
 * Handles a token result: logs its arrival, then passes it.a() and it.getId() to a on two
 * Neso.database chains under FCM_Tokens and a value from Neso.auth, ending in token and id.
 */
package app.chapter;

import android.util.Log;

import e.g.b.d.n.g_2;
import e.g.d.a0.p;
import e.g.d.p.k0.v0;

import org.belvetec.Neso;

public final class FcmTokenHandler implements g_2 {
    @Override
    public void a(Object instanceIdResult) {
        p it = (p) instanceIdResult;
        Log.e("FCM_TOKEN_FORREAL", "token received");
        Neso.database.d("FCM_Tokens").d(((v0) Neso.auth.f).b.a).d("token").a((Object) it.a());
        Neso.database.d("FCM_Tokens").d(((v0) Neso.auth.f).b.a).d("id").a((Object) it.getId());
    }
}
