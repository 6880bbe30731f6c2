package app.supportchat;

import e.g.b.d.n.f_2;

import org.belvetec.supportchat.ChatActivity;

/**
 * Failure callback for the image upload. It changes nothing, so no message is stored.
 */
public class UploadFailureListener implements f_2 {
    public final ChatActivity activity;

    public UploadFailureListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception exception) {
        // upload failures are ignored
    }
}
