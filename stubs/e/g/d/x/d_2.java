// Stand-in for com.google.firebase.firestore.DocumentChange (obfuscated d_2).
package e.g.d.x;

/**
 * Public fields here; the real class uses getters.
 */
public class d_2 {
    /** DocumentChange.Type */
    public enum a {
        ADDED, MODIFIED, REMOVED
    }

    public final b0 b;
    public final a type;
    public final int oldIndex, newIndex;

    public d_2(b0 document, a type, int oldIndex, int newIndex) {
        b = document;
        this.type = type;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }
}
