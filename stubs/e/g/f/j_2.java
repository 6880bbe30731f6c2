// Stand-in for com.google.gson.Gson (short names), handing on to the real Gson so both read each other's JSON.
package e.g.f;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class j_2 {
    // Framework-typed fields (a bean's Bitmap) are left out: on the JVM their internals can't be reflected.
    private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) { return f.getDeclaredClass().getName().startsWith("android."); }
        public boolean shouldSkipClass(Class<?> c) { return false; }
    }).create();

    /** toJson */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** fromJson */
    public <T> T a(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            throw new w(e);
        }
    }
}
