package app.chapter;

import e.g.b.d.n.g_2;
import e.g.d.x.i_2;

import org.belvetec.models.commentModel;

public class CommentAddListener implements g_2 {

    public final CommentAddClickListener owner;
    public final commentModel comment;

    public CommentAddListener(CommentAddClickListener commentAddClickListener, commentModel comment) {
        this.owner = commentAddClickListener;
        this.comment = comment;
    }

    @Override
    public void a(Object o) {
        i_2 doc = (i_2) o;
        // The saved comment and its id go first together, so comments and commentIds stay
        // index-aligned.
        owner.fragment.comments.add(0, comment);
        owner.fragment.commentIds.add(0, doc.c());
        owner.fragment.commentAdapter.d(0);
    }
}
