// Stand-in for com.facebook.GraphRequest (Facebook SDK): the "me" request answers from the stand-in account that
// the access token names ("facebook.com:" + email[,name[,photo]]); no Facebook host is reached.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, e.d.y response);
    }

    private final e.d.a token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(e.d.a token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(e.d.a token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void executeAsync() {
        JSONObject me = new JSONObject();
        // The email and name come from the access token's text after its first colon, unlike the
        // SDK, which fetches them from the Graph API.
        String[] account = token.e_4.substring(token.e_4.indexOf(':') + 1).split(",");
        try {
            me.put("email", account[0]);
            if (account.length > 1) me.put("name", account[1]);
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new e.d.y()));
    }
}
