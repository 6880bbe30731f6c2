// Stand-in for com.google.firebase.FirebaseApp under its real name; the one app is e.g.d.d_2.
package com.google.firebase;

public class FirebaseApp {
    public static FirebaseApp getInstance() {
        return e.g.d.d_2.g();
    }
}
