// Stand-in for com.google.gson.JsonElement (short names): wraps a real Gson element; objects become e.g.f.r.
package e.g.f;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class o {
    protected final JsonElement element;

    protected o(JsonElement element) {
        this.element = element;
    }

    /** JsonParser.parseString, giving the short-named tree */
    public static o parse(String json) {
        try {
            return of(JsonParser.parseString(json));
        } catch (com.google.gson.JsonSyntaxException e) {
            throw new w(e);
        }
    }

    public static o of(JsonElement element) {
        return element.isJsonObject() ? new r(element.getAsJsonObject()) : new o(element);
    }

    /** getAsJsonObject */
    public r a() {
        if (this instanceof r) return (r) this;
        throw new IllegalStateException("Not a JSON Object: " + element);
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
