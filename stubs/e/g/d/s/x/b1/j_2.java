// Stand-in for the Realtime Database QueryParams (obfuscated j_2): index g (null = key order, e.g.d.s.z.s.a = by key,
// a String = by that child), start/end bounds, limit to first or last; apply() runs them on a node.
package e.g.d.s.x.b1;

import com.google.firebase.Backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class j_2 {
    public Object g;
    public String start, end;
    public int limit;
    public boolean last;

    /** copy */
    public j_2 a() {
        j_2 p = new j_2();
        p.g = g;
        p.start = start;
        p.end = end;
        p.limit = limit;
        p.last = last;
        return p;
    }

    /** hasStart */
    public boolean i() {
        return start != null;
    }

    /** hasEnd */
    public boolean g() {
        return end != null;
    }

    public boolean hasLimit() {
        return limit > 0;
    }

    /** The part of the node the query selects, children in the query's order; null when nothing is left. */
    public Object apply(Object node) {
        if (!(node instanceof Map) || (g == null && start == null && end == null && limit == 0)) {
            return node;
        }
        boolean byChild = g instanceof String;
        String child = byChild ? (String) g : null;
        Comparator<Map.Entry<String, Object>> order = (x, y) -> {
            int c = byChild ? Backend.compare(childOf(x.getValue(), child), childOf(y.getValue(), child)) : 0;
            return c != 0 ? c : Backend.KEYS.compare(x.getKey(), y.getKey());
        };
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        entries.sort(order);
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            Object v = byChild ? childOf(e.getValue(), child) : null;
            // With no index (g null), the bounds are compared with keys here; the SDK's default
            // index is priority, so there they apply to priorities.
            if (start != null && (byChild ? Backend.compare(v, start) : Backend.KEYS.compare(e.getKey(), start)) < 0) {
                continue;
            }
            if (end != null && (byChild ? Backend.compare(v, end) : Backend.KEYS.compare(e.getKey(), end)) > 0) {
                continue;
            }
            kept.add(e);
        }
        if (limit > 0 && kept.size() > limit) {
            kept = last ? kept.subList(kept.size() - limit, kept.size()) : kept.subList(0, limit);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kept) {
            out.put(e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    private static Object childOf(Object node, String path) {
        for (String key : Backend.keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @Override
    public String toString() {
        return "{index=" + g + ", start=" + start + ", end=" + end + ", limit=" + (last ? "last " : "first ") + limit + "}";
    }
}
