/*
 * Bundles six views that the caller has already found, so screen code can use them as fields
 * instead of looking each one up again. The constructor only stores each argument in the public
 * final field of the same name. It does no checks, so a null argument stays null, and every field
 * stays fixed for the life of the object.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** Holds the views of fragment_mobile_login; the caller looks them up and passes them in. */
public final class LoginBinding {
    public final ConstraintLayout root;
    public final LinearLayout formContainer;
    public final ImageView mobileCancel;
    public final MaterialButton otpSend;
    public final Spinner phoneCode;
    public final EditText rawNumber;

    public LoginBinding(ConstraintLayout root, LinearLayout formContainer, ImageView mobileCancel, MaterialButton otpSend, Spinner phoneCode, EditText rawNumber) {
        this.root = root;
        this.formContainer = formContainer;
        this.mobileCancel = mobileCancel;
        this.otpSend = otpSend;
        this.phoneCode = phoneCode;
        this.rawNumber = rawNumber;
    }
}
