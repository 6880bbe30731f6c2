/*
 * A bottom-sheet dialog that offers a fixed list of playback speeds through QualityAdapter2. The
 * caller supplies a callback and the index of the current speed, and the sheet hands both to the
 * adapter. The adapter calls back with the tapped index and dismisses this sheet. The sheet opens
 * fully expanded on a transparent container, so the inflated layout supplies the visible
 * background.
 */
package app.comments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks.ValueCallback;

import org.belvetec.R;

public class QualitySheet extends BottomSheetDialogFragment {

    // The constructor for the QualitySheet object
    public QualitySheet(ValueCallback<Integer> option, int current) {
        // current is an index into the stringSpeeds array built in onCreateView, for example 1
        // marks "1.0x", so callers must use that same order.
        this.selectionCallback = option;
        this.selectedIndex = current;
    }

    // Data members
    public int selectedIndex;
    public ValueCallback<Integer> selectionCallback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.DialogAnimation_bottomSheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogStyle applies to the dialog built in onCreateDialog, so it has to be set here in
        // onCreate, which runs earlier.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet container can be looked up once the dialog is shown, so it is configured in
        // the show listener. Skipping the collapsed state makes a drag down close the sheet
        // instead of leaving it half open.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior sheet = BottomSheetBehavior.from(bottomSheet);
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            sheet.setSkipCollapsed(true);
            sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: index 1 is "1.0x" and index 5 is "2.0x", the two labels
        // QualityAdapter2 rewrites for display.
        String[] stringSpeeds = {"0.75x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x"};

        View view = inflater.inflate(R.layout.quality, container, false);
        RecyclerView rv_qualitycards = (RecyclerView) view.findViewById(R.id.qualityRV);
        rv_qualitycards.setLayoutManager(new LinearLayoutManager(getContext()));

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(e -> dismiss());

        // Passing this sheet lets the adapter dismiss it after a tap.
        QualityAdapter2 adapter = new QualityAdapter2(stringSpeeds, this, selectedIndex, selectionCallback);
        rv_qualitycards.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }

}
