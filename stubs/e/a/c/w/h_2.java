// Stand-in for com.android.volley.toolbox.JsonObjectRequest (short names): the answer as a JSON object.
package e.a.c.w;

import org.json.JSONObject;

import e.a.c.q;

public class h_2 extends JsonRequest<JSONObject> {
    public h_2(int method, String url, JSONObject body, q.b<JSONObject> listener, q.a errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    protected JSONObject parseResponse(String text) throws Exception {
        return new JSONObject(text);
    }
}
