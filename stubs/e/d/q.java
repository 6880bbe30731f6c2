// Stand-in for com.facebook.FacebookSdk (Facebook SDK): the application context.
package e.d;

import android.app.ActivityThread;
import android.content.Context;

public final class q {
    public static Context k;

    public static Context b() {
        k = ActivityThread.currentApplication();
        return k;
    }
}
