// Stand-in for androidx.core.app.NotificationCompat.BigTextStyle.
package d.i.e;

import android.app.Notification;

public class h_2 extends k {
    private CharSequence text;

    public h_2() { }

    /** bigText */
    public h_2 a(CharSequence text) {
        this.text = text;
        return this;
    }

    /**
     * Sets no title or summary text.
     */
    @Override
    void apply(Notification.Builder builder) { builder.setStyle(new Notification.BigTextStyle().bigText(text)); }
}
