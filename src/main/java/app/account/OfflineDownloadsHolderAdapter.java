/*
 * Hands the holder that SwipeDeleteCallback passes to a over to the host holder's adapter, whose
 * showDeleteDialog confirms before deleting.
 */
package app.account;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.comments.SwipeDeleteCallback;

public class OfflineDownloadsHolderAdapter extends SwipeDeleteCallback {
    public final DownloadsAdapter.CourseHolder host;
    public OfflineDownloadsHolderAdapter(DownloadsAdapter.CourseHolder host, Context context) {
        super(context);
        this.host=host;
    }

    @Override
    public void a( RecyclerView.ViewHolder holder, int position) {
        // The cast needs holders created by OfflineDownloadsAdapter.
        host.adapter.showDeleteDialog((OfflineDownloadsAdapter.DownloadViewHolder) holder);
    }
}
