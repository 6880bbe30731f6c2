/*
 * Lists playback-speed labels inside a QualitySheet and marks the row at selectedIndex with a tick
 * and a highlight. Tapping a row reports its index to selectionCallback, refreshes the list and
 * dismisses the sheet. The caller maps the index to a speed; this adapter never turns it back into
 * a value.
 */
package app.comments;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ValueCallback;

import org.belvetec.Neso;
import org.belvetec.R;

public class QualityAdapter2 extends RecyclerView.Adapter {

    // Data members
    public String[] speeds;
    /**
     * An index into speeds. The default of 1 is always replaced by the constructor argument.
     */
    public int selectedIndex = 1;
    public QualitySheet sheet;
    public ValueCallback<Integer> selectionCallback;

    public QualityAdapter2(String[] speeds, QualitySheet sheet, int selectedIndex, ValueCallback<Integer> action) {
        this.speeds = speeds;
        this.sheet = sheet;
        this.selectedIndex = selectedIndex;
        this.selectionCallback = action;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(R.layout.qualitycard, parent, false);
        return new QualityHolder(item);
    }

    public class QualityHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public View row;
        public ImageView tick;

        public QualityHolder(View iv) {
            super(iv);
            label = iv.findViewById(R.id.t720);
            row = iv.getRootView();
            tick = iv.findViewById(R.id.tick);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QualityHolder tempHolder = (QualityHolder) holder;
        // "1.0x" is relabelled "1x • Normal", and characters 3 to 10, "• Normal", are drawn grey.
        // The span end of 11 equals the label's length, so changing this text means changing the
        // indexes too. "2.0x" becomes "2x", and other labels show as given.
        if (speeds[position].equals("1.0x")) {
            SpannableString span = new SpannableString("1x \u2022 Normal");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#5C5C5C")), 3, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tempHolder.label.setText(span);
        } else if (speeds[position].equals("2.0x")) {
            tempHolder.label.setText("2x");
        } else tempHolder.label.setText(speeds[position]);

        // The selected row gets the highlight background and the tick. Other rows only have the
        // tick hidden.
        if (position == selectedIndex) {
            tempHolder.row.setBackgroundColor(Neso.appContext.getResources().getColor(R.color.BackGroundHighlight));
            tempHolder.tick.setVisibility(View.VISIBLE);
        } else {
            tempHolder.tick.setVisibility(View.INVISIBLE);
        }

        // The callback receives the row index, for example tapping "1.5x" in QualitySheet's list
        // passes 3. dismiss comes last, so the callback runs while the sheet is still showing.
        tempHolder.row.setOnClickListener(v -> {
            selectionCallback.accept(position);
            notifyDataSetChanged();
            sheet.dismiss();
        });

    }

    @Override
    public int getItemCount() {
        return speeds.length;
    }

}
