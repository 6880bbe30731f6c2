// Stand-in for the Firebase servers: the one in-process store behind the Realtime Database (e.g.d.s), Firestore
// (e.g.d.x) and Storage (e.g.d.g0) stand-ins. It is loaded from a plain JSON file at start: the system property
// "backend.data" names it, else stubs/backend-data.json under the working directory, else the class-path resource
// /backend-data.json. Shape: {"database": {RTDB tree}, "firestore": {"collection/path": {docId: {fields}}}}.
// Writes stay in memory. A new store is made for each new Application object (one per Robolectric test).
// Other stand-ins (e.g. auth) may keep their own nodes here: Backend.get().database() / write(path, value) on the
// Realtime Database tree, or FirebaseFirestore.b() for documents.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Backend {
    /** Realtime Database key order: keys that are 32-bit integers first, by value, then the others as strings. */
    public static final Comparator<String> KEYS = (x, y) -> {
        Integer i = intKey(x), j = intKey(y);
        if (i != null && j != null) {
            return Integer.compare(i, j);
        }
        if (i != null || j != null) {
            return i != null ? -1 : 1;
        }
        return x.compareTo(y);
    };

    private static Backend current;

    public final Application app;
    /** Realtime Database root: a TreeMap (KEYS order) tree of String, Long, Double, Boolean; null when empty. */
    private Object database;
    /** Firestore: collection path -> document id -> fields. */
    public final Map<String, TreeMap<String, Map<String, Object>>> firestore = new TreeMap<>();
    /** Storage objects are files under this folder. */
    public final File storage;
    /** Per-service state (database listeners, firestore listeners, ...), keyed by the service class. */
    public final Map<Class<?>, Object> services = new LinkedHashMap<>();

    public static synchronized Backend get() {
        Application app = ActivityThread.currentApplication();
        if (current == null || current.app != app) {
            current = new Backend(app);
        }
        return current;
    }

    private Backend(Application app) {
        this.app = app;
        storage = new File(app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "firebase-storage");
        JsonElement data = load();
        if (data != null && data.isJsonObject()) {
            JsonElement db = data.getAsJsonObject().get("database");
            if (db != null) {
                database = plain(fromJson(db), true);
            }
            JsonElement fs = data.getAsJsonObject().get("firestore");
            if (fs != null) {
                for (Map.Entry<String, JsonElement> col : fs.getAsJsonObject().entrySet()) {
                    TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
                    for (Map.Entry<String, JsonElement> doc : col.getValue().getAsJsonObject().entrySet()) {
                        docs.put(doc.getKey(), (Map<String, Object>) plain(fromJson(doc.getValue()), false));
                    }
                    firestore.put(col.getKey(), docs);
                }
            }
        }
    }

    private static JsonElement load() {
        String name = System.getProperty("backend.data");
        File file = new File(name != null ? name : "stubs/backend-data.json");
        try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : Backend.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) {
                return null;
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return JsonParser.parseReader(reader);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read backend data " + file, e);
        }
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(fromJson(item));
            }
            return list;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            String s = e.getAsString();
            return s.contains(".") || s.contains("e") || s.contains("E") ? (Object) Double.valueOf(s) : (Object) Long.valueOf(s);
        }
        return e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString();
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v == (int) v ? (int) v : null;
    }

    /**
     * The value as the store keeps it: numbers as Long (whole) or Double, maps and beans (their fields) as maps.
     * For the Realtime Database (rtdb) maps are TreeMaps in key order, lists become maps keyed "0", "1", ..., and
     * nulls and empty maps are dropped; Firestore keeps lists, nulls and other values (Timestamp) as they are.
     */
    @SuppressWarnings("unchecked")
    public static Object plain(Object v, boolean rtdb) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Number) {
            if (v instanceof Double || v instanceof Float) {
                double d = ((Number) v).doubleValue();
                // Whole doubles below 9e15 become Long for Firestore too (rtdb false), so a field
                // written as 3.0 reads back as Long 3, whereas Firestore keeps a double value as a
                // double.
                return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
            }
            return ((Number) v).longValue();
        }
        if (v instanceof Character || v instanceof Enum) {
            return v.toString();
        }
        if (v instanceof Collection && !rtdb) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) v) {
                list.add(plain(item, false));
            }
            return list;
        }
        Map<String, Object> out = rtdb ? new TreeMap<>(KEYS) : new LinkedHashMap<>();
        if (v instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) v) {
                put(out, String.valueOf(i++), plain(item, true), true);
            }
        } else if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                put(out, String.valueOf(e.getKey()), plain(e.getValue(), rtdb), rtdb);
            }
        } else if (!rtdb && v.getClass().getName().startsWith("e.g.d.")) {
            return v;
        } else {
            // Beans are read field by field, private fields included, under the Java field name;
            // the Firebase mappers use public getters and public fields and honour @PropertyName
            // and @Exclude.
            for (Class<?> c = v.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic() || out.containsKey(f.getName())) {
                        continue;
                    }
                    try {
                        f.setAccessible(true);
                        put(out, f.getName(), plain(f.get(v), rtdb), rtdb);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        throw new IllegalArgumentException("Cannot store field " + f, e);
                    }
                }
            }
        }
        return rtdb && out.isEmpty() ? null : out;
    }

    private static void put(Map<String, Object> map, String key, Object value, boolean rtdb) {
        if (value != null || !rtdb) {
            map.put(key, value);
        }
    }

    /** Order of values: null, false, true, numbers, strings, timestamps and others (by their toString), maps. */
    @SuppressWarnings("unchecked")
    public static int compare(Object x, Object y) {
        int rx = rank(x), ry = rank(y);
        if (rx != ry) {
            return Integer.compare(rx, ry);
        }
        switch (rx) {
            case 1:
                return Boolean.compare((Boolean) x, (Boolean) y);
            case 2:
                // Numbers compare as doubles, so two longs above 2^53 that differ can compare
                // equal; Firestore compares integer values exactly.
                return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            case 3:
                return ((String) x).compareTo((String) y);
            case 4:
                return x instanceof Comparable ? ((Comparable<Object>) x).compareTo(y) : x.toString().compareTo(y.toString());
            default:
                return 0;
        }
    }

    private static int rank(Object v) {
        // Values other than null, booleans, numbers, strings and maps, such as timestamps, get
        // rank 4 after strings here, while Firestore orders timestamps before strings.
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : v instanceof Map ? 5 : 4;
    }

    /** Equality of stored values, numbers by value (5 equals 5.0). */
    public static boolean same(Object x, Object y) {
        if (x instanceof Number && y instanceof Number) {
            return ((Number) x).doubleValue() == ((Number) y).doubleValue();
        }
        return x == null ? y == null : x.equals(y);
    }

    /** Splits a path into its keys; leading, trailing and double slashes are ignored. */
    public static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String k : path.split("/")) {
            if (!k.isEmpty()) {
                keys.add(k);
            }
        }
        return keys;
    }

    /** The Realtime Database value at the path, or null. */
    public synchronized Object read(List<String> path) {
        Object node = database;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public Object database() {
        return database;
    }

    /**
     * Sets the Realtime Database value at the path (null removes it). Maps along the path are copied, not changed, so
     * values already handed out stay as they were.
     */
    public synchronized void write(List<String> path, Object value) {
        database = with(database, path, 0, plain(value, true));
    }

    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEYS);
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = with(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }
}
