/*
 * Groups the views of an account dialog into one immutable object, so callers keep one reference
 * instead of many. The constructor is the only code. It copies each of its 23 arguments into the
 * public final field of the same name and does no lookup, null check or validation, so later code
 * reads exactly what the caller passed, null included. No field can be reassigned, so the object
 * points at the same views for its whole life.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Holds the views of account_dialog; the caller looks them up and passes them in. */
public final class AccountDialogBinding {
    /**
     * The first constructor argument. Nothing in this class checks that the other views sit inside
     * it, so the caller must pass the container that really holds them.
     */
    public final ConstraintLayout rootView;
    public final ImageView accountBack;
    public final MaterialButton accountSave;
    public final TextView accountTitle;
    public final LinearLayout chooser;
    public final TextInputLayout cnfPassLayout;
    public final TextInputEditText confirmFieldChange;
    public final TextInputLayout confirmInputLayout;
    public final LinearLayout containerLayout;
    public final TextInputEditText currPassChange;
    public final TextInputLayout currentPasswordLayout;
    public final TextInputEditText fieldChange;
    public final LinearLayout fieldChangeLayout;
    public final TextInputLayout inputLayout;
    /**
     * itemlist is the only ListView here. This class sets no adapter or items on it; that is left
     * to the caller.
     */
    public final ListView itemlist;
    public final LinearLayout mobileLayout;
    public final TextInputEditText newCnfpassChange;
    public final TextInputEditText newPassChange;
    public final TextInputLayout newPassLayout;
    public final MaterialButton otpSend;
    public final LinearLayout passChange;
    public final Spinner phoneCode;
    /**
     * rawNumber is a plain EditText, while the other editable fields (fieldChange, currPassChange,
     * confirmFieldChange, newPassChange, newCnfpassChange) are TextInputEditText. Helpers or casts
     * written for the Material type do not apply to it.
     */
    public final EditText rawNumber;

    /**
     * Arguments bind by position, and many share a type: five TextInputEditText, five
     * TextInputLayout and five LinearLayout. Exchanging two of the same type compiles and silently
     * stores each view in the other's field.
     */
    public AccountDialogBinding(ConstraintLayout rootView, ImageView accountBack, MaterialButton accountSave, TextView accountTitle, LinearLayout chooser, TextInputLayout cnfPassLayout, TextInputEditText confirmFieldChange, TextInputLayout confirmInputLayout, LinearLayout containerLayout, TextInputEditText currPassChange, TextInputLayout currentPasswordLayout, TextInputEditText fieldChange, LinearLayout fieldChangeLayout, TextInputLayout inputLayout, ListView itemlist, LinearLayout mobileLayout, TextInputEditText newCnfpassChange, TextInputEditText newPassChange, TextInputLayout newPassLayout, MaterialButton otpSend, LinearLayout passChange, Spinner phoneCode, EditText rawNumber) {
        this.rootView = rootView;
        this.accountBack = accountBack;
        this.accountSave = accountSave;
        this.accountTitle = accountTitle;
        this.chooser = chooser;
        this.cnfPassLayout = cnfPassLayout;
        this.confirmFieldChange = confirmFieldChange;
        this.confirmInputLayout = confirmInputLayout;
        this.containerLayout = containerLayout;
        this.currPassChange = currPassChange;
        this.currentPasswordLayout = currentPasswordLayout;
        this.fieldChange = fieldChange;
        this.fieldChangeLayout = fieldChangeLayout;
        this.inputLayout = inputLayout;
        this.itemlist = itemlist;
        this.mobileLayout = mobileLayout;
        this.newCnfpassChange = newCnfpassChange;
        this.newPassChange = newPassChange;
        this.newPassLayout = newPassLayout;
        this.otpSend = otpSend;
        this.passChange = passChange;
        this.phoneCode = phoneCode;
        this.rawNumber = rawNumber;
    }
}
