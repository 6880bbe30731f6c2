/*
 * Builds a sign-up form and wires several routes into it: email and password, a mobile form,
 * Google, Facebook, a terms link and a switch to email sign-in. The email route validates the
 * fields and asks Neso.auth about the address. If no entries come back, it creates the account,
 * sets the display name, sends verification and shows a snackbar. The Google and Facebook routes
 * mark the user as logged in, start four one-shot database reads that copy user data into
 * preferences, then call navigateAfterLogin. When a callback finishes while z() is true, it only
 * sets loginComplete or verificationPending, and E() later finishes the step.
 */
package app.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.auth.FirebaseAuth;

import d.o.d.c_2;

import e.d.g_2;
import e.g.b.d.a.z.b.l0;
import app.auth.fallback.ch;
import app.auth.fallback.uk;
import app.auth.fallback.zg;
import e.g.d.p.e1;
import e.g.d.p.f0;
import e.g.d.p.i0;
import e.g.d.p.r;
import e.g.d.s.a;

import java.util.Objects;
import java.util.regex.Pattern;

import app.comments.TermsDialog;
import app.binding.FragmentSignupBinding;
import app.auth.EmailAccountHandler;
import app.auth.PreferenceStore;
import app.auth.FirestoreOnceQuery;
import app.auth.UserManager;
import app.model.BillingAddress;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.onboarding.ActivityOnboarding;

public class SignUpFragment extends c_2 {
    /**
     * loginComplete and verificationPending are set inside the async callbacks before the z()
     * check, so E() can replay the navigation or the verification notice that was skipped.
     * isNewUser keeps the flag reported by the sign-in handler for that replay.
     */
    public boolean isNewUser, loginComplete, verificationPending;
    /**
     * Holds "facebook.com" or "google.com", set on a successful social sign-in and placed in
     * UserFragment's arguments by navigateAfterLogin.
     */
    public String provider;
    /**
     * Stays 0 unless b(Bundle) reads a "mode" argument. The value 378 selects themeRes, and the
     * value is passed on unchanged to MobileLoginFragment and EmailSignInFragment.
     */
    public int mode = 0;
    /**
     * Declared as g_2 but created as e.d.n0.d_2, and a(int, int, Intent) casts it back to that
     * type to forward activity results. Changing the created type breaks that cast.
     */
    public g_2 facebookCallbackManager;
    /**
     * Created only in the view-building a(...), so A() checks it for null. It is shown when a
     * sign-up starts and cancelled on every exit path: validation error, failure, existing account
     * or success.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned only after every required view has been found, so code that runs after the view is
     * built can use its fields without null checks.
     */
    public FragmentSignupBinding binding;
    /**
     * Passed to a(0, ...) in b(Bundle) only when mode is 378; otherwise 0 is passed.
     */
    public int themeRes = R.style.FullscreenTheme_dialog;

    public SignUpFragment() {
        // Required empty public constructor
    }

    /**
     * For mode 0 no argument bundle is attached, so b(Bundle) skips its setup and mode keeps its
     * default. Any other value is stored under "mode", e.g. newInstance(378) later makes b(Bundle)
     * pass themeRes.
     */
    public static SignUpFragment newInstance(int mode) {
        SignUpFragment fragment = new SignUpFragment();
        if (mode == 0) {
            return fragment;
        }
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.e(args);
        return fragment;
    }

    @Override
    public void A() {
        // After this assignment the progress dialog, if it was ever created, is cancelled so it
        // does not stay on screen.
        E = true;
        if (progressDialog != null)
            progressDialog.cancel();
    }

