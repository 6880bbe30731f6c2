/*
 * Builds a profile screen with login, sign-up, about and settings actions, and a back-key handler
 * that switches to the home tab. When Neso.auth.f is set, showProviderFragment hands a
 * UserFragment labelled with a sign-in provider to the navigator. Both E and F call it, so that
 * hand-off repeats each time either runs. onCreateView checks every required view before building
 * ProfileBinding. It may also clear a stored dark-mode flag and open Setting_Fragment at once.
 */
package app.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import e.h.a.a;
import e.h.a.c_2;

import app.binding.ProfileBinding;
import app.auth.TabNavigator;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.ui.profile.Setting_Fragment;

public class ProfileFragment extends Fragment {

    public ProfileBinding binding;

    /**
     * The preference key for the dark-mode flag; onCreateView resets it to false when it finds the
     * flag set while Neso.auth.f is null.
     */
    public String darkModeKey = "dark_ui_switch_key";

    @Override
    public void E() {
        E = true;
        // The root must hold focus for its key listener to receive back presses; E installs the
        // same listener as onCreateView.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener((view, keyCode, keyEvent) -> {

            // Any action other than ACTION_DOWN returns true, so key-up events of every key are
            // consumed and back acts once per press.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                return true;

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The nav view lookup is skipped when i() is null, but switchTab(0) runs either
                // way.
                if (i() != null) {
                    BottomNavigationView navView = i().findViewById(R.id.nav_view);
                    navView.setSelectedItemId(R.id.navigation_home);
                }
                Neso.appSetup.switchTab(0);
                return true;
            } else
                return false;
        });

        // Runs after focus and the listener are set, so the hand-off can follow straight away.
        showProviderFragment();
    }

    @Override
    public void F() {
        // Repeats the provider hand-off without touching focus or the key listener.
        E = true;
        showProviderFragment();
    }

    public final void showProviderFragment() {
        if (Neso.auth.f != null) {
            String provider;
            // If t() is null the label is "firebase"; if its text contains "facebook" it is
            // "facebook.com"; anything else gives "google.com".
            if (Neso.auth.f.t() == null) {
                provider = "firebase";
            } else if (Neso.auth.f.t().toString().contains("facebook")) {
                provider = "facebook.com";
            } else {
                provider = "google.com";
            }

            Fragment f = new UserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("old", "old");
            bundle.putString("provider", provider);
            f.e(bundle);


            a navigator = Neso.appSetup.navigator;
            // The navigator's own b field is passed as the second argument.
            navigator.b(f, navigator.b);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);


        String missingId;
        // Views are checked in the order aboutLink, loginButton, profile_settings, signupButton,
        // welcome_title; the first one absent names the exception.
        TextView aboutLink = (TextView) root.findViewById(R.id.aboutLink);
        if (aboutLink != null) {

            MaterialButton loginButton = (MaterialButton) root.findViewById(R.id.loginButton);
            if (loginButton != null) {
                ImageView profileSettings = (ImageView) root.findViewById(R.id.profile_settings);
                if (profileSettings != null) {
                    MaterialButton signupButton = (MaterialButton) root.findViewById(R.id.signupButton);
                    if (signupButton != null) {
                        LinearLayout welcome = (LinearLayout) root.findViewById(R.id.welcome_title);
                        if (welcome != null) {
                            // The root is cast to ConstraintLayout, so a different root type fails
                            // with a ClassCastException.
                            binding = new ProfileBinding((ConstraintLayout) root, aboutLink, loginButton, profileSettings, signupButton, welcome);

                            binding.root.setFocusableInTouchMode(true);
                            binding.root.requestFocus();
                            binding.root.setOnKeyListener((view, keyCode, keyEvent) -> {

                                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                                    return true;

                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    if (i() != null) {
                                        BottomNavigationView navView = i().findViewById(R.id.nav_view);
                                        navView.setSelectedItemId(R.id.navigation_home);
                                    }
                                    Neso.appSetup.switchTab(0);
                                    return true;
                                } else
                                    return false;
                            });

                            // Hides the activity's topBar while this screen is built; this is
                            // skipped when i() is null.
                            if (i() != null) {
                                i().findViewById(R.id.topBar).setVisibility(View.GONE);
                            }

                            binding.loginButton.setOnClickListener(view -> {
                                // Both buttons pass 378 to their dialog and show it through k(),
                                // tagged "SIGN_IN" or "SIGN_UP".
                                EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
                            });

                            binding.signupButton.setOnClickListener(view -> {
                                SignUpFragment.newInstance(378).a(k(), "SIGN_UP");
                            });

                            binding.aboutLink.setOnClickListener(view -> {
                                TabNavigator navigator = Neso.appSetup;
                                AboutFragment f = new AboutFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("mode", 378);
                                f.e(bundle);
                                navigator.showDialogFragment(f);
                            });

                            // settingsButton is bound to the profile_settings image view.
                            binding.settingsButton.setOnClickListener(v -> {
                                Neso.appSetup.pushFragment(Setting_Fragment.newInstance(378, false, false));
                            });

                            // The flag is cleared before the push, so this branch fires once per
                            // stored true value; fade animations cover all four transitions.
                            if (Neso.auth.f == null && Neso.preferences.getBoolean(darkModeKey, false)) {
                                Neso.preferences.edit().putBoolean(darkModeKey, false).apply();
                                TabNavigator navigator = Neso.appSetup;
                                Fragment f = Setting_Fragment.newInstance(378, true, false);
                                c_2.a builder = new c_2.a();
                                builder.a(R.anim.fragment_fade_in, R.anim.fragment_fade_out,
                                        R.anim.fragment_fade_in, R.anim.fragment_fade_out);
                                c_2 options = builder.a();
                                navigator.navigator.a(f, options);

                            }

                            return binding.root;
                        }
                        missingId = "welcomeTitle";
                    } else {
                        missingId = "signupButton";
                    }
                } else {
                    missingId = "profileSettings";
                }

            } else {
                missingId = "loginButton";
            }


        } else {
            missingId = "aboutLink";
        }


        // For example, a layout without signupButton throws "Missing required view with ID:
        // signupButton"; note that the message names "profileSettings" and "welcomeTitle" rather
        // than the resource ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
