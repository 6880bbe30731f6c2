/*
 * Builds a form from account_dialog whose title, visible sections and actions depend on the mode
 * string given to the constructor: "name", "pass", "Email" or "mobile". The view-creating method
 * a(inflater, container, state) looks up every view, bundles them into binding, creates
 * progressDialog and installs click listeners. Each listener validates the typed input, shows
 * progressDialog, starts an asynchronous update and hides the dialog when the update completes.
 * Successful name, password and email updates record saved and resultMessage. If z() is false at
 * that moment they call a(false,false) and callback at once; otherwise E() delivers resultMessage
 * later. Mobile mode passes callback on to OtpVerificationFragment instead.
 */
package app.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.api.Status;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import app.auth.fallback.ai;
import app.auth.fallback.aj;
import app.auth.fallback.bl;
import app.auth.fallback.ei;
import app.auth.fallback.nj;
import app.auth.fallback.sh;
import app.auth.fallback.uk;
import app.auth.fallback.wh;
import app.auth.fallback.yb;
import app.auth.fallback.zg;
import e.g.b.d.n.g_2;
import e.g.b.d.n.j_2;
import e.g.d.p.a0;
import e.g.d.p.f1;
import e.g.d.p.f_2;
import e.g.d.p.i0;
import e.g.d.p.k0.v0;
import e.g.d.p.r;
import e.g.d.s.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.AccountDialogBinding;

import app.callbacks.ValueCallback;

import org.belvetec.Neso;
import org.belvetec.R;

/**
 * Keeps the chosen mode, the callback and the result state across view creation and the overridden
 * methods below; the listeners installed in a(inflater, ...) write saved and resultMessage, and
 * E() reads them.
 */
public class AccountDialogFragment extends d.o.d.c_2 {
    public AccountDialogBinding binding;
    /**
     * Receives the new name or the new email. In password mode it receives an empty string or
     * "password changed!", depending on whether delivery was immediate or deferred; in mobile mode
     * it is handed to OtpVerificationFragment instead.
     */
    public ValueCallback<String> callback;
    /**
     * Compared with case-sensitive equals against four exact strings; any other value installs no
     * save or OTP listener, so only the back button acts.
     */
    public String mode;
    /**
     * Null until a(inflater, ...) creates it; G() and every listener dereference it without a
     * check.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the bare calling code chosen in the mobile spinner, without a leading plus; an empty
     * value is also the test for applying the default selection.
     */
    public String countryCode="";
    /**
     * The value E() passes to callback when delivery was deferred.
     */
    public String resultMessage = "";
    /**
     * Set true only after a successful name, password or email update, and never reset in this
     * class, so every later E() call repeats the close and the callback.
     */
    public boolean saved = false;

    public int dialogTheme = R.style.FullscreenTheme_dialog;

