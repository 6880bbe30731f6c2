/*
 * Binds a list of Course items to clickable cards. Each card shows the course title, a thumbnail
 * loaded from cloud storage and a badge for courses listed in newChapterIds. CourseViewHolder
 * holds the card's views, and CourseImageListener gets the image load result and swaps the shimmer
 * placeholder for the image. Tapping a card opens a SubjectFragment for that course and this
 * adapter's subject.
 */
package app.comments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import e.b.a.k_2;

import java.util.ArrayList;

import app.auth.ImageRequestBuilder;
import app.core.model.Course;
import app.chapter.SubjectFragment;
import app.trig.sample.CurrencyHelper;

import org.belvetec.Neso;
import org.belvetec.R;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder>
{
    public ArrayList<Course> items;
    public Context context;
    public String subject;
    /**
     * Ids of courses that get the new-chapter badge; null is allowed and hides every badge.
     */
    public ArrayList<String> newChapterIds;

    public CourseAdapter(Context context, String subject, ArrayList<Course> items, ArrayList<String> newChapterIds) {
        this.context = context;
        this.items =items;
        this.subject = subject;
        this.newChapterIds = newChapterIds;
    }

    @Override
    public void onBindViewHolder(CourseAdapter.CourseViewHolder holder, int position) {
        Course course = items.get(position);
        holder.title.setText(course.getTitle());
        e.b.a.s.e_2 options = new e.b.a.s.e_2().b(android.R.color.darker_gray).a(android.R.color.darker_gray);
        // The badge is set both ways because holders are recycled, so a card reused from a badged
        // course would otherwise keep its badge.
        if (newChapterIds != null && newChapterIds.contains(course.getId())) {
            holder.newChapterBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newChapterBadge.setVisibility(View.GONE);
        }
        k_2 requestManager = CurrencyHelper.getRequestManager(context).a(options);
        String CourseThumbRef ="ImageResource/"+"CourseThumbnails/";
        // Thumbnails live at ImageResource/CourseThumbnails/<course id>.png, so a course with id
        // ph_01 loads ImageResource/CourseThumbnails/ph_01.png.
        e.g.d.g0.k_2 imgRef= Neso.storage.a(CourseThumbRef).a(course.getId()+".png");
        ImageRequestBuilder builder=(ImageRequestBuilder)requestManager.c().a(imgRef);
        builder.G = null;
        // The listener gets this holder so it can hide this card's shimmer and show the image once
        // the load reports a resource.
        builder.a(new CourseImageListener(this,holder));
        builder.a(holder.image);

        // The course id and subject reach SubjectFragment in a Bundle under the keys course and
        // subject.
        holder.card.setOnClickListener((view)-> {
            Fragment Fragment = new SubjectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("course", course.getId());
            bundle.putString("subject", subject);
            Fragment.e(bundle);
            Neso.appSetup.pushFragment(Fragment);
        });
        // Only the last card gets an end margin of 46, which needs the card's layout params to be
        // MarginLayoutParams or the cast throws.
        if (position == items.size() - 1) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)holder.card.getLayoutParams();
            lp.setMarginEnd(46);
        }
    }

    @Override
    public int getItemCount() {return items.size();}

    @Override
    public CourseAdapter.CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View card = inflater.inflate(R.layout.course_item_card,parent,false);
        return new CourseViewHolder(card);
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder
    {
        public TextView  title;
        public ImageView image;
        public View card;
        public TextView newChapterBadge;

        public ShimmerFrameLayout shimmer;

        public CourseViewHolder(View card) {
            super(card);
            this.title = card.findViewById(R.id.course_title);
            this.image = card.findViewById(R.id.course_image);
            this.card=card;
            this.newChapterBadge = card.findViewById(R.id.newChapter);
            this.shimmer=card.findViewById(R.id.shimmer_courseimage);
        }
    }
}
