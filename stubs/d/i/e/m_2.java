// Stand-in for androidx.core.app.NotificationManagerCompat, over android.app.NotificationManager.
package d.i.e;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class m_2 {
    private final NotificationManager manager;

    public m_2(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static m_2 from(Context context) { return new m_2(context); }

    /** notify */
    public void a(int id, Notification notification) { manager.notify(id, notification); }
}
