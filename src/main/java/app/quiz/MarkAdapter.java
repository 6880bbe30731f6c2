/*
 * Binds a list of per-question marks to small text cells. A 0 shows as " 0 " in the left style, a
 * 1 as "+1" in green, and any other value as "-0.33" in yellow, each with its own background.
 * Tapping a cell passes its adapter position to the listener. Cells are inflated from
 * analytic_text_view with the stored context and wrapped in a MarkViewHolder that keeps only the
 * label.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import app.binding.TextCardBinding;
import app.callbacks.ValueCallback;

import org.belvetec.R;

public class MarkAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The caller's list is kept as given, not copied, so changes the caller makes to it show up in
     * getItemCount and binding.
     */
    public ArrayList<Integer> marks;
    public ValueCallback<Integer> listener;

    /**
     * Replaced on every onCreateViewHolder call, so it holds only the most recently created cell's
     * binding; each holder keeps its own label.
     */
    public TextCardBinding binding;

    public MarkAdapter(Context context, ArrayList<Integer> marks, ValueCallback<Integer> listener) {
        this.context = context;
        this.marks = marks;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MarkViewHolder viewHolder = (MarkViewHolder) holder;
        // Marks are Integer and are unboxed for the comparison, so a null entry throws here; 2
        // (wrong) and any other value fall to the last branch.
        if (marks.get(position) == 0) {
            viewHolder.label.setText(" 0 ");
            viewHolder.label.setBackgroundResource(R.drawable.markindicator_left);
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.quiz_left_color));
        } else if (marks.get(position) == 1) {
            viewHolder.label.setText("+1");
            viewHolder.label.setBackgroundResource(R.drawable.positive_dense_frame);
            viewHolder.label.setTextColor(Color.parseColor("#27AE60"));
        } else {
            viewHolder.label.setText("-0.33");
            viewHolder.label.setBackgroundResource(R.drawable.negative_dense_frame);
            viewHolder.label.setTextColor(Color.parseColor("#F2C94C"));
        }

        // The listener gets the position captured when the cell was bound, not a position looked
        // up at the time of the tap.
        viewHolder.label.setOnClickListener((v) -> {
            listener.accept(position);
        });
    }

    @Override
    public int getItemCount() {
        return marks.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.analytic_text_view, parent, false);

        int id = R.id.textAnalytic;
        MaterialTextView textAnalytic = view.findViewById(id);
        if (textAnalytic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("textAnalytic"));
        }

        // The root is cast to ConstraintLayout, so the layout's root must be one or this throws
        // ClassCastException.
        binding = new TextCardBinding((ConstraintLayout) view, textAnalytic);

        return new MarkViewHolder(binding);
    }

    public class MarkViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public MarkViewHolder(@NonNull TextCardBinding binding) {
            super(binding.cardRoot);

            label = binding.cardText;
        }
    }
}
