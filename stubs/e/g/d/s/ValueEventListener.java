// Stand-in for com.google.firebase.database.ValueEventListener under its real-ish name: the real-named callbacks,
// reached through the obfuscated ones of t.
package e.g.d.s;

public interface ValueEventListener extends t {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    @Override
    default void a(a snapshot) {
        onDataChange((DataSnapshot) snapshot);
    }

    @Override
    default void a(b error) {
        onCancelled(error instanceof DatabaseError ? (DatabaseError) error : new DatabaseError(error.b, error.c));
    }
}
