// Stand-in for com.android.volley.toolbox.JsonArrayRequest (short names): the answer as a JSON array.
package e.a.c.w;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;

import e.a.c.o;
import e.a.c.q;

public class g_2 extends o<JSONArray> {
    private final JSONArray body;
    private final q.b<JSONArray> listener;

    public g_2(int method, String url, JSONArray body, q.b<JSONArray> listener, q.a errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.listener = listener;
    }

    @Override
    public byte[] b() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String d() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected JSONArray parseResponse(String text) throws Exception {
        return new JSONArray(text);
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        if (listener != null) listener.a(response);
    }
}
