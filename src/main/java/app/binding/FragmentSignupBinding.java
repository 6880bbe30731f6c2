/*
 * Holds the views of a sign-up form as 19 public final fields. The constructor fills them by
 * position and does no lookup, validation or wiring. The form's three text inputs, name,
 * signUpEmail and signupPassword, are each held apart from their TextInputLayout wrappers.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** Holds the views of fragment_signupform; the caller looks them up and passes them in. */
public final class FragmentSignupBinding {
    public final ConstraintLayout root;
    public final LinearLayout alternateContainer;
    public final TextInputLayout emailfieldLayout;
    public final ImageView facebook;
    /**
     * As in EmailSignInBinding, the Facebook LoginButton is stored apart from the facebook
     * ImageView, and nothing here links them.
     */
    public final LoginButton fbLoginButton;
    public final ImageView google;
    /**
     * logInLink is the only MaterialTextView, while loginWithTitle, signUpTitle and stateMent are
     * plain TextViews.
     */
    public final MaterialTextView logInLink;
    public final TextView loginWithTitle;
    public final ImageView mobile;
    /**
     * name pairs with nameLayout, signUpEmail with emailfieldLayout, and signupPassword with
     * passwordLayout. The spellings and casing differ from pair to pair, so a wrapper cannot be
     * found by sharing a prefix with its input.
     */
    public final TextInputEditText name;
    public final TextInputLayout nameLayout;
    public final TextInputLayout passwordLayout;
    public final MaterialButton signUp;
    public final ImageView signUpCancel;
    public final LinearLayout signUpContainer;
    public final TextInputEditText signUpEmail;
    public final TextView signUpTitle;
    public final TextInputEditText signupPassword;
    public final TextView stateMent;

    /**
     * Four ImageViews (facebook, google, mobile, signUpCancel), three TextInputLayouts and three
     * TextInputEditTexts sit in this list. Any two of the same type can be exchanged without a
     * compile error.
     */
    public FragmentSignupBinding(ConstraintLayout root, LinearLayout alternateContainer, TextInputLayout emailfieldLayout, ImageView facebook, LoginButton fbLoginButton, ImageView google, MaterialTextView logInLink, TextView loginWithTitle, ImageView mobile, TextInputEditText name, TextInputLayout nameLayout, TextInputLayout passwordLayout, MaterialButton signUp, ImageView signUpCancel, LinearLayout signUpContainer, TextInputEditText signUpEmail, TextView signUpTitle, TextInputEditText signupPassword, TextView stateMent) {
        this.root = root;
        this.alternateContainer = alternateContainer;
        this.emailfieldLayout = emailfieldLayout;
        this.facebook = facebook;
        this.fbLoginButton = fbLoginButton;
        this.google = google;
        this.logInLink = logInLink;
        this.loginWithTitle = loginWithTitle;
        this.mobile = mobile;
        this.name = name;
        this.nameLayout = nameLayout;
        this.passwordLayout = passwordLayout;
        this.signUp = signUp;
        this.signUpCancel = signUpCancel;
        this.signUpContainer = signUpContainer;
        this.signUpEmail = signUpEmail;
        this.signUpTitle = signUpTitle;
        this.signupPassword = signupPassword;
        this.stateMent = stateMent;
    }
}
