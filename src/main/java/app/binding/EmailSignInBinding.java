/*
 * Holds the views of an email sign-in form, including the Facebook SDK LoginButton, as 18 public
 * final fields. The constructor assigns each argument to the field of the same name in declaration
 * order and does nothing else. It neither reads the form nor registers any login callback.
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

/** Holds the views of fragment_emailsignin; the caller looks them up and passes them in. */
public final class EmailSignInBinding {
    public final ConstraintLayout root;
    /**
     * emailField and password are the two TextInputEditText inputs. Their TextInputLayout
     * wrappers, emailLayout and passwordLayout, are held as separate fields, so input text and a
     * layout's error text are reached through different references.
     */
    public final TextInputEditText emailField;
    public final TextInputLayout emailLayout;
    public final ImageView facebook;
    /**
     * fbLoginButton is the Facebook SDK's LoginButton, held apart from facebook, which is an
     * ImageView. This class does not connect the two.
     */
    public final LoginButton fbLoginButton;
    public final LinearLayout fieldContainer;
    public final TextView forgotPassword;
    /**
     * google, facebook, mobile and logInCancel are all ImageViews, so mixing up their positions in
     * the argument list compiles without error.
     */
    public final ImageView google;
    public final ImageView logInCancel;
    public final MaterialButton login;
    public final TextView loginTitle;
    public final TextView loginWithTitle;
    public final ImageView mobile;
    public final TextInputEditText password;
    public final TextInputLayout passwordLayout;
    public final LinearLayout signUpContainer;
    public final TextView signupLink;
    public final LinearLayout socialMediaLogin;

    /**
     * Arguments must come in field order, starting with the ConstraintLayout root. Two
     * TextInputEditText and two TextInputLayout arguments could be exchanged unnoticed by the
     * compiler.
     */
    public EmailSignInBinding(ConstraintLayout root, TextInputEditText emailField, TextInputLayout emailLayout, ImageView facebook, LoginButton fbLoginButton, LinearLayout fieldContainer, TextView forgotPassword, ImageView google, ImageView logInCancel, MaterialButton login, TextView loginTitle, TextView loginWithTitle, ImageView mobile, TextInputEditText password, TextInputLayout passwordLayout, LinearLayout signUpContainer, TextView signupLink, LinearLayout socialMediaLogin) {
        this.root = root;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.facebook = facebook;
        this.fbLoginButton = fbLoginButton;
        this.fieldContainer = fieldContainer;
        this.forgotPassword = forgotPassword;
        this.google = google;
        this.logInCancel = logInCancel;
        this.login = login;
        this.loginTitle = loginTitle;
        this.loginWithTitle = loginWithTitle;
        this.mobile = mobile;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.signUpContainer = signUpContainer;
        this.signupLink = signupLink;
        this.socialMediaLogin = socialMediaLogin;
    }
}
