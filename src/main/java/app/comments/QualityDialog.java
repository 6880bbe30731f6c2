/*
 * Shows a bottom sheet listing four fixed qualities and an Auto row through QualityAdapter. The
 * adapter reports the tapped row position to qualityListener and then calls this dialog's L(). The
 * selected row and current height given to the constructor reach the adapter unchanged, and the
 * cancel view calls L() without reporting anything.
 */
package app.comments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.callbacks.ValueCallback;

import org.belvetec.R;

public class QualityDialog extends e.g.b.e.s.e_2
{
    public ValueCallback<Integer> qualityListener;
    /**
     * A row index into the list built below: 0 is 1080p, 3 is 240p and 4 is Auto.
     */
    public int selectedQuality;
    public int currentQuality; // current height; above 0 it is shown next to "Auto"

    public QualityDialog( ValueCallback<Integer> listener, int selected, int currentQuality) {
        qualityListener = listener;
        selectedQuality = selected;
        this.currentQuality = currentQuality;
    }

    @Override
    public void a(@Nullable Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Sets the sheet's window animation after super.a; i0_2 must be non-null by then, or this
        // throws.
        i0_2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_bottomSheet;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState)
    {
        super.b(savedInstanceState);
        a(STYLE_NORMAL,R.style.DialogStyle);
    }

    @Override
    public Dialog f(@Nullable Bundle savedInstanceState)
    {
        super.f(savedInstanceState);
        e.g.b.e.s.d_2 dialog = (e.g.b.e.s.d_2)super.f(savedInstanceState);
        // Unlike LectureOptionsDialog, no l() check is made before styling the sheet, so
        // design_bottom_sheet must be found or setBackgroundColor throws.
        dialog.setOnShowListener((dialogInterface) -> {
            FrameLayout bottomSheet = (FrameLayout)dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(q().getColor(android.R.color.transparent));
            BottomSheetBehavior behavior = BottomSheetBehavior.b(bottomSheet);
            behavior.x = true;
            behavior.b(3);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order here fixes what each index means for selectedQuality and the listener, so
        // reordering changes which quality an index selects.
        String [] qualities = {"1080p", "540p", "360p", "240p"};
        View contentView = inflater.inflate(R.layout.quality, container, false);
        RecyclerView qualityView = contentView.findViewById(R.id.qualityRV);
        qualityView.setLayoutManager(new LinearLayoutManager(l()));

        View cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(view -> {
            L();
        });

        RecyclerView.Adapter qualityAdapter = new QualityAdapter(qualities, l(), qualityListener, this, selectedQuality, currentQuality);
        qualityView.setAdapter(qualityAdapter);
        qualityAdapter.a_5.b();

        return contentView;
    }
}
