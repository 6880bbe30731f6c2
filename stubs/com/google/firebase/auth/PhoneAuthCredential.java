// Stand-in for com.google.firebase.auth.PhoneAuthCredential (real name); the data is in e.g.d.p.a0.
package com.google.firebase.auth;

public class PhoneAuthCredential extends e.g.d.p.a0 {
    public PhoneAuthCredential(String verificationId, String smsCode, String phoneNumber) {
        super(verificationId, smsCode, phoneNumber);
    }

    @Override
    public PhoneAuthCredential clone() {
        return new PhoneAuthCredential(a, b, c);
    }
}
