// Stand-in for com.google.firebase.auth.PhoneAuthProvider. No SMS is sent: the code is reported as sent, then handed to
// the app's own auto-retrieval callback (onVerificationCompleted). A code typed by hand must match it.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;

import app.auth.fallback.nj;

public class PhoneAuthProvider {
    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    /**
     * Timeout, activity and resend token are ignored, and a valid number always gets onCodeSent
     * then onVerificationCompleted; real verification completes by itself only on instant
     * verification or auto-retrieval.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        OnVerificationStateChangedCallbacks callbacks = options.d;
        String number = options.b == null ? "" : options.b.replace(" ", "");
        if (!number.matches("\\+?[0-9]{6,15}")) {
            main.post(() -> callbacks.onVerificationFailed(nj.a(new Status(17042))));
            return;
        }
        String phone = number.startsWith("+") ? number : "+" + number;
        String[] sent = options.a.e_4.sendCode(phone);
        ForceResendingToken token = new ForceResendingToken();
        main.post(() -> callbacks.onCodeSent(sent[0], token));
        main.post(() -> callbacks.onVerificationCompleted(new PhoneAuthCredential(sent[0], sent[1], phone)));
    }
}
