/*
 * Exercises the bookmarks tab end to end in Robolectric. Each test starts the main screen, signs
 * in, and writes bookmark ids under the user's bookmarks node in Backend before opening the tab,
 * because the tab shows what is stored when it opens. The tab is opened by clicking its label, and
 * the BookmarkFragment on top of Neso.appSetup's current stack is taken as the subject. Rows are
 * found by text and walked up to the recycler's direct child, then either their card is clicked or
 * a left swipe is built from raw touch events. Assertions check both the visible texts and the
 * Backend node, so a change that updates only one of them fails.
 */
package app.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.auth.UserManager;
import app.quiz.QuizStartDialog;
import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J18: the bookmarks tab lists Users/<uid>/bookmarks; a swipe removes one (with Undo), a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bookmarksAreListedUnderTheirCoursesAndATapOpensOne() throws Exception {
        BottomNav main = Screens.startMain();
        signInWithBookmarks("cs002_1", "cs002_1_q", "ma001_1_01");
        BookmarkFragment bookmarks = openBookmarks(main);
        // The three ids span two courses: cs002_1 and cs002_1_q fall under the first course's
        // header, and ma001_1_01 under the second. The expected strings mix group headers with
        // item titles.
        assertTrue(Screens.show(main, "bookmarks.png").containsAll(Arrays.asList("Data Structures", "Arrays", "Arrays quiz", "Linear Algebra", "Vectors", "9:30")));

        // A tap on the quiz bookmark must go through the navigator to QuizStartDialog. The "10
        // mins" text comes from that dialog, not from the list.
        open(bookmarks, "Arrays quiz");
        assertTrue(Neso.appSetup.navigator.i instanceof QuizStartDialog);
        assertTrue(Screens.texts(main).contains("10 mins"));
    }

    @Test
    public void swipingRemovesTheBookmarkAndUndoPutsItBack() {
        BottomNav main = Screens.startMain();
        String uid = signInWithBookmarks("cs002_1", "ma001_1_01");
        BookmarkFragment bookmarks = openBookmarks(main);
        swipe(bookmarks, "Vectors");
        // visibleTexts reads the view tree as it stands, with no settle step, so the removal
        // message is caught while it is still on screen. It skips hidden subtrees, so a header
        // that was only hidden would also count as gone.
        List<String> texts = visibleTexts(main.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.contains("Vectors has been removed from bookmark"));
        // Linear Algebra had only the one removed bookmark, so its group header must vanish with
        // the row.
        assertFalse(texts.contains("Linear Algebra"));
        // The removal must reach Backend at once, not only the list.
        assertFalse(saved(uid).contains("ma001_1_01"));

        // Undo lives in the message bar over the decor view, not in the recycler, so the search
        // starts from the window root.
        click(main.getWindow().getDecorView(), "Undo");
        Screens.settle();
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("Linear Algebra", "Vectors")));
        // Undo must restore both the row and the stored id alongside the remaining one.
        assertTrue(saved(uid).containsAll(Arrays.asList("cs002_1", "ma001_1_01")));
    }

    @Test
    public void aPaidQuizBookmarkOpensOnlyWithAPurchase() {
        BottomNav main = Screens.startMain();
        String uid = signInWithBookmarks("cs002_1_q");
        // A nonzero cost on the quiz's chapter makes it paid. With no purchase written, the tap
        // must end on SubscriptionFragment instead of the quiz.
        write("QuizNames/cs002/1/cost", "5");
        open(openBookmarks(main), "Arrays quiz");
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof app.dialogs.SubscriptionFragment);

        // A purchase record keyed by the quiz id unlocks it. Going back makes the bookmark
        // fragment the top of the stack again, and the reopened tap must reach QuizStartDialog.
        write("UserPurchases/" + uid + "/cs002_1_q", 1);
        Neso.appSetup.navigateBack();
        Screens.settle();
        open((BookmarkFragment) Neso.appSetup.getCurrentStack().peek(), "Arrays quiz");
        assertTrue(Neso.appSetup.navigator.i instanceof QuizStartDialog);
    }

    @Test
    public void freeNotesAndSlidesBookmarksShowNoLockAndOpenTheNotes() {
        BottomNav main = Screens.startMain();
        signInWithBookmarks("cs002_1_n", "cs002_1_p");
        // Marking both notes and slides "free" is what keeps the lock icon off both rows.
        write("Notes/cs002_1/paid", "free");
        write("PPTs/cs002_1/paid", "free");
        BookmarkFragment bookmarks = openBookmarks(main);
        // The note row and the slide row are checked the same way: lock hidden, and a card tap
        // pushes NotesFragment.
        for (String name : new String[]{"Arrays", "Arrays slides"}) {
            ChapterListAdapter.ChapterViewHolder row = (ChapterListAdapter.ChapterViewHolder) bookmarks.binding.recycler.getChildViewHolder(row(bookmarks, name));
            assertEquals(name, View.INVISIBLE, row.cardBinding.lockIcon.getVisibility());
            row.cardBinding.card.performClick();
            assertTrue(name, Neso.appSetup.getCurrentStack().peek() instanceof app.notes.NotesFragment);
            Screens.texts(main); // no PDF at the data file's address: the notes leave again
        }
    }

    @Test
    public void theListShowsWhenACourseNameOrAChapterCostIsMissing() {
        BottomNav main = Screens.startMain();
        signInWithBookmarks("cs002_1_q", "ma001_1_01");
        // Writing null deletes the node. The list must still render the other course even when one
        // course's name and one chapter's cost are absent.
        write("Courses/Mathematics/ma001/name", null);
        write("Chapters/ma001/1/cost", null);
        openBookmarks(main);
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("Data Structures", "Arrays quiz")));
    }

    @Test
    public void withoutBookmarksOrSignedOutTheEmptyStateShows() {
        BottomNav main = Screens.startMain();
        // First pass is signed out, and the empty state must show.
        openBookmarks(main);
        assertTrue(Screens.texts(main).contains("No bookmarks"));
        // Signing in with no ids leaves the bookmarks node empty. Leaving to Home and reopening
        // the tab makes it load again for the signed-in user.
        signInWithBookmarks();
        click(main.getWindow().getDecorView(), "Home");
        openBookmarks(main);
        assertTrue(Screens.texts(main).contains("No bookmarks"));
    }

    private static String signInWithBookmarks(String... ids) {
        // The result callback is ignored; Screens.settle afterwards lets the sign-in finish before
        // the uid is read.
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:bm@example.org,Bea", "bm@example.org", "Bea"), (a, b, c) -> { });
        Screens.settle();
        String uid = Neso.auth.a();
        // Keys are "-M" plus the index, so ("cs002_1", "ma001_1_01") become -M0 and -M1. Each call
        // starts again from -M0.
        for (int i = 0; i < ids.length; i++) write("Users/" + uid + "/bookmarks/-M" + i, ids[i]);
        return uid;
    }

    private static BookmarkFragment openBookmarks(BottomNav main) {
        click(main.getWindow().getDecorView(), "Bookmarks");
        // The texts are collected and discarded before the stack is peeked.
        Screens.texts(main);
        return (BookmarkFragment) Neso.appSetup.getCurrentStack().peek();
    }

    /** Clicks the view the list wired to open the row's item (the binding's card). */
    private static void open(BookmarkFragment bookmarks, String text) {
        ((ChapterListAdapter.ChapterViewHolder) bookmarks.binding.recycler.getChildViewHolder(row(bookmarks, text))).cardBinding.card.performClick();
        Screens.settle();
    }

    /** A finger drags the row to the left across most of the list's width. */
    private static void swipe(BookmarkFragment bookmarks, String text) {
        // Touches go to the recycler itself, not the row, so its item touch handling sees the
        // whole gesture.
        View list = bookmarks.binding.recycler, row = row(bookmarks, text);
        long t = SystemClock.uptimeMillis();
        // The start point is 10 px inside the right edge, at the row's vertical middle. For a 720
        // px list, x starts at 710.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, each 1/12 of the width further left. For 720 px the last
            // move is at 710 - 600 = 110.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 12f, y, 0));
        }
        // The finger lifts at 120 ms, 90% of the width left of the start. For 720 px that is 710 -
        // 648 = 62.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - list.getWidth() * 0.9f, y, 0));
        // Runs the main-looper work that the swipe posted, such as the removal and its message,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(BookmarkFragment bookmarks, String text) {
        View view = Screens.findTopmost(bookmarks.binding.recycler, text);
        while (view.getParent() != bookmarks.binding.recycler) view = (View) view.getParent();
        return view;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> saved(String uid) {
        Object node = Backend.get().read(Backend.keys("Users/" + uid + "/bookmarks"));
        // A missing node means no bookmarks, giving an empty list. Otherwise only the stored ids
        // (the map's values) are kept and the -M keys are dropped.
        return node == null ? new ArrayList<>() : new ArrayList<>(((Map<String, Object>) node).values());
    }

    private static void write(String path, Object value) {
        Backend.get().write(Backend.keys(path), value);
    }

    private static void click(View root, String text) {
        View view = Screens.findTopmost(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        Screens.settle();
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are skipped. Texts are added in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
