/*
 * Handles a page of replies requested by ReplyScrollListener. Each reply and its id are appended
 * to ReplyFragment's static lists in the same order. A non-empty page produces a fifteen-reply
 * cursor from its last document and re-enables loading. An empty page hides the progress bar and
 * leaves canLoadMore false.
 */
package app.comments;

import android.view.View;

import e.g.b.d.n.g_2;
import e.g.d.x.a0;
import e.g.d.x.b0;
import e.g.d.x.c0;
import e.g.d.x.j_2;

import java.util.List;

import org.belvetec.models.commentModel;

public class ReplyLoadListener implements g_2 {
    public final ReplyScrollListener scrollListener;
    public ReplyLoadListener(ReplyScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    @Override
    public void a(Object result) {
        c0 qs = (c0)result;
        for(b0 docs: qs){
            j_2 doc = (j_2)docs;
            ReplyFragment.comments.add(doc.a(commentModel.class));
            ReplyFragment.commentIds.add(doc.b());
        }
        // An empty page leaves canLoadMore false, so scrolling issues no more requests.
        if(qs.size() != 0) {
            List<j_2> pages = qs.a();
            int loc = qs.size() - 1;
            // The cursor is the page's final document; for example, fifteen results give index 14.
            j_2 last = pages.get(loc);
            scrollListener.fragment.pageQuery = scrollListener.query.a(scrollListener.fragment.videoId).a("Comments").a("e", scrollListener.fragment.parentId).a("c", a0.a.DESCENDING).a(15L).a(last);
            scrollListener.fragment.binding.replyLoad.setVisibility(View.INVISIBLE);
            scrollListener.fragment.adapter.a_5.b();
            scrollListener.fragment.canLoadMore = true;
        }else{
            scrollListener.fragment.binding.replyLoad.setVisibility(View.GONE);
        }
    }
}
