package app.supportchat;

import android.view.View;

import e.g.b.d.n.f_2;

import org.belvetec.R;
import org.belvetec.supportchat.ChatActivity;

/**
 * Failure callback for the image upload. No message is stored; the progress bar goes and touches
 * are let through again.
 */
public class UploadFailureListener implements f_2 {
    public final ChatActivity activity;

    public UploadFailureListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception exception) {
        activity.findViewById(R.id.imgUploadProg).setVisibility(View.GONE);
        activity.sending = false;
    }
}
