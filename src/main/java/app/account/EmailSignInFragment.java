/*
 * Presents an email-and-password sign-in dialog that also starts Google, Facebook and
 * mobile-number sign-in, and sends sign-up and password-reset requests. The view-creation method
 * binds the layout into an EmailSignInBinding and wires every control. The email, Google and
 * Facebook paths share one success sequence: set "logged" in preferences, pull course, cart,
 * history and billing data from the database, store isNewUser and provider, then call
 * navigateAfterLogin unless z() returns true. Those stored fields let E() finish the navigation
 * later. Google results come back through a() with request code 57, and every other request code
 * goes to the Facebook callback manager.
 */
package app.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import e.d.g_2;
import e.g.b.d.a.z.b.l0;
import app.auth.fallback.li;
import app.auth.fallback.uk;
import app.auth.fallback.zg;
import e.g.d.p.r;
import e.g.d.s.a;

import java.util.Objects;
import java.util.regex.Pattern;

import app.binding.EmailSignInBinding;
import app.model.BillingAddress;
import app.auth.EmailAccountHandler;
import app.auth.FirestoreOnceQuery;
import app.auth.PreferenceStore;
import app.auth.UserManager;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.onboarding.ActivityOnboarding;

public class EmailSignInFragment extends d.o.d.c_2 {
    /**
     * Assigned only once every required view has been found in the view-creation method; all
     * listeners reach the views through it.
     */
    public EmailSignInBinding binding;
    /**
     * Registered with the Facebook login button, and receives every activity result whose request
     * code is not 57.
     */
    public g_2 callbackManager;
    /**
     * Sign-in variant read from the "mode" argument in b(); it is also passed on to the
     * mobile-login and sign-up dialogs.
     */
    public int mode = 0;
    public int dialogTheme = org.belvetec.R.style.FullscreenTheme_dialog;

    /**
     * Created with the view and shared by all sign-in callbacks. Each path shows it when work
     * starts and hides or cancels it when a result arrives.
     */
    public ProgressDialog progressDialog;
    /**
     * Set true by any successful sign-in and never reset here, so every later E() call navigates
     * again with the stored isNewUser and provider.
     */
    public boolean hasLoggedIn;
    public boolean isNewUser;
    public String provider;

    /**
     * Adds arguments only for a nonzero mode. With mode 0 the fragment has no arguments, so b()
     * skips its style call and mode stays 0.
     */
    public static EmailSignInFragment newInstance(int mode) {
        EmailSignInFragment fragment = new EmailSignInFragment();
        if (mode != 0) {
            Bundle args = new Bundle();
            args.putInt("mode", mode);
            fragment.e(args);
        }
        return fragment;
    }

