// Stand-in for com.google.firebase.firestore.DocumentReference (obfuscated i_2).
package e.g.d.x;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.LinkedHashMap;
import java.util.Map;

import e.g.b.d.n.j0;

public class i_2 {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    public i_2(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /** collection(path) under this document */
    public c_2 a(String path) {
        return new c_2(firestore, collection + "/" + id + "/" + path);
    }

    /** getId */
    public String c() {
        return id;
    }

    /** get */
    public e.g.b.d.n.j_2<j_2> b() {
        return j0.done(new j_2(firestore, collection, id, firestore.read(collection, id)), null);
    }

    /** delete */
    public e.g.b.d.n.j_2<Void> a() {
        firestore.write(collection, id, null);
        return j0.done(null, null);
    }

    /** update(field, value): fails with NOT_FOUND when the document does not exist */
    public e.g.b.d.n.j_2<Void> a(String field, Object value) {
        Map<String, Object> old = firestore.read(collection, id);
        if (old == null) {
            return j0.done(null, new o("No document to update: " + collection + "/" + id, o.a.NOT_FOUND));
        }
        Map<String, Object> data = new LinkedHashMap<>(old);
        // A dotted field name is stored as one key here, while the SDK's update reads it as a path
        // into nested maps.
        data.put(field, com.google.firebase.Backend.plain(value, false));
        firestore.write(collection, id, data);
        return j0.done(null, null);
    }

    /** set(data, options): with merge the given fields are laid over the stored ones */
    public e.g.b.d.n.j_2<Void> a(Object data, e0 options) {
        Map<String, Object> fields = FirebaseFirestore.fields(data);
        Map<String, Object> old = firestore.read(collection, id);
        if (options != null && options.merge && old != null) {
            Map<String, Object> merged = new LinkedHashMap<>(old);
            // putAll replaces nested maps whole, while the SDK's merge combines them field by
            // field.
            merged.putAll(fields);
            fields = merged;
        }
        firestore.write(collection, id, fields);
        return j0.done(null, null);
    }
}
