/*
 * Drives the lecture player overlay that BottomNav.showLectureFragment opens, along with the
 * options sheet of its playlist rows. Every test first gives the installed package a signature,
 * because the licence request needs one. Tests sign in through UserManager's Google path, open a
 * lecture either directly or by tapping through home, course and chapter, and then read the
 * player's message text, view bindings, preferences and Backend nodes. Several helpers are static
 * and package-visible, so BrowseJobsTest reuses mechanics, tagged and signApp.
 */
package app.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;

import java.util.List;
import java.util.Map;

import app.auth.UserManager;
import app.database.OffvideosDatabase;
import app.comments.LectureOptionsDialog;
import app.dialogs.SubscriptionFragment;
import app.quiz.QuizStartDialog;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Screens;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J11: watching a lecture in the player overlay that BottomNav.showLectureFragment opens; J13: its rows' options sheet. */
@RunWith(RobolectricTestRunner.class)
public class LectureJobsTest {
    /**
     * The two messages the player shows in networkIssue: REFUSED when the licence check turns a
     * lecture down, GET_FUEL when a paid lecture lacks access.
     */
    static final String REFUSED = "This lecture can't be played on this device", GET_FUEL = "Get Fuel to watch this lecture";

    /** The installed app is signed, as on a phone (the licence request sends a digest of the certificate). */
    @Before
    public void signedApp() {
        signApp();
    }

    /**
     * Replaces the app package's signatures through the shadow package manager. It is static so
     * other tests can call it before the player is used.
     */
    public static void signApp() {
        shadowOf(Neso.appContext.getPackageManager()).getInternalMutablePackageInfo(Neso.appContext.getPackageName())
                .signatures = new Signature[]{new Signature("3082010a")};
    }

