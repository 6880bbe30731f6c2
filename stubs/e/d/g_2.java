// Stand-in for com.facebook.CallbackManager (Facebook SDK).
package e.d;

import android.content.Intent;

public interface g_2 {
    boolean a(int requestCode, int resultCode, Intent data);
}
