/*
 * A dialog fragment that shows the terms layout and closes on the back key. A "mode" argument of
 * 378 switches it to the full-screen theme. Its window gets an animation and, on Lollipop and
 * later, a status bar colour.
 */
package app.comments;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import org.belvetec.R;

public class TermsDialog extends DialogFragment {

    /**
     * Stays 0 when the fragment has no arguments.
     */
    public int mode = 0;
    /**
     * Read in onCreate, so any change must be made before the fragment is created.
     */
    public int themeRes = R.style.FullscreenTheme_dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_terms, container, false);

        View frame = root.findViewById(R.id.terms_frame);
        frame.setFocusableInTouchMode(true);
        frame.requestFocus();
        // Every event other than ACTION_DOWN is consumed, so key-ups never reach other handlers.
        // Back on key-down dismisses, and any other key-down falls through.
        frame.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else return false;
        });

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments setStyle is not called, and the default dialog style applies.
        if (args != null) {
            mode = args.getInt("mode");
            // mode 378 uses the full-screen theme
            setStyle(STYLE_NORMAL, mode == 378 ? themeRes : 0);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        if (d.getWindow() != null) {

            d.getWindow().setWindowAnimations(R.style.DialogAnimation);

            d.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // setStatusBarColor exists only from API 21, which is why the version check is needed.
            if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT)
                d.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        return d;
    }
}
