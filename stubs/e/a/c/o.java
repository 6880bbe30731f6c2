// Stand-in for com.android.volley.Request (short names): method, address, body and tag of a request, and how its
// answer is parsed and delivered.
package e.a.c;

public abstract class o<T> {
    /** the tag */
    public Object o_2;
    protected final int method;
    protected final String url;
    protected final q.a errorListener;

    public o(int method, String url, q.a errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** getBody */
    public byte[] b() {
        return null;
    }

    /** getBodyContentType */
    public String d() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * Parses the decoded text, whereas Volley's parseNetworkResponse gets the raw NetworkResponse
     * and returns a Response.
     */
    protected abstract T parseResponse(String text) throws Exception;

    protected abstract void deliverResponse(T response);

    protected void deliverError(u error) {
        if (errorListener != null) errorListener.a(error);
    }

    /** Parses the answer text and hands the result, or the parse error, to the listeners. */
    void answer(String text) {
        T response;
        try {
            response = parseResponse(text);
        } catch (Exception e) {
            deliverError(new u("Could not parse the answer from " + url, e));
            return;
        }
        deliverResponse(response);
    }
}
