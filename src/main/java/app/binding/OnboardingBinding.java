/*
 * Keeps eight views of one screen, including separate login and signup buttons, as final public
 * fields assigned in one constructor. No lookup or validation happens here, so a null argument
 * simply becomes a null field. The ConstraintLayout field in this class is named rootView rather
 * than root, and there is no getRoot() accessor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** Holds the views of fragment_onboarding; the caller looks them up and passes them in. */
public final class OnboardingBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout content;
    public final TextView description;
    public final TextView heading;
    public final ImageView imageOnboard;
    public final MaterialButton loginButton;
    public final MaterialButton signupButton;
    public final LinearLayout userManageAction;

    /**
     * loginButton and signupButton share a type, so swapping them in the call still compiles; each
     * argument is bound to a field by position only.
     */
    public OnboardingBinding(ConstraintLayout rootView, LinearLayout content, TextView description, TextView heading, ImageView imageOnboard, MaterialButton loginButton, MaterialButton signupButton, LinearLayout userManageAction) {
        this.rootView = rootView;
        this.content = content;
        this.description = description;
        this.heading = heading;
        this.imageOnboard = imageOnboard;
        this.loginButton = loginButton;
        this.signupButton = signupButton;
        this.userManageAction = userManageAction;
    }
}
