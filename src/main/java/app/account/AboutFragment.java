/*
 * Sets up an about dialog. onCreate reads an int "mode" from the bundle in f and picks the dialog
 * style, and onCreateDialog sets the window animation and clears the fullscreen flag. onCreateView
 * inflates the layout, checks that every required view exists, and wires the back arrow, the
 * hardware back key and four social media icons. Each icon passes an ACTION_VIEW intent for a
 * fixed web page to a(Intent). The back arrow and the back key both call a(false, false).
 */
package app.account;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import org.belvetec.R;

/**
 * About dialog with social media links
 */
public class AboutFragment extends DialogFragment {
    /**
     * mode is read from the bundle in onCreate; dialogTheme is the style used only when mode
     * equals 378.
     */
    public int mode = 0, dialogTheme = R.style.FullscreenTheme_dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        // Holds the ID name of the first required view found missing; exactly one else branch sets
        // it, and it is used only in the exception message.
        String missingId;

        // Each lookup is nested inside the previous null check, so the views are checked in the
        // order topbar, back and then the four icons, and the first one missing decides the error.
        LinearLayout aboutTobar = rootView.findViewById(R.id.about_topbar);

        if (aboutTobar != null) {
            ImageView back = rootView.findViewById(R.id.back);

            if (back != null) {
                ImageView facebook = rootView.findViewById(R.id.facebook);

                if (facebook != null) {
                    ImageView instagram = rootView.findViewById(R.id.instagram);

                    if (instagram != null) {
                        ImageView twitter = rootView.findViewById(R.id.twitter);

                        if (twitter != null) {
                            ImageView youtube = rootView.findViewById(R.id.youtube);

                            if (youtube != null) {
                                // The cast assumes the inflated layout root is a ConstraintLayout;
                                // any other root type would throw ClassCastException here.
                                ConstraintLayout aboutRoot = (ConstraintLayout) rootView;
                                back.setOnClickListener(v -> a(false, false));
                                // Making the root focusable in touch mode and giving it focus lets
                                // it receive key events, so the key listener below sees the back
                                // key.
                                aboutRoot.setFocusableInTouchMode(true);
                                aboutRoot.requestFocus();
                                aboutRoot.setOnKeyListener((v, keyCode, event) -> { // back button functionality
                                    // Every event that is not a key down, including the back key's
                                    // up event, is consumed, so one back press calls a(false,
                                    // false) once rather than twice.
                                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                        return true;
                                    }
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        a(false, false);
                                        return true;
                                    } else {
                                        // Other keys return false, so the system can still handle
                                        // them.
                                        return false;
                                    }
                                });

                                youtube.setOnClickListener(v -> a(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://www.youtube.com/examplechannel"))));

                                facebook.setOnClickListener(v -> a(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://www.facebook.com/examplechannel"))));

                                twitter.setOnClickListener(v -> a(new Intent(Intent.ACTION_VIEW, Uri.parse
                                        ("https://twitter.com/examplechannel"))));

                                instagram.setOnClickListener(v -> a(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://www.instagram.com/examplechannel/"))));
                                return aboutRoot;
                            } else {
                                missingId = "youtube";
                            }
                        } else {
                            missingId = "twitter";
                        }
                    } else {
                        missingId = "instagram";
                    }
                } else {
                    missingId = "facebook";
                }
            } else {
                missingId = "back";
            }
        } else {
            missingId = "aboutTopbar";
        }
        // Reached only when a view is missing; for example, a layout without the back icon ends
        // with "Missing required view with ID: back".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no bundle in f, mode stays 0 and setStyle is never called, so the default style
        // stays.
        if (this.f != null) {
            mode = this.f.getInt("mode");
            // Any mode other than 378, for example 0 from the bundle, passes style 0 to setStyle.
            setStyle(0, (mode == 378) ? dialogTheme : 0);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogObject = super.onCreateDialog(savedInstanceState);
        if (dialogObject.getWindow() != null) {
            dialogObject.getWindow().setWindowAnimations(R.style.DialogAnimation);
            // Clearing FLAG_FULLSCREEN on the dialog window keeps the status bar visible even when
            // the theme asks for fullscreen.
            dialogObject.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialogObject;
    }
}
