/*
 * Fills a grid of numbered question cells for quiz navigation, with one cell per entry in answers.
 * onCreateViewHolder inflates each cell and wraps it in a ToolbarBinding and a QuestionViewHolder.
 * onBindViewHolder numbers the cell, colours it from currentPosition, answeredIds and answers, and
 * on tap reports the zero-based position to onItemClick before calling navigator.L().
 */
package app.quiz;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.ToolbarBinding;
import app.callbacks.ValueCallback;

import org.belvetec.R;

public class QuestionGridAdapter extends RecyclerView.Adapter {
    public ToolbarBinding binding;
    /**
     * Zero-based positions of visited questions. The contains() call below autoboxes the int
     * position, so matching is by value.
     */
    public ArrayList<Integer> answeredIds;
    public ValueCallback<Integer> onItemClick;
    public SelectorBottomSheet navigator;
    public ArrayList<String> answers;
    public int currentPosition;

    public QuestionGridAdapter(int current, ArrayList<Integer> answeredIds, ArrayList<String> answers, SelectorBottomSheet navigator, ValueCallback<Integer> onItemClick) {
        this.answeredIds = answeredIds;
        this.onItemClick = onItemClick;
        this.navigator = navigator;
        this.answers = answers;
        this.currentPosition = current;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
        holder.numberText.setText(String.valueOf(position + 1));

        // The listener captures the position from this bind; rebinding the holder replaces it with
        // the new position.
        holder.numberText.setOnClickListener(view -> {
            onItemClick.accept(position);
            navigator.L();
        });

        // The current question wins over answered state. Positions that are neither current nor
        // answered get the cell's layout default background back.
        if (position == currentPosition) {
            holder.selectorContainer.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.selector_live));
        } else if (answeredIds.contains(position)) {
            // An answered position whose answer string is empty is shown as not answered. answers
            // must have an entry for every position listed in answeredIds.
            if (answers.get(position).equals("")) {
                holder.selectorContainer.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.selector_notanswered));
            } else {
                holder.selectorContainer.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.selector_answered));
            }
        } else {
            holder.selectorContainer.setBackground(holder.defaultBackground);
        }
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public FrameLayout selectorContainer;
        /**
         * Captured once from the freshly inflated layout, so a recycled holder that showed a
         * status drawable can be reset to the layout's own background.
         */
        private final Drawable defaultBackground;

        public QuestionViewHolder(ToolbarBinding binding) {
            super(binding.headerRoot);
            numberText = binding.headerTitle;
            selectorContainer = binding.avatarFrame;
            defaultBackground = selectorContainer.getBackground();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.textview_container, parent, false);
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view the layout lacks.
        String missingId = "selectorContainer";
        FrameLayout frameLayout = view.findViewById(R.id.selectorContainer);
        if (frameLayout != null) {
            missingId = "textviewSelector";
            TextView textView = view.findViewById(R.id.textviewSelector);
            if (textView != null) {
                // The shared binding field is overwritten on every holder creation, so it always
                // refers to the most recently created cell.
                binding = new ToolbarBinding((RelativeLayout) view, frameLayout, textView);
                return new QuestionViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
