// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (obfuscated o): a_5 is the code.
package e.g.d.x;

import com.google.firebase.FirebaseException;

public class o extends FirebaseException {
    /** FirebaseFirestoreException.Code */
    public enum a {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED,
        RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE, UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS,
        UNAUTHENTICATED
    }

    public final a a_5;

    /**
     * Accepts a null message or code and OK, which the real constructor rejects.
     */
    public o(String message, a code) {
        super(message);
        a_5 = code;
    }
}
