// Stand-in for androidx.core.app.NotificationCompat.BigPictureStyle.
package d.i.e;

import android.app.Notification;
import android.graphics.Bitmap;

public class g_2 extends k {
    /** mPicture */
    public Bitmap c;
    /** mBigLargeIcon */
    public Bitmap d;
    /** mBigLargeIconSet */
    public boolean e;

    public g_2() { }

    @Override
    void apply(Notification.Builder builder) {
        // Ignores title and summary text, unlike the library.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(c);
        if (e) style.bigLargeIcon(d);
        builder.setStyle(style);
    }
}
