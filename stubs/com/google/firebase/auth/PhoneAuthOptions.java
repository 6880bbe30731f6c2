// Stand-in for com.google.firebase.auth.PhoneAuthOptions and its Builder (fields written directly by the app).
package com.google.firebase.auth;

import android.app.Activity;

public class PhoneAuthOptions {
    public final FirebaseAuth a;
    public final String b;
    public final Long c;
    public final PhoneAuthProvider.OnVerificationStateChangedCallbacks d;
    public final Activity f;
    public final PhoneAuthProvider.ForceResendingToken g;

    private PhoneAuthOptions(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        f = builder.f;
        g = builder.g;
    }

    public static class Builder {
        public final FirebaseAuth a;
        /** phone number */
        public String b;
        /** timeout in seconds */
        public Long c;
        public PhoneAuthProvider.OnVerificationStateChangedCallbacks d;
        public Activity f;
        /** resend token */
        public PhoneAuthProvider.ForceResendingToken g;

        public Builder(FirebaseAuth auth) {
            a = auth;
        }

        /**
         * Builds without checks, where the real build() rejects a missing phone number, timeout or
         * callbacks.
         */
        public PhoneAuthOptions build() {
            return new PhoneAuthOptions(this);
        }
    }
}
