// Stand-in for com.google.firebase.firestore.DocumentSnapshot (obfuscated j_2): a document's fields as read.
package e.g.d.x;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import java.util.Map;

public class j_2 {
    private static final Gson gson = new Gson();
    final FirebaseFirestore firestore;
    final String collection;
    final String id;
    /** the fields; null when the document does not exist */
    public final Map<String, Object> data;

    public j_2(FirebaseFirestore firestore, String collection, String id, Map<String, Object> data) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
        this.data = data;
    }

    /** exists */
    public boolean a() {
        return data != null;
    }

    /** toObject: the fields mapped onto the class's fields by name */
    public <T> T a(Class<T> type) {
        // gson fills fields directly, so the SDK mapper's annotations such as @DocumentId and
        // @ServerTimestamp have no effect.
        return data == null ? null : gson.fromJson(gson.toJsonTree(data), type);
    }

    /** getId */
    public String b() {
        return id;
    }

    /** get(field) */
    public Object a(String field) {
        return data == null ? null : data.get(field);
    }

    /** getString */
    public String b(String field) {
        return (String) a(field);
    }

    /** getTimestamp */
    public e.g.d.n c(String field) {
        return (e.g.d.n) a(field);
    }
}
