/*
 * Asks for confirmation and, on yes, removes a comment from the adapter's lists and then from the
 * Videos/<videoId>/Comments collection.
 */
package app.comments;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.google.firebase.firestore.FirebaseFirestore;

import d.b.k.g_2;

import e.g.b.e.z.b;

public class DeleteCommentClickListener implements View.OnClickListener {

    public final CommentAdapter2.CommentViewHolder holder;
    public final CommentAdapter2 adapter;

    public DeleteCommentClickListener(CommentAdapter2 adapter, CommentAdapter2.CommentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        g_2.a dialog = new b(adapter.context);
        dialog.a_5.f = "Delete comment";
        dialog.a_5.h = "Are you sure you want to delete the comment?";
        DialogInterface.OnClickListener listener = (dialog1, which) -> {
            // The position is read from the holder when the user confirms, so earlier deletions
            // that shifted rows are accounted for. The id is read before removal because removing
            // shifts later entries down.
            int holderPos = holder.c();
            String id = adapter.commentIds.get(holderPos);
            adapter.comments.remove(holderPos);
            adapter.commentIds.remove(holderPos);
            adapter.e(holderPos);
            // Rebind the items that moved up after the removal
            adapter.a_5.a(holderPos, adapter.comments.size(), null);

            FirebaseFirestore.b().a("Videos").a(adapter.videoId).a("Comments").a(id).a();
        };
        AlertController.b params = dialog.a_5;
        // The listener is stored beside the android yes string and null beside the no string, so
        // only yes deletes.
        params.i = params.a.getText(android.R.string.yes);
        params.j = listener;
        params.k = params.a.getText(android.R.string.no);
        params.l = null;
        dialog.b();
    }
}
