// Stand-in for com.google.gson.JsonObject (short names): its members in a map of short-named elements.
package e.g.f;

import com.google.gson.JsonObject;

import java.util.Map;

import e.g.f.c0.s;

public class r extends o {
    /** members */
    public final s<String, o> a = new s<>();

    public r(JsonObject object) {
        super(object);
        for (Map.Entry<String, com.google.gson.JsonElement> e : object.entrySet()) {
            a.put(e.getKey(), of(e.getValue()));
        }
    }
}
