// Stand-in for the Firestore Document (obfuscated d_2): a_5 is its key (the document path).
package e.g.d.x.n0;

import java.util.Map;

public class d_2 {
    public final Object a_5;
    public final String collection;
    public final String id;
    public final Map<String, Object> data;

    public d_2(String collection, String id, Map<String, Object> data) {
        a_5 = collection + "/" + id;
        this.collection = collection;
        this.id = id;
        this.data = data;
    }
}
