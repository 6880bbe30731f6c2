// Stand-in for androidx.core.app.NotificationCompat.Builder: keeps the fields and builds a framework Notification.
package d.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class i_2 {
    /** mNotification (the app sets its icon) */
    public Notification O = new Notification();
    /** mContentIntent */
    public PendingIntent f;
    /** mActions */
    public ArrayList<f_2> b_3 = new ArrayList<>();
    private final Context context;
    private final String channelId;
    private CharSequence title, text;
    private Bitmap largeIcon;
    private k style;
    private int priority;
    private int progressMax, progress;
    private boolean indeterminate, autoCancel;

    public i_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        O.when = System.currentTimeMillis();
    }

    /** setContentTitle */
    public i_2 b(CharSequence title) { this.title = title; return this; }

    /** setContentText */
    public i_2 a(CharSequence text) { this.text = text; return this; }

    /** setPriority */
    public i_2 a(int priority) { this.priority = priority; return this; }

    /** setProgress */
    public i_2 a(int max, int progress, boolean indeterminate) {
        progressMax = max;
        this.progress = progress;
        this.indeterminate = indeterminate;
        return this;
    }

    /** setAutoCancel (guess) */
    public i_2 a(boolean autoCancel) { this.autoCancel = autoCancel; return this; }

    /** setLargeIcon */
    public i_2 a(Bitmap icon) { largeIcon = icon; return this; }

    /** setStyle */
    public i_2 a(k style) { this.style = style; return this; }

    /** build */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(O.when)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setPriority(priority)
                .setAutoCancel(autoCancel);
        // Only the icon and when of O reach the built notification; the AndroidX builder also
        // carries its flags, defaults, sound, vibration and lights.
        if (O.icon != 0) builder.setSmallIcon(O.icon);
        if (largeIcon != null) builder.setLargeIcon(largeIcon);
        if (progressMax != 0 || indeterminate) builder.setProgress(progressMax, progress, indeterminate);
        for (f_2 action : b_3) {
            builder.addAction(new Notification.Action.Builder(
                    action.icon != 0 ? Icon.createWithResource(context, action.icon) : null, action.title, action.intent).build());
        }
        if (style != null) style.apply(builder);
        return builder.build();
    }
}
