/*
 * Drives the purchases list and receipt, the cart, the settings page and the about dialog of a
 * Robolectric-run app, checking both what the screens show and what ends up stored. A test that
 * needs a user signs in through signIn(). It writes backend data with put() and map(), opens
 * screens with the Screens helper and then reads texts or stored values. Dialog fragments draw in
 * their own windows, so dialogOf() finds the window of a shown dialog, and tapIn() and find()
 * search and click inside it. Every write or click is followed by Screens.settle() before anything
 * is asserted.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.DatabaseUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.UserManager;
import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Screens;
import org.belvetec.Services.NotificationService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** J32 purchases and receipt, J37 cart, J34 settings, J35 about. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesAndSettingsTest {
    /**
     * The 24L makes the whole product a long, so offsets such as 50 * DAY are long as well.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Signs in with a Google account built from fixed test values and ignores the callback's
     * result. It returns Neso.auth.a(), which the tests use as the user's key in paths such as
     * UserPurchases/<uid>.
     */
    private static String signIn() {
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:ann@example.org,Ann", "ann@example.org", "Ann"), (l, b, s) -> { });
        Screens.settle();
        return Neso.auth.a();
    }

    /**
     * Builds a map from alternating key and value arguments: map("plan", "uranium", "nextpay", t)
     * gives {plan=uranium, nextpay=t}. Keys must be Strings, an odd count fails at pairs[i + 1],
     * and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Writes the value under the path through Neso.database, then settles so the next step already
     * sees the write.
     */
    private static void put(String path, Object value) {
        Neso.database.d(path).a(value);
        Screens.settle();
    }

    /** Taps a text shown in a dialog's window, as Screens.tap does on the activity. */
    private static void tapIn(View view, String text) {
        View found = find(view, text);
        if (found == null) throw new AssertionError("no " + text);
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
        Screens.settle();
    }

    private static View find(View view, String text) {
        // The search is depth-first and returns the first TextView, in child order, whose text
        // equals the string. contentEquals compares the shown CharSequence, so styled text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The window of the shown dialog fragment of the type (on the activity, the tab navigator or a screen's child manager). */
    private static View dialogOf(BottomNav main, Class<?> type) {
        // Candidates come from main.g().i(), the navigator's field i, and each listed fragment's
        // k().i(); the first instance of the requested type wins.
        List<Object> shown = new ArrayList<>(main.g().i());
        shown.add(Neso.appSetup.navigator.i);
        for (androidx.fragment.app.Fragment f : main.g().i()) shown.addAll(f.k().i());
        for (Object f : shown) {
            // getDialog() is null until the fragment has built its dialog, so the fragment must
            // already be shown when this runs.
            if (type.isInstance(f)) return ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        // The message lists every candidate found, which shows what was on screen instead.
        throw new AssertionError("no " + type.getSimpleName() + shown);
    }

    @Test
    public void purchasesListEveryItemAndARowOpensItsReceipt() {
        String uid = signIn();
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Profile");
        Screens.tap(main, "Purchases");
        // Before any data is written, the page shows its empty-state text.
        assertTrue(Screens.texts(main).contains("All your transactions will appear here"));

        long now = System.currentTimeMillis();
        // cs002_2 ends a minute short of 15 days from now and is expected as "Remaining days 14",
        // so partial days are dropped. cs003_1 ended a day ago and shows "Expired". The _q entry
        // with 3 shows "3 attempts left".
        put("UserPurchases/" + uid, map("cs002_2", now + 15 * DAY - 60_000, "cs003_1", now - DAY, "cs002_1_q", 3L));
        // The plan renews 40 days from now, and its row is expected to say it was bought 50 days
        // ago, which is 90 days before nextpay.
        put("Subscriptions/" + uid, map("plan", "uranium", "nextpay", now + 40 * DAY));
        // The order ties the amount, order key and trans_id to the user and to both uranium and
        // cs002_2 in its purchases map.
        put("Orders/ord_1700000000000abc", map("user", uid, "amt", "548", "trans_id", "pay_9",
                "purchases", map("uranium", 1L, "cs002_2", 1L)));
        // Going back and reopening Purchases rebuilds the list from the data just written.
        Neso.appSetup.navigateBack();
        Screens.tap(main, "Purchases");
        List<String> texts = Screens.texts(main);
        // The date is formatted as dd/MM/yyyy from now minus 50 days, to match the expected
        // purchase line.
        String bought = new SimpleDateFormat("dd/MM/yyyy").format(new Date(now - 50 * DAY));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Lumen Fuel | Uranium", "Purchased on " + bought,
                "Linked Lists", "Remaining days 14", "Processes", "Expired", "Arrays quiz", "3 attempts left")));

        // The row opens PurchaseDetailsFragment, whose texts must include the order's fields, the
        // user key and both purchased items.
        Screens.tap(main, "Linked Lists");
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof PurchaseDetailsFragment);
        texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("14/11/2023", "548", "ord_1700000000000abc", "pay_9", uid,
                "Linked Lists", "Lumen Fuel | Uranium")));
    }

    @Test
    public void theCartMirrorsTheStoredCartAndACourseReplacesItsChapters() {
        String uid = signIn();
        // The stored cart starts with chapter cs002_2 and ma001_1. syncCart, on a fragment made
        // with newInstance(378), loads it into Neso.videoCache, giving a count of 2.
        put("Users/" + uid + "/cart", map("cs002_2", "Random", "ma001_1", "Random"));
        EmailSignInFragment.newInstance(378).syncCart();
        Screens.settle();
        assertEquals(2, Neso.videoCache.getCartCount());

        // Course cs002 is accepted once and refused the second time. The count stays 2 because the
        // course takes the place of its chapter cs002_2, which the stored keys then confirm.
        assertTrue(Neso.videoCache.addToCart("cs002"));
        assertFalse(Neso.videoCache.addToCart("cs002"));
        assertEquals(2, Neso.videoCache.getCartCount());
        Object cart = Backend.get().read(Backend.keys("Users/" + uid + "/cart"));
        // The list comparison also checks key order, as the backend's map returns it.
        assertEquals(Arrays.asList("cs002", "ma001_1"), Arrays.asList(((Map<?, ?>) cart).keySet().toArray()));

        // After Neso.auth.d(), a further add returns false and leaves the count at 2.
        Neso.auth.d();
        assertFalse(Neso.videoCache.addToCart("cs003"));
        assertEquals(2, Neso.videoCache.getCartCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsStoreTheChoicesAndClearNotificationsAndDownloads() throws Exception {
        signIn();
        // The 3072-byte file under offline/ must show on the settings page as 3.0 KB, since 3072 /
        // 1024 = 3.0.
        File video = new File(Neso.appContext.getFilesDir(), "offline/v100.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[3072]);
        }
        // One stored notification row gives the clear action something to delete.
        Neso.notificationHelper.addNotification("1700000000000", "New lecture", "Trees", "", "", "cs002_3");
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Profile");
        Screens.tap(main, "Settings");
        assertTrue(Screens.texts(main).contains("3.0 KB"));

        // Turning the toggle off stores NOTIFICATION as false. A message that NotificationService
        // receives afterwards then posts nothing to the NotificationManager.
        main.findViewById(R.id.notification_toggle).performClick();
        assertFalse(Neso.preferences.getBoolean("NOTIFICATION", true));
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(new RemoteMessage(Map.of("title", "Quiet")));
        assertTrue(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        // Quality and speed open their own dialog fragments. Picking 540p stores VIDEO_QUALITY 1,
        // and 1.5x stores VIDEO_SPEED 3. The defaults given to getInt differ from these, so a
        // missing write fails the assertion. Both choices must then show on the page.
        Screens.tap(main, "Auto");
        tapIn(dialogOf(main, app.comments.QualityDialog.class), "540p");
        assertEquals(1, Neso.preferences.getInt("VIDEO_QUALITY", 4));
        Screens.tap(main, "1.0x");
        tapIn(dialogOf(main, app.comments.QualitySheet.class), "1.5x");
        assertEquals(3, Neso.preferences.getInt("VIDEO_SPEED", 1));
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("540p", "1.5x")));

        Screens.tap(main, "Clear notifications");
        // Pressing the alert's positive button confirms, and notification_table must then be
        // empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(0, DatabaseUtils.queryNumEntries(Neso.notificationHelper.getReadableDatabase(), "notification_table"));

        Screens.tap(main, "Clear downloads");
        // Confirming deletes the offline file, and the size line drops to 0 Mb.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertFalse(video.exists());
        assertTrue(Screens.texts(main).contains("0 Mb"));

        // Dark mode recreates the screens dark; the stored flag brings the user back to the settings once.
        Object tabs = Neso.appSetup;
        try {
            main.findViewById(R.id.darkUi).performClick();
            Screens.settle();
            // After the tap the static d.b.k.j_2.a_5 holds 2, and dark_ui_switch_key reads false
            // even against a true default.
            assertEquals(2, d.b.k.j_2.a_5);
            assertTrue(tabs != Neso.appSetup && Neso.appSetup.getCurrentStack().peek() instanceof org.belvetec.ui.profile.Setting_Fragment);
            assertFalse(Neso.preferences.getBoolean("dark_ui_switch_key", true));
            // The top fragment's activity is the recreated screen. Going back leaves the settings
            // page so Home can be tapped.
            BottomNav dark = (BottomNav) Neso.appSetup.getCurrentStack().peek().i();
            Neso.appSetup.navigateBack();
            Screens.tap(dark, "Home");
            Screens.show(dark, "home-dark.png");
            // The saved screenshot is read back from target/, and the pixel at (360, 1000) must
            // have a relative luminance below 0.1.
            float back = Color.luminance(BitmapFactory.decodeStream(new FileInputStream("target/home-dark.png")).getPixel(360, 1000));
            assertTrue(back < 0.1f);
            for (String text : new String[]{"Courses", "Data Structures", "Search"}) { // readable: contrast above 4.5
                int color = ((TextView) Screens.find(dark.getWindow().getDecorView(), text)).getCurrentTextColor();
                // The contrast ratio is (lighter + 0.05) / (darker + 0.05). Against a background
                // of 0.05, a text needs a luminance above 0.4, since (0.4 + 0.05) / 0.1 = 4.5.
                assertTrue(text, (Color.luminance(color) + 0.05f) / (back + 0.05f) > 4.5f);
            }
            dark.finish();
            d.b.k.j_2.a_5 = -1; // a new start of the app: the mode is read again from what was stored
            // The restarted main screen must come up in night mode from the stored choice alone.
            BottomNav next = Screens.startMain();
            Screens.show(next, "home-dark-restart.png");
            assertEquals(Configuration.UI_MODE_NIGHT_YES, next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        } finally {
            // Runs even when an assertion fails, so the 2 set by the tap does not carry into later
            // tests in the same process.
            d.b.k.j_2.a_5 = -1;
        }
    }

    @Test
    public void signedOutAboutAndTheSettingsTermsCloseBackOntoTheirPage() {
        // There is no signIn here, so Profile shows the signed-out page with its Welcome text.
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Profile");
        Screens.tap(main, "About");
        // The About dialog's back button closes it and must leave ProfileFragment on top.
        dialogOf(main, AboutFragment.class).findViewById(R.id.back).performClick();
        Screens.settle();
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof ProfileFragment);
        assertTrue(Screens.texts(main).contains("Welcome"));

        main.findViewById(R.id.profile_settings).performClick();
        Screens.tap(main, "Terms and privacy");
        // A back key sent to terms_frame must close TermsDialog and return to the settings page
        // rather than leave it.
        dialogOf(main, app.comments.TermsDialog.class).findViewById(R.id.terms_frame)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle();
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof org.belvetec.ui.profile.Setting_Fragment);
        assertTrue(Screens.texts(main).contains("Terms and privacy"));
    }

    @Test
    public void aboutLinksOpenTheChannelPages() {
        signIn();
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Profile");
        Screens.tap(main, "About");
        View about = dialogOf(main, AboutFragment.class);
        // Each link starts an ACTION_VIEW activity, and only the host of its data is checked.
        about.findViewById(R.id.youtube).performClick();
        Intent youtube = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("www.youtube.com", youtube.getData().getHost());
        about.findViewById(R.id.instagram).performClick();
        assertEquals("www.instagram.com", shadowOf(main).getNextStartedActivity().getData().getHost());
    }
}
