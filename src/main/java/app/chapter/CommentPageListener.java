/*
 * Receives one page of comments after CommentScrollListener runs fragment.lastSnapshot, and
 * appends each document's model and id to the end of the fragment's aligned lists. A non-empty
 * page rebuilds lastSnapshot to start after its last document, refreshes the adapter and sets
 * hasMoreComments again. An empty page leaves hasMoreComments false, so no further pages are
 * requested.
 */
package app.chapter;

import e.g.b.d.n.g_2;
import e.g.d.x.a0;
import e.g.d.x.c0;
import e.g.d.x.j_2;

import java.util.List;

import org.belvetec.models.commentModel;

public class CommentPageListener implements g_2 {

    public final CommentScrollListener scrollListener;

    public CommentPageListener(CommentScrollListener commentScrollListener) {
        this.scrollListener = commentScrollListener;
    }

    @Override
    public void a(Object o) {
        c0 snapshot = (c0) o;
        for (j_2 document : snapshot) {
            scrollListener.fragment.comments.add(document.a(commentModel.class));
            scrollListener.fragment.commentIds.add(document.b());
        }
        if(snapshot.size()!=0) {
            List<j_2> snapshotList = snapshot.a();
            // The document at index size - 1 is the anchor for the following page.
            j_2 last = snapshotList.get(snapshot.size() - 1);
            scrollListener.fragment.lastSnapshot = scrollListener.query.a(scrollListener.fragment.videoId).a("Comments")
                    .a("e", "None").a("c", a0.a.DESCENDING)
                    .a(15L)
                    .a(last);

            scrollListener.fragment.commentAdapter.a_5.b();
            scrollListener.fragment.hasMoreComments = true;
        }
    }
}
