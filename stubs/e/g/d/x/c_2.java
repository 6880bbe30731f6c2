// Stand-in for com.google.firebase.firestore.CollectionReference (obfuscated c_2).
package e.g.d.x;

import com.google.firebase.firestore.FirebaseFirestore;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;

import e.g.b.d.n.j0;
import e.g.d.x.l0.p0;

public class c_2 extends a0 {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();
    public final String path;

    public c_2(FirebaseFirestore firestore, String path) {
        super(new p0(path, null, new ArrayList<Object[]>(), new ArrayList<Object[]>(), -1, p0.a.LIMIT_TO_FIRST, null, null), firestore);
        this.path = path;
    }

    /** document(id) */
    public i_2 a(String id) {
        return new i_2(b, path, id);
    }

    /** add: a new document with an automatic id */
    public e.g.b.d.n.j_2<i_2> b(Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        i_2 doc = a(id.toString());
        try {
            b.write(path, doc.c(), FirebaseFirestore.fields(data));
            return j0.done(doc, null);
        } catch (RuntimeException e) {
            // A write that throws fails the task here; the SDK throws IllegalArgumentException
            // from add itself for data it cannot convert.
            return j0.done(null, new o(e.toString(), o.a.INVALID_ARGUMENT));
        }
    }
}
