// Stand-in for com.android.volley.toolbox.StringRequest (short names): the answer as text.
package e.a.c.w;

import e.a.c.o;
import e.a.c.q;

public class k_2 extends o<String> {
    private final q.b<String> listener;

    public k_2(int method, String url, q.b<String> listener, q.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parseResponse(String text) {
        return text;
    }

    @Override
    protected void deliverResponse(String response) {
        // Unlike Volley, cancelling never drops this listener here.
        if (listener != null) listener.a(response);
    }
}
