/*
 * On success, casts the result to p and writes its a() value and its id under FCM_Tokens, keyed by
 * the signed-in user's id, as the token and id children.
 */
package app.auth;

import android.util.Log;

import e.g.b.d.n.g_2;
import e.g.d.a0.p;
import e.g.d.p.k0.v0;

import org.belvetec.Neso;

public final class TokenSuccessListener implements g_2 {
    @Override
    public void a(Object o) {
        p result=(p)o;
        Log.e("FCM_TOKEN_FORREAL","FCM token updated");
        Neso.database.d("FCM_Tokens").d(((v0) Neso.auth.f).b.a).d("token").a((Object) result.a());
        Neso.database.d("FCM_Tokens").d(((v0) Neso.auth.f).b.a).d("id").a((Object) result.getId());
    }
}
