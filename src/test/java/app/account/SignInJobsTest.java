/*
 * Signs users up and in by e-mail, Google, Facebook and phone code, typing into and clicking views
 * from the profile tab as a user would. It then checks toasts, dialog texts and the user record
 * stored under Users/<key>. start() must run first, because it stores the launched screen in the
 * static main. type() and click() find their target through view(), which prefers the topmost
 * showing dialog and falls back to main. The Google and Facebook flows take their account from
 * system properties, which forgetAccounts() clears after each test so that no choice leaks into
 * the next one.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.auth.UserManager;
import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J21 e-mail sign-in, J22 sign-up, J23 Google, J24 Facebook, J25 phone OTP: from the profile tab, as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @After
    public void forgetAccounts() {
        System.clearProperty("auth.google.account");
        System.clearProperty("auth.facebook.account");
    }

    @Test
    public void signUpThenFirstLogInWritesTheUserAndAsksForTheAddress() {
        BottomNav main = start();
        signUp(main, "Asha Rao", "asha@example.org", "secret1234");
        // Signing up alone shows the verification-link message and leaves Neso.auth.f null; the
        // log-in that follows writes the user record.
        assertTrue(dialogTexts().contains("A verification link has been sent to your email account"));
        assertNull(Neso.auth.f);
        logIn(main, "asha@example.org", "secret1234");
        Map<?, ?> user = signedInUser();
        assertEquals("Asha Rao", user.get("name"));
        assertEquals("asha@example.org", user.get("mail"));
        assertEquals("password", user.get("provider"));
        addressFormShowsOverTheHub();
    }

    @Test
    public void badPasswordUnknownMailAndResetsGetTheAppsMessages() {
        BottomNav main = start();
        // The five-character password gets the length message. After a valid one is typed, the
        // second press of sign-up reuses the mail just registered.
        signUp(main, "Asha Rao", "asha@example.org", "short");
        assertTrue(dialogTexts().contains("No of characters should be more than 8"));
        type(R.id.signupPassword, "secret1234");
        click(R.id.signUp);
        click(R.id.signUp); // the same mail again
        assertEquals("An account with this email address already exists", ShadowToast.getTextOfLatestToast());

        logIn(main, "asha@example.org", "wrong-password");
        assertTrue(dialogTexts().contains("Password you\u2019ve entered is incorrect"));
        // An unregistered mail gets its own message, and a reset request for it gets a toast
        // instead of a mail.
        type(R.id.emailField, "nobody@example.org");
        click(R.id.login);
        assertTrue(dialogTexts().contains("This Email address was not Registered"));
        click(R.id.forgotPassword);
        assertEquals("User does not exist", ShadowToast.getTextOfLatestToast());
        type(R.id.emailField, "asha@example.org");
        click(R.id.forgotPassword);
        assertEquals("Password reset email sent", ShadowToast.getTextOfLatestToast());
        // Neither the failures nor the reset leave Neso.auth.f set.
        assertNull(Neso.auth.f);
    }

    @Test
    public void googleSignsInANewAccountButNotAnotherProvidersMailOrNoChoice() {
        BottomNav main = start();
        signUp(main, "Gita", "gita@example.org", "secret1234");
        openLogIn(main);
        // With no account property set, the chooser's result gives Internal Error.
        google(main);
        assertEquals("Internal Error", ShadowToast.getTextOfLatestToast());
        System.setProperty("auth.google.account", "gita@example.org,Gita Iyer");
        // A Google account whose mail is already registered by password is refused, and the
        // message names the provider that holds it.
        google(main);
        assertEquals("Account already exist with password", ShadowToast.getTextOfLatestToast());
        assertNull(Neso.auth.f);

        System.setProperty("auth.google.account", "gopal@example.org,Gopal Iyer");
        // A new mail, tried from the sign-up page, signs in and writes provider google.com with
        // the property's name, and the address form follows.
        click(R.id.signupLink); // from the sign-up page this time
        google(main);
        Map<?, ?> user = signedInUser();
        assertEquals("google.com", user.get("provider"));
        assertEquals("Gopal Iyer", user.get("name"));
        addressFormShowsOverTheHub();
    }

    @Test
    public void facebookReadsTheMailAndSignsInUnlessAnotherProviderHasIt() {
        BottomNav main = start();
        // Creates a google.com record for the mail directly through UserManager and calls
        // Neso.auth.d() before Facebook tries the same mail.
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:gita@example.org", "gita@example.org", null), (l, b, m) -> { });
        Screens.settle();
        Neso.auth.d();
        System.setProperty("auth.facebook.account", "gita@example.org,Gita");
        openLogIn(main);
        click(R.id.facebook);
        assertEquals("Account already exists with google.com", ShadowToast.getTextOfLatestToast());
        assertNull(Neso.auth.f);

        // The third comma-separated value becomes imgURL, stored with the size query appended.
        System.setProperty("auth.facebook.account", "farid@example.org,Farid Khan,https://example.org/farid.jpg");
        click(R.id.facebook);
        Map<?, ?> user = signedInUser();
        assertEquals("facebook.com", user.get("provider"));
        assertEquals("farid@example.org", user.get("mail"));
        assertEquals("https://example.org/farid.jpg?type=large&redirect=true&width=150&height=150", user.get("imgURL"));
    }

    @Test
    public void phoneCodeSignsInAndAWrongCodeIsRefused() {
        BottomNav main = start();
        openLogIn(main);
        click(R.id.mobile);
        // Two digits are refused with a toast.
        type(R.id.rawNumber, "12");
        click(R.id.otpSend);
        assertEquals("Failed! Please check your mobile number and country code.", ShadowToast.getTextOfLatestToast());
        // Ten digits complete the sign-in straight away, and the number is stored with +91 in
        // front.
        type(R.id.rawNumber, "9876543210");
        click(R.id.otpSend);
        Map<?, ?> user = signedInUser();
        assertEquals("phone", user.get("provider"));
        assertEquals("+919876543210", user.get("mobileno"));
        DialogFragment form = addressFormShowsOverTheHub();
        type(R.id.address, "1 Main St");
        type(R.id.city, "Pune");
        type(R.id.states, "MH");
        type(R.id.country, "India");
        type(R.id.pincode, "411001");
        // Saving a filled address dismisses the form fragment.
        click(R.id.addressSave);
        assertFalse(form.isAdded());
        // These steps reach the name prompt. Saving it returns to UserFragment and stores the
        // name, and the saved address is kept under billaddress.
        click(R.id.profileNext);
        Screens.tap(main, "DONE");
        type(R.id.fieldChange, "Ravi Kumar"); // the name prompt a user without a name gets
        type(R.id.confirmFieldChange, "Ravi Kumar");
        click(R.id.accountSave);
        assertTrue(top() instanceof UserFragment);
        assertTrue(Screens.texts(main).contains("Ravi Kumar"));
        assertEquals("Ravi Kumar", signedInUser().get("name"));
        assertEquals("Pune", ((Map<?, ?>) signedInUser().get("billaddress")).get("city"));

        // a code typed by hand goes through the same call; a wrong one is refused
        Neso.auth.d();
        // sent[0] takes the id from onCodeSent, and sent[1] takes field b of the credential from
        // onVerificationCompleted.
        String[] sent = new String[2];
        PhoneAuthOptions.Builder options = new PhoneAuthOptions.Builder(Neso.auth);
        options.b = "919876543210";
        options.d = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) { sent[0] = id; }
            @Override public void onVerificationCompleted(PhoneAuthCredential credential) { sent[1] = credential.b; }
            @Override public void onVerificationFailed(FirebaseException e) { }
        };
        PhoneAuthProvider.verifyPhoneNumber(options.build());
        Screens.settle();
        String[] answer = new String[1];
        // Picks whichever of 000000 and 111111 differs from the received value, so the code passed
        // with the id to emailCredential never matches.
        UserManager.signInWithPhoneCredential(UserManager.emailCredential(sent[0], sent[1].equals("000000") ? "111111" : "000000"),
                (state, message, isNew) -> answer[0] = state + " " + message);
        Screens.settle();
        assertEquals("FAILED Invalid Verification Code", answer[0]);
        assertNull(Neso.auth.f);
    }

    // ---- what a user does

    static void signUp(BottomNav main, String name, String email, String password) {
        Screens.tap(main, "Profile");
        Screens.tap(main, "Sign up");
        type(R.id.name, name);
        type(R.id.signUpEmail, email);
        type(R.id.signupPassword, password);
        click(R.id.signUp);
    }

    static void openLogIn(BottomNav main) {
        Screens.tap(main, "Profile");
        Screens.tap(main, "Log in");
    }

    static void logIn(BottomNav main, String email, String password) {
        openLogIn(main);
        type(R.id.emailField, email);
        type(R.id.password, password);
        click(R.id.login);
    }

    /** The Google button; the chooser's answer comes back as the activity result. */
    static void google(BottomNav main) {
        click(R.id.google);
        // Takes the chooser that was started for a result and answers it with RESULT_OK and an
        // empty Intent.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        Screens.settle();
    }

    /** The address form a new account gets shows as a dialog over the signed-in hub, not as a page. */
    static DialogFragment addressFormShowsOverTheHub() {
        assertTrue(top() instanceof UserFragment);
        // The form is read from Neso.appSetup.navigator.i, while the stack's top stays
        // UserFragment.
        DialogFragment form = Neso.appSetup.navigator.i;
        assertTrue(form instanceof BillingAddressFragment && form.getDialog().isShowing());
        return form;
    }

    static Fragment top() {
        return Neso.appSetup.getCurrentStack().peek();
    }

    /**
     * Set by start() and searched by view() when no showing dialog has the id; it is null until
     * start() runs.
     */
    static BottomNav main;

    static BottomNav start() {
        return main = Screens.startMain();
    }

    static Map<?, ?> signedInUser() {
        // Reads the record under Users/<Neso.auth.a()> straight from the backend, so it reflects
        // what was written, not what a screen shows.
        return (Map<?, ?>) Backend.get().read(Backend.keys("Users/" + Neso.auth.a()));
    }

    /** The shown view with the id: in the topmost showing dialog that has it, else on the main screen. */
    static View view(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the last shown dialog backwards, since later dialogs lie on top. The view
        // must also be shown, so a hidden page inside a dialog is passed over.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null && v.isShown()) return v;
        }
        View v = main.findViewById(id);
        if (v != null && v.isShown()) return v;
        throw new AssertionError("no shown view " + id);
    }

    static void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        Screens.settle();
    }

    static void click(int id) {
        view(id).performClick();
        Screens.settle();
    }

    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // The shown-dialogs list keeps dialogs that have since closed, so each one is checked with
        // isShowing().
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) collect(d.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped along with its whole subtree, and empty texts are
        // left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
