/*
 * Bundles the views of an account screen into one immutable holder. The constructor copies its 18
 * arguments into public final fields, with no lookup or checks. It then fills one more field,
 * profileImage, from an argument it has already used, so the object has 19 fields over 18 distinct
 * views.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** Holds the views of fragment_account; the caller looks them up and passes them in. */
public final class AccountViews {
    public final ScrollView rootView;
    public final LinearLayout deleteAccount;
    public final ImageView edit;
    public final TextView emailTitle;
    public final TextView mobileTitle;
    public final LinearLayout pAddress;
    public final LinearLayout pEmail;
    public final LinearLayout pMobile;
    public final LinearLayout pName;
    public final LinearLayout pPassword;
    public final ImageView profilPic;
    public final TextView profileAddress;
    public final TextView profileEmail;
    public final TextView profileMobile;
    public final TextView profileName;
    public final TextView profilePassword;
    public final CardView sharedProfileCard;
    public final FrameLayout thumbContainer;
    /**
     * Not a constructor parameter. It is set from profilPic, so profileImage and profilPic are two
     * names for the same ImageView, and a change made through either shows through the other.
     */
    public final ImageView profileImage;

    /**
     * Takes 18 views in field order, leaving out profileImage. Seven share the TextView type and
     * six share LinearLayout, so swapping two of the same type, such as profileEmail and
     * profileMobile, compiles without error.
     */
    public AccountViews(ScrollView rootView, LinearLayout deleteAccount, ImageView edit, TextView emailTitle, TextView mobileTitle, LinearLayout pAddress, LinearLayout pEmail, LinearLayout pMobile, LinearLayout pName, LinearLayout pPassword, ImageView profilPic, TextView profileAddress, TextView profileEmail, TextView profileMobile, TextView profileName, TextView profilePassword, CardView sharedProfileCard, FrameLayout thumbContainer) {
        this.rootView = rootView;
        this.deleteAccount = deleteAccount;
        this.edit = edit;
        this.emailTitle = emailTitle;
        this.mobileTitle = mobileTitle;
        this.pAddress = pAddress;
        this.pEmail = pEmail;
        this.pMobile = pMobile;
        this.pName = pName;
        this.pPassword = pPassword;
        this.profilPic = profilPic;
        this.profileAddress = profileAddress;
        this.profileEmail = profileEmail;
        this.profileMobile = profileMobile;
        this.profileName = profileName;
        this.profilePassword = profilePassword;
        this.sharedProfileCard = sharedProfileCard;
        this.thumbContainer = thumbContainer;
        // Reuses the profilPic argument, so a null profilPic leaves both fields null.
        this.profileImage = profilPic;
    }
}
