// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog (obfuscated name): a full-window dialog whose content sits in a bottom sheet (R.id.design_bottom_sheet) of the theme's background colour over a touch_outside area that cancels it.
package e.g.b.e.s;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.belvetec.R;

public class d_2 extends Dialog {
    /** Read by the app through getDeclaredField("behavior"). */
    BottomSheetBehavior<FrameLayout> behavior;
    private CoordinatorLayout coordinator;
    private FrameLayout sheet;

    public d_2(Context context) { this(context, 0); }

    public d_2(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        ensureContainer();
        return behavior;
    }

    private void ensureContainer() {
        if (coordinator != null) return;
        Context context = getContext();
        coordinator = new CoordinatorLayout(context);
        View outside = new View(context);
        outside.setId(R.id.touch_outside);
        // The half-black scrim is painted on this view, unlike Material's BottomSheetDialog, whose
        // touch_outside view has no background of its own.
        outside.setBackgroundColor(0x80000000);
        // This cancels whenever the dialog is showing and ignores setCancelable and
        // setCanceledOnTouchOutside, unlike Material's dialog, which checks both first.
        outside.setOnClickListener(v -> {
            if (isShowing()) cancel();
        });
        coordinator.addView(outside, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheet = new FrameLayout(context);
        sheet.setId(R.id.design_bottom_sheet);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        sheet.setBackgroundColor(theme.getColor(0, 0xFFFFFFFF));
        theme.recycle();
        sheet.setClickable(true);
        behavior = new BottomSheetBehavior<>();
        // The sheet is always hideable, so a swipe down cancels even a dialog set not cancelable;
        // Material's dialog ties hideable to setCancelable.
        behavior.setHideable(true);
        behavior.b(new BottomSheetBehavior.c_2() {
            @Override
            public void a(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel();
            }

            @Override
            public void a(View bottomSheet, float slideOffset) { }
        });
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.setBehavior(behavior);
        coordinator.addView(sheet, lp);
    }

    private View wrap(View view, ViewGroup.LayoutParams params) {
        ensureContainer();
        sheet.removeAllViews();
        if (params == null) sheet.addView(view);
        else sheet.addView(view, params);
        return coordinator;
    }

    @Override
    public void setContentView(int layoutResID) {
        ensureContainer();
        setContentView(getLayoutInflater().inflate(layoutResID, sheet, false));
    }

    @Override
    public void setContentView(View view) { super.setContentView(wrap(view, null)); }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) { super.setContentView(wrap(view, params)); }
}
