// Stand-in for com.google.firebase.database.DatabaseError (obfuscated b): b = message, c = details.
package e.g.d.s;

public class b {
    public final String b;
    public final String c;

    public b(String message, String details) {
        b = message;
        c = details;
    }
}
