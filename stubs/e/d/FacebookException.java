// Stand-in for com.facebook.FacebookException (Facebook SDK, obfuscated package e.d).
package e.d;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
