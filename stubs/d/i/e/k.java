// Stand-in for androidx.core.app.NotificationCompat.Style: applies itself to a framework Notification.Builder.
package d.i.e;

import android.app.Notification;

public abstract class k {
    abstract void apply(Notification.Builder builder);
}
