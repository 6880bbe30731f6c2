// Stand-in for androidx.core.app.ActivityCompat.
package d.i.e;

import android.app.Activity;

public class a extends d.i.f.a {
    /** shouldShowRequestPermissionRationale */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        // Skips ActivityCompat's empty-permission check and pre-23 fallback.
        activity.requestPermissions(permissions, requestCode);
    }
}
