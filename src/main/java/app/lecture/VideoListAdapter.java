/*
 * Shows the items list as rows built from component_upnext, each wrapped in a VideoViewHolder that
 * looks up its views once. Binding loads the item's image URL into the thumbnail through c_2 with
 * an ImageLoadListener that swaps the shimmer for the image on success, sets the duration text,
 * and makes a tap call listener.loadVideo with the item's vid and the navigator.
 */
package app.lecture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import e.b.a.c_2;

import java.util.List;

import app.comments.LectureAdapter;
import app.model.Video;

import org.belvetec.R;

public class VideoListAdapter extends RecyclerView.e_2 {

    public Context context;
    public List<Video> items;
    public LectureController listener;
    public LectureAdapter navigator;

    public VideoListAdapter(Context context, List<Video> items, LectureController listener, LectureAdapter navigator) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.navigator = navigator;
    }

    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {
        // Passing false stops the inflater from attaching the row; parent only supplies layout
        // params and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_upnext, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void a(RecyclerView.b0 viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        c_2.c(context).a(items.get(position).getImgUrl()).b(new ImageLoadListener(this, holder)).a(holder.thumbnail);
        holder.durationText.setText(items.get(position).getDur());
        // The lambda captures position at bind time, so a tap reads whatever item sits at that
        // index when clicked.
        holder.itemContainer.setOnClickListener(v -> listener.loadVideo(items.get(position).getVid(), navigator));
    }

    @Override
    public int b() {
        // items is stored, not copied, so the count follows later changes to the caller's list.
        return items.size();
    }


    public class VideoViewHolder extends RecyclerView.b0 {

        public ShimmerFrameLayout shimmerLayout;
        public ImageView thumbnail;
        public TextView durationText;
        public FrameLayout itemContainer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.imgShimmer);
            thumbnail = itemView.findViewById(R.id.vimg);
            durationText = itemView.findViewById(R.id.vdur);
            itemContainer = itemView.findViewById(R.id.item);
        }
    }
}
