// Stand-in for the FirebaseUser implementation (obfuscated e.g.d.p.k0.v0): a snapshot of one account of the auth stand-in.
package e.g.d.p.k0;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import app.auth.fallback.zg;
import e.g.d.p.h0;
import e.g.d.p.i0;
import e.g.d.p.r;

public class v0 extends r {
    /** User info: a = uid, b = provider id, c = display name, d = photo URL, f = email, g = phone, h = email verified. */
    public static class Info implements h0 {
        public String a, b, c, d, f, g;
        public boolean h;

        Info(zg.Account account, String providerId) {
            a = account.uid;
            b = providerId;
            c = account.name;
            d = account.photo;
            f = account.email;
            g = account.phone;
            h = account.verified;
        }

        @Override
        public String b() {
            return b;
        }
    }

    public Info b;
    /** provider infos, in the order the providers were linked to the account */
    public List<Info> e_4;
    private final e.g.d.d_2 app;

    public v0(zg.Account account, e.g.d.d_2 app) {
        this.app = app;
        b = new Info(account, "firebase");
        e_4 = new ArrayList<>();
        for (String provider : account.providers) {
            e_4.add(new Info(account, provider));
        }
    }

    @Override
    public boolean a() {
        return b.h;
    }

    @Override
    public Uri t() {
        return b.d == null ? null : Uri.parse(b.d);
    }

    @Override
    public String v() {
        return null;
    }

    @Override
    public e.g.d.d_2 X() {
        return app;
    }

    @Override
    public e.g.b.d.n.j_2<Void> W() {
        return FirebaseAuth.getInstance(app).e_4.sendEmailVerification(this);
    }

    @Override
    public e.g.b.d.n.j_2<Void> a(i0 request) {
        return FirebaseAuth.getInstance(app).e_4.updateProfile(this, request);
    }
}
