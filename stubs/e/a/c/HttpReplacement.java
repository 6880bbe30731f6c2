// Replacement for the outside hosts the app's requests go to (search suggestions, pincode lookup, currency details,
// states): answers come from a data file, stubs/http-data.json unless the system property "http.data" names
// another. Keys are host+path, optionally with "?query" or with "#body" (the request body) for an exact match; a key
// ending in "*" matches by prefix. A request with no entry fails with a network error. No host is ever contacted.
package e.a.c;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

final class HttpReplacement {
    private static JSONObject data;
    private static String dataFile;

    private HttpReplacement() {
    }

    static void answer(o<?> request) {
        String url = request.url;
        String rest = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
        int slash = rest.indexOf('/');
        String host = (slash < 0 ? rest : rest.substring(0, slash)).toLowerCase();
        String pathAndQuery = slash < 0 ? "" : rest.substring(slash);
        int mark = pathAndQuery.indexOf('?');
        String path = mark < 0 ? pathAndQuery : pathAndQuery.substring(0, mark);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String key = host + path;
        String full = mark < 0 ? key : key + pathAndQuery.substring(mark);
        byte[] body = request.b();
        Object value;
        try {
            JSONObject answers = data();
            value = mark < 0 ? null : answers.opt(full);
            if (value == null && body != null) value = answers.opt(key + "#" + new String(body, StandardCharsets.UTF_8));
            if (value == null) value = answers.opt(key);
            if (value == null) {
                String best = null;
                for (Iterator<String> it = answers.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (k.endsWith("*") && full.startsWith(k.substring(0, k.length() - 1))
                            && (best == null || k.length() > best.length())) best = k;
                }
                if (best != null) value = answers.opt(best);
            }
        } catch (Exception e) {
            request.deliverError(new u("No answer data for " + host, e));
            return;
        }
        if (value == null) {
            // Failure is a plain u; in Volley an unresolvable host surfaces as NoConnectionError,
            // a VolleyError subclass.
            request.deliverError(new u("java.net.UnknownHostException: Unable to resolve host \"" + host
                    + "\": outside hosts are not reached in this build"));
        } else {
            request.answer(value.toString());
        }
    }

    private static synchronized JSONObject data() throws IOException, org.json.JSONException {
        String file = System.getProperty("http.data", "stubs/http-data.json");
        if (data == null || !file.equals(dataFile)) {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            dataFile = file;
        }
        return data;
    }
}
