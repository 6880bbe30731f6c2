// Stand-in for com.google.firebase.messaging.FirebaseMessaging: keeps the subscribed topics in the app's preferences.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import e.g.b.d.n.j0;
import e.g.b.d.n.j_2;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    /** getInstance */
    public static FirebaseMessaging a() {
        return instance;
    }

    /** subscribeToTopic */
    public j_2<Void> a(String topic) {
        // Only this local set changes; the real call registers the topic with the messaging
        // server.
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("firebase-messaging", 0);
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<>()));
        topics.add(topic);
        prefs.edit().putStringSet("topics", topics).apply();
        return j0.done(null, null);
    }
}