    /**
     * Cancels the progress dialog so it does not outlive this fragment's view.
     */
    @Override public void A() {
        E = true;
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override public void E() {
        E = true;
        // Covers a sign-in that finished while z() returned true, because the callbacks skip
        // navigation in that case and leave the stored fields for here.
        if (hasLoggedIn) {
            navigateAfterLogin(isNewUser, provider);
        }
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        // Replaces the listener set during view creation, because a view holds only one key
        // listener. From here on Back calls handleBack instead of the app-wide navigateBack. Every
        // key event is consumed.
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handleBack();
            }
            return true;
        });
    }


    /**
     * Reads the user's billing address once and saves it as JSON under "billingdetails". If the
     * stored value converts to null, requireNonNull throws inside the callback and nothing is
     * saved.
     */
    public final void fetchBillingAddress() {
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users").d(Neso.auth.a()).d("billaddress")).whenLoaded(snapshot -> {
            Log.d("asdf", "fetchBillingAddress: ");
            PreferenceStore preferenceStore = PreferenceStore.createForDefaultPreferences();
            Object billingAddress = Objects.requireNonNull(
                    e.g.d.s.x.a1.p.a.a(snapshot.a_5.a.getValue(), BillingAddress.class));
            preferenceStore.editor.putString("billingdetails", PreferenceStore.gson.toJson(billingAddress));
            preferenceStore.editor.apply();
        });
    }

    public final void syncCart() {
        // Fetches the server cart only when the local cart is empty, so items already in a
        // non-empty local cart are not duplicated.
        if (Neso.videoCache.getCartCount() == 0) {
            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users").d(Neso.auth.a()).d("cart")).whenLoaded(snapshot -> {
                for (a cart : snapshot.b()) {
                    Neso.videoCache.addToCart(cart.c());

                }
            });
        }
    }

    public final void syncCurrentCourse() {
        // Copies the id, subject and start values from the user's "cw" node into preferences. Each
        // value is applied in its own edit, so a failure on a later field still leaves earlier
        // fields written.
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a() + "/" + "cw")).whenLoaded(snapshot -> {
            try {
                Neso.preferences.edit().putString("curr_id", snapshot.a("id").d().toString()).apply();
                Neso.preferences.edit().putString("curr_sub", snapshot.a("subject").d().toString()).apply();
                Neso.preferences.edit()
                        .putLong("cw_start", Long.parseLong(snapshot.a("start").d().toString()))
                        .apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Stores under "historykey" the key of the history entry with the largest time. For entries
     * ("3", 100) and ("7", 250), k becomes 7. An empty result writes nothing.
     */
    public final void syncHistory() {
        FirestoreOnceQuery.fetchSnapshotOnce(
                Neso.database.d("Users/" + Neso.auth.a() + "/" + "history").b("time")).whenLoaded(snapshot -> {
            try {
                int k = 0;
                long t = 0;
                for (a historyitem : snapshot.b()) {
                    long time = Long.parseLong(historyitem.a("time").d().toString());
                    if (time > t) {
                        k = Integer.parseInt(historyitem.c());
                        t = time;
                    }
                    // Written on each pass, so after the loop the preference holds the key of the
                    // newest entry seen.
                    Neso.preferences.edit().putInt("historykey", k).apply();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Does nothing when z() returns true.
     */
    public final void handleBack() {
        if (!z()) {
            a(false, false);
        }
    }

    @Override public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =
                inflater.inflate(org.belvetec.R.layout.fragment_emailsignin, container, false);
        // Bind all required views; the first one that is missing is reported by name
        String missingId;
        // Each lookup sets missingId before it runs, so a break leaves the name of the first
        // missing view. For example, a layout without the google view throws "Missing required
        // view with ID: google".
        bindViews:
        {
            missingId = "emailField";
            TextInputEditText emailField = (TextInputEditText) view.findViewById(org.belvetec.R.id.emailField);
            if (emailField == null) {
                break bindViews;
            }
            missingId = "emailfieldLayout";
            TextInputLayout emailfieldLayout = (TextInputLayout) view.findViewById(org.belvetec.R.id.emailfieldLayout);
            if (emailfieldLayout == null) {
                break bindViews;
            }
            missingId = "facebook";
            ImageView facebook = (ImageView) view.findViewById(org.belvetec.R.id.facebook);
            if (facebook == null) {
                break bindViews;
            }
            missingId = "fbLoginButton";
            LoginButton fbLoginButton = (LoginButton) view.findViewById(org.belvetec.R.id.fb_login_button);
            if (fbLoginButton == null) {
                break bindViews;
            }
            missingId = "fieldContainer";
            LinearLayout fieldContainer = (LinearLayout) view.findViewById(org.belvetec.R.id.fieldContainer);
            if (fieldContainer == null) {
                break bindViews;
            }
            missingId = "forgotPassword";
            TextView forgotPassword = (TextView) view.findViewById(org.belvetec.R.id.forgotPassword);
            if (forgotPassword == null) {
                break bindViews;
            }
            missingId = "google";
            ImageView google = (ImageView) view.findViewById(org.belvetec.R.id.google);
            if (google == null) {
                break bindViews;
            }
            missingId = "logInCancel";
            ImageView logInCancel = (ImageView) view.findViewById(org.belvetec.R.id.logInCancel);
            if (logInCancel == null) {
                break bindViews;
            }
            missingId = "login";
            MaterialButton login = (MaterialButton) view.findViewById(org.belvetec.R.id.login);
            if (login == null) {
                break bindViews;
            }
            missingId = "loginTitle";
            TextView loginTitle = (TextView) view.findViewById(org.belvetec.R.id.loginTitle);
            if (loginTitle == null) {
                break bindViews;
            }
            missingId = "loginWithTitle";
            TextView loginWithTitle = (TextView) view.findViewById(org.belvetec.R.id.loginWithTitle);
            if (loginWithTitle == null) {
                break bindViews;
            }
            missingId = "mobile";
            ImageView mobile = (ImageView) view.findViewById(org.belvetec.R.id.mobile);
            if (mobile == null) {
                break bindViews;
            }
            missingId = "password";
            TextInputEditText password = (TextInputEditText) view.findViewById(org.belvetec.R.id.password);
            if (password == null) {
                break bindViews;
            }
            missingId = "passwordLayout";
            TextInputLayout passwordLayout = (TextInputLayout) view.findViewById(org.belvetec.R.id.passwordLayout);
            if (passwordLayout == null) {
                break bindViews;
            }
            missingId = "signUpContainer";
            LinearLayout signUpContainer = (LinearLayout) view.findViewById(org.belvetec.R.id.signUpContainer);
            if (signUpContainer == null) {
                break bindViews;
            }
            missingId = "signupLink";
            TextView signupLink = (TextView) view.findViewById(org.belvetec.R.id.signupLink);
            if (signupLink == null) {
                break bindViews;
            }
            missingId = "socialMediaLogin";
            LinearLayout socialMediaLogin = (LinearLayout) view.findViewById(org.belvetec.R.id.socialMediaLogin);
            if (socialMediaLogin == null) {
                break bindViews;
            }
            binding = new EmailSignInBinding((ConstraintLayout) view, emailField, emailfieldLayout,
                    facebook, fbLoginButton, fieldContainer, forgotPassword, google, logInCancel,
                    login, loginTitle, loginWithTitle, mobile, password, passwordLayout,
                    signUpContainer, signupLink, socialMediaLogin);
            // Clearing the name is what marks success, because the check below only throws when a
            // name is left.
            missingId = null;
        }
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        progressDialog = new ProgressDialog(i());
        progressDialog.setMessage("Loading..");
        progressDialog.setCanceledOnTouchOutside(false);

        binding.logInCancel.setOnClickListener(v -> {
            handleBack();
        });

        // Google sign-in result arrives with request code 57
        binding.google.setOnClickListener(v -> {
            // The result returns to a() as request code 57 and is then handed to
            // UserManager.googleSignIn.
            startActivityForResult(UserManager.googleSignInClient.b(), 57);
        });

        callbackManager = new e.d.n0.d_2();
        binding.fbLoginButton.setPermissions(UserManager.facebookPermissions);
        binding.fbLoginButton.setFragment(this);

        // Callback registration; state 0 shows progress, 1 completes sign-in, 2 fails
        binding.fbLoginButton.a(callbackManager, new EmailAccountHandler((state, newUser) -> {
            switch (state.ordinal()) {
                case 0:
                    progressDialog.show();
                    break;
                case 1:
                    progressDialog.hide();
                    Neso.preferences.edit().putBoolean("logged", true).apply();
                    syncCurrentCourse();
                    syncCart();
                    syncHistory();
                    fetchBillingAddress();
                    // These fields are set before the z() check so that E() can navigate later
                    // when navigation is skipped here.
                    this.isNewUser = newUser;
                    this.provider = "facebook.com";
                    hasLoggedIn = true;
                    if (!z()) {
                        navigateAfterLogin(isNewUser, provider);
                    }
                    break;
                case 2:
                    progressDialog.cancel();
            }
        }));

        binding.facebook.setOnClickListener(v -> {
            // The visible Facebook icon only forwards the tap to the hidden LoginButton, which
            // carries the permissions and callback set up above.
            binding.fbLoginButton.performClick();
        });
        binding.mobile.setOnClickListener(v -> {
            // Forwards the current mode in the same way newInstance does, adding arguments only
            // when the mode is nonzero.
            int mode = this.mode;
            MobileLoginFragment mobileLoginFragment = new MobileLoginFragment();
            if (mode != 0) {
                Bundle args = new Bundle();
                args.putInt("mode", mode);
                mobileLoginFragment.e(args);
            }
            mobileLoginFragment.a(p(), "MOBILE_LOGIN");
        });

        binding.login.setOnClickListener(v -> {
            // Shown before validation. Every failed check below cancels it again.
            progressDialog.show();
            String email =
                    binding.emailField.getText() != null ? binding.emailField.getText().toString()
                            : "";
            String password =
                    binding.password.getText() != null ? binding.password.getText().toString() : "";
            binding.passwordLayout.setErrorEnabled(false);
            binding.emailLayout.setErrorEnabled(false);
            Pattern VALID_EMAIL_ADDRESS_REGEX =
                    Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$");

            if (!password.equals("") && VALID_EMAIL_ADDRESS_REGEX.matcher(email).find()) {

                // Only states 1 and 2 are handled, so the progress dialog stays up until one of
                // them arrives. On success the third argument becomes the stored provider.
                UserManager.emailLogin(email, password, (state, newUser, msg, isNew) -> {
                    switch (state.ordinal()) {
                        case 1:
                            syncCart();
                            syncCurrentCourse();
                            syncHistory();
                            fetchBillingAddress();
                            Neso.preferences.edit().putBoolean("logged", true).apply();
                            hasLoggedIn = true;
                            isNewUser = isNew;
                            provider = msg;
                            // Hides the dialog only while the host exists and is not finishing, so
                            // no hide is attempted on a host that is going away.
                            if (i() != null && !i().isFinishing() ) {
                                Log.d("asdf", "onCreateView: cancelled");
                                progressDialog.hide();
                            }
                            if (!z()) {
                                navigateAfterLogin(isNewUser, provider);
                            }
                            break;
                        case 2:
                            // The failure message is matched by substring in this order, and any
                            // message matching none of the three tests is shown as a network
                            // error.
                            if (msg.contains("password")) {
                                binding.passwordLayout.setError(
                                        "Password you’ve entered is incorrect");
                            } else if (msg.contains("Verify")) {

                                // Offers a Resend action that re-sends the verification mail to
                                // Neso.auth.f when that field is set, and reports the result of
                                // the task in a toast.
                                Snackbar snackbar = Snackbar.a(binding.root, msg, 0);
                                snackbar.c_4.setAnimationMode(0);
                                snackbar.d(q().getColor(
                                        org.belvetec.R.color.snackbarActionText));
                                snackbar.a("Resend",
                                        v1 -> {
                                            r user = Neso.auth.f;
                                            if (user != null) {
                                                user.W()
                                                        .a(
                                                                (e.g.b.d.n.e_2<Void>) verifyemailTask -> {
                                                                    if (!verifyemailTask.e()) {
                                                                        Toast.makeText(Neso.appContext,
                                                                                "Internal Error",
                                                                                Toast.LENGTH_SHORT)
                                                                                .show();
                                                                    } else {
                                                                        Toast.makeText(Neso.appContext,
                                                                                "Verification mail has been sent",
                                                                                Toast.LENGTH_SHORT)
                                                                                .show();
                                                                    }
                                                                });
                                            }
                                        });
                                snackbar.g();
                                Neso.auth.d();
                            } else if (msg.contains("no user record")) {
                                binding.emailLayout.setError("This Email address was not Registered");

                            } else {
                                binding.emailLayout.setError("Network Error");
                            }
                            progressDialog.cancel();
                            break;
                    }
                });
            } else {
                // The email check wins: an invalid address with an empty password shows only
                // "Invalid Email".
                if (!VALID_EMAIL_ADDRESS_REGEX.matcher(email).find()) {
                    binding.emailLayout.setError("Invalid Email");
                } else {
                    binding.passwordLayout.setError("Empty password!");
                }
                progressDialog.cancel();
            }
        });

        binding.forgotPassword.setOnClickListener((v) -> {
            String email = binding.emailField.getText().toString();
            Pattern VALID_EMAIL_ADDRESS_REGEX =
                    Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@([a-zA-Z0-9_\\-\\.]+)\\.([a-zA-Z]{2,5})$");
            // Rejects an empty or malformed address before the progress dialog is shown, so no
            // request is sent.
            if (email.equals("") || !VALID_EMAIL_ADDRESS_REGEX.matcher(email).find()) {
                binding.emailLayout.setError("Invalid Email");
                return;
            }
            progressDialog.show();
            // Request a password reset email for the entered address
            FirebaseAuth auth = Neso.auth;
            String resetEmail = binding.emailField.getText().toString();
            e.g.b.b.n1.e_2.b(resetEmail);
            e.g.b.b.n1.e_2.b(resetEmail);
            e.g.d.p.a actionCodeSettings = new e.g.d.p.a(new e.g.d.p.a.a_2());
            actionCodeSettings.i = 1;
            zg authApi = auth.e_4;
            e.g.d.d_2 firebaseApp = auth.a;
            String authTag = auth.k;
            actionCodeSettings.i = 1;
            // Builds a "sendPasswordResetEmail" request from the entered address, the action
            // settings and the auth instance's fields, then sends it through the auth API held by
            // Neso.auth.
            uk resetRequest = new li(resetEmail, actionCodeSettings, authTag,
                    "sendPasswordResetEmail");
            resetRequest.a(firebaseApp);
            authApi.a(resetRequest)
                    .a((e.g.b.d.n.e_2<Object>) resetEmailTask -> {
                        // Any failed task is reported as "User does not exist", whatever the
                        // cause. The progress dialog is cancelled in both branches.
                        if (resetEmailTask.e()) {
                            Toast.makeText(l(), "Password reset email sent",
                                    Toast.LENGTH_SHORT).show();
                            progressDialog.cancel();
                        } else {
                            Toast.makeText(l(), "User does not exist",
                                    Toast.LENGTH_SHORT).show();
                            progressDialog.cancel();
                        }
                    });
        });


        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        // Until E() replaces it, Back goes to the app-wide navigateBack and every key event is
        // consumed.
        binding.root.setOnKeyListener(EmailSignInFragment::handleKeyEvent);

        // Tapping outside the fields hides the soft keyboard. A null context or a missing service
        // is ignored.
        binding.root.setOnClickListener(v -> {
            try {
                InputMethodManager mgr =
                        (InputMethodManager) l().getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Exception e) {
            }
        });

        binding.signupLink.setOnClickListener(v -> {
            // Calls a(false, false) before showing SignUpFragment under the tag "DIALOG" with the
            // same mode.
            a(false, false);
            SignUpFragment.newInstance(mode).a(p(), "DIALOG");
        });

        return binding.root;
    }

    @Override public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (f != null) {
            // A missing "mode" key reads as 0. Only 378 selects the full-screen theme; every other
            // mode passes style 0.
            mode = f.getInt("mode");
            // Mode 378 opens the full-screen dialog theme
            int styleId = mode == 378 ? dialogTheme : 0;
            a(0, styleId);
        }
    }

    @Override public Dialog f(Bundle savedInstanceState) {
        Dialog dialog = super.f(savedInstanceState);
        // Sets the dialog animation and clears FLAG_FULLSCREEN only when the dialog has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(org.belvetec.R.style.DialogAnimation);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    /**
     * Returns true for every event, so the root view consumes all keys. Only a Back press on
     * key-down acts.
     */
    public static boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Neso.appSetup.navigateBack();
        }
        return true;
    }

    @Override public void a(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 57:
                // The third callback argument is shown as a toast on failure, and any other result
                // state is ignored.
                UserManager.googleSignIn(l0.a(data), (state, newUser, email) -> {
                    switch (state.ordinal()) {
                        case 0:
                            progressDialog.show();
                            break;
                        case 1:
                            progressDialog.hide();
                            Neso.preferences.edit().putBoolean("logged", true).apply();
                            syncCurrentCourse();
                            syncCart();
                            syncHistory();
                            fetchBillingAddress();
                            hasLoggedIn = true;
                            isNewUser = newUser;
                            provider = "google.com";
                            if (!z()) {
                                navigateAfterLogin(isNewUser, provider);
                            }
                            break;
                        case 2:
                            Toast.makeText(l(), email, Toast.LENGTH_SHORT).show();
                            progressDialog.cancel();
                            break;
                    }
                });
                break;
            default:
                ((e.d.n0.d_2) callbackManager).a(requestCode, resultCode, data);
        }
    }

    /**
     * Opens UserFragment when the host is a BottomNav whose top stack entry is ProfileFragment.
     * For a new user it also opens the billing-address dialog. For an existing user in onboarding
     * it finishes onboarding. A new user in a BottomNav can get both UserFragment and the address
     * dialog.
     */
    public final void navigateAfterLogin(boolean isNew, String providerName) {
        // Read before the replace below removes ProfileFragment and, with it, this dialog's host.
        d.o.d.e_2 host = i();
        handleBack();
        // Guards each step so that a missing appSetup, stack or empty stack counts as not on top
        // instead of throwing.
        boolean isOnTop = Neso.appSetup != null
                && Neso.appSetup.getCurrentStack() != null
                && !Neso.appSetup.getCurrentStack().isEmpty()
                && Neso.appSetup.getCurrentStack().peek() instanceof ProfileFragment;

        if (host instanceof BottomNav && isOnTop) {
            Fragment userFragment = new UserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("provider", providerName);
            userFragment.e(bundle);
            e.h.a.a controller = Neso.appSetup.navigator;
            controller.b(userFragment, controller.b);
        }
        // For a new user, the billing-address dialog in mode 378 goes through appSetup in a
        // BottomNav host and through a(p(), "ADDRESS") in any other host. Onboarding is finished
        // only for an existing user.
        if (isNew) {
            if (host instanceof BottomNav) {
                Neso.appSetup.showDialogFragment(
                        (BillingAddressFragment.newInstance(378, true, null)));
            } else {
                BillingAddressFragment.newInstance(378, true, null)
                        .a(p(), "ADDRESS");
            }
        } else if (host instanceof ActivityOnboarding) {
            ((ActivityOnboarding) host).finishOnboarding();
        }
    }
}
