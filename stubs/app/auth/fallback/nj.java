// Stand-in for the firebase-auth status-to-exception mapper (obfuscated app.auth.fallback.nj).
package app.auth.fallback;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;

import e.g.d.p.k_2;

public class nj {
    public static FirebaseException a(Status status) {
        switch (status.a) {
            case 17004:
                return new k_2(17004, "The supplied auth credential is malformed or has expired.");
            case 17009:
                return new k_2(17009, "The password is invalid or the user does not have a password.");
            case 17044:
                return new k_2(17044, "The sms verification code used to create the phone auth credential is invalid.");
            case 17046:
                return new k_2(17046, "The verification ID used to create the phone auth credential is invalid.");
            // From here on the stub gives a plain FirebaseException, where firebase-auth gives
            // typed subclasses, such as FirebaseAuthUserCollisionException for 17007,
            // FirebaseAuthInvalidUserException for 17011 and FirebaseAuthWeakPasswordException for
            // 17026.
            case 17007:
                return new FirebaseException("The email address is already in use by another account.");
            case 17008:
                return new FirebaseException("The email address is badly formatted.");
            case 17011:
                return new FirebaseException("There is no user record corresponding to this identifier. The user may have been deleted.");
            case 17024:
                return new FirebaseException("The supplied credentials do not correspond to the previously signed in user.");
            case 17025:
                return new FirebaseException("This credential is already associated with a different user account.");
            case 17026:
                return new FirebaseException("The given password is invalid. [ Password should be at least 6 characters ]");
            case 17029:
                return new FirebaseException("The action code is invalid. It may be malformed, expired, or already used.");
            case 17042:
                return new FirebaseException("The format of the phone number provided is incorrect.");
            case 17072:
                return new FirebaseException("The e-mail link belongs to another tenant.");
            default:
                return new FirebaseException("An internal error has occurred. [ " + status.a + " ]");
        }
    }
}
