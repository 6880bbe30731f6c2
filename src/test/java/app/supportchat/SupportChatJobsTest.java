/*
 * Exercises the support chat screen: a signed-in user's messages and pictures are written to
 * Firestore under SupportChat/<user>/Messages and shown in the message list. openChat signs in and
 * starts the activity. The send helpers fill a box and press its button, and thread reads back
 * what was stored, keyed by document id. Replies are simulated by writing straight to the same
 * collection, and the open screen must pick them up without reopening. bubble looks into one row
 * of the list to check which side, sent or received, is shown.
 */
package app.supportchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Map;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Screens;
import org.belvetec.supportchat.ChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountJobsTest;
import app.auth.UserManager;
import app.model.ChatMessage;

/** J36: a signed-in user writes to support and sees the thread. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatJobsTest {

    private static ChatActivity openChat() {
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:ann@example.org,Ann", "ann@example.org", "Ann"), (l, b, s) -> { });
        Screens.settle();
        // setup() takes the activity through create, start and resume; settling again lets its
        // data loads finish.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        Screens.settle();
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        send(chat, R.id.msgbox, R.id.sendmsg, text);
    }

    /**
     * Pictures use a caption box and their own send button, so the box and button ids are
     * parameters.
     */
    private static void send(ChatActivity chat, int box, int button, String text) {
        ((EditText) chat.findViewById(box)).setText(text);
        chat.findViewById(button).performClick();
        Screens.settle();
    }

    private static Map<String, Map<String, Object>> thread() {
        // Returns null when nothing has been stored for the user, as the empty-message test
        // expects.
        return Backend.get().firestore.get("SupportChat/" + Neso.auth.a() + "/Messages");
    }

    @Test
    public void aSentMessageIsStoredUnderTheUserAndShownInTheThread() {
        ChatActivity chat = openChat();
        send(chat, "My video does not play");
        assertEquals(1, thread().size());
        Map<String, Object> stored = thread().values().iterator().next();
        assertEquals("My video does not play", stored.get("message"));
        assertEquals("user", stored.get("user"));
        // Sending also stamps a timestamp on the user's parent SupportChat document.
        assertNotNull(FirebaseFirestore.b().read("SupportChat", Neso.auth.a()).get("timestamp"));
        // The text box is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.msgbox)).getText().toString());
        assertTrue(Screens.texts(chat).contains("My video does not play"));
        // For the user's own message, the received side of its row stays hidden.
        assertFalse("no empty bubble for the other side", bubble(chat, 0, R.id.received_ll).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEmptyMessageIsRefusedAndSupportRepliesArriveLive() throws Exception {
        ChatActivity chat = openChat();
        send(chat, "");
        assertEquals("Can't send empty message", ShadowToast.getTextOfLatestToast());
        // The refused message writes nothing, so no thread exists.
        assertNull(thread());

        FirebaseFirestore.b().a("SupportChat/" + Neso.auth.a() + "/Messages")
                .b(new ChatMessage("We are looking into it", "support", e.g.d.n.a()));
        Screens.settle();
        List<String> texts = Screens.show(chat, "support-chat.png");
        assertTrue(texts.toString(), texts.contains("We are looking into it"));
        assertTrue(bubble(chat, 0, R.id.received_ll).isShown());
        assertFalse(bubble(chat, 0, R.id.sent_ll).isShown());
    }

    @Test
    public void aPictureClosedBeforeSendingIsNotSentWithTheText() throws Exception {
        ChatActivity chat = openChat();
        chat.findViewById(R.id.attachbutt).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picker's result is faked with a picture uri supplied by AccountJobsTest.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(AccountJobsTest.picture(chat)));
        Screens.settle();
        // Closing the preview discards the picture, so the text sent next carries no img field.
        chat.findViewById(R.id.close_imgUpload).performClick();
        send(chat, "Never mind the picture");
        Map<String, Object> stored = thread().values().iterator().next();
        assertEquals("Never mind the picture", stored.get("message"));
        assertNull(stored.get("img"));
    }

    private static View bubble(ChatActivity chat, int row, int side) {
        // getChildAt returns null for a row that is not laid out, so callers may only ask for
        // visible rows.
        return ((ViewGroup) chat.findViewById(R.id.msgs_rv)).getChildAt(row).findViewById(side);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAttachedPictureIsSentWithItsCaptionAndOpensFullSize() throws Exception {
        ChatActivity chat = openChat();
        chat.findViewById(R.id.attachbutt).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(AccountJobsTest.picture(chat)));
        Screens.settle();
        send(chat, R.id.captionbox, R.id.sendImageMessage, "The error I get");
        Map<String, Object> stored = thread().values().iterator().next();
        assertEquals("The error I get", stored.get("message"));
        // The stored img points into SupportChat/ChatImages/.
        assertTrue(String.valueOf(stored.get("img")).contains("SupportChat/ChatImages/"));
        Screens.show(chat, "chat-thread.png");
        assertTrue(AccountJobsTest.showsPicture(chat.findViewById(R.id.imgsent)));
        // Tapping the sent picture opens it full size in big_img.
        chat.findViewById(R.id.imgsent).performClick();
        Screens.show(chat, "chat-picture.png");
        assertTrue(AccountJobsTest.showsPicture(chat.findViewById(R.id.big_img)));
    }
}
