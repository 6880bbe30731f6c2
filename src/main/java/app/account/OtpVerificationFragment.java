/*
 * Runs phone-number verification in a dialog. onCreate reads mode, mobileNumber and authMode from
 * the bundle, builds the verification callbacks and starts a 60-second code request; onCreateView
 * wires a six-character code field, a resend link and back handling. A credential comes either
 * automatically through onVerificationCompleted or from the typed code, and authMode sends it to
 * UserManager.signInWithPhoneCredential, whose progress feeds onAuthResult, or to
 * verifyWithCredential, which applies it to the signed-in user. The flags verificationCompleted,
 * verificationFailed and actionDone are shared between the callbacks and onResume, so onResume can
 * replay a result that was recorded but not acted on.
 */
package app.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;

import app.auth.fallback.bl;
import app.auth.fallback.cj;
import app.auth.fallback.uk;
import app.auth.fallback.zg;
import e.g.d.p.f1;
import e.g.d.p.k0.v0;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.binding.MobileVerificationPageBinding;
import app.callbacks.ValueCallback;
import app.auth.PreferenceStore;
import app.auth.FirestoreOnceQuery;
import app.auth.UserManager;
import app.model.BillingAddress;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.onboarding.ActivityOnboarding;
import org.belvetec.ui.profile.OtpEditText;

/**
 * Handles mobile number update and verification.
 * Updates the mobile number in auth
 */
public class OtpVerificationFragment extends DialogFragment {

    /**
     * Tag used by every Log.d call in this class.
     */
    public String logTag = "asdf";

    //Global variables
    public MobileVerificationPageBinding binding;
    /**
     * Created in onCreate and shown while a request runs; the callbacks and onPause cancel it.
     */
    public ProgressDialog progressDialog;
    /**
     * Set false once verification completes or fails; after that, the resend link only shows an
     * error toast.
     */
    public boolean canResend = true;
    /**
     * verificationCompleted becomes true on every callback, code sent included, and stops onResume
     * from showing the progress dialog. actionDone together with flowType tells onResume which
     * finishing step to replay, showAddressPrompt is kept for that replay, and verificationFailed
     * makes onResume repeat the failure toast.
     */
    public boolean verificationCompleted = false, actionDone = false, showAddressPrompt = false, verificationFailed = false;

    //FirebaseAuth
    public String mobileNumber = "";
    /**
     * Filled by onCodeSent and combined with the typed code to build the credential; it stays
     * empty until a code has been sent.
     */
    public String verificationId = "";
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    /**
     * Kept from onCodeSent; the resend link works only when it is non-null.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;

    /**
     * flowType becomes "update" when verifyWithCredential finishes and "logged" after a sign-in;
     * loginProvider is kept so onResume can rerun onLoginSuccess.
     */
    public String flowType = "", loginProvider = "";
    /**
     * Optional listener that receives the mobile number; it may be null, so every call checks it
     * first.
     */
    public ValueCallback<String> onNumberVerified;

    // mode 378 shows the dialog full screen; authMode 8495375 signs in, 29875289 updates the number
    public int mode = 0, authMode = 8495375, fullscreenTheme = android.R.style.Theme_NoTitleBar_Fullscreen;

