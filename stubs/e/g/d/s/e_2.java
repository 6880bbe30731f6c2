// Stand-in for com.google.firebase.database.DatabaseReference (obfuscated e_2): child, key, push and setValue.
package e.g.d.s;

import com.google.firebase.Backend;
import com.google.firebase.database.DatabaseReference;

import java.security.SecureRandom;
import java.util.List;

import e.g.b.d.n.j0;
import e.g.b.d.n.j_2;

public class e_2 extends m_2 {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();

    public e_2(h_2 database, String path) {
        super(database, String.join("/", Backend.keys(path)), new e.g.d.s.x.b1.j_2(), false);
    }

    /** child(path) */
    public e_2 d(String path) {
        return child(path);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(db(), b_3 + "/" + path);
    }

    public DatabaseReference getReference(String path) {
        return child(path);
    }

    /** getKey: null at the root */
    public String d() {
        List<String> keys = Backend.keys(b_3.toString());
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** push: a child with a new key that sorts after the earlier ones */
    public e_2 e() {
        StringBuilder key = new StringBuilder();
        long now = System.currentTimeMillis();
        for (int i = 7; i >= 0; i--) {
            key.append(PUSH_CHARS.charAt((int) ((now >>> (6 * i)) & 63)));
        }
        // Each call takes twelve new random characters, whereas the SDK increments the previous
        // key's random part within the same millisecond, so two pushes in one millisecond may not
        // sort in call order here.
        for (int i = 0; i < 12; i++) {
            key.append(PUSH_CHARS.charAt(random.nextInt(64)));
        }
        return child(key.toString());
    }

    /** setValue; null removes the value */
    public j_2<Void> a(Object value) {
        try {
            db().write(b_3.toString(), value);
            return j0.done(null, null);
        } catch (RuntimeException e) {
            return j0.done(null, e);
        }
    }
}
