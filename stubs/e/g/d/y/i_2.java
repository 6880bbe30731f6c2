// Stand-in for com.google.firebase.functions.FirebaseFunctionsException (obfuscated i_2): a_5 is the code.
package e.g.d.y;

import com.google.firebase.FirebaseException;

public class i_2 extends FirebaseException {
    /** FirebaseFunctionsException.Code (the ones used here) */
    public enum a {
        OK, INTERNAL, PERMISSION_DENIED, UNAVAILABLE
    }

    public final a a_5;

    public i_2(String message, a code) {
        super(message);
        a_5 = code;
    }
}
