// Stand-in for the Realtime Database CustomClassMapper (obfuscated a): converts a stored value to a class (String,
// Long, a model bean) through gson.
package e.g.d.s.x.a1.p;

import com.google.gson.Gson;

public class a {
    private static final Gson gson = new Gson();

    public static <T> T a(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        return gson.fromJson(gson.toJsonTree(value), type);
    }
}
