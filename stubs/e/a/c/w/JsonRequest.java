// Stand-in for com.android.volley.toolbox.JsonRequest: a request whose body is JSON; g_2 and h_2 parse the answer.
package e.a.c.w;

import java.nio.charset.StandardCharsets;

import e.a.c.o;
import e.a.c.q;

public abstract class JsonRequest<T> extends o<T> {
    private final Object body;
    private final q.b<T> listener;

    public JsonRequest(int method, String url, Object body, q.b<T> listener, q.a errorListener) {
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
    protected void deliverResponse(T response) {
        // Volley nulls the listener on cancel under a lock; this stub never does.
        if (listener != null) listener.a(response);
    }
}
