// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (obfuscated b0).
package e.g.d.x;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class b0 extends j_2 {
    public b0(FirebaseFirestore firestore, String collection, String id, Map<String, Object> data) {
        super(firestore, collection, id, data);
    }

    /** fromDocument */
    public static b0 a(FirebaseFirestore firestore, e.g.d.x.n0.d_2 document, boolean fromCache, boolean hasPendingWrites) {
        // fromCache and hasPendingWrites are dropped, so the snapshot keeps no metadata.
        return new b0(firestore, document.collection, document.id, document.data);
    }
}