    /**
     * Packs the three values into a Bundle under the keys onCreate reads; for example,
     * newInstance(378, number, 29875289) makes onCreate pick fullscreenTheme and send credentials
     * to verifyWithCredential.
     */
    public static OtpVerificationFragment newInstance(int mode, String mobile, int auth) {
        OtpVerificationFragment fragment = new OtpVerificationFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode); // 378 shows the dialog full screen
        args.putString("mobileNumber", mobile);
        args.putInt("authMode", auth); // auth mode
        fragment.e(args);     // passing argument to fragment instance
        return fragment;
    }

    /**
     * Verify the valid and authentic mobile number
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(l());
        progressDialog.setMessage("Loading..");
        // Not cancelable, so the user cannot close it while a request runs; only the code cancels
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        if (this.f != null) {
            mode = this.f.getInt("mode");
            mobileNumber = this.f.getString("mobileNumber");
            authMode = this.f.getInt("authMode");
            // A mode of 0 leaves the style untouched, and any value other than 378 sets style 0.
            if (mode != 0)
                setStyle(0, (mode == 378) ? fullscreenTheme : 0);
        }
        // The callbacks are built before the request below, because verifyPhoneNumber reports
        // through them.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                Log.d(logTag, "onVerificationCompleted: ");
                // Blocking resend here means a later tap on resend shows the internal-error toast
                // instead of sending a new request.
                canResend = false;
                verificationCompleted = true;
                // An authMode matching neither case ignores the credential, so nothing further
                // happens.
                switch (authMode){
                    case 8495375:
                        UserManager
                                .signInWithPhoneCredential(phoneAuthCredential, (status, message, prompt) -> onAuthResult(status, message, prompt));
                        break;
                    case 29875289:
                        verifyWithCredential(OtpVerificationFragment.this, phoneAuthCredential);
                        break;
                }
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.d(logTag, "onVerificationFailed: " + e.getMessage());
                verificationCompleted = true;
                verificationFailed = true;
                canResend = false;
                // Any exception from the toast is swallowed so the progress dialog is still
                // canceled; onResume repeats the toast when verificationFailed is set.
                try {
                    Toast.makeText(l(), "Failed! Please check your mobile number and country code.",Toast
                            .LENGTH_SHORT).show();
                } catch (Exception ex) {

                }
                progressDialog.cancel();
                // a(false, false) is called only while z() is false; otherwise onResume handles
                // the failure through verificationFailed.
                if (!z())
                    a(false, false);
            }
            @Override
            public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                Log.d(logTag, "onCodeSent: " + id + token.toString());
                // Set here even though no credential exists yet, so onResume does not reopen the
                // progress dialog while the user types the code.
                verificationCompleted = true;
                verificationId = id;
                resendToken = token;
                Toast.makeText(l(), "Verification code has been sent! Please verify to continue.",Toast
                        .LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        };
        // The request is sent only when i() is non-null and no callback has yet set
        // verificationCompleted.
        if (i() != null && !verificationCompleted) {  // making request for verification (sending OTP to required number)
            PhoneAuthOptions.Builder optionsBuilder = new PhoneAuthOptions.Builder(FirebaseAuth.getInstance());
            optionsBuilder.b = mobileNumber;
            // Sets a timeout of 60; converting seconds to seconds returns 60 unchanged.
            optionsBuilder.c = TimeUnit.SECONDS.convert(60L, TimeUnit.SECONDS);
            optionsBuilder.f = Objects.requireNonNull(i());
            optionsBuilder.d = verificationCallbacks;
            PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build());
        }
    }

    /**
     * For the UI creation of dialog.
     * Hook up the views with handles and add actions to the buttons.
     * @return rootView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mobile_verification_page, container, false);
        // The views are looked up in the nested order otp, otpBack, otpMsg, resend, and the first
        // null one names the exception thrown at the end.
        OtpEditText otpEditText = rootView.findViewById(R.id.otp);
        String id;

        if (otpEditText != null) {
            ImageView otpBack = rootView.findViewById(R.id.otpBack);

            if (otpBack != null) {
                TextView otpMsg = rootView.findViewById(R.id.otp_msg);

                if (otpMsg != null) {
                    TextView resend = rootView.findViewById(R.id.resend);

                    if (resend != null) {
                        binding = new MobileVerificationPageBinding((ConstraintLayout) rootView, otpEditText, otpBack, otpMsg, resend);

                        // Read again from the bundle, so f must be non-null by the time the view
                        // is created.
                        mobileNumber = f.getString("mobileNumber");

                        // setting the instruction message
                        String instructionMsg = "Please enter the verification code that we have sent to " + mobileNumber;

                        binding.otpMsg.setText(instructionMsg);

                        InputMethodManager inputMethodManager = (InputMethodManager) l().getSystemService(Activity.INPUT_METHOD_SERVICE);

                        // listening text change listener in edittext. i.e. listing for OTP filling event
                        TextWatcher otpListner = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Acts only when the text is exactly six characters; typing the
                                // sixth character triggers it, and a change that leaves 5 or 7
                                // characters does nothing.
                                if (s.length() == 6) {

                                    // On OTP successfully entered
                                    String OTP = String.valueOf(s);
                                    binding.otp.clearFocus(); // focus is removed from edit text

                                    if (l() != null) {

                                        // close the keyboard if it is open
                                        inputMethodManager.hideSoftInputFromWindow(OtpVerificationFragment.this.G.getWindowToken(), 0);
                                    }
                                    // The listener gets the number as soon as six characters are
                                    // entered, before the credential result is known.
                                    if (onNumberVerified != null)
                                        onNumberVerified.accept(mobileNumber);
                                    // The credential pairs the id from onCodeSent with the typed
                                    // code, and authMode picks the same two paths as in
                                    // onVerificationCompleted.
                                    switch (authMode){
                                        case 8495375:
                                            UserManager
                                                    .signInWithPhoneCredential(
                                                            UserManager.emailCredential(verificationId, OTP),
                                                            (status, message, prompt) -> onAuthResult(status, message, prompt));
                                            break;
                                        case 29875289:
                                            // The cast assumes emailCredential returns a
                                            // PhoneAuthCredential for these arguments.
                                            verifyWithCredential(OtpVerificationFragment.this, (PhoneAuthCredential) UserManager.emailCredential(verificationId, OTP));
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        };

                        binding.otp.addTextChangedListener(otpListner);

                        binding.otpBack.setOnClickListener(v -> showExitWarning());

                        binding.resend.setOnClickListener(v -> {
                            // Shown before the check so it covers the resend request; the
                            // callbacks cancel it when the request reports back.
                            progressDialog.show();
                            // Resend needs a token from onCodeSent, a non-null i() and canResend
                            // still true; otherwise only a toast appears.
                            if ((resendToken != null) && (i() != null) && canResend) {
                                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance());
                                PhoneAuthOptions.Builder optionsBuilder = new PhoneAuthOptions.Builder(firebaseAuth);
                                optionsBuilder.b = mobileNumber;
                                optionsBuilder.c = TimeUnit.SECONDS.convert(60L, TimeUnit.SECONDS);
                                optionsBuilder.f = i();
                                optionsBuilder.d = verificationCallbacks;
                                // Passing the saved token asks for the code to be sent again to
                                // the same number.
                                optionsBuilder.g = resendToken;
                                PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build());
                            } else
                                Toast.makeText(l(), "Internal Error Occured!",Toast
                                        .LENGTH_SHORT).show();
                        });

                        rootView.setFocusableInTouchMode(true);
                        rootView.requestFocus();
                        // Non-down events are consumed and every key down returns true, so this
                        // listener consumes all keys; the back key only shows the exit warning.
                        rootView.setOnKeyListener((v, keyCode, event) -> {
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                return true;
                            }
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                showExitWarning();
                            }
                            return true;
                        });

                        return binding.root;

                    } else {
                        id = "resend";
                    }
                } else {
                    id = "otpMsg";
                }
            } else {
                id = "otpBack";
            }
        } else {
            id = "otp";
        }

        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    @Override
    public void onResume() {
        // Replays results recorded in the flags. With actionDone and flowType "update", the number
        // is passed on and clearStack runs; any other flowType reruns onLoginSuccess; with
        // verificationFailed, the toast is repeated.
        if (!verificationCompleted)
            progressDialog.show(); // show loading if verification process going
        if (actionDone) {
            Log.d(logTag, "onCreateDialog: actionDONE" + loginProvider + "  " + showAddressPrompt);
            if (Objects.equals(flowType, "update")) {
                if (onNumberVerified != null)
                    onNumberVerified.accept(mobileNumber);
                clearStack(); // dismiss the open dialogs
            } else
                onLoginSuccess(loginProvider, showAddressPrompt); // perform login action when OTP filled
        } else if (verificationFailed) {
            try {
                Toast.makeText(l(), "Failed! Please check your mobile number and country code.", Toast.LENGTH_SHORT)
                        .show();
            } catch (Exception ex) {

            }
            a(false, false);
        }
        super.onResume();
        // The key listener is set again on every resume, with the same back-key handling as in
        // onCreateView.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitWarning();
            }
            return true;
        });
    }

    /**
     * Used by onResume, verifyWithCredential and onLoginSuccess once a flow ends; fragments in the
     * list from p().i() that are not DialogFragments are left alone.
     */
    public final void clearStack() {
        // dismisses this dialog and every dialog fragment of the fragment manager
        a(false, false);
        List<Fragment> fragments = p().i();
        Log.d(logTag, "clearStack: " + fragments.size());
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).M();
            }
        }
    }

    /**
     * The back arrow and back key only show this snackbar, and only its Confirm action calls
     * a(false, false).
     */
    public final void showExitWarning() {
        // shows warning before verification task is going
        Snackbar snackbar = Snackbar.make(binding.root, "Mobile verification is still pending, Are you sure?", Snackbar.LENGTH_LONG);
        snackbar.setAction("Confirm", v -> a(false, false));
        snackbar.g();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Canceling on pause stops the progress dialog from staying on screen; onResume shows it
        // again while verificationCompleted is still false.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogObject = super.onCreateDialog(savedInstanceState);
        if (dialogObject.getWindow() != null) {
            dialogObject.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialogObject.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialogObject;
    }

    // Updating number to Authentication service
    public static void verifyWithCredential(final OtpVerificationFragment instance, PhoneAuthCredential phoneAuthCredential) {
        // Builds a credential-update request for the signed-in user by hand: it checks both
        // arguments, clones the credential, attaches the app, the user and a result listener, then
        // sends the request through the auth API. A user must be signed in, because current is
        // dereferenced when the auth instance is fetched.
        instance.progressDialog.show();
        FirebaseUser current = Neso.auth.f;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(current.X());
        if (firebaseAuth == null) {
            throw null;
        }
        e.g.b.b.n1.e_2.b(current);
        e.g.b.b.n1.e_2.b(phoneAuthCredential);
        zg authApi = firebaseAuth.e_4;
        FirebaseApp app = firebaseAuth.a;
        PhoneAuthCredential credentialCopy = phoneAuthCredential.clone();
        f1 resultListener = new f1(firebaseAuth);
        if (authApi == null) {
            throw null;
        }
        bl.a.clear();
        uk request = new cj(credentialCopy);
        request.a(app);
        request.a(current);
        request.a((Object) resultListener);
        request.a(resultListener);
        authApi.a(request)
                .a((e.g.b.d.n.e_2<Object>) given -> {
                    // The flags are set before the result check, so onResume can replay the finish
                    // when z() blocks it here.
                    instance.actionDone = true;
                    instance.flowType = "update";
                    instance.progressDialog.hide();
                    // Failure path; clearStack runs only while z() is false.
                    if (!given.e()) {
                        if (!instance.z())
                            instance.clearStack();
                        // A failure message containing "credential" is taken to mean the number
                        // belongs to another account, which appends that clause to "Mobile number
                        // update failed".
                        Boolean alreadyExist = given.a() != null && given.a().getMessage()
                                .contains("credential");
                        String errorMessage = "Mobile number update failed" +
                                (alreadyExist ? ", this mobile number was associated with another account" : "");
                        Toast.makeText(Neso.appContext, errorMessage, Toast.LENGTH_LONG).show();
                    } else {
                        // On success, the phone number now on the user, read through the v0 cast,
                        // is written under Users, then Neso.auth.a(), then mobileno.
                        Neso.database.d("Users/" + Neso.auth.a() + "/mobileno").a((Object) ((v0) Neso.auth.f).b.g);
                        if (!instance.z()) {
                            instance.clearStack();
                            if (instance.onNumberVerified != null)
                                instance.onNumberVerified.accept(instance.mobileNumber);
                        }
                    }
                });
    }


    /**
     * Checks the current authentication status and logins to the app
     */
    public void onAuthResult(ValueCallback.LoadState status, String provider, Boolean showAddressPrompt) {
        // START shows the progress dialog, FAILED toasts the message and cancels the dialog, and
        // DONE starts loading the user's saved data and then finishes the login.
        switch (status) {
            case START:
                progressDialog.show();
                break;
            case DONE:
                {
                    // The cart is copied from the database only when the local cart count is 0;
                    // each child's key is added.
                    if(Neso.videoCache.getCartCount() == 0){
                        FirestoreOnceQuery
                                .fetchSnapshotOnce(Neso.database.d("Users")
                                        .d(Neso.auth.a())
                                        .d("cart"))
                                .whenLoaded(snapshot -> {
                                    for (DataSnapshot data : snapshot.b()) {
                                        Neso.videoCache.addToCart(data.c());
                                    }
                                });
                    }
                    FirestoreOnceQuery
                            .fetchSnapshotOnce(Neso.database.d(
                                    "Users/"+Neso.auth.a()+"/cw"
                            ))
                                .whenLoaded(snapshot -> {
                                    // If any child is missing, the exception lands in the catch,
                                    // so the earlier preferences are kept and the later ones are
                                    // skipped; for example, a missing "start" writes curr_id and
                                    // curr_sub but not cw_start.
                                    try {
                                        Neso.preferences.edit().putString("curr_id", snapshot.a("id").d().toString()).apply();
                                        Neso.preferences.edit().putString("curr_sub", snapshot.a("subject").d().toString()).apply();
                                        Neso.preferences.edit().putLong("cw_start", Long.parseLong(snapshot.a("start").d().toString())).apply();
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }


                           });
                        FirestoreOnceQuery
                                .fetchSnapshotOnce(Neso.database.d("Users").d(Neso.auth.a()).d("billaddress"))
                                .whenLoaded(snapshot -> {
                                    PreferenceStore preferenceStore = PreferenceStore.createForDefaultPreferences();
                                    // requireNonNull throws if the billaddress node cannot be
                                    // turned into a BillingAddress; otherwise it is stored as JSON
                                    // under billingdetails.
                                    Object billingAddress = Objects.requireNonNull(
                                            e.g.d.s.x.a1.p.a.a(snapshot.a_5.a.getValue(), BillingAddress.class)
                                    );
                                    preferenceStore.editor.putString("billingdetails", PreferenceStore.gson.toJson(billingAddress));
                                    preferenceStore.editor.apply();
                                });
                    FirestoreOnceQuery
                            .fetchSnapshotOnce(Neso.database.d("Users/"+Neso.auth.a()+"/history")
                                    .b("time"))
                            .whenLoaded(snapshot->{
                                try {
                                    // Tracks the child with the largest time: children with times
                                    // 5 and 9 and keys 2 and 3 leave historykey at 3. Each key
                                    // must parse as an int, or the catch stops the loop.
                                    int historykey = 0;
                                    long highestid = 0;
                                    for(DataSnapshot snapshot2: snapshot.b()){
                                        if(Long.parseLong(snapshot2.a("time").d().toString())>highestid){
                                            historykey = Integer.parseInt(snapshot2.c());
                                            highestid = Long.parseLong(snapshot2.a("time").d().toString());
                                        }
                                        Neso.preferences.edit().putInt("historykey", historykey).apply();
                                    }
                                }catch (Exception exception){exception.printStackTrace();}
                            });
                    // The fetches above run asynchronously, and the login finishes without waiting
                    // for them; the flags are recorded first so onResume can rerun onLoginSuccess
                    // when z() is true now.
                    this.actionDone = true;
                    this.loginProvider = provider;
                    this.showAddressPrompt = showAddressPrompt;
                    this.flowType = "logged";
                    if (!z())
                        onLoginSuccess(provider, showAddressPrompt);
                    // logged is set to true even when onLoginSuccess is left for onResume.
                    Neso.preferences.edit().putBoolean("logged", true)
                            .apply();
                    progressDialog.cancel();
                }

                break;
            case FAILED:
                // For FAILED, the provider argument carries the message shown in the toast.
                Toast
                        .makeText(l(), provider, Toast.LENGTH_SHORT)
                        .show();

                progressDialog.cancel();
                break;
        }
    }

    /**
     * Runs clearStack, then picks the next screen from the host. On a BottomNav with
     * ProfileFragment on top, it pushes a UserFragment given the provider. It then shows the
     * billing address dialog when showAddressPrompt is set, or else tells an ActivityOnboarding
     * host that the login is done.
     */
    public final void onLoginSuccess(String provider, boolean showAddressPrompt) {
        // Read before the replace below removes ProfileFragment and, with it, this dialog's host.
        d.o.d.e_2 host = i();
        clearStack(); // dismiss the open dialogs
        // The null and empty checks guard the peek, so a missing appSetup or an empty stack gives
        // false instead of an exception.
        Boolean isOnProfile = Neso.appSetup != null && Neso.appSetup.getCurrentStack() != null && !Neso.appSetup.getCurrentStack().isEmpty() && Neso.appSetup.getCurrentStack().peek() instanceof ProfileFragment;
        if ((host instanceof BottomNav) && isOnProfile) { // if current activity is the main activity and the profile is on top
            Fragment fragment = new UserFragment(); // push the user fragment onto the main navigation
            Bundle args = new Bundle();
            args.putString("provider", provider);
            fragment.e(args);
            Neso.appSetup.navigator.b(fragment, Neso.appSetup.navigator.b);
        }

        // Both branches build the same address dialog; BottomNav hosts show it through appSetup,
        // and other hosts call d.a(p(), "ADDRESS").
        if (showAddressPrompt) {
            if (host instanceof BottomNav) {
                DialogFragment d = BillingAddressFragment.newInstance(378, true, null);
                Neso.appSetup.showDialogFragment(d);
            } else {
                DialogFragment d = BillingAddressFragment.newInstance(378, true, null);
                d.a(p(), "ADDRESS");
            }
        }else{
            if(host instanceof ActivityOnboarding){
                ((ActivityOnboarding) host).onLoginCompleted();
            }
        }
    }
}
