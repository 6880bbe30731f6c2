/*
 * Application class that sets up shared service handles once, when the process starts, and keeps
 * them in static fields for the rest of the app to read. onCreate runs in a fixed order. The h_2
 * setting call comes before b() fetches the database handle, and appContext is assigned before the
 * preferences and NotificationHelper are built from it. The auth, functions and storage handles
 * are taken before the UserManager sign-in and session steps run last.
 */
package org.belvetec;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import d.v.b;

import app.auth.TabNavigator;
import app.auth.UserManager;
import app.database.CartDatabase;

import e.g.d.g0.d_2;
import e.g.d.g0.k_2;
import e.g.d.s.e_2;
import e.g.d.s.h_2;
import e.g.d.y.g_2;

import org.belvetec.databasehelper.NotificationHelper;

public class Neso extends b {
    public static Context appContext;
    public static SharedPreferences preferences;
    public static FirebaseAuth auth;
    public static e_2 database;
    public static k_2 storage;
    public static g_2 functions;
    public static NotificationHelper notificationHelper;
    public static TabNavigator appSetup;
    public static CartDatabase videoCache;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A failure of this setting call is only printed, so startup goes on without it.
            h_2.c().a(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        database = h_2.c().b();
        auth = FirebaseAuth.getInstance();
        functions = g_2.a();
        storage = d_2.c().b();
        FirebaseMessaging.a().a("GENERAL_NOTIFICATIONS");
        appContext = getApplicationContext();
        // All code that reads the static preferences field shares this one private preferences
        // file, named "neso".
        preferences = appContext.getSharedPreferences("neso", Context.MODE_PRIVATE);
        videoCache = new CartDatabase();
        notificationHelper = new NotificationHelper(appContext);
        UserManager.configureGoogleSignIn();
        UserManager.enforceSingleSession();

    }
}
