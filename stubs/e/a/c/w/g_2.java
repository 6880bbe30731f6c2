// Stand-in for com.android.volley.toolbox.JsonArrayRequest (short names): the answer as a JSON array.
package e.a.c.w;

import org.json.JSONArray;

import e.a.c.q;

public class g_2 extends JsonRequest<JSONArray> {
    public g_2(int method, String url, JSONArray body, q.b<JSONArray> listener, q.a errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    protected JSONArray parseResponse(String text) throws Exception {
        return new JSONArray(text);
    }
}
