/*
 * Shows one instructor per RecyclerView row from four parallel lists and opens a FacultyFragment
 * for that instructor when the row is tapped. onCreateViewHolder inflates faculty_rv_card and
 * wraps its three views in a TitleItemBinding for FacultyViewHolder, and onBindViewHolder fills
 * name, department, colors and photo by position. getItemCount uses instructorIds, so names,
 * departments and imageUrls must be at least as long or binding throws IndexOutOfBoundsException.
 */
package app.chapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.binding.TitleItemBinding;

import org.belvetec.Neso;
import org.belvetec.R;

public class FacultyAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> departments;
    public ArrayList<String> imageUrls;
    public ArrayList<String> instructorIds;
    public ArrayList<String> names;

    /**
     * Keeps the binding's views so onBindViewHolder can set them on every bind without searching
     * the row again.
     */
    public class FacultyViewHolder extends RecyclerView.ViewHolder {
        public TextView departmentText;
        public ImageView iconView;
        public TextView nameText;
        public View root;

        public FacultyViewHolder(TitleItemBinding binding) {
            super(binding.root);
            this.nameText = binding.subtitle;
            this.departmentText = binding.title;
            this.iconView = binding.icon;
            this.root = binding.root;
        }

        /**
         * Called from each row's click listener; pushes the fragment built for that row through
         * Neso.appSetup.
         */
        public static void open(FacultyFragment fragment, View view) {
            Neso.appSetup.pushFragment(fragment);
        }
    }

    public FacultyAdapter(Context context2, ArrayList<String> instructorIds2, ArrayList<String> names2, ArrayList<String> departments2, ArrayList<String> imageUrls2, int flag) {
        this.context = context2;
        this.names = names2;
        this.departments = departments2;
        this.imageUrls = imageUrls2;
        this.instructorIds = instructorIds2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each lookup is checked in turn and the first missing one throws a NullPointerException
        // naming it; the inflated root must be a LinearLayout for the cast when the binding is
        // built.
        View inflated = LayoutInflater.from(this.context).inflate((int) R.layout.faculty_rv_card, parent, false);
        int it = R.id.faculty_dp;

        ImageView facultyDpView = (ImageView) inflated.findViewById(it);
        if (facultyDpView != null) {
            it = R.id.faculty_dpt;
            TextView facultyDptView = (TextView) inflated.findViewById(it);
            if (facultyDptView != null) {
                it = R.id.faculty_name_rv;
                TextView facultyNameRvView = (TextView) inflated.findViewById(it);
                if (facultyNameRvView != null) {
                    TitleItemBinding items = new TitleItemBinding((LinearLayout) inflated, facultyDpView, facultyDptView, facultyNameRvView);
                    FacultyViewHolder holder = new FacultyViewHolder(items);
                    return holder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat("facultyNameRv"));
            }
            throw new NullPointerException("Missing required view with ID: ".concat("facultyDpt"));
        }
        throw new NullPointerException("Missing required view with ID: ".concat("facultyDp"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        FacultyViewHolder viewHolder = (FacultyViewHolder) holder;
        viewHolder.nameText.setText(this.names.get(pos));
        viewHolder.departmentText.setText(this.departments.get(pos));
        // Department matching ignores case: cse or CSE gets #56CCF2 text and faculty_frame, while
        // anything else, such as ece, gets #F2994A text and faculty_yellow_frame.
        int departmentToUse = Color.parseColor(this.departments.get(pos).equalsIgnoreCase("cse") ? "#56CCF2" : "#F2994A");
        viewHolder.departmentText.setTextColor(departmentToUse);
        viewHolder.departmentText.setBackground(this.departments.get(pos).equalsIgnoreCase("cse") ?
                Neso.appContext.getResources().getDrawable(R.drawable.faculty_frame) :
                Neso.appContext.getResources().getDrawable(R.drawable.faculty_yellow_frame));

        // A new FacultyFragment is built on every bind, carrying this position's id under
        // instructorid in the Bundle passed to e; FacultyFragment reads that same key in
        // onCreateView.
        FacultyFragment frag = new FacultyFragment();
        Bundle args = new Bundle();
        args.putString("instructorid", this.instructorIds.get(pos));
        frag.e(args);
        viewHolder.root.setOnClickListener(view -> FacultyViewHolder.open(frag, view));
        // Exceptions thrown while starting the Glide request are printed and not rethrown, so the
        // rest of the row stays bound.
        try {
            Glide.with(viewHolder.iconView).load((String) this.imageUrls.get(pos)).into(viewHolder.iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.instructorIds.size();
    }
}
