/*
 * Robolectric tests that drive the started main activity through browsing: the home feed signed
 * out and signed in, pull-to-refresh, the department list, a course page, a faculty profile, a
 * course's chapter list and a chapter page. Each test starts the shell with Screens.startMain and
 * moves by tapping on-screen texts with Screens.tap. It then reads the fragment on top of the
 * current stack through top() to check which page opened and with which arguments. Data is seeded
 * before startMain, through put or preferences, because the screens read it while they load;
 * likewise signIn must run before startMain wherever a signed-in view is tested. Screens.settle
 * follows clicks so queued main-looper work is done before anything is asserted.
 */
package app.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.Backend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J5-J10: the home feed, a department, a course page, a faculty profile, a course's chapters, a chapter. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used to set subscription and
     * purchase expiry times a day before or after the current clock.
     */
    private static final long DAY = 86_400_000L;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeFeedShowsCoursesFacultyBannersAndLatestChaptersButNoContinueWatchingSignedOut() throws Exception {
        // The thumbnail file is placed in the backend's storage folder before the shell starts, so
        // the first course card finds a picture when it loads; the app's own logo image serves as
        // its bytes.
        File thumb = new File(Backend.get().storage, "ImageResource/CourseThumbnails/cs002.png");
        thumb.getParentFile().mkdirs();
        Files.copy(Paths.get("src/main/res/drawable/nesologo.png"), thumb.toPath());
        BottomNav main = Screens.startMain();
        HomeFragment home = (HomeFragment) top();
        List<String> texts = Screens.show(main, "home.png");
        View first = row(main, "Data Structures"), picture = first.findViewById(R.id.course_image);
        // row climbs to the whole list card, so the first card's right edge must lie left of the
        // next card's left edge: the cards sit side by side without overlap, and the picture has
        // been laid out with a real width.
        assertTrue("cards apart, each with its picture", first.getRight() < row(main, "Operating Systems").getLeft() && picture.isShown() && picture.getWidth() > 0);
        assertTrue(texts.toString(), texts.containsAll(List.of("Computer Science", "Data Structures", "Linear Algebra", "R. Iyer", "M. Rao")));
        assertNotNull(((ImageView) home.binding.banner.getChildAt(0)).getDrawable());
        // Signed out, the continue-watching block is GONE rather than INVISIBLE, so it takes no
        // space in the feed.
        assertEquals(View.GONE, home.binding.cwContainer.getVisibility());
        assertEquals("2", ((TextView) main.findViewById(R.id.latest_badge_num)).getText().toString());
        assertTrue("new chapters", newBadge(main, "Data Structures") && newBadge(main, "Linear Algebra"));
        assertFalse(newBadge(main, "Operating Systems"));

        // Opening the latest list hides the badge and stores "1" under publishKey; the preference
        // is read with a "" default, so an absent key fails the equality.
        main.findViewById(R.id.latest_btn_container).performClick();
        Screens.settle();
        assertEquals(View.GONE, main.findViewById(R.id.latest_badge_num).getVisibility());
        assertEquals("1", Neso.preferences.getString("publishKey", ""));
        // Trees is tapped from the latest list, so the chapter page for cs002_3 must open and list
        // its lecture.
        Screens.tap(main, "Trees");
        assertTrue(top() instanceof ChapterFragment);
        assertEquals("cs002_3", ((ChapterFragment) top()).chapter.getId());
        assertTrue(Screens.texts(main).contains("Binary trees"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signedInHomeContinuesTheLastWatchedLecture() throws Exception {
        signIn();
        // The last watched lecture id and a resume position of 42 are stored before startMain, so
        // the home screen finds them on its first load.
        Neso.preferences.edit().putString("curr_id", "cs002_2_01").putLong("cw_start", 42L).apply();
        BottomNav main = Screens.startMain();
        HomeFragment home = (HomeFragment) top();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Continue watching", "Singly linked lists", "Data Structures",
                "Recommended lectures", "Binary trees", "What is an array")));
        // The recommended chapters hold both a paid chapter (Trees) and a free one (Arrays), so
        // the lock checks below can run in both directions.
        assertTrue(shows(home.binding.recommendedChapRv, "Trees") && shows(home.binding.recommendedChapRv, "Arrays"));
        assertEquals("paid chapter", View.VISIBLE, home.binding.subs.getVisibility());
        // Paid entries must carry the lock tag in both the chapter list and the lecture list, and
        // free entries in neither.
        assertTrue("paid ones locked", LectureJobsTest.tagged(home.binding.recommendedChapRv, "Trees") && LectureJobsTest.tagged(home.binding.recommendedLecRv, "Binary trees"));
        assertFalse("free ones open", LectureJobsTest.tagged(home.binding.recommendedChapRv, "Arrays") || LectureJobsTest.tagged(home.binding.recommendedLecRv, "What is an array"));
        Screens.show(main, "home-signedin.png");

        // The player opens in its own container rather than on the tab stack, so it is found by
        // container id; its arguments carry the chapter id cs002_2, which is the stored lecture id
        // cs002_2_01 without its last segment, selected "0", and the stored position 42.
        home.binding.cwMainContent.performClick();
        Screens.settle();
        Fragment lecture = BottomNav.fragmentManager.findFragmentById(R.id.lectureContainer);
        assertEquals("cs002_2", lecture.getArguments().getString("tapped"));
        assertEquals("0", lecture.getArguments().getString("selected"));
        assertEquals(42L, lecture.getArguments().getLong("start_from"));
    }

    @Test
    public void pullingToRefreshAHomeWithNoCoursesEndsTheSpinner() {
        Screens.startMain();
        SwipeRefreshLayout refresh = ((HomeFragment) top()).binding.refresh;
        // The home courses node is cleared before the pull, so the refresh finds no courses; the
        // spinner must still stop.
        put("CoursesHome", null);
        // A down at y 0 and an up at y 1000 make a long downward drag, which SwipeRefreshLayout
        // takes as a pull to refresh.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        Screens.settle();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void recommendedLecturesListEachLectureOnce() {
        signIn();
        LectureJobsTest.mechanics();
        // The expected recommendations are the lectures on either side of ph001_1_02 and the first
        // lecture of the next chapter.
        Neso.preferences.edit().putString("curr_id", "ph001_1_02").apply();
        Screens.startMain();
        List<String> ids = ((HomeFragment) top()).lectureItems.stream().map(item -> item.chapterId).collect(Collectors.toList());
        // Comparing the list size with the size of its set catches any duplicate: [a, b, a] has
        // size 3 but set size 2.
        assertEquals(ids.toString(), ids.size(), new HashSet<>(ids).size());
        assertTrue(ids.toString(), ids.containsAll(List.of("ph001_1_03", "ph001_2_01", "ph001_1_01")));
    }

    @Test
    public void seeAllListsOnlyTheDepartmentsCoursesAndOpensOne() {
        BottomNav main = Screens.startMain();
        // See all opens the department page; a course from another department must be absent from
        // it.
        Screens.tap(main, "See all");
        assertTrue(top() instanceof BranchFragment);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Data Structures", "R. Iyer", "Operating Systems", "M. Rao")));
        assertFalse(texts.contains("Linear Algebra"));

        Screens.tap(main, "Operating Systems");
        SubjectFragment course = (SubjectFragment) top();
        assertEquals("cs003", course.courseId);
        texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Operating Systems", "Computer Science", "M. Rao", "Processes")));
        // This course must lack the Complete label, while the course in the next test shows it.
        assertFalse("an incomplete course is not marked complete", texts.contains("Complete"));
    }

    @Test
    public void coursePageShowsHeaderTabsAndInfo() {
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Data Structures");
        SubjectFragment course = (SubjectFragment) top();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Data Structures", "R. Iyer", "Complete", "40", "3", "1 Quiz",
                "Chapters", "Quizzes", "Notes", "PPTs", "Arrays", "Subscribe")));

        // The info row opens the course description dialog, which must show both the description
        // and the instructor.
        course.binding.infoLl.performClick();
        Screens.settle();
        SubjectInfoDialog info = (SubjectInfoDialog) Neso.appSetup.navigator.i;
        assertTrue(shows(info.getView(), "Arrays, lists, trees and graphs."));
        assertTrue(shows(info.getView(), "R. Iyer"));

        // The instructor row opens that instructor's profile, which receives f1 as its
        // instructorid argument.
        course.binding.instLl.performClick();
        Screens.settle();
        assertEquals("f1", top().getArguments().getString("instructorid"));
    }

    @Test
    public void facultyProfileListsTheirCoursesAndMailsThem() {
        BottomNav main = Screens.startMain();
        Screens.tap(main, "M. Rao");
        FacultyFragment faculty = (FacultyFragment) top();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("Maths", "Proofs are stories.", "Operating Systems", "Linear Algebra")));
        assertEquals("no Instagram link given", View.GONE, faculty.binding.iconTwo.getVisibility());
        assertTrue("the bar's title", shows(faculty.getView(), "M. Rao"));

        // The banner click starts a SENDTO intent with a mailto URI, handing the mail to whatever
        // app handles it; getNextStartedActivity takes that intent from the shadow's queue.
        faculty.binding.banner.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:rao@example.org", mail.getDataString());

        // A course tapped on the profile opens its own page, here course ma001.
        Screens.tap(main, "Linear Algebra");
        assertEquals("ma001", ((SubjectFragment) top()).courseId);
    }

    @Test
    public void chapterListSplitsFreeAndPaidChaptersAndAsksAVisitorToSignIn() {
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Data Structures");
        // Arrays is a free chapter and Linked Lists a paid one; for a visitor the free row shows
        // the Free label and the play icon with its price hidden, and the paid row shows the
        // reverse.
        ViewGroup free = row(main, "Arrays"), paid = row(main, "Linked Lists");
        assertTrue(shows(free, "Free"));
        assertEquals(View.VISIBLE, free.findViewById(R.id.playicon).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.chapprice).getVisibility());
        assertTrue(shows(paid, "Kestrel Fuel"));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.chapprice).getVisibility());
        assertFalse(paid.findViewById(R.id.playicon).isShown());

        // A recycled card keeps its new chapter's count when the chapter it showed before changes.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) paid.getParent();
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(paid), list.indexOfChild(row(main, "Trees")));
        Neso.database.d("Videos/cs002_2_02").a((Object) Map.of("name", "Doubly linked lists"));
        Screens.settle();
        // The count is shown with two digits; the rebound card must still show the Trees count,
        // 01, once the settle has run.
        assertEquals("01", ((TextView) paid.findViewById(R.id.chapleccount)).getText().toString());

        Screens.tap(main, "Arrays");
        ChapterFragment chapter = (ChapterFragment) top();
        // A visitor who taps the chapter header, which bookmarks it in a later test, gets the
        // sign-in fragment under the tag SIGN_IN instead.
        chapter.binding.headerLayout.performClick();
        Screens.settle();
        assertNotNull(main.g().findFragmentByTag("SIGN_IN"));
    }

    @Test
    public void paidChaptersPlayOnlyWithAnActiveSubscriptionOrPurchase() {
        String uid = signIn();
        // The subscription lapsed a day ago, the Linked Lists purchase (cs002_2) runs for another
        // day and the Trees purchase (cs002_3) ended a day ago, so only the bought, unexpired
        // chapter plays.
        put("Subscriptions/" + uid + "/nextpay", System.currentTimeMillis() - DAY);
        put("UserPurchases/" + uid + "/cs002_2", System.currentTimeMillis() + DAY);
        put("UserPurchases/" + uid + "/cs002_3", System.currentTimeMillis() - DAY);
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Data Structures");
        assertTrue("bought chapter", row(main, "Linked Lists").findViewById(R.id.playicon).isShown());
        assertFalse("expired purchase", row(main, "Trees").findViewById(R.id.playicon).isShown());

        // The subscription is moved a day ahead; going back and reopening the course rebuilds its
        // list, so the new state is read.
        put("Subscriptions/" + uid + "/nextpay", System.currentTimeMillis() + DAY);
        Neso.appSetup.navigateBack();
        Screens.settle();
        Screens.tap(main, "Data Structures");
        assertTrue("subscribed", row(main, "Trees").findViewById(R.id.playicon).isShown());
        assertFalse("no fuel banners", Screens.texts(main).contains("Subscribe"));
        Screens.tap(main, "Trees");
        List<String> texts = Screens.texts(main);
        // A subscriber gets PLAY ALL on the chapter page and no GET FUEL button.
        assertTrue(texts.toString(), texts.contains("PLAY ALL") && !texts.contains("GET FUEL"));
    }

    @Test
    public void chapterListsItsLecturesGatesPlayAllAndIsBookmarkedAndShared() {
        String uid = signIn();
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Data Structures");
        Screens.tap(main, "Linked Lists");
        ChapterFragment chapter = (ChapterFragment) top();
        List<String> texts = Screens.texts(main);
        // A signed-in user with no subscription or purchase sees the lecture, its duration and the
        // lecture count, and gets GET FUEL instead of PLAY ALL.
        assertTrue(texts.toString(), texts.containsAll(List.of("Singly linked lists", "14:10", "1 Lectures", "GET FUEL")));
        assertFalse(texts.contains("PLAY ALL"));
        assertTrue("the bar's title", shows(chapter.getView(), "Linked Lists"));

        // The header toggles the bookmark: the first click stores cs002_2 under the user's
        // bookmarks, and the second removes it, leaving the node empty so read returns null.
        chapter.binding.headerLayout.performClick();
        Screens.settle();
        Map<?, ?> bookmarks = (Map<?, ?>) Backend.get().read(Backend.keys("Users/" + uid + "/bookmarks"));
        assertTrue(String.valueOf(bookmarks), bookmarks.containsValue("cs002_2"));
        chapter.binding.headerLayout.performClick();
        Screens.settle();
        assertNull(Backend.get().read(Backend.keys("Users/" + uid + "/bookmarks")));

        // This click starts a chooser, so the share intent is read from its EXTRA_INTENT; its text
        // must end with the watch link for this chapter.
        chapter.binding.emptyLayout.performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/watch?id=cs002_2"));

        Neso.appSetup.navigateBack();
        Screens.settle();
        Screens.tap(main, "Arrays");
        assertTrue(Screens.texts(main).containsAll(List.of("What is an array", "Array operations", "2 Lectures • 1 Quiz")));
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a")}; // signed, as installed on a phone: the player sends its digest
        Screens.tap(main, "PLAY ALL");
        Fragment lecture = BottomNav.fragmentManager.findFragmentById(R.id.lectureContainer);
        // PLAY ALL opens the player on the chapter's first lecture: tapped cs002_1, selected "0".
        assertEquals("cs002_1", lecture.getArguments().getString("tapped"));
        assertEquals("0", lecture.getArguments().getString("selected"));
    }

    /**
     * The fragment on top of the current stack, which is the page now shown.
     */
    private static Fragment top() {
        return Neso.appSetup.getCurrentStack().peek();
    }

    /**
     * Gives the signed-in uid a stored name in the backend and returns the uid, which callers use
     * to build per-user paths such as Subscriptions/<uid>.
     */
    private static String signIn() {
        Neso.auth.a(new e.g.d.p.v("google.com:asha@example.org,Asha", null));
        put("Users/" + Neso.auth.getUid() + "/name", "Asha");
        return Neso.auth.getUid();
    }

    /**
     * Writes the value at a slash-separated backend path, with the path converted by Backend.keys.
     */
    private static void put(String path, Object value) {
        Backend.get().write(Backend.keys(path), value);
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    private static ViewGroup row(BottomNav main, String text) {
        Screens.texts(main);
        // From the matched text, the loop climbs parents until the next one up is a RecyclerView,
        // so the row itself is returned; text that is not inside a list ends the climb at the
        // window root with a failure.
        View view = Screens.find(main.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return (ViewGroup) view;
    }

    /** Whether the course card that shows the title carries the new-chapter badge. */
    private static boolean newBadge(BottomNav main, String course) {
        // The NEW badge is looked for only within the title's parent, so a badge on another card
        // does not count.
        return shows((View) Screens.find(main.getWindow().getDecorView(), course).getParent(), "NEW");
    }

    /**
     * Screens.find returns null when no view under the given one shows the text.
     */
    private static boolean shows(View view, String text) {
        return Screens.find(view, text) != null;
    }
}
