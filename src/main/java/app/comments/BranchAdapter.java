/*
 * Binds course cards in a RecyclerView from parallel string lists, all read at the same position.
 * Each card gets a course name, an optional faculty name and a thumbnail loaded from cloud
 * storage. Its info button and the card itself get click listeners that carry the bound position.
 */
package app.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import e.b.a.k_2;

import java.util.ArrayList;

import app.trig.sample.CurrencyHelper;

import org.belvetec.Neso;
import org.belvetec.R;

public class BranchAdapter extends RecyclerView.e_2 {

    /**
     * The item count is this list's size, so imageNames, and facultyNames when present, must be at
     * least this long.
     */
    public ArrayList<String> courseNames;
    public ArrayList<String> imageNames;
    public ArrayList<String> facultyNames;
    public ArrayList<String> extras;
    public Context context;

    public BranchAdapter(Context context, ArrayList<String> imageNames, ArrayList<String> courseNames, ArrayList<String> facultyNames, ArrayList<String> parents, ArrayList<String> Extras) {

        this.context = context;
        this.courseNames = courseNames;
        this.imageNames = imageNames;
        this.facultyNames = facultyNames;
        this.extras = Extras;
    }

    @Override
    public BranchViewHolder a(ViewGroup parent, int viewType) {
        View view = (View) LayoutInflater.from(context).inflate(R.layout.branch_card, parent, false);
        return new BranchViewHolder(view);
    }

    public class BranchViewHolder extends RecyclerView.b0 {

        public TextView courseName;
        public TextView facultyName;
        public ImageView infoButton;
        public ImageView thumbnail;
        public View itemView;


        public BranchViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            courseName = itemView.findViewById(R.id.course_name);
            facultyName = itemView.findViewById(R.id.faculty_name);
            infoButton = itemView.findViewById(R.id.branch_info);
            thumbnail = itemView.findViewById(R.id.branch_img);
        }
    }

    /**
     * The two listeners set at the end receive the position of this bind, not one looked up at tap
     * time.
     */
    @Override
    public void a(RecyclerView.b0 holder, int position) {

        ((BranchAdapter.BranchViewHolder) holder).courseName.setText(courseNames.get(position));

        // A null facultyNames hides the faculty line, and nothing here shows it again.
        if (facultyNames != null)
            ((BranchAdapter.BranchViewHolder) holder).facultyName.setText(facultyNames.get(position));
        else
            ((BranchAdapter.BranchViewHolder) holder).facultyName.setVisibility(View.GONE);

        /* ---------------- GLIDE -------------- */
        k_2 requestManager = CurrencyHelper.getRequestManager(context);
        // For an image name "algebra" the path is ImageResource/CourseThumbnails/algebra.png,
        // since the .png suffix is appended here.
        e.g.d.g0.k_2 path = Neso.storage.a("ImageResource/CourseThumbnails/")
                .a(imageNames.get(position) + ".png");

        requestManager
                .c()
                .a(path)
                .a(((BranchAdapter.BranchViewHolder) holder).thumbnail);
        //=====================Options Button for course ==================================

        ((BranchViewHolder) holder).infoButton.setOnClickListener(new CourseItemClickListener(BranchAdapter.this, position));

        ((BranchAdapter.BranchViewHolder) holder).itemView.setOnClickListener(new OpenCourseClickListener(this, position));
    }


    @Override
    public int b() {
        return courseNames.size();
    }
}
