package org.belvetec.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

import java.util.Map;

import app.notification.NotificationImageTarget;
import app.trig.sample.CurrencyHelper;
import d.i.e.i_2;
import d.i.e.m_2;

/**
 * Receives push messages: each is kept as a notification row and, unless Settings turned
 * notifications off, posted with its picture when it has one. A tap opens BottomNav at what the
 * message's intent names. A new token is stored for the signed-in user.
 */
public class NotificationService extends FirebaseMessagingService {
    public static final String CHANNEL_ID = "GENERAL_NOTIFICATIONS";
    public static int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String title = value(data, "title");
        String content = value(data, "content");
        String image = value(data, "image");
        String icon = value(data, "icon");
        String intent = value(data, "intent");
        Neso.notificationHelper.addNotification(String.valueOf(System.currentTimeMillis()),
                title, content, image, icon, intent);
        if (!Neso.preferences.getBoolean("NOTIFICATION", true)) {
            return;
        }

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                NotificationManager.IMPORTANCE_DEFAULT));
        i_2 builder = new i_2(this, CHANNEL_ID);
        builder.O.icon = R.drawable.nesologo;
        builder.b(title);
        builder.a(content);
        builder.a(true);
        builder.f = PendingIntent.getActivity(this, notificationId, openIntent(intent),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        m_2 notifier = new m_2(this);
        NotificationImageTarget target = new NotificationImageTarget(this, builder, notifier);
        if (image.isEmpty()) {
            target.a((android.graphics.drawable.Drawable) null);
        } else {
            e.b.a.c_2.c(this).b().a(image).a(target);
        }
    }

    @Override
    public void onNewToken(String token) {
        CurrencyHelper.refreshInstanceId();
    }

    private static String value(Map<String, String> data, String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }

    /** The screen a tap opens, in the extras BottomNav reads at start. */
    private Intent openIntent(String intent) {
        if (intent.equals("update")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        }
        Intent open = new Intent(this, BottomNav.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (intent.contains("split")) {
            open.putExtra("comments", intent);
        } else if (!intent.isEmpty()) {
            open.putExtra("courseId", intent);
        }
        return open;
    }
}
