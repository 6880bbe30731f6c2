// Stand-in for com.google.gson.Gson (short names), handing on to the real Gson so both read each other's JSON.
package e.g.f;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class j_2 {
    private final Gson gson = new Gson();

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
