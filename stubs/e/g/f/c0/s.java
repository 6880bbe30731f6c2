// Stand-in for com.google.gson.internal.LinkedTreeMap (short names): an ordered map whose entries can be looked up as nodes.
package e.g.f.c0;

import java.util.LinkedHashMap;

public class s<K, V> extends LinkedHashMap<K, V> {
    /** findByObject: the node for the key, or null */
    public e_2<K, V> a(Object key) {
        return containsKey(key) ? new e_2<>((K) key, get(key)) : null;
    }

    /** a map node */
    public static class e_2<K, V> {
        public final K f;
        /** the value */
        public V g;

        public e_2(K key, V value) {
            f = key;
            g = value;
        }
    }
}
