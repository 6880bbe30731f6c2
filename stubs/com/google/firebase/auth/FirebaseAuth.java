// Stand-in for com.google.firebase.auth.FirebaseAuth (real class name, obfuscated members). Accounts are kept by the
// in-process auth backend in e_4; nothing reaches a server.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

import app.auth.fallback.zg;
import e.g.d.p.k0.v0;
import e.g.d.p.r;

public class FirebaseAuth {
    private static final Map<e.g.d.d_2, FirebaseAuth> instances = new HashMap<>();

    public final e.g.d.d_2 a;
    /** the internal backend API that runs the requests */
    public final zg e_4;
    /** tenant id (none here) */
    public String k;
    /** the current user, null when signed out; currentUser is the same under its real name */
    public r f;
    public r currentUser;
    private final Context context;

    private FirebaseAuth(e.g.d.d_2 app, Context context) {
        a = app;
        this.context = context;
        e_4 = new zg(this);
    }

    public static FirebaseAuth getInstance() {
        return getInstance(e.g.d.d_2.g());
    }

    /** One instance per app, made afresh when the application changes (a new run). */
    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        e.g.d.d_2 key = app instanceof e.g.d.d_2 ? (e.g.d.d_2) app : e.g.d.d_2.g();
        Context context = ActivityThread.currentApplication();
        FirebaseAuth auth = instances.get(key);
        if (auth == null || auth.context != context) {
            auth = new FirebaseAuth(key, context);
            instances.put(key, auth);
        }
        return auth;
    }

    public void setUser(r user) {
        f = user;
        currentUser = user;
    }

    /** getUid */
    public String a() {
        return f == null ? null : ((v0) f).b.a;
    }

    public String getUid() {
        return a();
    }

    public String getUserId() {
        return a();
    }

    public r getCurrentUser() {
        return f;
    }

    /** signOut */
    public void d() {
        // Clears both user fields and nothing else; the real signOut also notifies auth-state
        // listeners, which this class does not keep.
        setUser(null);
    }

    /** fetchSignInMethodsForEmail */
    public e.g.b.d.n.j_2<e.g.d.p.f0> a(String email) {
        return e_4.fetchSignInMethods(email);
    }

    /** signInWithCredential (e-mail, phone, Google, Facebook) */
    public e.g.b.d.n.j_2<e.g.d.p.e_2> a(e.g.d.p.d_2 credential) {
        // Sign-in runs during this call, so the current user is already set when the task is
        // returned; the real call sets it only on completion.
        try {
            r user = e_4.signIn(credential, a);
            setUser(user);
            return zg.task(new e.g.d.p.e_2(user), null);
        } catch (Exception e) {
            return zg.task(null, e);
        }
    }

    /** True when an e-mail link names a tenant other than this instance's. */
    public boolean c(String emailLink) {
        String tenant = TextUtils.isEmpty(emailLink) ? null : Uri.parse(emailLink).getQueryParameter("tenantId");
        return tenant != null && !tenant.equals(k);
    }
}