    /** Signs in through the app's Google path; returns the uid. */
    public static String signIn() {
        // The sign-in result callback is ignored; settle lets it finish before the uid is read.
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:kiran@example.org,Kiran", "kiran@example.org", "Kiran"),
                (state, isNew, message) -> { });
        Screens.settle();
        return Neso.auth.a();
    }

    /** Opens lecture 1 of the chapter as a lecture tap does; returns the player's message. */
    public static String open(BottomNav main, String chapter) {
        // Opens at index "0" of the chapter, as a string, the same as a lecture tap.
        BottomNav.showLectureFragment(chapter, "0");
        Screens.settle();
        return lecture(main).viewBinding.networkIssue.getText().toString();
    }

    public static LectureFragment lecture(BottomNav main) {
        return (LectureFragment) main.g().findFragmentById(R.id.lectureContainer);
    }

    @Test
    public void aFreeLectureIsListedAndLookedUpButTheLicenceCheckRefusesItAndPauseSavesContinueWatching() {
        String uid = signIn();
        BottomNav main = Screens.startMain();
        // A free lecture passes the access gate and reaches the licence check, which refuses it.
        assertEquals(REFUSED, open(main, "cs002_1"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("What is an array", "Array operations", "9:05", "An array keeps items side by side in memory.", REFUSED)));
        // No URL is handed to the player after a refusal.
        assertNull(lecture(main).playerManager.currentUrl);
        // The window is marked FLAG_SECURE while the player is up.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // Pausing clears FLAG_SECURE and saves the lecture as continue watching, both in
        // preferences and under the user's cw node.
        new Instrumentation().callActivityOnPause(main);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals("cs002_1_01", Neso.preferences.getString("curr_id", null));
        assertEquals("Data Structures", Neso.preferences.getString("curr_sub", null));
        assertEquals("cs002_1_01", Backend.get().read(Backend.keys("Users/" + uid + "/cw/id")));
        assertEquals("Data Structures", Backend.get().read(Backend.keys("Users/" + uid + "/cw/subject")));
    }

    @Test
    public void aPaidLectureNeedsAnActiveSubscriptionThatIsNotARewardPlan() {
        String uid = signIn();
        BottomNav main = Screens.startMain();
        assertEquals(GET_FUEL, open(main, "cs002_2"));
        long day = 86_400_000L, now = System.currentTimeMillis();
        // A running plan of type "reward" still gets GET_FUEL.
        Neso.database.d("Subscriptions").d(uid).a(Map.of("nextpay", now + day, "plan", "reward"));
        assertEquals(GET_FUEL, open(main, "cs002_2"));
        // A normal plan that has expired gets GET_FUEL.
        Neso.database.d("Subscriptions").d(uid).a(Map.of("nextpay", now - day, "plan", "radium"));
        assertEquals(GET_FUEL, open(main, "cs002_2"));
        // An active normal plan passes the gate. The lecture then reaches the licence check, which
        // gives REFUSED, not GET_FUEL.
        Neso.database.d("Subscriptions").d(uid).a(Map.of("nextpay", now + day, "plan", "radium"));
        assertEquals(REFUSED, open(main, "cs002_2"));
    }

    /** The ellipsis of the playlist row opens the options sheet (LectureAdapter waits for the bookmarks first). */
    static LectureOptionsDialog menu(BottomNav main, int row) {
        // Row is a child index of the playlist, so row 1 is the second lecture shown.
        lecture(main).viewBinding.videoRv.getChildAt(row).findViewById(R.id.vellip).performClick();
        Screens.settle();
        return (LectureOptionsDialog) Neso.appSetup.navigator.i;
    }

    @Test
    public void theRowSheetBookmarksAndSharesItsOwnLectureAndGatesDownloads() {
        String uid = signIn();
        BottomNav main = Screens.startMain();
        open(main, "cs002_1");
        // Row 1 of chapter cs002_1 is "Array operations", whose id is cs002_1_02.
        menu(main, 1).binding.optionBookmark.performClick();
        Screens.settle();
        assertEquals("Array operations has been added to bookmarks", ShadowToast.getTextOfLatestToast());
        assertTrue(((Map<?, ?>) Backend.get().read(Backend.keys("Users/" + uid + "/bookmarks"))).containsValue("cs002_1_02"));
        LectureOptionsDialog sheet = menu(main, 1);
        // Reopening the sheet for the same row reflects the stored bookmark.
        assertEquals("Remove from Bookmarks", sheet.binding.bookmarkText.getText().toString());
        // The lecture is not downloaded, so no Delete option is offered.
        assertNull("Delete is for downloads only", Screens.find(sheet.getView(), "Delete"));
        sheet.binding.optionShare.performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is "Learn " plus the title, then the watch link with the lecture id.
        assertEquals("Learn Array operations from https://lectures.example/watch?id=cs002_1_02", send.getStringExtra(Intent.EXTRA_TEXT));

        open(main, "cs002_2");
        // Downloading a paid lecture without access pushes SubscriptionFragment and records
        // nothing in OffvideosDatabase.
        menu(main, 0).binding.optionDownload.performClick();
        Screens.settle();
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof SubscriptionFragment);
        assertNull(new OffvideosDatabase(main).getStatus("cs002_2_01"));
        // Signed out, the same option only shows the login toast.
        UserManager.signOut(UserManager.ErrorReason.USER_INPUT, done -> { });
        menu(main, 0).binding.optionDownload.performClick();
        assertEquals("Login to download lectures!", ShadowToast.getTextOfLatestToast());
    }

    /** Another course than the data file's: Mechanics (ph001), two free chapters of three lectures; the first lecture's description is empty. */
    public static void mechanics() {
        // Every image points at the app's own logo resource.
        String img = "android.resource://org.belvetec/drawable/nesologo";
        put("Subjects/ph", "Physics");
        put("CoursesHome/3Physics/ph001", Map.of("name", "Mechanics", "img", img, "priority", "1"));
        put("Courses/Physics/ph001", Map.of("name", "Mechanics", "img", img, "instructor", "R. Iyer", "inst_id", "f1",
                "description", "Motion and forces.", "qno", "0", "totdur", "60", "type", "complete", "price", "199"));
        // Two free chapters (cost 0), each with three lectures whose ids are ph001_<chapter>_0<n>.
        // For example, chapter 1, n 2 gives ph001_1_02, titled "Motion 2", duration "2:00", id
        // "p12".
        for (int ch = 1; ch <= 2; ch++) {
            put("Chapters/ph001/" + ch, Map.of("name", ch == 1 ? "Motion" : "Forces", "img", img, "cost", 0L, "validity", "30",
                    "type", "video", "description", "Chapter " + ch));
            for (int n = 1; n <= 3; n++) {
                String title = (ch == 1 ? "Motion " : "Forces ") + n;
                put("Videos/ph001_" + ch + "_0" + n, Map.of("vid_title", title, "name", title, "dur", n + ":00", "img", img, "paid", "0", "id", "p" + ch + n));
            }
        }
        // An empty description for the first lecture checks that only its own row hides; the
        // second gets real text.
        put("VideosDet/ph001_1_01/desc", "");
        put("VideosDet/ph001_1_02/desc", "Speed and velocity.");
    }

    static void put(String path, Object value) {
        Backend.get().write(Backend.keys(path), value);
    }

    /** Home, a course, a chapter, then its lecture row, as a user goes; returns the player. */
    public static LectureFragment tapLecture(BottomNav main, String course, String chapter, String title) {
        Screens.tap(main, course);
        Screens.tap(main, chapter);
        Screens.tap(main, title);
        return lecture(main);
    }

    /** Taps the row of the player's own playlist. */
    public static void tapRow(LectureFragment lecture, int row) {
        // Clicks the row's item view, which switches the player to that lecture.
        lecture.viewBinding.videoRv.getChildAt(row).findViewById(R.id.item).performClick();
        Screens.settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOverlayShowsOverTheTabsMinimisesAndFollowsThePlaylistRowComingBackInHistory() throws Exception {
        String uid = signIn();
        mechanics();
        BottomNav main = Screens.startMain();
        LectureFragment lecture = tapLecture(main, "Mechanics", "Motion", "Motion 1");
        Screens.show(main, "lecture.png");
        // The overlay is taller than 1000 px, laid out over the tabs.
        assertTrue(main.findViewById(R.id.lectureContainer).getHeight() > 1000);
        assertTrue(lecture.viewBinding.videoTitle.getWidth() > 0);
        assertEquals("Motion 1", lecture.viewBinding.videoTitle.getText().toString());
        assertTrue("an empty description hides only its own row", lecture.viewBinding.videoRv.isShown());

        // Minimised, the playlist bar is gone and the video frame is 360 px wide. Maximised again,
        // it is 720 px and the list shows.
        lecture.viewBinding.dragLayout.minimize();
        Screens.show(main, "lecture-mini.png");
        Screens.show(main, "lecture-mini.png"); // the first frame runs the slide
        assertEquals(View.GONE, lecture.viewBinding.playlistba.getVisibility());
        assertEquals(360, lecture.viewBinding.videoFrame.getWidth());
        lecture.viewBinding.dragLayout.maximize();
        Screens.show(main, "lecture-back.png");
        Screens.show(main, "lecture-back.png");
        assertTrue(lecture.viewBinding.videoRv.isShown());
        assertEquals(720, lecture.viewBinding.videoFrame.getWidth());

        // Comments are opened before switching rows, so the test can check that a row tap closes
        // them.
        lecture.viewBinding.commentParent.performClick();
        Screens.settle();
        tapRow(lecture, 1);
        // After the tap, row 1 is the player's current index, and the comment frame is emptied.
        assertEquals(1, lecture.playerManager.currentIndex);
        assertNull(lecture.k().findFragmentById(R.id.comment_frame));
        lecture.viewBinding.commentParent.performClick();
        Screens.settle();
        // Reopening comments binds them to the new lecture; the expected id is "ph001_1_2".
        assertEquals("ph001_1_2", lecture.commentFragment.videoId);
        main.findViewById(R.id.controller_upnext).performClick();
        // From the second of three lectures, up next holds only the third.
        assertEquals(1, lecture.viewBinding.upNextRV.getAdapter().getItemCount());
        Screens.show(main, "lecture-upnext.png");
        // The up-next row must be visible on screen over the player.
        assertTrue("over the player", lecture.viewBinding.upNextRV.getChildAt(0).getGlobalVisibleRect(new Rect()));
        // The player's bookmark button stores the current lecture id, ph001_1_02.
        main.findViewById(R.id.book).performClick();
        Screens.settle();
        assertTrue(((Map<?, ?>) Backend.get().read(Backend.keys("Users/" + uid + "/bookmarks"))).containsValue("ph001_1_02"));

        // Both played lectures must appear in History after the overlay is closed.
        lecture.viewBinding.icClose.performClick();
        Screens.settle();
        Screens.tap(main, "Profile");
        Screens.tap(main, "History");
        List<String> history = Screens.texts(main);
        assertTrue(history.toString(), history.containsAll(List.of("Motion 1", "Motion 2")));
    }

    /** Whether the row showing the title wears its paid tag or lock. */
    static boolean tagged(View list, String title) {
        View row = Screens.find(list, title);
        while (row.findViewById(R.id.subs) == null) row = (View) row.getParent();
        // Only VISIBLE counts as tagged; INVISIBLE and GONE both count as not tagged.
        return row.findViewById(R.id.subs).getVisibility() == View.VISIBLE;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlyPaidLecturesAreTaggedAndTheLectureShowsItsChaptersQuizAndNotes() throws Exception {
        BottomNav main = Screens.startMain();
        LectureFragment lecture = tapLecture(main, "Data Structures", "Arrays", "What is an array");
        View chapter = ((ChapterFragment) Neso.appSetup.getCurrentStack().peek()).binding.recyclerView;
        // In the free Arrays chapter, neither the chapter list nor the playlist tags a lecture.
        assertFalse(tagged(chapter, "What is an array") || tagged(lecture.viewBinding.videoRv, "Array operations"));
        Screens.show(main, "lecture-quiz.png");
        assertEquals("Arrays quiz", lecture.viewBinding.chapqname.getText().toString());
        // The quiz row shows its name and ellipsis, with no lock.
        assertTrue(lecture.viewBinding.qellip.isShown() && !lecture.viewBinding.subsQuiz.isShown());
        // The notes carry the lock and the extra subscribe layout, because the notes are not
        // marked free.
        assertTrue("notes without a free mark", lecture.viewBinding.subsNotes.isShown() && lecture.viewBinding.getSubsLayoutExtra.isShown());
        lecture.viewBinding.quizlay.performClick();
        Screens.settle();
        assertTrue(Neso.appSetup.navigator.i instanceof QuizStartDialog);

        // Back leaves the quiz dialog. The chapter list is still on the stack, which leads to the
        // course page where Linked Lists is tapped.
        Neso.appSetup.navigateBack();
        Screens.settle();
        Screens.tap(main, "Linked Lists");
        chapter = ((ChapterFragment) Neso.appSetup.getCurrentStack().peek()).binding.recyclerView;
        // The paid lecture is tagged both in the chapter list and in the player's playlist.
        assertTrue(tagged(chapter, "Singly linked lists"));
        Screens.tap(main, "Singly linked lists");
        lecture = lecture(main);
        Screens.show(main, "lecture-paid.png");
        assertTrue(tagged(lecture.viewBinding.videoRv, "Singly linked lists"));
        // This chapter shows no quiz row, no notes ellipsis and no notes lock.
        assertFalse(lecture.viewBinding.quizlay.isShown() || lecture.viewBinding.nEllip.isShown() || lecture.viewBinding.subsNotes.isShown());
    }
}
