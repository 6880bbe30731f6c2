package app.comments;

import e.g.b.d.n.g_2;
import e.g.d.x.i_2;

public class HistoryAddListener implements g_2
{

    public HistoryAddListener(ReplyFragment listener)
    {

    }

    @Override
    public void a(Object result) {
        i_2 snapshot = (i_2) result;
        // Inserts at index 0 so the newest comment id comes first.
        ReplyFragment.commentIds.add(0, snapshot.c());
    }
}
