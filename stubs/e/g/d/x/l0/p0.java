// Stand-in for the Firestore core Query (obfuscated p0): collection path e_4, equality filters d ({field, value}),
// orders a_5 ({field, a0.a}), limit, limit type and the start-after document i; run() answers it over documents.
package e.g.d.x.l0;

import com.google.firebase.Backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import e.g.d.x.a0;
import e.g.d.x.n0.d_2;

public class p0 {
    /** LimitType */
    public enum a {
        LIMIT_TO_FIRST, LIMIT_TO_LAST
    }

    /** The query's document order: its orders, then the document id. */
    public class b implements Comparator<d_2> {
        @Override
        public int compare(d_2 x, d_2 y) {
            boolean descending = false;
            for (Object[] order : orders()) {
                descending = order[1] == a0.a.DESCENDING;
                int c = Backend.compare(x.data.get((String) order[0]), y.data.get((String) order[0]));
                if (c != 0) {
                    return descending ? -c : c;
                }
            }
            int c = x.id.compareTo(y.id);
            return descending ? -c : c;
        }
    }

    public final Object e_4, f, d, a_5, i, j;
    public final long limit;
    public final a limitType;

    public p0(Object path, Object collectionGroup, Object filters, Object orders, long limit, a limitType, Object startAt, Object endAt) {
        e_4 = path;
        f = collectionGroup;
        d = filters;
        a_5 = orders;
        this.limit = limit;
        this.limitType = limitType;
        i = startAt;
        j = endAt;
    }

    @SuppressWarnings("unchecked")
    List<Object[]> orders() {
        return (List<Object[]>) a_5;
    }

    /** comparator */
    public Comparator<d_2> a() {
        return new b();
    }

    /** The documents (of the query's collection) the query selects, in its order. */
    @SuppressWarnings("unchecked")
    public List<d_2> run(Map<String, Map<String, Object>> docs) {
        String path = (String) e_4;
        List<d_2> out = new ArrayList<>();
        next:
        for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
            Map<String, Object> data = e.getValue();
            for (Object[] filter : (List<Object[]>) d) {
                if (!data.containsKey((String) filter[0]) || !Backend.same(data.get((String) filter[0]), Backend.plain(filter[1], false))) {
                    continue next;
                }
            }
            for (Object[] order : orders()) {
                if (!data.containsKey((String) order[0])) {
                    continue next;
                }
            }
            out.add(new d_2(path, e.getKey(), data));
        }
        Comparator<d_2> order = a();
        out.sort(order);
        if (i != null) {
            e.g.d.x.j_2 start = (e.g.d.x.j_2) i;
            d_2 after = new d_2(path, start.b(), start.data);
            // A snapshot of a document that does not exist is compared by id here; the SDK throws
            // IllegalArgumentException for it.
            out.removeIf(doc -> after.data == null ? doc.id.compareTo(after.id) <= 0 : order.compare(doc, after) <= 0);
        }
        if (limit >= 0 && out.size() > limit) {
            out = limitType == a.LIMIT_TO_LAST ? out.subList(out.size() - (int) limit, out.size()) : out.subList(0, (int) limit);
        }
        return new ArrayList<>(out);
    }
}
