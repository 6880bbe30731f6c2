/*
 * Handles clicks on the comment box. When Neso.auth.f is set, it opens AddCommentDialog for the
 * fragment's video, and the dialog's callback writes the new comment under
 * Videos/{videoId}/Comments with a CommentAddListener attached. Otherwise it shows
 * EmailSignInFragment instead of the dialog.
 */
package app.chapter;

import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;

import app.account.EmailSignInFragment;
import app.comments.AddCommentDialog;

import org.belvetec.Neso;

public class CommentAddClickListener implements View.OnClickListener {

    public final CommentFragment fragment;

    public CommentAddClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (Neso.auth.f != null) {
            new AddCommentDialog(fragment.videoId, comment -> {
                // Store the new comment; CommentAddListener shows it at the top once it is saved
                FirebaseFirestore.b().a("Videos").a(fragment.videoId)
                        .a("Comments").b(comment).a(new CommentAddListener(this, comment));
            }).a(fragment.r_2, "addComment");
        } else {
            EmailSignInFragment.newInstance(378).a(fragment.k(), "SIGN_IN");
        }
    }
}
