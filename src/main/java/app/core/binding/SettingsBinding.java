/*
 * Holds the settings screen's views as final fields, each with its concrete widget type so callers
 * need no casts. The constructor only copies the references in order and does not check them, so a
 * field is null whenever the caller passed null. All the work of reading and changing settings
 * happens in the code that uses this holder.
 */
package app.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the views of fragment_settings; the caller looks them up and passes them in. */
public final class SettingsBinding {
    /**
     * The root is named rootView and typed as ConstraintLayout, while the user-screen holder names
     * its root root; code that moves between the two must use the right name.
     */
    public final ConstraintLayout rootView;
    public final LinearLayout clearDownload;
    public final TextView clearDownloadDisplay;
    public final LinearLayout clearNotification;
    /**
     * darkUi, downloadWifi and notificationToggle are typed as Switch, so callers can read or set
     * their checked state directly.
     */
    public final Switch darkUi;
    public final LinearLayout downloadQuality;
    public final TextView downloadQualityDisplay;
    public final Switch downloadWifi;
    public final Switch notificationToggle;
    public final LinearLayout playQuality;
    public final ImageView setBack;
    /**
     * setDivider is the only plain View here, so it only supports generic View calls such as
     * visibility.
     */
    public final View setDivider;
    /**
     * setList is kept as a ScrollView, so callers can scroll the settings list without a cast.
     */
    public final ScrollView setList;
    public final LinearLayout settingstopBar;
    public final LinearLayout terms;
    public final LinearLayout version;
    public final TextView versionNo;
    public final TextView videoQualityDisplay;
    public final LinearLayout videoSpeed;
    public final TextView videoSpeedDisplay;
    public final LinearLayout wifiDownload;

    /**
     * Twenty-one positional arguments, many of them LinearLayout or TextView, so a swapped pair
     * compiles but binds the wrong views; keep the order matched to the field order.
     */
    public SettingsBinding(ConstraintLayout rootView, LinearLayout clearDownload, TextView clearDownloadDisplay, LinearLayout clearNotification, Switch darkUi, LinearLayout downloadQuality, TextView downloadQualityDisplay, Switch downloadWifi, Switch notificationToggle, LinearLayout playQuality, ImageView setBack, View setDivider, ScrollView setList, LinearLayout settingstopBar, LinearLayout terms, LinearLayout version, TextView versionNo, TextView videoQualityDisplay, LinearLayout videoSpeed, TextView videoSpeedDisplay, LinearLayout wifiDownload) {
        this.rootView = rootView;
        this.clearDownload = clearDownload;
        this.clearDownloadDisplay = clearDownloadDisplay;
        this.clearNotification = clearNotification;
        this.darkUi = darkUi;
        this.downloadQuality = downloadQuality;
        this.downloadQualityDisplay = downloadQualityDisplay;
        this.downloadWifi = downloadWifi;
        this.notificationToggle = notificationToggle;
        this.playQuality = playQuality;
        this.setBack = setBack;
        this.setDivider = setDivider;
        this.setList = setList;
        this.settingstopBar = settingstopBar;
        this.terms = terms;
        this.version = version;
        this.versionNo = versionNo;
        this.videoQualityDisplay = videoQualityDisplay;
        this.videoSpeed = videoSpeed;
        this.videoSpeedDisplay = videoSpeedDisplay;
        this.wifiDownload = wifiDownload;
    }
}
