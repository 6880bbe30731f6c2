// Stand-in for the firebase-auth pending phone-verification cache (obfuscated app.auth.fallback.bl); the app only clears it.
package app.auth.fallback;

import java.util.HashMap;
import java.util.Map;

public class bl {
    public static final Map<String, Object> a = new HashMap<>();
}
