/*
 * Handles a tap on a card's reply count exactly like a tap on the card, passing the comment and id
 * at the bind-time position to showCommentDialog.
 */
package app.comments;

import android.view.View;

public class ReplyCountClickListener implements View.OnClickListener {

    public final CommentAdapter2 adapter;
    public final int position;

    public ReplyCountClickListener(CommentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.showCommentDialog(adapter.comments.get(position), adapter.commentIds.get(position));
    }
}
