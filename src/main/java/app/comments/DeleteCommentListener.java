/*
 * Asks for confirmation before deleting a reply row. On yes, it removes the row from the adapter's
 * aligned lists and deletes the reply's document under Videos/videoId/Comments without waiting for
 * the result. It then reads the parent document named by the comment's getE() value and decrements
 * that document's field f by one. The new value is written back and also kept in
 * ReplyFragment.commentCount for the host list.
 */
package app.comments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;

import e.g.b.d.n.g_2;
import e.g.d.x.c_2;
import e.g.d.x.j_2;

import org.belvetec.models.commentModel;

public class DeleteCommentListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final CommentAdapter.CommentViewHolder holder;
    public DeleteCommentListener(CommentAdapter commentAdapter, CommentAdapter.CommentViewHolder mediaHolder) {
        adapter = commentAdapter;
        holder = mediaHolder;
    }
    @Override
    public void onClick(View v) {
        // show warning dialog box
        new AlertDialog.Builder(adapter.context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete the comment?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is read when the button is pressed, not when the row was
                        // bound, so earlier removals cannot leave it pointing at the wrong row.
                        int pos = holder.c();
                        // The id is read before either list shrinks, and both removals use the
                        // same index so the lists stay aligned.
                        String commentId = adapter.commentIds.get(pos);
                        commentModel comment = adapter.comments.remove(pos);
                        adapter.commentIds.remove(pos);
                        adapter.e(pos);
                        int size = adapter.comments.size();
                        adapter.a_5.a(pos, size, null);

                        //Delete the comment and reduce the parent's reply count
                        c_2 videoCol = FirebaseFirestore.b().a("Videos").a(adapter.videoId).a("Comments");
                        videoCol.a(commentId).a();

                        // Replies are queried with field e equal to the parent id, so getE() names
                        // the parent document here.
                        videoCol.a(comment.getE()).b().a(new g_2(){
                                    @Override
                                    public void a(Object result) {
                                        j_2 doc = (j_2)result;
                                        // Field f is parsed from its string form; for example, a
                                        // stored 4 becomes 3 in both the fragment and the parent
                                        // document. A non-numeric value throws
                                        // NumberFormatException.
                                        adapter.owner.commentCount = Long.valueOf(doc.a("f").toString());
                                        adapter.owner.commentCount--;
                                        videoCol.a(comment.getE()).a("f", adapter.owner.commentCount);
                                    }
                                });
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }
}
