// Stand-in for com.google.gson.JsonSyntaxException (short names).
package e.g.f;

public class w extends RuntimeException {
    public w(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
