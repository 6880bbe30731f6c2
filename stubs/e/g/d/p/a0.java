// Stand-in for com.google.firebase.auth.PhoneAuthCredential (obfuscated e.g.d.p.a0): verification id, code, number.
package e.g.d.p;

import com.google.firebase.auth.PhoneAuthCredential;

public class a0 extends d_2 {
    public final String a;
    public final String b;
    public final String c;

    public a0(String verificationId, String smsCode, String phoneNumber) {
        a = verificationId;
        b = smsCode;
        c = phoneNumber;
    }

    /** PhoneAuthProvider.getCredential */
    public static a0 a(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode, null);
    }

    @Override
    public String getProvider() {
        return "phone";
    }
}
