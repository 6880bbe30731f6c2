// Stand-in for com.google.firebase.iid.FirebaseInstanceId: the instance id and token are made once and kept in the
// app's preferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import java.util.UUID;

import e.g.b.d.n.j0;
import e.g.b.d.n.j_2;
import e.g.d.a0.p;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    /** getInstance */
    public static FirebaseInstanceId i() {
        return instance;
    }

    /** getInstanceId */
    public j_2<p> c() {
        return j0.done(new p(value("id"), value("token")), null);
    }

    static synchronized String value(String key) {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("firebase-iid", 0);
        String v = prefs.getString(key, null);
        if (v == null) {
            // Id and token are random 32-hex-character strings made on the device, not issued by a
            // server as in the real class.
            v = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, v).apply();
        }
        return v;
    }

}
