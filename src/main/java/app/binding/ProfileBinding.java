/*
 * Stores six views of one screen, two of them MaterialButtons, in final fields that are fixed at
 * construction. The constructor only copies references and does no checks. There is no getter, so
 * callers read the public fields directly.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** Holds the views of fragment_profile; the caller looks them up and passes them in. */
public final class ProfileBinding {
    public final ConstraintLayout root;
    public final TextView aboutLink;
    public final MaterialButton loginButton;
    public final ImageView settingsButton;
    public final MaterialButton signupButton;
    public final LinearLayout welcome;

    /**
     * loginButton and signupButton have the same type, so only their order in the call decides
     * which field gets which view.
     */
    public ProfileBinding(ConstraintLayout root, TextView aboutLink, MaterialButton loginButton, ImageView settingsButton, MaterialButton signupButton, LinearLayout welcome) {
        this.root = root;
        this.aboutLink = aboutLink;
        this.loginButton = loginButton;
        this.settingsButton = settingsButton;
        this.signupButton = signupButton;
        this.welcome = welcome;
    }
}
