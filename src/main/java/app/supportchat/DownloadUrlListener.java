/*
 * On success, creates a ChatMessage from text with author "user" and n.a(). It then requests a Uri
 * through storageReference.a() and attaches an ImageUploadListener that carries the message.
 */
package app.supportchat;

import android.net.Uri;

import app.model.ChatMessage;

import e.g.b.d.n.g_2;
import e.g.b.d.n.j_2;
import e.g.b.d.n.l_2;
import e.g.d.g0.k0;
import e.g.d.g0.k_2;
import e.g.d.n;

import org.belvetec.supportchat.ChatActivity;

public class DownloadUrlListener implements g_2 {
    public final ChatActivity activity;
    public final String text;
    public final k_2 storageReference;

    public DownloadUrlListener(ChatActivity activity,String text,k_2 storageReference) {
        this.activity = activity;
        this.text = text;
        this.storageReference = storageReference;
    }

    @Override
    public void a(Object result) {
        k0.b taskSnapshot = (k0.b) result;
        // The message is built before the Uri exists; ImageUploadListener sets its image later.
        ChatMessage msg = new ChatMessage(text, "user", n.a());
        j_2<Uri> download = storageReference.a();
        ImageUploadListener listener = new ImageUploadListener(this,msg);
        download.a(l_2.a, listener);
    }
}
