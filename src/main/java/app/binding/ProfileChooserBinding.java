/*
 * Wraps nine views used to choose a profile picture in one holder with final fields, from the
 * profilePic ImageView and its CardView container to the profileNext button. Each constructor
 * argument goes into the field of the same name and is never reassigned or checked. The holder is
 * therefore only as complete as the lookups the caller made.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import com.google.android.material.button.MaterialButton;

/** Holds the views of fragment_profile_pic_chooser; the caller looks them up and passes them in. */
public final class ProfileChooserBinding {
    public final LinearLayout rootView;
    public final ImageView addProfilePic;
    public final ImageView backProfile;
    public final TextView profileEmail;
    public final FrameLayout profileHolder;
    public final TextView profileName;
    public final MaterialButton profileNext;
    public final ImageView profilePic;
    public final CardView profilePicContainer;

    /**
     * Three ImageView parameters and two TextView parameters are mixed in this list, so a mix-up
     * among them compiles and only shows at runtime.
     */
    public ProfileChooserBinding(LinearLayout rootView, ImageView addProfilePic, ImageView backProfile, TextView profileEmail, FrameLayout profileHolder, TextView profileName, MaterialButton profileNext, ImageView profilePic, CardView profilePicContainer) {
        this.rootView = rootView;
        this.addProfilePic = addProfilePic;
        this.backProfile = backProfile;
        this.profileEmail = profileEmail;
        this.profileHolder = profileHolder;
        this.profileName = profileName;
        this.profileNext = profileNext;
        this.profilePic = profilePic;
        this.profilePicContainer = profilePicContainer;
    }
}
