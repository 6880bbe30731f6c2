/*
 * Robolectric tests of a lecture's comment thread: listing, posting and deleting top-level
 * comments, replies and their counts, a user with no stored name, what a signed-out user sees, and
 * closing replies when the lecture changes. LectureJobsTest.signApp runs before each test, and
 * openComments opens chapter cs002_1 in the player, clicks its comments panel and returns the
 * player's comment fragment. Stored comments are read back from the backend's Firestore map at
 * COMMENTS through stored(), keyed by comment id, with their fields checked under short keys.
 * Confirmations go through yes(), which clicks the latest alert's positive button and settles.
 */
package app.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.google.firebase.Backend;

import java.util.List;
import java.util.Map;

import app.account.EmailSignInFragment;
import app.chapter.CommentFragment;
import app.chapter.LectureJobsTest;

import org.belvetec.BottomNav;
import org.belvetec.R;
import org.belvetec.Screens;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** J12: the comments of a lecture (Firestore Videos/<vid>/Comments), opened from the player's comments panel. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    /**
     * Firestore collection holding the comments on lecture cs002_1_1, the first lecture of the
     * chapter that openComments opens.
     */
    static final String COMMENTS = "Videos/cs002_1_1/Comments";

    @Before
    public void signedApp() {
        LectureJobsTest.signApp();
    }

    static CommentFragment openComments(BottomNav main) {
        LectureJobsTest.open(main, "cs002_1");
        // The player is looked up again after the click, and its comment fragment is read only
        // after settle has run the queued work.
        LectureJobsTest.lecture(main).viewBinding.commentParent.performClick();
        Screens.settle();
        return LectureJobsTest.lecture(main).commentFragment;
    }

    static Map<String, Map<String, Object>> stored() {
        return Backend.get().firestore.get(COMMENTS);
    }

    @Test
    public void topLevelCommentsAreListedNewestFirstAndAPostedCommentIsStoredShownFirstAndDeletable() {
        String uid = LectureJobsTest.signIn();
        BottomNav main = Screens.startMain();
        CommentFragment comments = openComments(main);
        List<String> texts = Screens.texts(main);
        // Newest first puts the question above the thanks; a reply shows only as the count on its
        // parent, not as a row of its own.
        assertTrue(texts.toString(), texts.indexOf("Could you cover 2D arrays?") < texts.indexOf("Clear explanation, thanks!"));
        assertTrue(texts.containsAll(List.of("Comments • 2", "VIEW 1 Reply")));
        assertFalse(texts.contains("Same question here."));

        comments.binding.commentAdd.performClick();
        Screens.settle();
        AddCommentDialog add = (AddCommentDialog) comments.r_2.findFragmentByTag("addComment");
        add.commentInput.setText("What about 2D arrays?");
        // The count before posting lets the loop below step the main looper one task at a time, up
        // to 50 tasks, and stop on the task that adds the comment, so ids and comments are
        // compared at that moment rather than after a full settle.
        int shown = comments.comments.size();
        add.getView().findViewById(R.id.addcomment_post).performClick();
        // The new comment shows together with its id, so a reply tap meanwhile opens the right thread.
        for (int i = 0; i < 50 && comments.comments.size() == shown; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(comments.commentIds.size(), comments.comments.size());
        Screens.settle();
        Map<String, Object> posted = stored().get(comments.commentIds.get(0));
        // Only four stored fields are compared: author name, text, author uid and parent, where
        // "None" marks a top-level comment.
        assertEquals(Map.of("a", "Kiran", "b", "What about 2D arrays?", "d", uid, "e", "None"),
                Map.of("a", posted.get("a"), "b", posted.get("b"), "d", posted.get("d"), "e", posted.get("e")));
        texts = Screens.texts(main);
        assertTrue(texts.indexOf("What about 2D arrays?") < texts.indexOf("Could you cover 2D arrays?"));

        String own = comments.commentIds.get(0);
        // The new comment is first, so its row is child 0; its delete button shows because the
        // signed-in user wrote it.
        comments.commentsList.getChildAt(0).findViewById(R.id.delete).performClick();
        yes();
        assertNull(stored().get(own));
        assertFalse(Screens.texts(main).contains("What about 2D arrays?"));
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    @Test
    public void aReplyIsStoredUnderItsParentAndCountedAndOnlyItsAuthorCanDeleteIt() {
        LectureJobsTest.signIn();
        BottomNav main = Screens.startMain();
        CommentFragment comments = openComments(main);
        // Child 1 is comment c1, which already has one reply; clicking it opens the reply panel.
        comments.commentsList.getChildAt(1).performClick();
        Screens.settle();
        ReplyFragment replies = comments.replyFragment;
        assertTrue(Screens.texts(main).contains("Same question here."));
        replies.binding.commentAdd.performClick();
        Screens.settle();
        ReplyDialog dialog = (ReplyDialog) replies.k().findFragmentByTag("addReply");
        dialog.replyInput.setText("Me too");
        dialog.getView().findViewById(R.id.addcomment_post).performClick();
        Screens.settle();
        // The reply is stored in the same collection with field e set to its parent c1, and the
        // parent's reply count f rises from 1 to 2.
        assertEquals("c1", stored().get(ReplyFragment.commentIds.get(0)).get("e"));
        assertEquals(2L, stored().get("c1").get("f"));

        // Another user's comment has no delete button; deleting the user's own reply counts it down again.
        assertFalse(comments.commentsList.getChildAt(1).findViewById(R.id.delete).isShown());
        // ReplyFragment.commentIds is static, so the newest reply id is read from the class;
        // deleting that reply removes its document and brings the count on c1 back to 1.
        String own = ReplyFragment.commentIds.get(0);
        replies.binding.replyRv.getChildAt(0).findViewById(R.id.delete).performClick();
        yes();
        assertNull(stored().get(own));
        assertEquals(1L, stored().get("c1").get("f"));
    }

    @Test
    public void aUserWithNoStoredNameCanPostAReply() {
        String uid = LectureJobsTest.signIn();
        // With the user's stored name cleared, posting a reply must still save its text.
        Backend.get().write(Backend.keys("Users/" + uid + "/name"), null);
        BottomNav main = Screens.startMain();
        CommentFragment comments = openComments(main);
        comments.commentsList.getChildAt(1).performClick();
        Screens.settle();
        comments.replyFragment.binding.commentAdd.performClick();
        Screens.settle();
        ReplyDialog dialog = (ReplyDialog) comments.replyFragment.k().findFragmentByTag("addReply");
        dialog.replyInput.setText("Me too");
        dialog.getView().findViewById(R.id.addcomment_post).performClick();
        Screens.settle();
        assertEquals("Me too", stored().get(ReplyFragment.commentIds.get(0)).get("b"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignedOutUserSeesOnlyChosenBadgesNoDeleteAndIsAskedToSignInToComment() throws Exception {
        // Only sampleuser1 has a chosen badge, so only the second row, written by that user, shows
        // one.
        Backend.get().write(Backend.keys("Subscriptions/sampleuser1/badge"), "3");
        BottomNav main = Screens.startMain();
        CommentFragment comments = openComments(main);
        Screens.show(main, "comments.png");
        View meera = comments.commentsList.getChildAt(0), asha = comments.commentsList.getChildAt(1);
        assertFalse("no badge chosen", meera.findViewById(R.id.badge).isShown());
        assertTrue(asha.findViewById(R.id.badge).isShown());
        assertFalse(asha.findViewById(R.id.delete).isShown() || meera.findViewById(R.id.delete).isShown());
        comments.binding.commentAdd.performClick();
        Screens.settle();
        // A visitor's add tap opens email sign-in under SIGN_IN and no addComment dialog.
        assertTrue(comments.k().findFragmentByTag("SIGN_IN") instanceof EmailSignInFragment);
        assertNull(comments.r_2.findFragmentByTag("addComment"));
    }

    @Test
    public void viewingRepliesKeepsTheStoredCountAndSwitchingLectureClosesThem() {
        // c1's stored count is set to 7 directly; opening and closing its replies must keep that
        // number rather than counting the one loaded reply.
        stored().get("c1").put("f", 7L);
        BottomNav main = Screens.startMain();
        CommentFragment comments = openComments(main);
        comments.commentsList.getChildAt(1).performClick();
        Screens.settle();
        comments.replyFragment.binding.closeReply.performClick();
        Screens.settle();
        assertTrue(Screens.texts(main).contains("VIEW 7 Replies"));

        comments.commentsList.getChildAt(1).performClick();
        Screens.settle();
        // Selecting the second lecture while replies are open, then reopening the comments, must
        // show neither the old lecture's replies nor its comments.
        LectureJobsTest.tapRow(LectureJobsTest.lecture(main), 1);
        LectureJobsTest.lecture(main).viewBinding.commentParent.performClick();
        List<String> texts = Screens.texts(main);
        assertFalse(texts.toString(), texts.contains("Same question here.") || texts.contains("Clear explanation, thanks!"));
    }
}
