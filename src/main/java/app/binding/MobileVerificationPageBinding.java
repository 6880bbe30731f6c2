/*
 * Groups five views, including an OtpEditText, into one holder that is built by a single
 * constructor call and never changes afterwards. Each field is assigned exactly once from the
 * argument in the same position, and nothing is validated, so a null view passes through
 * unchanged.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import org.belvetec.ui.profile.OtpEditText;

/** Holds the views of mobile_verification_page; the caller looks them up and passes them in. */
public final class MobileVerificationPageBinding {
    public final ConstraintLayout root;
    public final OtpEditText otp;
    public final ImageView otpBack;
    public final TextView otpMsg;
    public final TextView resend;

    public MobileVerificationPageBinding(ConstraintLayout root, OtpEditText otp, ImageView otpBack, TextView otpMsg, TextView resend) {
        this.root = root;
        this.otp = otp;
        this.otpBack = otpBack;
        this.otpMsg = otpMsg;
        this.resend = resend;
    }
}
