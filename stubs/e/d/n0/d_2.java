// Stand-in for com.facebook.internal.CallbackManagerImpl (Facebook SDK): routes activity results to registered callbacks.
package e.d.n0;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class d_2 implements e.d.g_2 {
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public d_2() {
    }

    public void register(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        // Unregistered codes give false here; the SDK also tries its static callbacks.
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
