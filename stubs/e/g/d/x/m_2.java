// Stand-in for com.google.firebase.firestore.FieldPath (obfuscated m_2).
package e.g.d.x;

public class m_2 {
    private final String path;

    private m_2(String path) {
        this.path = path;
    }

    /** of(names...) */
    public static m_2 a(String... names) {
        // Queries here look up the joined string as one top-level key; the SDK reads of("a", "b")
        // as b inside map a.
        return new m_2(String.join(".", names));
    }

    @Override
    public String toString() {
        return path;
    }
}
