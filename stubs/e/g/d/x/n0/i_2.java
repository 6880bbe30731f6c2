// Stand-in for the Firestore DocumentSet (obfuscated i_2): documents in the query's order; changes give new sets.
package e.g.d.x.n0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class i_2 {
    public final List<d_2> docs;
    private final Comparator<d_2> order;

    public i_2(List<d_2> docs, Comparator<d_2> order) {
        this.docs = Collections.unmodifiableList(docs);
        this.order = order;
    }

    public boolean isEmpty() {
        return docs.isEmpty();
    }

    /** indexOf(key) */
    public int b(Object key) {
        for (int i = 0; i < docs.size(); i++) {
            if (docs.get(i).a_5.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /** remove(key) */
    public i_2 c(Object key) {
        List<d_2> list = new ArrayList<>(docs);
        list.removeIf(d -> d.a_5.equals(key));
        return new i_2(list, order);
    }

    /** add(document), replacing one with the same key */
    public i_2 a(d_2 doc) {
        List<d_2> list = new ArrayList<>(c(doc.a_5).docs);
        list.add(doc);
        list.sort(order);
        return new i_2(list, order);
    }
}