    /**
     * Stores only the mode and the callback; views are built later, when a(inflater, ...) runs.
     */
    public AccountDialogFragment(String mode,ValueCallback<String> callback)
    {
        this.mode=mode;

        this.callback=callback;
    }
    @Override
    public void D() {
        E = true;
    }
    @Override
    public void E() {
        E = true;
        // Deferred delivery: a listener that completed while z() was true only set saved, so the
        // close and the callback with resultMessage happen here.
        if(saved)
        {
            a(false,false);
            callback.accept(resultMessage);
        }
    }
    @Override
    public void G() {
        E = true;
        // i0_2 may be null and is checked, unlike progressDialog, which requires the view to have
        // been created first.
        if (this.i0_2 != null) {
            i0_2.hide();
        }
        progressDialog.hide();
    }
    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Applies dialogTheme with a first argument of 0; the field is initialised at
        // construction, so it is already set when this runs.
        a(0, dialogTheme);
    }
    @Override
    public Dialog f(Bundle savedInstanceState) {
        final Dialog dialog = super.f(savedInstanceState);
        // The window can be null; in that case the animation and the clearing of FLAG_FULLSCREEN
        // are skipped and the dialog is returned as is.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the root is later cast to ConstraintLayout for
        // binding, so the layout's root must be of that type.
        View v= inflater.inflate(R.layout.account_dialog,container,false);
        // Every view of the layout is required
        ImageView accountBack = v.findViewById(R.id.accountBack);
        if (accountBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("accountBack"));
        }
        MaterialButton accountSave = v.findViewById(R.id.accountSave);
        if (accountSave == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("accountSave"));
        }
        TextView accountTitle = v.findViewById(R.id.accountTitle);
        if (accountTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("accountTitle"));
        }
        LinearLayout chooser = v.findViewById(R.id.chooser);
        if (chooser == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("chooser"));
        }
        TextInputLayout cnfPassLayout = v.findViewById(R.id.cnfPassLayout);
        if (cnfPassLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("cnfPassLayout"));
        }
        TextInputEditText confirmFieldChange = v.findViewById(R.id.confirmFieldChange);
        if (confirmFieldChange == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("confirmFieldChange"));
        }
        TextInputLayout confirmInputLayout = v.findViewById(R.id.confirmInputLayout);
        if (confirmInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("confirmInputLayout"));
        }
        LinearLayout containerLayout = v.findViewById(R.id.container);
        if (containerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("container"));
        }
        // For some views the exception message uses the camelCase name rather than the resource
        // id, for example currPassChange for curr_pass_change.
        TextInputEditText currPassChange = v.findViewById(R.id.curr_pass_change);
        if (currPassChange == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("currPassChange"));
        }
        TextInputLayout currentPasswordLayout = v.findViewById(R.id.currentPasswordLayout);
        if (currentPasswordLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("currentPasswordLayout"));
        }
        TextInputEditText fieldChange = v.findViewById(R.id.fieldChange);
        if (fieldChange == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("fieldChange"));
        }
        LinearLayout fieldChangeLayout = v.findViewById(R.id.field_change_layout);
        if (fieldChangeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("fieldChangeLayout"));
        }
        TextInputLayout inputLayout = v.findViewById(R.id.inputLayout);
        if (inputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("inputLayout"));
        }
        ListView itemlist = v.findViewById(R.id.itemlist);
        if (itemlist == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("itemlist"));
        }
        LinearLayout mobileLayout = v.findViewById(R.id.mobileLayout);
        if (mobileLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("mobileLayout"));
        }
        TextInputEditText newCnfpassChange = v.findViewById(R.id.new_cnfpass_change);
        if (newCnfpassChange == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("newCnfpassChange"));
        }
        TextInputEditText newPassChange = v.findViewById(R.id.new_pass_change);
        if (newPassChange == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("newPassChange"));
        }
        TextInputLayout newPassLayout = v.findViewById(R.id.newPassLayout);
        if (newPassLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("newPassLayout"));
        }
        MaterialButton otpSend = v.findViewById(R.id.otpSend);
        if (otpSend == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("otpSend"));
        }
        LinearLayout passChange = v.findViewById(R.id.pass_change);
        if (passChange == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("passChange"));
        }
        Spinner phoneCode = v.findViewById(R.id.phoneCode);
        if (phoneCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("phoneCode"));
        }
        EditText rawNumber = v.findViewById(R.id.rawNumber);
        if (rawNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rawNumber"));
        }
        // The argument order must match the AccountDialogBinding constructor; all listeners below
        // reach views through these fields.
        binding=new AccountDialogBinding((ConstraintLayout) v, accountBack, accountSave, accountTitle,
                chooser, cnfPassLayout, confirmFieldChange, confirmInputLayout, containerLayout,
                currPassChange, currentPasswordLayout, fieldChange, fieldChangeLayout, inputLayout,
                itemlist, mobileLayout, newCnfpassChange, newPassChange, newPassLayout, otpSend,
                passChange, phoneCode, rawNumber);
        // Created with the context from l(); setCanceledOnTouchOutside(false) stops taps outside
        // the dialog from dismissing it while an update runs.
        progressDialog = new ProgressDialog(l());
        progressDialog.setMessage("Loading..");
        progressDialog.setCanceledOnTouchOutside(false);
        // The back button calls a(false,false) without passing anything to callback.
        binding.accountBack.setOnClickListener(view -> {
            a(false,false);
        });
        // Each mode branch toggles the soft keyboard with SHOW_IMPLICIT through this manager.
        InputMethodManager imm =
                (InputMethodManager) l().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Name mode: the first field must be non-empty and the confirmation must equal it exactly,
        // so "abc" and "ABC" fail the case-sensitive check.
        if(mode.equals("name"))
        {
            imm.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,0);
            binding.fieldChangeLayout.setVisibility(View.VISIBLE);
            binding.confirmInputLayout.setVisibility(View.VISIBLE);

            binding.accountSave.setOnClickListener(view -> {


                String name;
                String cnfName;
                // getText() can return null, so each field falls back to an empty string before
                // validation.
                if(binding.fieldChange.getText()!=null)
                {
                    name=binding.fieldChange.getText().toString();
                }
                else
                {
                    name="";
                }
                if(binding.confirmFieldChange.getText()!=null)
                {
                    cnfName=binding.confirmFieldChange.getText().toString();
                }
                else
                {
                    cnfName="";
                }
                if(name.equals(""))
                {
                    Toast.makeText(l(),"Name can't be empty!",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(cnfName.equals(name))
                    {
                        progressDialog.show();
                        // profileChangeRequest is built from the name, a null and two false flags;
                        // user is read from field f of the default FirebaseAuth instance.
                        i0 profileChangeRequest = new i0(name, null, false, false);
                        r user = FirebaseAuth.getInstance().f;
                        // The listener runs asynchronously. The database write and the result are
                        // recorded only when updateTask.e() is true, while progressDialog hides in
                        // either case.
                        user.a(profileChangeRequest).a((e.g.b.d.n.e_2<Void>) updateTask -> {
                            if (updateTask.e()) {
                                // Writes the same name string to the path Users, then the value at
                                // ((v0) user).b.a, then name.
                                h_2.c().a("Users").d(((v0) user).b.a).d("name").a((Object) name);
                                saved=true;
                                resultMessage=name;
                                // If z() is true at this point, delivery waits for E(), which
                                // reads the saved flag and resultMessage set just above.
                                if(!z())
                                {
                                    a(false,false);
                                    callback.accept(name);
                                }
                            }
                            progressDialog.hide();
                        });
                    }
                    else
                    {
                        // On a mismatch no request is sent and progressDialog is never shown.
                        binding.confirmInputLayout.setError("Name does not matches");
                    }


                }
            });
        }
        else if(mode.equals("pass"))
        {
            imm.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,0);
            // Password mode: errors from the previous attempt are cleared first. Then all three
            // fields must be non-empty, and the new password must be at least 8 characters long
            // and equal to its confirmation.
            binding.passChange.setVisibility(View.VISIBLE);
            binding.accountTitle.setText("Change password");
            binding.accountSave.setOnClickListener(view -> {
                binding.currentPasswordLayout.setErrorEnabled(false);
                binding.newPassLayout.setErrorEnabled(false);
                binding.cnfPassLayout.setErrorEnabled(false);
                String cpass;
                String npass;
                String cnpass;
                if(binding.currPassChange.getText()!=null)
                {
                    cpass=binding.currPassChange.getText().toString();
                }
                else
                {
                    cpass="";
                }
                if(binding.newPassChange.getText()!=null)
                {
                    npass=binding.newPassChange.getText().toString();
                }
                else
                {
                    npass="";
                }
                if(binding.newCnfpassChange.getText()!=null)
                {
                    cnpass=binding.newCnfpassChange.getText().toString();
                }
                else
                {
                    cnpass="";
                }
                if(!cpass.equals("")&&!npass.equals("")&&!cnpass.equals(""))
                {
                    // With this test a 7-character password is rejected and an 8-character one
                    // passes.
                    if(npass.length()<8)
                    {
                        binding.newPassLayout.setError("No. of characters should be more than 8");
                    }
                    else if(npass.equals(cnpass))
                    {
                        progressDialog.show();
                        // Reads the user from Neso.auth rather than FirebaseAuth.getInstance(),
                        // and pairs the email at ((v0) user).b.f with the typed current password
                        // to build credential.
                        r user = Neso.auth.f;
                        String email = ((v0) user).b.f;
                        e.g.b.b.n1.e_2.b(email);
                        e.g.b.b.n1.e_2.b(cpass);
                        e.g.d.p.d_2 credential = new f_2(email, cpass, null, null, false);
                        e.g.b.b.n1.e_2.b(credential);
                        // Re-authenticate with the current password before changing it
                        FirebaseAuth userAuth = FirebaseAuth.getInstance(user.X());
                        e.g.b.b.n1.e_2.b(user);
                        e.g.b.b.n1.e_2.b(credential);
                        // The runtime type of reauthCredential selects a branch. Each branch
                        // builds its request the same way: it sets app, user and callbacks twice,
                        // where the Object cast selects a different overload, then hands the
                        // request to authApi.a to get reauthTask.
                        e.g.d.p.d_2 reauthCredential = credential.i();
                        j_2 reauthTask;
                        if (reauthCredential instanceof f_2) {
                            f_2 emailCredential = (f_2) reauthCredential;
                            // The credential signs in either by password or by e-mail link
                            if ("password".equals(!TextUtils.isEmpty(emailCredential.b) ? "password" : "emailLink")) {
                                zg authApi = userAuth.e_4;
                                e.g.d.d_2 app = userAuth.a;
                                String credentialEmail = emailCredential.a;
                                String credentialPassword = emailCredential.b;
                                String userTag = user.v();
                                f1 callbacks = new f1(userAuth);
                                uk request = new ai(credentialEmail, credentialPassword, userTag);
                                request.a(app);
                                request.a(user);
                                request.a((Object) callbacks);
                                request.a(callbacks);
                                reauthTask = authApi.a(request);
                            } else if (userAuth.c(emailCredential.c)) {
                                reauthTask = yb.a(nj.a(new Status(17072)));
                            } else {
                                zg authApi = userAuth.e_4;
                                e.g.d.d_2 app = userAuth.a;
                                f1 callbacks = new f1(userAuth);
                                uk request = new wh(emailCredential);
                                request.a(app);
                                request.a(user);
                                request.a((Object) callbacks);
                                request.a(callbacks);
                                reauthTask = authApi.a(request);
                            }
                        } else if (reauthCredential instanceof a0) {
                            // The phone branch also passes userAuth.k and clears bl.a before
                            // building its request.
                            zg authApi = userAuth.e_4;
                            e.g.d.d_2 app = userAuth.a;
                            a0 phoneCredential = (a0) reauthCredential;
                            String authSetting = userAuth.k;
                            f1 callbacks = new f1(userAuth);
                            bl.a.clear();
                            uk request = new ei(phoneCredential, authSetting);
                            request.a(app);
                            request.a(user);
                            request.a((Object) callbacks);
                            request.a(callbacks);
                            reauthTask = authApi.a(request);
                        } else {
                            // Any other credential type is wrapped together with the user's v()
                            // value.
                            zg authApi = userAuth.e_4;
                            e.g.d.d_2 app = userAuth.a;
                            String userTag = user.v();
                            f1 callbacks = new f1(userAuth);
                            uk request = new sh(reauthCredential, userTag);
                            request.a(app);
                            request.a(user);
                            request.a((Object) callbacks);
                            request.a(callbacks);
                            reauthTask = authApi.a(request);
                        }
                        // Runs after the reauth step completes. The new password is sent only when
                        // reauthResult.e() is true; otherwise the current-password layout shows
                        // the incorrect-password error.
                        reauthTask.a((e.g.b.d.n.e_2<Object>) reauthResult -> {
                                               if(reauthResult.e()){
                                                   // Set the new password
                                                   e.g.b.b.n1.e_2.b(npass);
                                                   FirebaseAuth passwordAuth = FirebaseAuth.getInstance(user.X());
                                                   e.g.b.b.n1.e_2.b(user);
                                                   e.g.b.b.n1.e_2.b(npass);
                                                   // Uses the same request pattern as the reauth step,
                                                   // with a fresh FirebaseAuth from user.X() and a
                                                   // request aj built from npass.
                                                   zg passwordApi = passwordAuth.e_4;
                                                   e.g.d.d_2 passwordApp = passwordAuth.a;
                                                   f1 passwordCallbacks = new f1(passwordAuth);
                                                   uk passwordRequest = new aj(npass);
                                                   passwordRequest.a(passwordApp);
                                                   passwordRequest.a(user);
                                                   passwordRequest.a((Object) passwordCallbacks);
                                                   passwordRequest.a(passwordCallbacks);
                                                   // On success, the immediate path passes an empty
                                                   // string to callback, while a deferred E() passes
                                                   // resultMessage, "password changed!"; progressDialog
                                                   // hides either way.
                                                   passwordApi.a(passwordRequest).a((e.g.b.d.n.e_2<Object>) updateResult -> {
                                                       if(updateResult.e()){
                                                           saved=true;
                                                           resultMessage="password changed!";
                                                           if(!z())
                                                           {
                                                               a(false,false);
                                                               callback.accept("");
                                                           }
                                                       }
                                                       progressDialog.hide();
                                                   });

                                               }else{
                                                   binding.currentPasswordLayout.setError("Password you’ve entered is incorrect");
                                                   progressDialog.hide();
                                               }
                        });
                    }
                    else
                    {
                        binding.cnfPassLayout.setError("Password does not matches");
                    }

                }
                else
                {
                    // Reached when any of the three fields is empty; no field error is set in this
                    // case.
                    Toast.makeText(l(), "All fields required!", Toast.LENGTH_SHORT).show();
                }

            });
        }
        else if(mode.equals("Email"))
        {
            // Email mode reuses the name-mode fields with new hints, and gives only the first
            // field an email input type.
            binding.accountTitle.setText("Change Email");
            imm.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,0);
            binding.fieldChangeLayout.setVisibility(View.VISIBLE);
            binding.confirmInputLayout.setVisibility(View.VISIBLE);
            binding.confirmInputLayout.setHint("Confirm email");
            binding.inputLayout.setHint("Email");
            binding.fieldChange.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // Anchored with ^ and $, so find() must match the whole string. It needs a local part
            // of letters, digits, underscores, hyphens or dots, then an @ and a domain of the same
            // characters, then a dot and 2 to 5 letters. An address with no dot after the @, or
            // with a final segment of 6 letters, is rejected.
            String emailPattern = "^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$";

            // Compiled once per view creation and shared by every click.
            Pattern pattern = Pattern.compile(emailPattern);


            binding.accountSave.setOnClickListener(view -> {
                // Clears the format error from the previous attempt before the input is checked
                // again.
                binding.inputLayout.setErrorEnabled(false);
                binding.inputLayout.setErrorEnabled(false);
                String email;
                String cnfemail;
                if(binding.fieldChange.getText()!=null)
                {
                    email=binding.fieldChange.getText().toString();
                }
                else
                {
                    email="";
                }
                if(binding.confirmFieldChange.getText()!=null)
                {
                    cnfemail=binding.confirmFieldChange.getText().toString();
                }
                else
                {
                    cnfemail="";
                }
                Matcher matcher = pattern.matcher(email);
                // Only the first field's format is checked; the confirmation must then equal it
                // exactly, case included.
                if(!matcher.find()){
                    binding.inputLayout.setError("Invalid Email address");
                }
                else {
                    if(email.equals(cnfemail))
                    {
                        progressDialog.show();
                        // Writes only to the database path Users/, then the value of
                        // Neso.auth.a(), then /mail. The listener sets saved and resultMessage
                        // without inspecting update, then uses the same immediate-or-deferred
                        // delivery as the other modes.
                        Neso.database.d("Users/"+Neso.auth.a()+"/mail").a((Object) email).a((g_2<Void>) update->
                        {
                            progressDialog.hide();
                            saved=true;
                            resultMessage=email;
                            if(!z())
                            {
                                a(false,false);
                                callback.accept(email);
                            }
                        });
                    }
                    else
                    {
                        binding.confirmInputLayout.setError("Email does not matches");
                    }

                }


            });
        }

        else if(mode.equals("mobile"))
        {
            imm.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,0);
            // Mobile mode swaps the save button for otpSend; accountSave is made INVISIBLE, so it
            // still takes up layout space.
            binding.mobileLayout.setVisibility(View.VISIBLE);
            binding.accountTitle.setText("Add mobile number");
            binding.accountSave.setVisibility(View.INVISIBLE);
           binding.otpSend.setVisibility(View.VISIBLE);
            // calling_codes and country_arrays are read as parallel arrays: entry i of each forms
            // one label of "+", the code, a space and the country. country_arrays needs at least
            // as many entries as calling_codes, or the loop throws ArrayIndexOutOfBoundsException.
            ArrayList<String> code= new ArrayList<>(Arrays.asList(q().getStringArray(R.array.calling_codes)));
            ArrayList<String> countries= new ArrayList<>();
            String [] c= q().getStringArray(R.array.country_arrays);
            for(int i=0;i<code.size();i++){
                countries.add("+"+code.get(i)+" "+c[i]);
            }

            // Stores the bare code for the chosen position, so countryCode lacks the label's plus
            // and country name; onNothingSelected keeps the last value.
            binding.phoneCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    countryCode=code.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            ArrayAdapter<String> arrayAdapter= new ArrayAdapter<>(l(),R.layout.address_spinner_item,countries);
            binding.phoneCode.setAdapter(arrayAdapter);
            // Only when no code has been chosen yet is the spinner preselected to the entry equal
            // to "91"; indexOf returns -1 if no entry matches.
            if(countryCode.isEmpty())
            {
                int indexCountrycode=code.indexOf("91");
                binding.phoneCode.setSelection(indexCountrycode);
            }
            binding.otpSend.setOnClickListener(view -> {
                String phoneNum;
                if(binding.rawNumber.getText()!=null)
                {
                    phoneNum=binding.rawNumber.getText().toString();
                }
                else
                {
                    phoneNum="";
                }

                // Joins the code and the typed digits with no plus or separator, so code 44 and
                // digits 20 give "4420"; only the typed part is checked for emptiness.
                String phoneNumber=countryCode+phoneNum;
                if(phoneNum.equals(""))
                {
                    Toast.makeText(l(), "Mobile number can't be empty!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Verification is handed to OtpVerificationFragment with callback as its
                    // onNumberVerified; this branch never sets saved, so E() delivers nothing in
                    // mobile mode.
                    OtpVerificationFragment otpVerificationFragment = OtpVerificationFragment.newInstance(
                            378,phoneNumber,29875289);
                    otpVerificationFragment.onNumberVerified=callback;
                    otpVerificationFragment.a(p(), "VERIFICATION_PAGE");
                }

                });


        }


        return binding.rootView;
    }

}
