// Stand-in for androidx.fragment.app.DialogFragment: a fragment whose view is shown in a real android.app.Dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogFragment extends Fragment {
    public static final int STYLE_NORMAL = 0, STYLE_NO_TITLE = 1, STYLE_NO_FRAME = 2, STYLE_NO_INPUT = 3;

    /** mDialog */
    public Dialog i0_2;
    private int style = STYLE_NORMAL;
    private int theme;
    private boolean cancelable = true;
    private boolean dismissed;

    public DialogFragment() { }

    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme != 0 ? theme : (style == STYLE_NO_FRAME || style == STYLE_NO_INPUT
                ? android.R.style.Theme_Panel : 0);
    }

    /** setStyle */
    public void a(int style, int theme) { setStyle(style, theme); }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (i0_2 != null) i0_2.setCancelable(cancelable);
    }

    /** setCancelable */
    public void c(boolean cancelable) { setCancelable(cancelable); }

    public Dialog getDialog() { return i0_2; }

    public int getTheme() { return theme; }

    public void show(d.o.d.q manager, String tag) {
        dismissed = false;
        d.o.d.y transaction = new d.o.d.a(manager);
        transaction.a(0, this, tag, 1);
        transaction.a();
    }

    /** show */
    public void a(d.o.d.q manager, String tag) { show(manager, tag); }

    public void dismiss() { a(false, false); }

    /** dismissAllowingStateLoss */
    public void M() { a(true, false); }

    /** dismissInternal(allowStateLoss, fromOnDismiss) */
    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        if (i0_2 != null) {
            i0_2.setOnDismissListener(null);
            i0_2.dismiss();
        }
        if (r_2 != null && added) {
            d.o.d.y transaction = new d.o.d.a(r_2);
            transaction.c(this);
            transaction.a();
        }
    }

    /** onCreateDialog */
    public Dialog f(Bundle savedInstanceState) { return onCreateDialog(savedInstanceState); }

    public Dialog onCreateDialog(Bundle savedInstanceState) { return new Dialog(requireContext(), theme); }

    public void setupDialog(Dialog dialog, int style) {
        if (style == STYLE_NO_INPUT && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        if (style != STYLE_NORMAL) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void onCancel(DialogInterface dialog) { }

    /**
     * Empty, and the dismiss listener finishes dismissing whatever an override does, whereas
     * AndroidX's onDismiss does that work itself, so overrides there must call super.
     */
    public void onDismiss(DialogInterface dialog) { }

    // ---- driven by FragmentManager ----

    @Override
    boolean showsAsDialog() { return containerId == 0; }

    @Override
    LayoutInflater performGetLayoutInflater() {
        if (!showsAsDialog()) return super.performGetLayoutInflater();
        dismissed = false;
        i0_2 = f((Bundle) null);
        setupDialog(i0_2, style);
        return LayoutInflater.from(i0_2.getContext());
    }

    @Override
    void performCreateView(android.view.ViewGroup container) {
        super.performCreateView(container);
        Dialog dialog = i0_2;
        if (!showsAsDialog() || dialog == null) return;
        View view = G;
        if (view != null) dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(this::onCancel);
        dialog.setOnDismissListener(d -> {
            onDismiss(d);
            a(true, true);
        });
    }

    @Override
    void performStart() {
        super.performStart();
        if (i0_2 != null && !dismissed) i0_2.show();
    }

    @Override
    void performStop() {
        super.performStop();
        if (i0_2 != null) i0_2.hide();
    }

    @Override
    void performDestroyView() {
        Dialog dialog = i0_2;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.performDestroyView();
        i0_2 = null;
    }
}
