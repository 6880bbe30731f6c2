/*
 * Phone login form shown as a dialog that sends the chosen country prefix plus the typed number to
 * OtpVerificationFragment. The view builder looks up and checks each required view, fills the
 * spinner with "+code country" labels and wires the buttons and keys. The spinner listener is the
 * only writer of countryPrefix, and the send button reads it when it builds the number. The back
 * key on the root and the cancel icon both end in the same a(false, false) call. b reads the mode
 * argument and picks the style, and f adjusts the window of the dialog it creates.
 */
package app.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.LoginBinding;
import app.util.FieldReader;
import d.o.d.c_2;
import org.belvetec.R;
import org.belvetec.R.id;
import org.belvetec.R.layout;

public class MobileLoginFragment extends c_2 {

    public LoginBinding binding;
    public int mode;
    /**
     * Empty until the spinner reports a selection, and the send button prepends it as it is, so a
     * number sent before any selection has no prefix.
     */
    public String countryPrefix = "";

    public int themeRes = R.style.FullscreenTheme_dialog;

    // Builds the phone number form: country code picker, number field and the send button.
    @Nullable
    @Override
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View root = inflater.inflate(layout.fragment_mobile_login, container, false);

        // Each required view is looked up and a missing one fails at once with a
        // NullPointerException that names it, before the binding is built.
        LinearLayout formContainer = root.findViewById(id.container);
        if (formContainer == null)
            throw new NullPointerException("Missing required view with ID: ".concat("container"));
        ImageView mobileCancel = root.findViewById(id.mobile_cancel);
        if (mobileCancel == null)
            throw new NullPointerException("Missing required view with ID: ".concat("mobileCancel"));
        MaterialButton otpSend = root.findViewById(id.otpSend);
        if (otpSend == null)
            throw new NullPointerException("Missing required view with ID: ".concat("otpSend"));
        Spinner phoneCode = root.findViewById(id.phoneCode);
        if (phoneCode == null)
            throw new NullPointerException("Missing required view with ID: ".concat("phoneCode"));
        EditText rawNumber = root.findViewById(id.rawNumber);
        if (rawNumber == null)
            throw new NullPointerException("Missing required view with ID: ".concat("rawNumber"));

        binding = new LoginBinding((ConstraintLayout) root,
                formContainer,
                mobileCancel,
                otpSend,
                phoneCode,
                rawNumber
                );

        // The topBar lookup sits inside the check, so nothing is hidden when either i() or that
        // view is absent.
        if (i() != null && i().findViewById(R.id.topBar) != null) {
            i().findViewById(id.topBar).setVisibility(View.GONE);
        }


        InputMethodManager imm = (InputMethodManager) l()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is forced open only when the number field actually took focus.
        if (binding.rawNumber.requestFocus())
            imm.showSoftInput(binding.root, InputMethodManager.SHOW_FORCED);

        // When the field loses focus it hands focus to the root, which is made focusable in touch
        // mode below, so the root's key listener keeps receiving the back key.
        binding.rawNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) binding.root.requestFocus();
        });


        final ArrayList<String> callingCodes = new ArrayList<>(
                Arrays.asList(q().
                        getStringArray(R.array.calling_codes)));

        final ArrayList<String> displayItems = new ArrayList<>();

        String[] countryArrays = q().getStringArray(R.array.country_arrays);
        // Both string arrays are read at the same index, so they must share their order and
        // country_arrays must be at least as long as calling_codes; for code "44" the label is
        // "+44 " followed by the country string at that index.
        for (int i = 0; i < callingCodes.size(); i++) {
            displayItems.add(FieldReader.startBuilder("+").append(callingCodes.get(i)).append(" ").append(countryArrays[i]).toString());
        }

        binding.phoneCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // The position maps straight back into callingCodes because the label list was
                // built in the same order, so picking the "44" entry sets countryPrefix to "+44".
                countryPrefix = FieldReader.startBuilder("+").append(callingCodes.get(pos)).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter adapter = new ArrayAdapter(l(), layout.address_spinner_item, displayItems);
        binding.phoneCode.setAdapter(adapter);

        // On the first build the prefix is still empty, so the spinner defaults to the "91" entry,
        // and the listener registered above is already in place to receive that selection.
        if (countryPrefix.isEmpty()) {
            binding.phoneCode.setSelection(callingCodes.indexOf("91"));
        }
        // The cancel icon and the back key both make this same call.
        binding.mobileCancel.setOnClickListener(v -> a(false, false));
        binding.root.setFocusableInTouchMode(true);
        binding.root.setOnKeyListener((v, keyCode, event) -> {

            // Events other than key-down are swallowed, and key-down is consumed as well, so no
            // key passes through the root whether or not it is the back key.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                a(false, false);
            }
            return true;
        });


        binding.otpSend.setOnClickListener(v -> {
            // Only emptiness is checked: with prefix "+91" and input "9876543210" the number
            // passed on is "+919876543210".
            if (binding.rawNumber.getText() == null || binding.rawNumber.getText().toString().isEmpty()) {
                Toast.makeText(l(), "All Fields are required", Toast.LENGTH_SHORT).show();
            } else {
                String number = countryPrefix + binding.rawNumber.getText().toString();
                // The mode read in b is forwarded together with the full number.
                OtpVerificationFragment.newInstance(mode, number, 8495375).a(p(), "VERIFICATION_PAGE");
            }
        });

        return binding.root;

    }

    // Reads the mode argument; mode 378 uses the fullscreen dialog theme.
    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Without arguments the mode stays 0 and neither style call runs.
        if (f != null) {
            mode = f.getInt("mode");
            if (mode == 378)
                a(0, themeRes);
            else a(0, 0);
        }
    }


    // Creates the dialog with the custom window animation and without the fullscreen flag.
    @NonNull
    @Override
    public Dialog f(@Nullable Bundle savedInstanceState) {

        final Dialog dialog = super.f(savedInstanceState);

        // The window can be null, and in that case the dialog is returned without the animation or
        // the flag change.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        return dialog;
    }

}
