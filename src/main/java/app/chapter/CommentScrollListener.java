/*
 * Watches the comment scroll view and, once it reaches the bottom, runs fragment.lastSnapshot with
 * a CommentPageListener attached to fetch the next page.
 */
package app.chapter;

import androidx.core.widget.NestedScrollView;

import e.g.d.x.a0;
import e.g.d.x.c_2;

public class CommentScrollListener implements NestedScrollView.b {
    public final CommentFragment fragment;
    public final c_2 query;

    public CommentScrollListener(CommentFragment fragment, c_2 query) {
        this.fragment = fragment;
        this.query = query;
    }

    // Loads the next page once the scroll view reaches its bottom
    @Override
    public void a(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Bottom means scrollY equals the content height minus the view height; with content 2400
        // and view 800, that is scrollY 1600.
        if(scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            if(fragment.hasMoreComments) {
                a0 lastSnap = fragment.lastSnapshot;
                if (lastSnap != null) {
                    // Cleared before the request so repeated scroll events at the bottom send no
                    // duplicate request.
                    fragment.hasMoreComments = false;
                    lastSnap.a().a(new CommentPageListener(this));
                }
            }
        }
    }
}
