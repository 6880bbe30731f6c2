/*
 * Lists each downloaded course as a row that shows the course name above a nested list of that
 * course's stored videos, which are read from OffvideosDatabase each time the row is bound. Each
 * bind builds a fresh OfflineDownloadsAdapter over a new cursor, plus a new swipe setup for the
 * nested list, and hands that adapter a callback to CourseHolder.removeCourse. removeCourse edits
 * the shared courses list and calls emptyCallback once the list is empty, so the owning screen can
 * react.
 */
package app.account;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.x.e.r;

import java.util.ArrayList;

import app.comments.SwipeDeleteCallback;
import app.callbacks.ActionCallback;
import app.database.OffvideosDatabase;

import org.belvetec.R;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.CourseHolder> {

    public Context context;
    public ArrayList<String> courses;
    public ActionCallback emptyCallback;

    /**
     * The adapter keeps the caller's list itself rather than a copy, so removals made in
     * removeCourse also change the list the caller passed in.
     */
    public DownloadsAdapter(Context context, ArrayList<String> courses, ActionCallback emptyCallback) {
        this.context = context;
        this.courses = courses;
        this.emptyCallback = emptyCallback;
    }

    public class CourseHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public RecyclerView courseList;
        public OfflineDownloadsAdapter adapter;
        public SwipeDeleteCallback swipeCallback;
        public r touchHelper;

        public CourseHolder(View itemview){
            super(itemview);

            title = itemview.findViewById(R.id.dows_ctitle);
            courseList = itemview.findViewById(R.id.downloadsitem_rv);
        }

        /**
         * The index comes from c() before removal and is reused for the notice. When the last
         * course goes, emptyCallback also runs.
         */
        public void removeCourse(){
            // Delete entry, notify the removal, then report if no courses remain
            int index = c();
            courses.remove(index);
            DownloadsAdapter.this.e(index);
            if(courses.isEmpty())
                emptyCallback.call();
        }
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.downloads_item, parent, false);
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        holder.title.setText(courses.get(position));

        // Each bind opens a new database helper and a new cursor for this row's course name, and
        // hands that cursor to an inner adapter that is rebuilt on every bind.
        OffvideosDatabase db = new OffvideosDatabase(context);
        Cursor cursor = db.getCourseVideos(courses.get(holder.c()));

        holder.adapter = new OfflineDownloadsAdapter(context, cursor, courses.get(holder.c()), () -> holder.removeCourse());

        holder.courseList.setNestedScrollingEnabled(false);
        holder.courseList.setLayoutManager(new LinearLayoutManager(context));
        holder.courseList.setAdapter(holder.adapter);

        holder.adapter.c();

        // A recycled holder still carries the touchHelper from its earlier bind, so that helper is
        // given null before a new one is built around the fresh swipe callback and passed
        // courseList.
        holder.swipeCallback = new OfflineDownloadsHolderAdapter(holder, context);
        if (holder.touchHelper != null)
            holder.touchHelper.a((RecyclerView) null);
        holder.touchHelper = new r(holder.swipeCallback);

        holder.touchHelper.a(holder.courseList);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
