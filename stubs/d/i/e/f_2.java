// Stand-in for androidx.core.app.NotificationCompat.Action.
package d.i.e;

import android.app.PendingIntent;

public class f_2 {
    final int icon;
    final CharSequence title;
    final PendingIntent intent;

    public f_2(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
