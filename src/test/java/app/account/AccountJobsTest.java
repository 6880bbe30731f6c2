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
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.auth.UserManager;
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

    @Test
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
        click(R.id.addProfilePic);
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new d_2(Uri.fromFile(photo), null)));
        Screens.settle();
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
    public void historyListsTheWatchedLecturesAndClears() throws Exception {
        SignInJobsTest.start();
        signInWithGoogle();
        String uid = Neso.auth.a();
        long now = System.currentTimeMillis();
        Neso.database.d("Users/" + uid + "/history/1").a((Object) Map.of("vid", "cs002_1_01", "time", String.valueOf(now - 1000)));
        Neso.database.d("Users/" + uid + "/history/2").a((Object) Map.of("vid", "cs002_1_02", "time", String.valueOf(now)));
        Screens.tap(main, "Profile");
        Screens.tap(main, "History");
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
        Screens.settle();
    }
}
