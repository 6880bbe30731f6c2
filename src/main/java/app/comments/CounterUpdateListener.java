/*
 * Takes a fetched snapshot, reads its "f" value, adds one, stores the result in the parent
 * fragment's commentCount and writes it back under the parent's parentId entry in database.
 */
package app.comments;

import e.g.b.d.n.g_2;
import e.g.d.x.c_2;
import e.g.d.x.j_2;

public class CounterUpdateListener implements g_2
{
    public final ReplyFragment parent;
    public final c_2 database;

    public CounterUpdateListener(ReplyFragment parent, c_2 database) {
        this.parent = parent;
        this.database = database;
    }


    @Override
    public void a(Object result) {
        j_2 snapshot = (j_2) result;
        // The stored value must parse as a long, so "7" becomes 8 after the next line, and a
        // non-numeric value throws NumberFormatException.
        parent.commentCount = Long.valueOf(snapshot.a("f").toString());
        ReplyFragment fragment = parent;
        fragment.commentCount = fragment.commentCount + (long)1;
        database.a(parent.parentId).a("f", parent.commentCount);
    }
}
