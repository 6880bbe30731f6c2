// Stand-in for com.android.volley.toolbox.JsonObjectRequest (short names): the answer as a JSON object.
package e.a.c.w;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import e.a.c.o;
import e.a.c.q;

public class h_2 extends o<JSONObject> {
    private final JSONObject body;
    private final q.b<JSONObject> listener;

    public h_2(int method, String url, JSONObject body, q.b<JSONObject> listener, q.a errorListener) {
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
    protected JSONObject parseResponse(String text) throws Exception {
        return new JSONObject(text);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) listener.a(response);
    }
}
