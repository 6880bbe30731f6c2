/*
 * Completes an image send: sets the received Uri as the message's image string, stores the message
 * through ChatActivity.storeMessageFor, then clears owner.activity.hasImage.
 */
package app.supportchat;

import android.net.Uri;

import app.model.ChatMessage;

import e.g.b.d.n.g_2;

import org.belvetec.supportchat.ChatActivity;

public class ImageUploadListener implements g_2 {
    public final DownloadUrlListener owner;
    public final ChatMessage message;

    public ImageUploadListener(DownloadUrlListener owner,ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void a(Object result) {
        Uri uri = (Uri) result;
        // String.valueOf turns a null Uri into the text null rather than throwing.
        message.setImg(String.valueOf(uri));
        ChatActivity.storeMessageFor(owner.activity, message);
        owner.activity.hasImage = false;
    }
}
