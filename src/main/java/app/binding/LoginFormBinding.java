/*
 * Holds the views of a form whose outer view is a ConstraintLayout: edit texts and two dropdowns
 * with their TextInputLayouts, a submit button, a logo image and two text views. The constructor
 * only stores the views it is given. It then sets root to the same object as formRoot, so either
 * name reaches the outer layout. phoneLayout has no matching edit-text field here, and
 * gradeDropdown has no matching layout field, so anything else inside those parts must be reached
 * through the fields that exist.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding {
    public final ConstraintLayout formRoot;

    public final TextInputEditText emailInput;

    public final ImageView logoImage;

    public final MaterialButton submitButton;

    public final TextView forgotText;

    public final TextInputLayout emailLayout;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final MaterialAutoCompleteTextView countryDropdown;

    public final TextInputLayout countryLayout;

    public final TextView signupText;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final TextInputLayout phoneLayout;

    public final MaterialAutoCompleteTextView gradeDropdown;
    /**
     * Not a constructor parameter; it is assigned from formRoot, so root == formRoot holds for
     * every instance.
     */
    public final ConstraintLayout root;

    /**
     * Fifteen views come in, and each one's field is fixed only by its position. nameLayout and
     * phoneLayout are adjacent TextInputLayout parameters, so swapping them at the call site still
     * compiles.
     */
    public LoginFormBinding(@NonNull ConstraintLayout formRoot, @NonNull TextInputEditText emailInput,
            @NonNull ImageView logoImage, @NonNull MaterialButton submitButton,
            @NonNull TextView forgotText, @NonNull TextInputLayout emailLayout,
            @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
            @NonNull MaterialAutoCompleteTextView countryDropdown,
            @NonNull TextInputLayout countryLayout, @NonNull TextView signupText,
            @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
            @NonNull TextInputLayout phoneLayout,
            @NonNull MaterialAutoCompleteTextView gradeDropdown) {
        this.formRoot = formRoot;
        this.emailInput = emailInput;
        this.logoImage = logoImage;
        this.submitButton = submitButton;
        this.forgotText = forgotText;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
        this.signupText = signupText;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.gradeDropdown = gradeDropdown;
        // Assigned last from the same argument as formRoot rather than from a separate view.
        this.root = formRoot;
    }
}
