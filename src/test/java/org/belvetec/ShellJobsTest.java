/*
 * Robolectric tests of the app shell: switching bottom tabs and the double back to exit, the
 * offline snackbar, the forced-update dialog, routing of notification taps, extras and watch links
 * to their screens, and the onboarding tour. Tests that enter from outside build BottomNav through
 * open, which marks the tour as done, points the intent at BottomNav and settles the looper.
 * dialogText flattens the texts of the visible dialog by walking its view tree with collect.
 * Routing checks can therefore look for a dialog message without knowing the dialog's class.
 */
package org.belvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

import org.belvetec.Services.NotificationService;
import org.belvetec.onboarding.ActivityOnboarding;
import org.belvetec.supportchat.ChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.account.DownloadsFragment;
import app.auth.UserManager;
import app.chapter.ChapterFragment;
import app.chapter.HomeFragment;
import app.chapter.LectureFragment;
import app.chapter.SubjectFragment;
import app.notes.NotesFragment;
import app.quiz.QuizStartDialog;
import app.search.SearchFragment;
import app.account.ProfileFragment;

/** J1 shell and tabs, J2 forced update, J3 launch-intent routing, J4 the tour's page walk. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    private static Fragment top() {
        return Neso.appSetup.getCurrentStack().peek();
    }

    /** BottomNav opened by an outside intent (a notification tap or a shared link), after the tour. */
    private static BottomNav open(Intent intent) {
        // The tour flag is stored before the activity is built, so the activity launches with the
        // tour marked as done.
        Neso.preferences.edit().putBoolean(ActivityOnboarding.ONBOARDING_DONE, true).apply();
        // setClass points the given intent at BottomNav and keeps its action, data and extras.
        intent.setClass(Neso.appContext, BottomNav.class);
        BottomNav main = Robolectric.buildActivity(BottomNav.class, intent).setup().get();
        Screens.settle();
        return main;
    }

    /** The texts of the dialog on top, "" when none shows. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        // Only a showing dialog counts, so a dismissed latest dialog gives the empty string.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Texts are appended depth first with a '|' after each, as in "title|button|", so contains
        // checks match within the text of a single view.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void bottomBarSwitchesOrResetsTabsAndBackLeavesOnlyWhenPressedTwice() {
        BottomNav main = Screens.startMain();
        assertTrue(top() instanceof HomeFragment);
        Screens.tap(main, "Search");
        assertTrue(top() instanceof SearchFragment);
        Screens.tap(main, "Profile");
        assertTrue(top() instanceof ProfileFragment);
        Screens.tap(main, "Home");
        Screens.tap(main, "Data Structures");
        assertTrue(top() instanceof SubjectFragment);
        assertTrue(Screens.texts(main).contains("Linked Lists"));

        // Back from a page pushed on the home tab returns to home without finishing the activity.
        main.onBackPressed();
        Screens.settle();
        assertTrue(top() instanceof HomeFragment);
        assertFalse(main.isFinishing());
        Screens.tap(main, "Data Structures");
        // Tapping the tab that is already current resets its stack to its root page.
        Screens.tap(main, "Home");
        assertTrue(top() instanceof HomeFragment);
        // At the root, the first back only shows a toast and the second finishes the activity.
        main.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aReadWhileOfflineShowsTheConnectionSnackbar() {
        BottomNav main = Screens.startMain();
        assertFalse(BottomNav.homeCache.snackbar.isShown());
        android.net.ConnectivityManager connectivity = main.getSystemService(android.net.ConnectivityManager.class);
        // With no active network, a one-shot read of Courses must show the snackbar once the
        // looper is idle.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.auth.FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Courses"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(BottomNav.homeCache.snackbar.isShown());
    }

    @Test
    public void aNewerRequiredVersionForcesTheUpdate() {
        BottomNav main = Screens.startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Version 42 is newer than the app's, so the update dialog shows; its positive button
        // opens the store page and finishes the activity.
        Neso.database.d("Version").a((Object) "42");
        Screens.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update required", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.belvetec", store.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSameOrAnUnreadableVersionAsksNothingAndBackOnTheDialogLeaves() {
        BottomNav main = Screens.startMain();
        // "41" is the same version as the app's and "beta" is not a readable version, so neither
        // asks anything.
        Neso.database.d("Version").a((Object) "41");
        Neso.database.d("Version").a((Object) "beta");
        Screens.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());

        Neso.database.d("Version").a((Object) "50");
        Screens.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ENTER leaves the dialog open; BACK dismisses it and also finishes the activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingAPushDownloadOrLinkOpensItsContent() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // A push whose intent value is cs002_2 posts a notification, and its content intent,
        // replayed through open, lands on that chapter.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("intent", "cs002_2")));
        Screens.settle();
        Notification posted = shadowOf((NotificationManager) Neso.appContext.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        BottomNav main = open(shadowOf(posted.contentIntent).getSavedIntent());
        assertTrue(top() instanceof ChapterFragment);
        assertTrue(Screens.texts(main).contains("Singly linked lists"));

        // The downloads page extra opens the downloads screen and selects the profile tab it
        // belongs to.
        main = open(new Intent().putExtra("page", "downloads"));
        assertTrue(top() instanceof DownloadsFragment);
        assertEquals(R.id.navigation_profile, main.binding.navView.getSelectedItemId());

        // A watch link with a chapter id opens that chapter, while one with the bare course id
        // cs002 stays on home.
        main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/watch?id=cs002_3")));
        assertTrue(top() instanceof ChapterFragment);
        assertTrue(Screens.texts(main).contains("Binary trees"));
        main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/watch?id=cs002")));
        assertTrue(top() instanceof HomeFragment);

        // The SupportChat id starts a separate chat activity rather than a fragment.
        main = open(new Intent().putExtra("courseId", "SupportChat"));
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routedIdsPickTheLectureQuizOrNotesAndPaidNotesNeedASubscription() {
        shadowOf(Neso.appContext.getPackageManager()).getInternalMutablePackageInfo(Neso.appContext.getPackageName())
                .signatures = new Signature[]{new Signature("0a0b")};
        // The last part of the id picks the target: a number opens that lecture, so 2 gives
        // selected "1", the second lecture Array operations; q opens the quiz and n the notes.
        BottomNav main = open(new Intent().putExtra("courseId", "cs002_1_2"));
        Fragment lecture = main.g().findFragmentById(R.id.lectureContainer);
        assertTrue(lecture instanceof LectureFragment);
        assertEquals("1", lecture.getArguments().getString("selected"));
        assertTrue(Screens.texts(main).contains("Array operations"));

        main = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/watch?id=cs002_1_q")));
        // The quiz opens as a dialog, so only the root page remains on the stack.
        assertTrue(Neso.appSetup.navigator.i instanceof QuizStartDialog);
        assertEquals(1, Neso.appSetup.getCurrentStack().size());
        assertTrue(Screens.texts(main).contains("Arrays quiz"));

        // The comments extra carries a reply-split prefix before the comment id; the player opens
        // on cs002_1_1 with selected "0" and the comments flag set.
        main = open(new Intent().putExtra("comments", "reply-splitcs002_1_1"));
        lecture = main.g().findFragmentById(R.id.lectureContainer);
        assertEquals("cs002_1_1", lecture.getArguments().getString("cid"));
        assertEquals("0", lecture.getArguments().getString("selected"));
        assertTrue(lecture.getArguments().getBoolean("comments"));

        // A visitor routed to paid notes gets the Fuel needed dialog instead of the notes page.
        main = open(new Intent().putExtra("courseId", "cs002_1_n"));
        assertFalse(top() instanceof NotesFragment);
        assertTrue(dialogText().contains("Fuel needed"));
        ShadowDialog.getLatestDialog().dismiss();
        Neso.database.d("Notes/cs002_1/paid").a((Object) null);
        open(new Intent().putExtra("courseId", "cs002_1_n"));
        assertTrue("a missing paid value counts as paid", dialogText().contains("Fuel needed"));

        // A signed-in account with a subscription due a day ahead (86,400,000 ms) is then routed
        // on to the paid notes.
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:ann@example.org,Ann", "ann@example.org", "Ann"), (l, b, s) -> { });
        Neso.database.d("Subscriptions/" + Neso.auth.a() + "/nextpay").a((Object) (System.currentTimeMillis() + 86_400_000L));
        ShadowPausedAsyncTask.overrideExecutor(pdfDownload -> { }); // routing only: the notes' PDF download is held back
        open(new Intent().putExtra("courseId", "cs002_1_n"));
        assertTrue(top() instanceof NotesFragment);
        assertEquals("cs002_1_n", top().getArguments().getString("id"));
    }

    @Test
    public void theTourWalksSevenPagesOffersSignInOnTheLastAndEndsInTheShell() {
        ActivityOnboarding tour = Robolectric.buildActivity(ActivityOnboarding.class).setup().get();
        // Six NEXT clicks move from page 1 to page 7, after which the counter reads 7 / 7.
        for (int page = 1; page < 7; page++) {
            Screens.click(tour, "NEXT");
        }
        assertTrue(Screens.texts(tour).contains("7 / 7"));
        // On the last page a visitor gets Log in, which opens the sign-in dialog with its
        // forgotten-password link.
        Screens.click(tour, "Log in");
        assertTrue(dialogText().contains("Forgot password?"));
        // START opens the shell, finishes the tour and records the tour as done in preferences.
        Screens.click(tour, "START");
        assertEquals(BottomNav.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tour.isFinishing());
        assertTrue(Neso.preferences.getBoolean(ActivityOnboarding.ONBOARDING_DONE, false));
    }

    @Test
    public void aSignedInUserIsNotOfferedSignInOnTheLastPage() {
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:ann@example.org,Ann", "ann@example.org", "Ann"), (l, b, s) -> { });
        ActivityOnboarding tour = Robolectric.buildActivity(ActivityOnboarding.class).setup().get();
        // Index 6 is the seventh and last page, reached here without a smooth scroll; a signed-in
        // user sees Get started there and no Log in.
        tour.pager.setCurrentItem(6, false);
        Screens.settle();
        List<String> texts = Screens.texts(tour);
        assertTrue(texts.toString(), texts.contains("Get started") && !texts.contains("Log in"));
    }
}
