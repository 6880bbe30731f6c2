package app.chapter;

import e.g.b.d.n.g_2;
import e.g.d.x.i_2;

public class CommentAddListener implements g_2 {

    public final CommentAddClickListener owner;

    public CommentAddListener(CommentAddClickListener commentAddClickListener) {
        this.owner = commentAddClickListener;
    }

    @Override
    public void a(Object o) {
        i_2 doc = (i_2) o;
        // Goes to index 0 to pair with the comment already put first in comments.
        owner.fragment.commentIds.add(0, doc.c());
    }
}
