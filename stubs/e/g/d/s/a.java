// Stand-in for com.google.firebase.database.DataSnapshot (obfuscated a): a value read at a reference. Every snapshot
// made is a com.google.firebase.database.DataSnapshot, so the app may type it by any of the three names.
package e.g.d.s;

import com.google.firebase.Backend;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class a {
    /** The node (IndexedNode.a): getValue and getChildCount (s). */
    public static class Node {
        private final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

        public int s() {
            return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
        }
    }

    public static class Indexed {
        public final Node a;

        Indexed(Object value) {
            a = new Node(value);
        }
    }

    /** The children, in order: iterable as the real-named snapshot class, and itself an iterator of a. */
    public static class Children implements Iterable<DataSnapshot>, Iterator<a> {
        private final List<DataSnapshot> list;
        private int next;

        Children(List<DataSnapshot> list) {
            this.list = list;
        }

        @Override
        public Iterator<DataSnapshot> iterator() {
            return list.iterator();
        }

        @Override
        public boolean hasNext() {
            return next < list.size();
        }

        @Override
        public a next() {
            return list.get(next++);
        }
    }

    /** getRef */
    public final e_2 b;
    public final Indexed a_5;

    public a(DatabaseReference ref, Object value) {
        b = ref;
        a_5 = new Indexed(value);
    }

    /** exists */
    public boolean a() {
        return a_5.a.value != null;
    }

    public boolean exists() {
        return a();
    }

    /** child(path) */
    public a a(String path) {
        return child(path);
    }

    public DataSnapshot child(String path) {
        Object node = a_5.a.value;
        for (String key : Backend.keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(((DatabaseReference) b).child(path), node);
    }

    /** getChildren */
    public Children b() {
        List<DataSnapshot> list = new ArrayList<>();
        if (a_5.a.value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) a_5.a.value).entrySet()) {
                list.add(new DataSnapshot(((DatabaseReference) b).child(e.getKey().toString()), e.getValue()));
            }
        }
        // Children come in the stored map's own iteration order, not Firebase's order by priority
        // and then key.
        return new Children(list);
    }

    public Iterable<DataSnapshot> getChildren() {
        return b();
    }

    /** hasChild */
    public boolean b(String path) {
        return child(path).a();
    }

    public boolean hasChild(String path) {
        return b(path);
    }

    /** getKey */
    public String c() {
        return b.d();
    }

    public String getKey() {
        return c();
    }

    /** getValue: String, Long, Double, Boolean or Map */
    public Object d() {
        return a_5.a.value;
    }

    public Object getValue() {
        return d();
    }

    public <T> T getValue(Class<T> type) {
        return e.g.d.s.x.a1.p.a.a(d(), type);
    }

    public DatabaseReference getRef() {
        return (DatabaseReference) b;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + c() + ", value = " + d() + " }";
    }
}
