package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static app.account.SignInJobsTest.click;
import static app.account.SignInJobsTest.dialogTexts;
import static app.account.SignInJobsTest.main;
import static app.account.SignInJobsTest.type;
import static app.account.SignInJobsTest.view;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.auth.UserManager;
import e.g.d.p.k0.v0;
import e.k.a.a.d_2;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J26 address and photo, J27 profile hub, J28 account edits, J29 log-out, J31 history. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** A new e-mail user, signed up and logged in through the dialogs: the address form is on top. */
    private static String newUser() {
        SignInJobsTest.start();
        SignInJobsTest.signUp(main, "Asha Rao", "asha@example.org", "secret1234");
        SignInJobsTest.logIn(main, "asha@example.org", "secret1234");
        return Neso.auth.a();
    }

    private static void signInWithGoogle() {
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:gita@example.org,Gita", "gita@example.org", "Gita"), (l, b, m) -> { });
        Screens.settle();
    }

    private static Object read(String path) {
        return Backend.get().read(Backend.keys(path));
    }

    /** A pick from a drop-down list, as the list reports it. */
    private static void pick(int id, String item) {
        AutoCompleteTextView list = (AutoCompleteTextView) view(id);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (item.equals(list.getAdapter().getItem(i))) position = i;
        list.setText(item);
        list.getOnItemClickListener().onItemClick(null, null, position, position);
        Screens.settle();
    }

    /** A picture file of one colour, as a gallery or the cropper hands it back. */
    public static Uri picture(Activity activity) throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    /** Whether the image view shows the picture's colour at its centre. */
    public static boolean showsPicture(ImageView image) {
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        return shown.getPixel(image.getWidth() / 2, image.getHeight() / 2) == Color.MAGENTA;
    }

    /** The button opens the cropper; its picture comes back and shows in the image view. */
    private static void crop(int button, int image) throws Exception {
        click(button);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2(picture(main), null)));
        Screens.settle();
        assertTrue(showsPicture((ImageView) view(image)));
    }

    /** Whether the view with the id shows, in the top dialog or on the main screen. */
    private static boolean shows(int id) {
        try {
            return view(id) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNewUsersAddressIsCompletedFromThePincodeAndSaved() throws Exception {
        String uid = newUser();
        type(R.id.address, "1 Main St");
        pick(R.id.country, "India");
        pick(R.id.states, "Delhi");
        type(R.id.pincode, "110001");
        assertTrue(Screens.texts(main).contains("Central Delhi")); // the city, from the pincode lookup
        click(R.id.addressSave);
        Map<?, ?> address = (Map<?, ?>) read("Users/" + uid + "/billaddress");
        assertEquals("{address=1 Main St, city=Central Delhi, country=India, state=Delhi, zipcode=110001}", String.valueOf(address));
        // then the photo and name page: the cropped photo is uploaded, and Next ends the sign-up
        assertTrue(dialogTexts().contains("Asha Rao"));
        crop(R.id.addProfilePic, R.id.profilePic);
        Screens.show(main, "photo-page.png");
        assertTrue(String.valueOf(read("Users/" + uid + "/imgURL")).endsWith("userProfilePics/" + uid + ".jpg"));
        click(R.id.profileNext);
        assertTrue(dialogTexts().contains("Thanks for signing up. Hope you enjoy learning with us. "));
    }

    @Test
    public void aWrongPincodeIsFlaggedAndAnEmptyFormIsRefused() {
        newUser();
        pick(R.id.country, "India");
        type(R.id.pincode, "999999");
        assertTrue(Screens.texts(main).contains("Invalid Zipcode"));
        click(R.id.addressSave);
        assertEquals("All fields required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountEditsRenameChangeThePasswordAndDelete() {
        String uid = newUser();
        Neso.appSetup.navigateBack();
        Screens.settle();
        Screens.tap(main, "Account");
        click(R.id.pName);
        type(R.id.fieldChange, "Asha R");
        type(R.id.confirmFieldChange, "Asha");
        click(R.id.accountSave);
        assertTrue(dialogTexts().contains("Name does not matches"));
        type(R.id.confirmFieldChange, "Asha R");
        click(R.id.accountSave);
        assertEquals("Asha R", read("Users/" + uid + "/name"));
        assertTrue(Screens.texts(main).contains("Asha R"));

        click(R.id.pPassword);
        type(R.id.curr_pass_change, "not-my-password");
        type(R.id.new_pass_change, "short");
        type(R.id.new_cnfpass_change, "short");
        click(R.id.accountSave);
        assertTrue(dialogTexts().contains("No. of characters should be more than 8"));
        type(R.id.new_pass_change, "newsecret99");
        type(R.id.new_cnfpass_change, "newsecret99");
        click(R.id.accountSave);
        assertTrue(dialogTexts().contains("Password you\u2019ve entered is incorrect"));
        type(R.id.curr_pass_change, "secret1234");
        click(R.id.accountSave);
        String[] login = new String[1];
        UserManager.emailLogin("asha@example.org", "newsecret99", (state, failed, message, isNew) -> login[0] = state + " " + message);
        Screens.settle();
        assertEquals("DONE password", login[0]);

        click(R.id.deleteAccount);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertNull(read("Users/" + uid));
        assertNull(Neso.auth.f);
        assertTrue(Screens.texts(main).contains("Log in"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void accountDialogsShowTheirOwnSectionAndTheMobileNumberAndPhotoChange() throws Exception {
        newUser();
        Neso.appSetup.navigateBack();
        Screens.settle();
        Screens.show(main, "hub-initial.png");
        Bitmap initial = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.userThumb)).getDrawable()).getBitmap();
        assertTrue(initial.getWidth() > main.getResources().getDimension(R.dimen.dpText)); // room for the letter
        Screens.tap(main, "Account");
        click(R.id.pName);
        Screens.show(main, "account-name.png");
        assertEquals("[true, true, false, false]", String.valueOf(Arrays.asList(shows(R.id.fieldChange), shows(R.id.confirmFieldChange), shows(R.id.curr_pass_change), shows(R.id.otpSend))));
        click(R.id.accountBack);
        click(R.id.pPassword);
        Screens.show(main, "account-password.png");
        assertEquals("[false, true, false]", String.valueOf(Arrays.asList(shows(R.id.fieldChange), shows(R.id.curr_pass_change), shows(R.id.otpSend))));
        click(R.id.accountBack);
        click(R.id.pMobile);
        Screens.show(main, "account-mobile.png");
        assertEquals("[false, false, true]", String.valueOf(Arrays.asList(shows(R.id.fieldChange), shows(R.id.curr_pass_change), shows(R.id.otpSend))));
        type(R.id.rawNumber, "9876543210");
        click(R.id.otpSend);
        assertEquals("+919876543210", ((v0) Neso.auth.f).b.g);
        assertEquals("+919876543210", read("Users/" + Neso.auth.a() + "/mobileno"));
        assertTrue(Screens.texts(main).contains("919876543210"));

        crop(R.id.edit, R.id.profilPic);
        Screens.show(main, "account-photo.png");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhoneUserAddsAnEmailInItsOwnDialog() throws Exception {
        SignInJobsTest.start();
        SignInJobsTest.openLogIn(main);
        click(R.id.mobile);
        type(R.id.rawNumber, "9123456789");
        click(R.id.otpSend);
        Neso.appSetup.navigateBack();
        Screens.settle();
        Screens.tap(main, "Account");
        Screens.tap(main, "Add email");
        Screens.show(main, "account-email.png");
        assertEquals("[true, true, false, false]", String.valueOf(Arrays.asList(shows(R.id.fieldChange), shows(R.id.confirmFieldChange), shows(R.id.curr_pass_change), shows(R.id.otpSend))));
        type(R.id.fieldChange, "pia@example.org");
        type(R.id.confirmFieldChange, "pia@example.org");
        click(R.id.accountSave);
        assertEquals("pia@example.org", read("Users/" + Neso.auth.a() + "/mail"));
        assertTrue(Screens.texts(main).contains("pia@example.org"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void historyListsTheWatchedLecturesAndClears() throws Exception {
        long now = openHistory("cs002_1_01");
        String uid = Neso.auth.a();
        List<String> texts = Screens.show(main, "history.png");
        int newer = texts.indexOf("Array operations"), older = texts.indexOf("What is an array");
        assertTrue(texts.toString(), newer >= 0 && newer < older); // newest first
        assertTrue(texts.toString(), !texts.contains("Paid") && texts.containsAll(List.of("9:05", "12:34")));
        assertFalse("both lectures are free", main.findViewById(R.id.history_rv).findViewById(R.id.subs).isShown());
        swipeLeft("What is an array"); // removes the row and its entry
        assertEquals("{2={time=" + now + ", vid=cs002_1_02}}", String.valueOf(read("Users/" + uid + "/history")));
        assertTrue(!Screens.texts(main).contains("What is an array"));
        click(R.id.clear_history);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertNull(read("Users/" + uid + "/history"));
        assertTrue(Screens.texts(main).contains("Nothing here"));
    }

    @Test
    public void historyShowsTheOtherEntriesWhenAWatchedLectureIsGone() {
        openHistory("cs002_1_77");
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("Array operations"));
    }

    @Test
    public void undoPutsAQuizBackInTheHistoryWithItsOwnTime() {
        long now = openHistory("cs002_1_q");
        String uid = Neso.auth.a();
        dragLeft("Arrays quiz");
        Screens.click(main, "Undo");
        assertEquals("{time=" + (now - 1000) + ", vid=cs002_1_q}", String.valueOf(read("Users/" + uid + "/history/1")));
    }

    /** Signs in with a history of {@code olderVid} and then a lecture watched now, and opens History. */
    private long openHistory(String olderVid) {
        SignInJobsTest.start();
        signInWithGoogle();
        String uid = Neso.auth.a();
        long now = System.currentTimeMillis();
        Neso.database.d("Users/" + uid + "/history/1").a((Object) Map.of("vid", olderVid, "time", String.valueOf(now - 1000)));
        Neso.database.d("Users/" + uid + "/history/2").a((Object) Map.of("vid", "cs002_1_02", "time", String.valueOf(now)));
        Screens.tap(main, "Profile");
        Screens.tap(main, "History");
        return now;
    }

    @Test
    public void profileHubLogsOutAndAnotherDeviceForcesItOut() {
        SignInJobsTest.start();
        Screens.tap(main, "Profile");
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("Log in", "Sign up")));
        signInWithGoogle();
        Screens.tap(main, "Home");
        Screens.tap(main, "Profile");
        List<String> hub = Screens.texts(main);
        assertTrue(hub.toString(), hub.containsAll(Arrays.asList("Gita", "Account", "History", "Log out")));
        Screens.tap(main, "Log out");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertNull(Neso.auth.f);
        assertTrue(Screens.texts(main).contains("Log in"));

        signInWithGoogle();
        String uid = Neso.auth.a();
        UserManager.enforceSingleSession(); // as the next start does
        Screens.settle();
        assertEquals(uid, Neso.auth.a());
        Neso.database.d("Users/" + uid + "/session").a((Object) "another-device");
        Screens.settle();
        assertNull(Neso.auth.f);
        assertEquals("You are limited to One device", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().contains("You were signed out because your account was signed in on another device."));
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof ProfileFragment);
    }

    /** A finger drags the row that shows the text to the left, across most of the list. */
    private static void swipeLeft(String text) {
        dragLeft(text);
        Screens.settle();
    }

    /** The drag of swipeLeft, waiting only for the row to slide out, so the Undo bar still shows. */
    private static void dragLeft(String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], x - list.getWidth() * 0.4f * i, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
