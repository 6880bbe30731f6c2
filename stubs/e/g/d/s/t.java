// Stand-in for com.google.firebase.database.ValueEventListener (obfuscated t).
package e.g.d.s;

public interface t {
    /** onDataChange */
    void a(a snapshot);

    /** onCancelled */
    void a(b error);
}
