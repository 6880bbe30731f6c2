package app.comments;

import e.g.b.d.n.g_2;
import e.g.d.x.i_2;

import org.belvetec.models.commentModel;

public class HistoryAddListener implements g_2
{
    public final ReplyFragment fragment;
    public final commentModel comment;

    public HistoryAddListener(ReplyFragment listener, commentModel comment)
    {
        this.fragment = listener;
        this.comment = comment;
    }

    @Override
    public void a(Object result) {
        i_2 snapshot = (i_2) result;
        // The saved reply and its id go first together, newest first, so both lists stay
        // index-aligned.
        ReplyFragment.comments.add(0, comment);
        ReplyFragment.commentIds.add(0, snapshot.c());
        fragment.adapter.d(0);
    }
}
