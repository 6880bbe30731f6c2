/*
 * Lists the quality labels plus a final Auto row and marks the row at selectedIndex with a
 * highlight and a tick. A tap records the new index, passes it to onSelect and calls the owning
 * dialog's L(). The index given to onSelect is the row position, with qualities.length meaning
 * Auto.
 */
package app.comments;

import android.content.Context;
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

public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.QualityViewHolder>
{
    public String [] qualities;
    public ValueCallback<Integer> onSelect;
    /**
     * Row position of the current choice; with four qualities, 0 to 3 pick a label and 4 picks
     * Auto.
     */
    public int selectedIndex;
    /**
     * Height shown beside Auto when that row is selected; zero or less leaves plain Auto.
     */
    public int currentHeight;
    public QualityDialog dialog;
    public QualityAdapter( String [] vals, Context context, ValueCallback<Integer> listener,
                    QualityDialog dialog, int selectIndex, int curHeight) {
        qualities = vals;
        onSelect = listener;
        this.dialog = dialog;
        selectedIndex = selectIndex;
        currentHeight = curHeight;
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView tick;
        public View row;
        public QualityViewHolder(View item) {
            super(item);
            label = item.findViewById(R.id.t720);
            row = item.getRootView();
            tick = item.findViewById(R.id.tick);
        }
    }

    @Override
    public int getItemCount() {
        return qualities.length + 1; //add one for auto
    }

    @Override
    public QualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View qualityView = inflater.inflate(R.layout.qualitycard,parent, false);
        QualityViewHolder holder = new QualityViewHolder(qualityView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull QualityViewHolder holder, int position) {
        // Rows before the last take their label from qualities. The last row is "Auto".
        if (position < qualities.length) {
            holder.label.setText(qualities[position]);
        } else {
            holder.label.setText("Auto");
        }
        // With selectedIndex 4, four qualities and currentHeight 720, the Auto row reads Auto
        // (720p).
        if (position == selectedIndex) {
            holder.row.setBackgroundColor(Neso.appContext.getResources().getColor(R.color.BackGroundHighlight));
            holder.tick.setVisibility(View.VISIBLE);
            if (position == qualities.length && currentHeight > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("Auto (");
                sb.append(currentHeight);
                sb.append("p)");
                holder.label.setText(sb.toString());
            } else if (position == qualities.length && currentHeight == 0) {
                holder.label.setText("Auto");
            }
        } else {
            // INVISIBLE keeps the tick's space in the row, unlike GONE.
            holder.tick.setVisibility(View.INVISIBLE);
        }
        // The listener captures the bound position, and the new selection is stored before a_5.b()
        // and the dialog's L() are called.
        holder.row.setOnClickListener(view -> {
            selectedIndex = position;
            onSelect.accept(position);
            QualityAdapter.this.a_5.b();
            dialog.L();
        });
    }
}
