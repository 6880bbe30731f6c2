/*
 * Tests push notifications and the in-app inbox. push hands a data message to NotificationService
 * and returns everything in the system tray. The tests then check the badge on the main screen,
 * the rows in the inbox and the read flag in the helper's SQLite table. The badge count lives in
 * the NESO.NOTIFICATION preference, so pushes made before the main screen starts still count. The
 * last test follows the messaging token, from onNewToken and from a repeated sign-in, into the
 * user's FCM_Tokens record.
 */
package org.belvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belvetec.Services.NotificationService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.NotificationFragment;
import app.auth.UserManager;
import app.chapter.SubjectFragment;
import e.g.d.a0.p;

/** J33 the notification inbox and push messages, J40 the FCM token kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /** A push message arriving at the app's messaging service; returns what the system tray got. */
    private static List<Notification> push(String title, String content, String intent) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("content", content);
        data.put("intent", intent);
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Screens.settle();
        // The tray list is cumulative within a test, so later calls also return earlier pushes.
        return shadowOf((NotificationManager) Neso.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Fragment top() {
        return Neso.appSetup.getCurrentStack().peek();
    }

    @Test
    public void aPushIsPostedCountedListedAndOpensItsCourseWhenTapped() {
        BottomNav main = Screens.startMain();
        // With no unread pushes the badge is hidden but keeps its space.
        assertEquals(View.INVISIBLE, main.binding.notifBadgeNum.getVisibility());
        List<Notification> tray = push("New course", "Data Structures is up", "cs002");
        assertEquals(1, tray.size());
        assertEquals("New course", shadowOf(tray.get(0)).getContentTitle().toString());
        assertEquals(View.VISIBLE, main.binding.notifBadgeNum.getVisibility());
        assertEquals("1", main.binding.notifBadgeNum.getText().toString());

        main.binding.notificationBtn.performClick();
        Screens.settle();
        assertTrue(top() instanceof NotificationFragment);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("New course") && texts.contains("Data Structures is up"));

        Screens.tap(main, "New course");
        // Opening an inbox row marks it read; the flag is stored as the text "true".
        try (Cursor row = Neso.notificationHelper.getReadableDatabase().rawQuery("select is_read from notification_table", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("true", row.getString(0));
        }
        // The push's intent "cs002" opens that course's subject page.
        assertTrue(top() instanceof SubjectFragment);
        assertTrue(Screens.texts(main).contains("Linked Lists"));
    }

    @Test
    public void theBadgeCapsAtNinePlusAndLeavingTheInboxClearsIt() {
        // A stored count of twelve is shown as "9+".
        Neso.preferences.edit().putInt("NESO.NOTIFICATION", 12).apply();
        BottomNav main = Screens.startMain();
        assertEquals("9+", main.binding.notifBadgeNum.getText().toString());
        main.binding.notificationBtn.performClick();
        Screens.settle();
        assertTrue(Screens.texts(main).contains("No notifications!"));
        // A second tap on the inbox button leaves the inbox, hides the badge and resets the stored
        // count to 0.
        main.binding.notificationBtn.performClick();
        Screens.settle();
        assertFalse(top() instanceof NotificationFragment);
        assertEquals(View.INVISIBLE, main.binding.notifBadgeNum.getVisibility());
        assertEquals(0, Neso.preferences.getInt("NESO.NOTIFICATION", -1));
    }

    @Test
    public void theBadgeCountsPushesSinceTheInboxWasSeenWhetherTheAppWasOpenOrNot() {
        // Both pushes arrive before the main screen starts and still show as 2.
        push("One", "While closed", "");
        push("Two", "While closed", "");
        BottomNav main = Screens.startMain();
        assertEquals("2", main.binding.notifBadgeNum.getText().toString());
        main.binding.notificationBtn.performClick();
        Screens.settle();
        // Opening and leaving the inbox resets the count, so the one push made while the app is
        // open shows as 1.
        main.binding.notificationBtn.performClick();
        Screens.settle();
        push("Three", "While open", "");
        assertEquals("1", main.binding.notifBadgeNum.getText().toString());
    }

    @Test
    public void aFreeNotesPushOpensTheNotes() {
        // The notes for cs002_1 are marked free, so the notes push can open them.
        Neso.database.d("Notes/cs002_1/paid").a((Object) "free");
        push("Notes", "Arrays notes are up", "cs002_1_n");
        BottomNav main = Screens.startMain();
        main.binding.notificationBtn.performClick();
        Screens.texts(main);
        View row = Screens.find(main.getWindow().getDecorView(), "Notes");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Runs the main looper's pending work so the navigation started by the click completes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof app.notes.NotesFragment);
    }

    @Test
    public void aPushTapCarriesItsTargetAsTheExtraBottomNavReads() {
        push("Reply", "Someone answered", "xsplitcs002_1_1");
        push("Update", "A new version", "update");
        Map<String, Intent> taps = new HashMap<>();
        for (Notification n : push("Hello", "Just news", "")) {
            // Each notification's tap intent is stored under its title.
            taps.put(shadowOf(n).getContentTitle().toString(), shadowOf(n.contentIntent).getSavedIntent());
        }
        Intent comments = taps.get("Reply"), update = taps.get("Update"), plain = taps.get("Hello");
        // An intent starting with "xsplit" travels as the comments extra and sets no courseId.
        assertEquals("xsplitcs002_1_1", comments.getStringExtra("comments"));
        assertFalse(comments.hasExtra("courseId"));
        // "update" becomes a view action, and an empty intent opens BottomNav with no extras.
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(BottomNav.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getExtras());
        // The notification helper also stored all three pushes.
        assertEquals(3, Neso.notificationHelper.getCount());
    }

    @Test
    public void aNewTokenAndAReturningSignInStoreTheFcmToken() {
        Screens.startMain();
        GoogleSignInAccount ann = new GoogleSignInAccount("google.com:ann@example.org,Ann", "ann@example.org", "Ann");
        UserManager.firebaseAuthWithGoogle(ann, (l, b, s) -> { });
        Screens.settle();
        String uid = Neso.auth.a();
        // Signing in alone stores no token for the user.
        assertNull(Backend.get().read(Backend.keys("FCM_Tokens/" + uid)));
        p id = (p) FirebaseInstanceId.i().c().b();
        Robolectric.buildService(NotificationService.class).create().get().onNewToken(id.a());
        Screens.settle();
        assertEquals(id.a(), Backend.get().read(Backend.keys("FCM_Tokens/" + uid + "/token")));
        // Clearing the record means the later sign-in has to prove that it writes the token again.
        Backend.get().write(Backend.keys("FCM_Tokens/" + uid), null);

        UserManager.signOut(UserManager.ErrorReason.USER_INPUT, done -> { });
        UserManager.firebaseAuthWithGoogle(ann, (l, b, s) -> { });
        Screens.settle();
        assertEquals(uid, Neso.auth.a());
        // Signing back in with the same account gives the same key and stores the token together
        // with the instance id.
        assertEquals(id.a(), Backend.get().read(Backend.keys("FCM_Tokens/" + uid + "/token")));
        assertEquals(id.getId(), Backend.get().read(Backend.keys("FCM_Tokens/" + uid + "/id")));
    }
}
