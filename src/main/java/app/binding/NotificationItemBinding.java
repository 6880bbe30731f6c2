/*
 * Holds eight views of one notification row and exposes the LinearLayout both as the public root
 * field and through getRoot(). All fields are final and set once in the constructor without null
 * checks, so the holder contains exactly what the caller passed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds the views of notification_item; the caller looks them up and passes them in. */
public final class NotificationItemBinding {
    public final LinearLayout root;
    public final View divider7;
    public final TextView notTime;
    public final TextView notifContent;
    public final ImageView notifThumbnail;
    public final ImageView notificationIcon;
    public final TextView notiftitle;
    public final View readIndicator;

    public NotificationItemBinding(LinearLayout root, View divider7, TextView notTime, TextView notifContent, ImageView notifThumbnail, ImageView notificationIcon, TextView notiftitle, View readIndicator) {
        this.root = root;
        this.divider7 = divider7;
        this.notTime = notTime;
        this.notifContent = notifContent;
        this.notifThumbnail = notifThumbnail;
        this.notificationIcon = notificationIcon;
        this.notiftitle = notiftitle;
        this.readIndicator = readIndicator;
    }

    /**
     * Returns the same reference stored in root, for callers that use a getter rather than reading
     * the field.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
