// Stand-in for androidx.core.content.ContextCompat (obfuscated name).
package d.i.f;

import android.content.Context;
import android.os.Process;

public class a {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        // No null-permission check, unlike ContextCompat.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
