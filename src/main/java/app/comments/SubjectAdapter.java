/*
 * Shows one row per subject, each with a title, a horizontal list of that subject's courses and a
 * see-all button. subjectNames and subjectCourses are parallel lists indexed by position. Each
 * name carries a leading character that is hidden in the title but passed unchanged to
 * CourseAdapter and to BranchFragment.
 */
package app.comments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.core.model.Course;
import app.chapter.BranchFragment;

import org.belvetec.Neso;
import org.belvetec.R;

public class SubjectAdapter extends RecyclerView.Adapter {
    /**
     * subjectCourses.get(i) holds the courses for subjectNames.get(i), and its size sets the item
     * count, so subjectNames must be at least as long.
     */
    public ArrayList<ArrayList<Course>> subjectCourses;
    public ArrayList<String> subjectNames;
    /**
     * Passed whole to every CourseAdapter rather than split per subject.
     */
    public ArrayList<String> courseIds;
    public Context context;

    public SubjectAdapter(Context ct, ArrayList<ArrayList<Course>> coursesSet, ArrayList<String> names1, ArrayList<String> names2) {
        this.context = ct;
        this.subjectCourses = coursesSet;
        this.courseIds = names2;
        this.subjectNames = names1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View card = inflater.inflate(R.layout.subj_item, parent, false);
        return new SubjectHolder(card);
    }

    public class SubjectHolder extends RecyclerView.ViewHolder {

        //The holder class for the single subject item
        public TextView titleView;
        public TextView seeAllButton;
        public RecyclerView coursesList;

        public SubjectHolder(View itemView) {
            super(itemView);
            seeAllButton = itemView.findViewById(R.id.see_all_button);
            titleView = (TextView) itemView.findViewById(R.id.crs_title);
            coursesList = (RecyclerView) itemView.findViewById(R.id.in_rv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        SubjectHolder holder = (SubjectHolder) holder2;

        // Drops the first character, for example "2Physics" shows as "Physics". An empty name
        // makes substring throw StringIndexOutOfBoundsException.
        String subjName = subjectNames.get(position).substring(1);

        holder.titleView.setText(subjName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.coursesList.setLayoutManager(layoutManager);
        holder.coursesList.setNestedScrollingEnabled(false);

        // Sorts that subject's list in place by ascending priority on every bind, for example
        // priorities 3, 1, 2 become 1, 2, 3. The caller's list is reordered as well.
        Collections.sort(subjectCourses.get(position), (o1, o2) -> {
            if (o1.getPriority() == o2.getPriority())
                return 0;
            else return o1.getPriority() > o2.getPriority() ? 1 : -1;
        });

        // A new layout manager and CourseAdapter are created on every bind, so a recycled holder
        // never keeps the previous subject's courses.
        CourseAdapter adapter = new CourseAdapter(context, subjectNames.get(position), subjectCourses.get(position), courseIds);
        holder.coursesList.setAdapter(adapter);

        holder.seeAllButton.setOnClickListener(v -> {
            Fragment fragment = new BranchFragment();
            Bundle args = new Bundle();
            // The dept argument is the full name with its prefix, not the trimmed title.
            args.putString("dept", subjectNames.get(position));
            fragment.setArguments(args);
            Neso.appSetup.pushFragment(fragment);
        });
    }

    @Override
    public int getItemCount() {
        return subjectCourses.size();
    }
}
