// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (wrong password or code).
package e.g.d.p;

import com.google.firebase.FirebaseException;

public class k_2 extends FirebaseException {
    public final int a;

    public k_2(int code, String message) {
        super(message);
        a = code;
    }
}
