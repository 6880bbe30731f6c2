/*
 * Collects the user screen's views in one holder so callers reach each one through a field. The
 * constructor only stores each reference it is given and does no lookup or null check, so a field
 * is null whenever the caller passed null for it. Each field is final, so a new layout needs a new
 * instance.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/** Holds the views of fragment_user; the caller looks them up and passes them in. */
public final class UserFragmentBinding {
    /**
     * root is typed as ScrollView, unlike most fields, so callers can use scrolling methods on it
     * without a cast.
     */
    public final ScrollView root;
    /**
     * Most entries are typed only as View, so a caller must cast before using any widget-specific
     * method.
     */
    public final View fuelText;
    public final View logout;
    public final View setAbout;
    public final View setAccount;
    public final View setDownload;
    public final View setHistory;
    public final View setNotification;
    public final View setPaymentSettings;
    public final View setPurchase;
    public final View setRate;
    public final View setSettings;
    public final View setSupport;
    public final View setWork;
    public final View sharedCard;
    public final View subscription;
    public final View userCard;
    public final View userDetailContainer;
    /**
     * Only the e-mail, name and thumbnail views keep their concrete types, so text and images can
     * be set on them directly.
     */
    public final TextView userEmail;
    public final TextView userName;
    public final ImageView userThumb;

    /**
     * The arguments are positional and sixteen of them share the type View, so swapping two still
     * compiles but binds the wrong view; keep the argument order matched to the field order.
     */
    public UserFragmentBinding(ScrollView root, View fuelText, View logout, View setAbout, View setAccount, View setDownload, View setHistory, View setNotification, View setPaymentSettings, View setPurchase, View setRate, View setSettings, View setSupport, View setWork, View sharedCard, View subscription, View userCard, View userDetailContainer, TextView userEmail, TextView userName, ImageView userThumb) {
        this.root = root;
        this.fuelText = fuelText;
        this.logout = logout;
        this.setAbout = setAbout;
        this.setAccount = setAccount;
        this.setDownload = setDownload;
        this.setHistory = setHistory;
        this.setNotification = setNotification;
        this.setPaymentSettings = setPaymentSettings;
        this.setPurchase = setPurchase;
        this.setRate = setRate;
        this.setSettings = setSettings;
        this.setSupport = setSupport;
        this.setWork = setWork;
        this.sharedCard = sharedCard;
        this.subscription = subscription;
        this.userCard = userCard;
        this.userDetailContainer = userDetailContainer;
        this.userEmail = userEmail;
        this.userName = userName;
        this.userThumb = userThumb;
    }
}
