/*
 * Shows question cells in a 5-column grid inside a bottom sheet. The grid's QuestionGridAdapter is
 * built from the selected ids and names, the current position, this sheet and the listener. The
 * collapse icon calls L(). onCreateDialog makes the sheet's container transparent when the dialog
 * is shown and passes STATE_EXPANDED to its BottomSheetBehavior. setupDialog sets the window
 * animation style to DialogAnimation_bottomSheet.
 */
package app.quiz;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.FrameRecyclerBinding;
import app.callbacks.ValueCallback;

import org.belvetec.R;

public class SelectorBottomSheet extends e.g.b.e.s.e_2 {

    public FrameRecyclerBinding binding;
    public ArrayList<Integer> selectedIds;
    public ArrayList<String> selectedNames;
    public int position;
    public ValueCallback<Integer> listener;

    /**
     * The lists are kept as given and handed unchanged to QuestionGridAdapter when the view is
     * created.
     */
    public SelectorBottomSheet(ArrayList<Integer> selectedIds, int position, ArrayList<String> selectedNames, ValueCallback<Integer> listener){
        this.listener = listener;
        this.selectedIds = selectedIds;
        this.selectedNames = selectedNames;
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.selector_bottom_sheet, viewGroup, false);

        // Each required child is looked up by id and a missing one throws an NPE naming that id.
        int id = R.id.collapseBotsheet;
        ImageView collapseBotsheet = view.findViewById(id);
        if (collapseBotsheet == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("collapseBotsheet"));
        }

        id = R.id.selectorRecyler;
        RecyclerView selectorRecyler = view.findViewById(id);
        if (selectorRecyler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("selectorRecyler"));
        }

        id = R.id.tv;
        TextView textView = view.findViewById(id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tv"));
        }

        // The root is cast to FrameLayout, so selector_bottom_sheet must have a FrameLayout root.
        binding = new FrameRecyclerBinding((FrameLayout) view, collapseBotsheet, selectorRecyler, textView);

        binding.placeholderIcon.setOnClickListener((view2) -> L());

        // The sheet passes itself along with the listener, so the adapter gets both a reference to
        // the sheet and the callback.
        QuestionGridAdapter questionGridAdapter = new QuestionGridAdapter(position, selectedIds, selectedNames, this, listener);

        // Five columns, with nested scrolling off so the grid scrolls with the sheet's content and
        // not on its own.
        binding.gridRecycler.setLayoutManager(new GridLayoutManager(l(), 5));
        binding.gridRecycler.setNestedScrollingEnabled(false);
        binding.gridRecycler.setAdapter(questionGridAdapter);

        return binding.wrapperFrame;
    }

    @Override
    public void b(@Nullable Bundle bundle) {
        super.b(bundle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        e.g.b.e.s.d_2 modalBottomSheetDialog = (e.g.b.e.s.d_2) super.onCreateDialog(savedInstanceState);
        // The container is looked up inside the show listener; if design_bottom_sheet is not
        // found, the next line throws.
        modalBottomSheetDialog.setOnShowListener((dialogInterface) -> {
            FrameLayout bottomSheet = modalBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // The background is set to the platform transparent colour through q().
            bottomSheet.setBackgroundColor(q().getColor(android.R.color.transparent));
            BottomSheetBehavior bottomSheetBehaviorCollBtn = BottomSheetBehavior.b(bottomSheet);
            bottomSheetBehaviorCollBtn.x = true;
            bottomSheetBehaviorCollBtn.b(BottomSheetBehavior.STATE_EXPANDED);
        });

        return modalBottomSheetDialog;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        // The dialog must have a window, or requireNonNull throws an NPE; only windowAnimations is
        // changed, and the superclass version is not called.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation_bottomSheet;
    }
}
