/*
 * Starts loading the next reply page when the scroll view reaches its bottom, with at most one
 * request in flight.
 */
package app.comments;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import e.g.d.x.c_2;

public class ReplyScrollListener implements NestedScrollView.b{
    public final c_2 query;
    public final ReplyFragment fragment;
    public ReplyScrollListener(ReplyFragment replyFragment, c_2 videoCol) {
        fragment = replyFragment;
        query = videoCol;
    }
    @Override
    public void a(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached when scrollY equals the child height minus the viewport height;
        // for example, 2000 minus 800 is 1200. The comparison is exact equality.
        if(scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())){
            if(fragment.canLoadMore && fragment.pageQuery != null){
                // Cleared before the request so repeated scroll events at the bottom do not send
                // duplicate queries.
                fragment.canLoadMore = false;
                fragment.binding.replyLoad.setVisibility(View.VISIBLE);
                fragment.pageQuery.a().a(new ReplyLoadListener(this));
            }
        }
    }
}
