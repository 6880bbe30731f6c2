/*
 * Finishes a notification once its image request resolves. On success the bitmap and the nesologo
 * resource are set on a g_2 style applied to builder, and the nesologo bitmap is also passed to
 * builder.a; on failure the builder is posted as already configured. Both paths post through
 * notifier under the shared static NotificationService.notificationId.
 */
package app.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import d.i.e.g_2;
import d.i.e.i_2;
import d.i.e.m_2;

import e.b.a.s.h.c_2;
import e.b.a.s.i.d_2;

import org.belvetec.R;
import org.belvetec.Services.NotificationService;

@SuppressWarnings("unchecked")
public class NotificationImageTarget extends c_2 {

    public final NotificationService service;
    public final i_2 builder;
    public final m_2 notifier;

    public NotificationImageTarget(NotificationService service, i_2 builder, m_2 notifier) {
        this.service = service;
        this.builder = builder;
        this.notifier = notifier;
    }

    @Override
    public void a(Object resource, d_2 transition) {
        Bitmap resource1 = (Bitmap) resource;
        Bitmap whiteBackground = BitmapFactory.decodeResource(service.getResources(), R.drawable.nesologo);
        g_2 bigPictureStyle = new g_2();
        bigPictureStyle.c = resource1;
        bigPictureStyle.d = whiteBackground;
        bigPictureStyle.e = true;
        builder.a(bigPictureStyle);
        builder.a(whiteBackground);
        // The id is post-incremented, so id 5 is used and the counter becomes 6; once it exceeds
        // 1<<30 (1073741824) it is reset to 0 instead.
        if(NotificationService.notificationId>1<<30)NotificationService.notificationId=0;
        else {
            notifier.a(NotificationService.notificationId++, builder.a());
        }
    }

    @Override
    public void a(Drawable errorDrawable) {
        if(NotificationService.notificationId>1<<30)NotificationService.notificationId=0;
        else {
            notifier.a(NotificationService.notificationId++, builder.a());
        }
    }

    @Override
    public void c(Drawable placeholder) {

    }
}
