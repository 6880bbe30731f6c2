// Stand-in for com.google.firebase.auth.FirebaseUser; X() = getFirebaseApp.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract e.g.d.d_2 X();
}
