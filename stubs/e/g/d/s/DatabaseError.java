// Stand-in for com.google.firebase.database.DatabaseError under its real-ish name.
package e.g.d.s;

public class DatabaseError extends b {
    public DatabaseError(String message, String details) {
        super(message, details);
    }
}
