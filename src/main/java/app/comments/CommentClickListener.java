/*
 * Opens the comment dialog for the row at the position captured at bind time, passing that comment
 * and its id from the adapter's parallel lists.
 */
package app.comments;

import android.view.View;

public class CommentClickListener implements View.OnClickListener {

    public final int position;
    public final CommentAdapter2 adapter;

    public CommentClickListener(CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.showCommentDialog(adapter.comments.get(position), adapter.commentIds.get(position));
    }
}