    /**
     * Finishes work deferred by the sign-in callbacks. A completed social login takes priority and
     * navigates. Otherwise a pending verification shows the snackbar, cancels the progress dialog
     * and calls Neso.auth.d(), the same steps the verification callback runs itself when z() is
     * false. Neither flag is cleared here.
     */
    @Override
    public void E() {
        if (loginComplete) {
            navigateAfterLogin(isNewUser, provider);
        } else if (verificationPending) {
            showVerificationSnackbar();
            progressDialog.cancel();
            Neso.auth.d();
        }
        E = true;

        // A view's key listener only receives key events while it has focus, so the root is made
        // focusable and focused again before the listener is reinstalled.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            // Every event is consumed by returning true. Only ACTION_DOWN of the back key calls
            // a(false, false), so one press closes the form once: its ACTION_UP is swallowed
            // without a second call.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                a(false, false);
            }
            return true;
        });
    }

    /**
     * Reads Users/<Neso.auth.a()>/billaddress once, converts the value to BillingAddress with
     * e.g.d.s.x.a1.p.a.a, and stores it as Gson JSON under "billingdetails" in the default
     * preferences. If the conversion yields null, Objects.requireNonNull throws inside the
     * callback and nothing is written.
     */
    public final void saveBillingDetails(){
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users").d(Neso.auth.a()).d("billaddress"))
                .whenLoaded(type -> {
                    PreferenceStore store = PreferenceStore.createForDefaultPreferences();
                    Object billingAddress = Objects.requireNonNull(
                            e.g.d.s.x.a1.p.a.a(type.a_5.a.getValue(), BillingAddress.class));
                    store.editor.putString("billingdetails", PreferenceStore.gson.toJson(billingAddress));
                    store.editor.apply();
                });
    }

    public final void syncCart() {
        // The remote cart is copied only when the local cart count is 0, so items already in a
        // non-empty local cart are not added again.
        if (Neso.videoCache.getCartCount() == 0) {
            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users").d(Neso.auth.a()).d("cart"))
                    .whenLoaded(type -> {
                        // Each child's c() value is added to the cart one at a time; an empty
                        // remote cart adds nothing.
                        for (a child : type.b()) {
                            Neso.videoCache.addToCart(child.c());
                        }
                    });
        }
    }

    /**
     * Reads Users/<Neso.auth.a()>/cw once and copies its "id", "subject" and "start" children into
     * curr_id, curr_sub and cw_start.
     */
    public final void syncCurrentWeek() {
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a() + "/cw"))
                .whenLoaded(type -> {
                    // Each put is applied on its own, so a failure keeps the earlier writes. For
                    // example, if "start" holds "abc", parseLong throws after curr_id and curr_sub
                    // are saved, and cw_start keeps its old value.
                    try {
                        Neso.preferences.edit().putString("curr_id", type.a("id").d().toString()).apply();
                        Neso.preferences.edit().putString("curr_sub", type.a("subject").d().toString()).apply();
                        Neso.preferences.edit().putLong("cw_start", Long.parseLong(type.a("start").d().toString())).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Reads Users/<Neso.auth.a()>/history with .b("time") and stores in "historykey" the integer
     * key of the child with the largest "time". With no children nothing is written.
     */
    public final void syncHistory() {
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a() + "/history").b("time"))
                .whenLoaded(type -> {
                    try {
                        // max starts at 0, so only children with a time above 0 can win. Because
                        // the comparison is strict, the first of several equal maxima is kept.
                        long max = 0;
                        int key = 0;
                        for (a child : type.b()) {
                            if (Long.parseLong(child.a("time").d().toString()) > max) {
                                max = Long.parseLong(child.a("time").d().toString());
                                key = Integer.parseInt(child.c());
                            }
                            // The key is written after every child, not once at the end. With
                            // times 5, 9 and 2 under keys "3", "7" and "1", the writes are 3, 7,
                            // 7. If a parse throws partway, the value from the last completed
                            // child stays.
                            Neso.preferences.edit().putInt("historykey", key).apply();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Shows an indefinite snackbar. Its OK action calls snackbar.a(3) and then a(false, false),
     * the same call the cancel icon and the back key make. The action text colour comes from
     * R.color.snackbarActionText through q().
     */
    public final void showVerificationSnackbar() {
        Snackbar snackbar = Snackbar.a(binding.root, "A verification link has been sent to your email account",
                BaseTransientBottomBar.LENGTH_INDEFINITE);
        snackbar.a("OK", v -> {
            snackbar.a(3);
            a(false, false);
        });

        snackbar.d(this.q().getColor(R.color.snackbarActionText));
        snackbar.g();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup below first records the view's name in missingId. If a lookup returns null,
        // the nesting falls through to the final throw, which names the first missing view. For
        // example, an absent R.id.google gives "Missing required view with ID: google". For
        // R.id.fb_login_button the recorded name is "fbLoginButton".
        View view = inflater.inflate(R.layout.fragment_signupform, container, false);
        String missingId;
        missingId = "alternateContainer";
        LinearLayout alternateContainer = view.findViewById(R.id.alternateContainer);
        if (alternateContainer != null) {
            missingId = "emailfieldLayout";
            TextInputLayout emailfieldLayout = view.findViewById(R.id.emailfieldLayout);
            if (emailfieldLayout != null) {
                missingId = "facebook";
                ImageView facebook = view.findViewById(R.id.facebook);
                if (facebook != null) {
                    missingId = "fbLoginButton";
                    LoginButton fbLoginButton = view.findViewById(R.id.fb_login_button);
                    if (fbLoginButton != null) {
                        missingId = "google";
                        ImageView google = view.findViewById(R.id.google);
                        if (google != null) {
                            missingId = "logInLink";
                            MaterialTextView logInLink = view.findViewById(R.id.logInLink);
                            if (logInLink != null) {
                                missingId = "loginWithTitle";
                                TextView loginWithTitle = view.findViewById(R.id.loginWithTitle);
                                if (loginWithTitle != null) {
                                    missingId = "mobile";
                                    ImageView mobile = view.findViewById(R.id.mobile);
                                    if (mobile != null) {
                                        missingId = "name";
                                        TextInputEditText name = view.findViewById(R.id.name);
                                        if (name != null) {
                                            missingId = "nameLayout";
                                            TextInputLayout nameLayout = view.findViewById(R.id.nameLayout);
                                            if (nameLayout != null) {
                                                missingId = "passwordLayout";
                                                TextInputLayout passwordLayout = view.findViewById(R.id.passwordLayout);
                                                if (passwordLayout != null) {
                                                    missingId = "signUp";
                                                    MaterialButton signUp = view.findViewById(R.id.signUp);
                                                    if (signUp != null) {
                                                        missingId = "signUpCancel";
                                                        ImageView signUpCancel = view.findViewById(R.id.signUpCancel);
                                                        if (signUpCancel != null) {
                                                            missingId = "signUpContainer";
                                                            LinearLayout signUpContainer = view.findViewById(R.id.signUpContainer);
                                                            if (signUpContainer != null) {
                                                                missingId = "signUpEmail";
                                                                TextInputEditText signUpEmail = view.findViewById(R.id.signUpEmail);
                                                                if (signUpEmail != null) {
                                                                    missingId = "signUpTitle";
                                                                    TextView signUpTitle = view.findViewById(R.id.signUpTitle);
                                                                    if (signUpTitle != null) {
                                                                        missingId = "signupPassword";
                                                                        TextInputEditText signupPassword = view.findViewById(R.id.signupPassword);
                                                                        if (signupPassword != null) {
                                                                            missingId = "stateMent";
                                                                            TextView stateMent = view.findViewById(R.id.stateMent);
                                                                            if (stateMent != null) {
                                                                                binding = new FragmentSignupBinding(
                                                                                        (ConstraintLayout) view,
                                                                                        alternateContainer,
                                                                                        emailfieldLayout,
                                                                                        facebook,
                                                                                        fbLoginButton,
                                                                                        google,
                                                                                        logInLink,
                                                                                        loginWithTitle,
                                                                                        mobile,
                                                                                        name,
                                                                                        nameLayout,
                                                                                        passwordLayout,
                                                                                        signUp,
                                                                                        signUpCancel,
                                                                                        signUpContainer,
                                                                                        signUpEmail,
                                                                                        signUpTitle,
                                                                                        signupPassword,
                                                                                        stateMent);
                                                                                // Uses i() as the context. With
                                                                                // setCanceledOnTouchOutside(false), a tap outside
                                                                                // does not close the dialog while a sign-up runs.
                                                                                progressDialog = new ProgressDialog(i());
                                                                                progressDialog.setMessage("Signing up..");
                                                                                progressDialog.setCanceledOnTouchOutside(false);

                                                                                binding.signUpCancel.setOnClickListener(v -> a(false, false));

                                                                                // Gaining focus clears the password error. Losing
                                                                                // focus flags any length of 8 or less, so at least 9
                                                                                // characters are needed: "abcdefgh" is flagged,
                                                                                // "abcdefghi" is not.
                                                                                binding.signupPassword.setOnFocusChangeListener((v, b) -> {
                                                                                    if (b) {
                                                                                        binding.passwordLayout.setErrorEnabled(false);
                                                                                    } else {
                                                                                        if (binding.signupPassword.getText() != null &&
                                                                                                binding.signupPassword.getText().toString().length() <= 8) {
                                                                                            binding.passwordLayout.setError("No of characters should be more than 8");
                                                                                        }
                                                                                    }
                                                                                });

                                                                                binding.signUp.setOnClickListener(v -> {
                                                                                    // The dialog is shown before validation, so each
                                                                                    // failed check below has to cancel it before
                                                                                    // returning. Null field texts are treated as empty
                                                                                    // strings.
                                                                                    progressDialog.show();
                                                                                    String email = binding.signUpEmail.getText() == null ?
                                                                                            "" :
                                                                                            binding.signUpEmail.getText().toString();
                                                                                    String password = binding.signupPassword.getText() == null ?
                                                                                            "" :
                                                                                            binding.signupPassword.getText().toString();
                                                                                    String displayName = binding.name.getText() == null ?
                                                                                            "" :
                                                                                            binding.name.getText().toString();
                                                                                    // Errors from an earlier attempt are cleared first.
                                                                                    // The checks then run in the order email, password,
                                                                                    // name, and only the first failure is shown.
                                                                                    binding.emailfieldLayout.setErrorEnabled(false);
                                                                                    binding.nameLayout.setErrorEnabled(false);
                                                                                    binding.passwordLayout.setErrorEnabled(false);
                                                                                    Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
                                                                                            "^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$");
                                                                                    if (!EMAIL_ADDRESS_PATTERN.matcher(email).find()) {
                                                                                        binding.emailfieldLayout.setError("Invalid Email");
                                                                                        progressDialog.cancel();
                                                                                        return;
                                                                                    } else if (binding.signupPassword.getText().toString().length() <= 8) {
                                                                                        binding.passwordLayout.setError("No of characters should be more than 8");
                                                                                        progressDialog.cancel();
                                                                                        return;
                                                                                    } else if (displayName.isEmpty()) {
                                                                                        binding.nameLayout.setError("Name is Empty !");
                                                                                        progressDialog.cancel();
                                                                                        return;
                                                                                    }
                                                                                    // On success, task.b().a() gives the list whose size
                                                                                    // selects the next step: empty creates the account,
                                                                                    // non-empty clears the form and reports an existing
                                                                                    // account. On failure, an error is shown under the
                                                                                    // email field.
                                                                                    Neso.auth.a(email).a((e.g.b.d.n.e_2<f0>) task -> {
                                                                                        if (task.e()) {
                                                                                            binding.emailfieldLayout.setErrorEnabled(false);
                                                                                            if (task.b().a().size() == 0) {
                                                                                                // no sign-in method exists for this email: create the account
                                                                                                FirebaseAuth auth = Neso.auth;
                                                                                                e.g.b.b.n1.e_2.b(email);
                                                                                                e.g.b.b.n1.e_2.b(password);
                                                                                                // The ch request carries the email, password and the
                                                                                                // auth object's k value. It is given the auth
                                                                                                // object's app and an e1 wrapping auth before
                                                                                                // api.a(request) runs it. task2 reports whether
                                                                                                // creation succeeded.
                                                                                                zg api = auth.e_4;
                                                                                                e.g.d.d_2 firebaseApp = auth.a;
                                                                                                String tenantId = auth.k;
                                                                                                e1 resultCallback = new e1(auth);
                                                                                                uk request = new ch(email, password, tenantId);
                                                                                                request.a(firebaseApp);
                                                                                                request.a(resultCallback);
                                                                                                api.a(request).a((e.g.b.d.n.e_2<Object>) task2 -> {
                                                                                                            if (task2.e()) {
                                                                                                                // set the display name, then send the verification mail
                                                                                                                r user = Neso.auth.f;
                                                                                                                user.a(new i0(displayName, null, displayName == null, false))
                                                                                                                        .a((e.g.b.d.n.e_2<Void>) profileTask -> user.W()
                                                                                                                                .a((e.g.b.d.n.e_2<Void>) verificationTask -> {
                                                                                                                                    verificationPending = true;
                                                                                                                                    // If z() is true, only the flag is set, and E()
                                                                                                                                    // later shows the snackbar, cancels the dialog and
                                                                                                                                    // calls Neso.auth.d().
                                                                                                                                    if (!this.z()) {
                                                                                                                                        showVerificationSnackbar();
                                                                                                                                        progressDialog.cancel();
                                                                                                                                        Neso.auth.d();
                                                                                                                                    }
                                                                                                                                }));
                                                                                                            } else {
                                                                                                                // The creation failure is logged under
                                                                                                                // USER_MANAGEMENT_HEALTH and shown to the user only
                                                                                                                // as a generic toast.
                                                                                                                Log.d("USER_MANAGEMENT_HEALTH", "Failed to create User");
                                                                                                                progressDialog.cancel();
                                                                                                                Toast.makeText(Neso.appContext, "Internal error", Toast.LENGTH_SHORT).show();
                                                                                                            }
                                                                                                        });
                                                                                            } else {
                                                                                                // All three fields are cleared before the toast, so
                                                                                                // the user has to enter everything again.
                                                                                                binding.name.setText("");
                                                                                                binding.signUpEmail.setText("");
                                                                                                binding.signupPassword.setText("");
                                                                                                progressDialog.cancel();
                                                                                                Toast.makeText(this.l(),
                                                                                                        "An account with this email address already exists",
                                                                                                        Toast.LENGTH_LONG)
                                                                                                        .show();
                                                                                            }
                                                                                        } else {
                                                                                            progressDialog.cancel();
                                                                                            // A message containing "network" becomes "Network
                                                                                            // Error", and any other message becomes "invalid
                                                                                            // Email". If task.a() or its message is null, the
                                                                                            // call throws, the catch only prints the trace, and
                                                                                            // no field error appears. The progress dialog is
                                                                                            // already cancelled at that point.
                                                                                            try {
                                                                                                String errText;
                                                                                                if (task.a().getMessage().contains("network")) {
                                                                                                    errText = "Network Error";
                                                                                                } else {
                                                                                                    errText = "invalid Email";
                                                                                                }
                                                                                                binding.emailfieldLayout.setError(errText);
                                                                                                Log.d("USER_MANAGEMENT_HEALTH", "fetch method failed " + errText);
                                                                                            } catch (Exception e) {
                                                                                                e.printStackTrace();
                                                                                            }
                                                                                        }
                                                                                    });

                                                                                });

                                                                                // Passes a non-zero mode on in the same way
                                                                                // newInstance does, so both forms get the same
                                                                                // argument convention. The new form is shown with
                                                                                // a(p(), "MOBILE_LOGIN"), and this form stays open.
                                                                                binding.mobile.setOnClickListener(v -> {
                                                                                    int modex = this.mode;
                                                                                    MobileLoginFragment mobileLoginFragment = new MobileLoginFragment();
                                                                                    if (modex != 0) {
                                                                                        Bundle bundle = new Bundle();
                                                                                        bundle.putInt("mode", modex);
                                                                                        mobileLoginFragment.e(bundle);
                                                                                    }
                                                                                    mobileLoginFragment.a(this.p(), "MOBILE_LOGIN");
                                                                                });

                                                                                // Starts the intent from
                                                                                // UserManager.googleSignInClient.b() with request
                                                                                // code 57. a(int, int, Intent) matches that code to
                                                                                // route the result to the Google handler.
                                                                                binding.google.setOnClickListener(v -> this.startActivityForResult(
                                                                                        UserManager.googleSignInClient.b(), 57));

                                                                                // The callback manager has to exist before
                                                                                // fbLoginButton.a registers it. The same instance
                                                                                // later receives the forwarded activity results.
                                                                                this.facebookCallbackManager = new e.d.n0.d_2();

                                                                                binding.fbLoginButton.setPermissions(UserManager.facebookPermissions);
                                                                                binding.fbLoginButton.setFragment(this);
                                                                                binding.fbLoginButton.a(facebookCallbackManager,
                                                                                        new EmailAccountHandler((type, isNewUserx) -> {
                                                                                                    // START shows the progress dialog, and FAILED shows
                                                                                                    // a fixed toast and cancels it. DONE stores "logged"
                                                                                                    // as true, starts the four syncs (each finishes on
                                                                                                    // its own later), records the new-user flag and
                                                                                                    // provider, and sets loginComplete before the z()
                                                                                                    // check so that E() can finish navigation.
                                                                                                    switch (type) {
                                                                                                        case START:
                                                                                                            progressDialog.show();
                                                                                                            break;
                                                                                                        case DONE:
                                                                                                            progressDialog.cancel();
                                                                                                            Neso.preferences.edit().putBoolean("logged", true).apply();
                                                                                                            syncCurrentWeek();
                                                                                                            syncCart();
                                                                                                            saveBillingDetails();
                                                                                                            syncHistory();
                                                                                                            isNewUser = isNewUserx;
                                                                                                            provider = "facebook.com";
                                                                                                            loginComplete = true;
                                                                                                            if (!this.z()) {
                                                                                                                navigateAfterLogin(isNewUser, provider);
                                                                                                            }
                                                                                                            break;
                                                                                                        case FAILED:
                                                                                                            Toast.makeText(
                                                                                                                    this.l(),
                                                                                                                    "Sign Up failed",
                                                                                                                    Toast.LENGTH_SHORT)
                                                                                                                    .show();
                                                                                                            progressDialog.cancel();
                                                                                                            break;
                                                                                                    }

                                                                                                }
                                                                                        ));

                                                                                // The visible Facebook icon forwards its click to
                                                                                // fbLoginButton, so the flow registered on that
                                                                                // button runs.
                                                                                binding.facebook.setOnClickListener(v -> binding.fbLoginButton.performClick());

                                                                                // Same focus and back-key setup that E() reinstalls:
                                                                                // ACTION_DOWN of back dismisses, and every key event
                                                                                // is consumed.
                                                                                binding.root.setFocusableInTouchMode(true);
                                                                                binding.root.requestFocus();
                                                                                binding.root.setOnKeyListener((v, keyCode, event) -> {
                                                                                    if (event.getAction() != KeyEvent.ACTION_DOWN)
                                                                                        return true;
                                                                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                                                        a(false, false);
                                                                                    }
                                                                                    return true;
                                                                                });
                                                                                // A tap on the background hides the soft keyboard.
                                                                                // Any exception, for example from a null l(), is
                                                                                // ignored.
                                                                                binding.root.setOnClickListener(v -> {
                                                                                    InputMethodManager imm;
                                                                                    try {
                                                                                        imm = (InputMethodManager) l()
                                                                                                .getSystemService(
                                                                                                        Context.INPUT_METHOD_SERVICE);
                                                                                        imm.hideSoftInputFromWindow(v
                                                                                                        .getWindowToken(),
                                                                                                0);
                                                                                    } catch (Exception e) {
                                                                                    }
                                                                                });

                                                                                String text = q()
                                                                                        .getString(R.string.statementSignUp);
                                                                                Spannable spannableString = new SpannableString(
                                                                                        text);

                                                                                // A click opens TermsDialog with mode 378 under the
                                                                                // tag "TERMS_FRAGMENT". updateDrawState draws the
                                                                                // linked words in a fixed colour without the default
                                                                                // underline.
                                                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                                                    @Override
                                                                                    public void onClick(View textView) {
                                                                                        TermsDialog termsDialog = new TermsDialog();
                                                                                        Bundle bundle = new Bundle();
                                                                                        bundle.putInt("mode", 378);
                                                                                        termsDialog.e(bundle);
                                                                                        termsDialog.a(p(), "TERMS_FRAGMENT");
                                                                                    }

                                                                                    @Override
                                                                                    public void updateDrawState(TextPaint ds) {
                                                                                        super.updateDrawState(ds);
                                                                                        ds.setColor(Color.parseColor("#2F80ED"));
                                                                                        ds.setUnderlineText(false);
                                                                                    }
                                                                                };

                                                                                int iStartIndex = text
                                                                                        .indexOf("Terms of Use and Privacy");
                                                                                // 24 is the length of "Terms of Use and Privacy". If
                                                                                // the phrase starts at index 31, the span covers 31
                                                                                // to 55.
                                                                                int iEndIndex = iStartIndex + 24;
                                                                                // The test is > 0, so a missing phrase (-1) gets no
                                                                                // span, and neither does a phrase at index 0.
                                                                                if (iStartIndex > 0)
                                                                                    spannableString.setSpan(clickableSpan,
                                                                                            iStartIndex, iEndIndex,
                                                                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                                                                binding.stateMent.setText(
                                                                                        spannableString);
                                                                                // A ClickableSpan only receives taps when the
                                                                                // TextView uses LinkMovementMethod, so without this
                                                                                // line the terms link does nothing.
                                                                                binding.stateMent
                                                                                        .setMovementMethod(
                                                                                                LinkMovementMethod
                                                                                                        .getInstance());

                                                                                // Closes this form first, then opens
                                                                                // EmailSignInFragment with the same mode under the
                                                                                // tag "DIALOG".
                                                                                binding.logInLink.setOnClickListener(v -> {
                                                                                    a(false, false);
                                                                                    EmailSignInFragment
                                                                                            .newInstance(
                                                                                                    this.mode)
                                                                                            .a(this.p(),
                                                                                                    "DIALOG");
                                                                                });

                                                                                return binding.root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. missingId then holds the name of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Without arguments, as after newInstance(0), mode stays 0 and a(0, ...) is not called.
        if (this.f != null) {
            this.mode = this.f.getInt("mode");
            // themeRes is passed only for mode 378; every other mode passes 0.
            a(0, this.mode == 378 ? themeRes : 0);
        }
    }

    @Override
    public Dialog f(Bundle savedInstanceState) {
        // The window can be null, so the animation style and the cleared FLAG_FULLSCREEN are
        // applied only when it exists.
        Dialog dialog = super.f(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    public final void navigateAfterLogin(boolean isNewUser, String provider) {
        // Read before the replace below removes ProfileFragment and, with it, this dialog's host.
        d.o.d.e_2 host = i();
        // The form closes before any navigation, so later steps use host and p() rather than this
        // form's view.
        a(false, false);
        boolean flag = false;
        // flag is true only when appSetup, its current stack and a non-empty top all exist and the
        // top is a ProfileFragment. The null and empty checks keep peek() from running on a
        // missing or empty stack.
        if (Neso.appSetup != null && Neso.appSetup.getCurrentStack() != null && !Neso.appSetup.getCurrentStack().isEmpty() && Neso.appSetup.getCurrentStack().peek() instanceof ProfileFragment) {
            flag = true;
        }

        // UserFragment replaces the profile screen only inside BottomNav and only when that screen
        // is on top. It receives the provider under "provider" and is passed to navigator.b
        // together with navigator.b.
        if (host instanceof BottomNav && flag) {
            Fragment fragment = new UserFragment();
            Bundle args = new Bundle();
            args.putString("provider", provider);
            fragment.e(args);
            Neso.appSetup.navigator.b(fragment, Neso.appSetup.navigator.b);
        }

        // New users always get the billing form, so onSignUpCompleted runs only for returning
        // users in ActivityOnboarding. For example, a new Google user in BottomNav with
        // ProfileFragment on top first gets UserFragment with "google.com", then the billing form
        // through showDialogFragment.
        if (isNewUser) {
            // Inside BottomNav the form is shown over the current tab; elsewhere over this dialog's
            // host.
            if (host instanceof BottomNav)
                Neso.appSetup.showDialogFragment(BillingAddressFragment.newInstance(378, true, null));
            else
                BillingAddressFragment.newInstance(378, true, null).a(p(), "ADDRESS");
        } else if (host instanceof ActivityOnboarding) {
            ((ActivityOnboarding) host).onSignUpCompleted();
        }
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        // A null result is replaced with an empty Intent, so both l0.a and the Facebook manager
        // always receive a non-null Intent.
        if (data == null) {
            data = new Intent();
        }
        // Request code 57 is the one the Google button uses. Every other code, including
        // Facebook's, goes to the callback manager. resultCode is not checked on the Google path.
        if (requestCode == 57) {
            UserManager.googleSignIn(l0.a(data), (type, isNewUserx, message) -> {
                // Same handling as the Facebook callback, except that FAILED shows the message
                // from the callback and the provider is "google.com". The flags are set before the
                // z() check so that E() can finish navigation later.
                switch (type) {
                    case START:
                        progressDialog.show();
                        break;
                    case DONE:
                        progressDialog.cancel();
                        Neso.preferences.edit().putBoolean("logged", true).apply();
                        syncCurrentWeek();
                        syncCart();
                        syncHistory();
                        saveBillingDetails();
                        isNewUser = isNewUserx;
                        provider = "google.com";
                        loginComplete = true;
                        if (!this.z()) {
                            navigateAfterLogin(isNewUser, provider);
                        }
                        break;
                    case FAILED:
                        Toast.makeText(this.l(), message,
                                Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                        break;
                }

            });
        } else {
            ((e.d.n0.d_2) facebookCallbackManager).a(requestCode, resultCode, data);
        }
    }
}
