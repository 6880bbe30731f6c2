/*
 * One page of a seven-page onboarding pager, chosen by the "position" argument read in onCreate.
 * onCreateView inflates the layout, checks every required child view, and wraps them in a binding.
 * It then fills heading, description and image from arrays indexed by that position. Page 1 gets
 * dark colours, and page 6 shows sign-up and sign-in buttons only when no user is signed in.
 * applyTranslation shifts the image for a mini player; if it is called before the view exists, the
 * request is stored and replayed at the end of onCreateView.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import app.account.EmailSignInFragment;
import app.account.SignUpFragment;
import app.binding.OnboardingBinding;

import org.belvetec.Neso;
import org.belvetec.R;

public class OnboardingFragment extends Fragment {
    /**
     * Index into onboardingImages and the heading and description arrays, valid from 0 to 6; it
     * stays 0 when no arguments are set.
     */
    public int position;
    /**
     * Seven drawables, one per page, in the same order as the pager's fixed count of 7.
     */
    public int[] onboardingImages = new int[]{
            R.drawable.screen_welcome_onboard,
            R.drawable.screen_darkmode_onboard,
            R.drawable.screen_bookmark_onboard,
            R.drawable.screen_gesture_onboard,
            R.drawable.screen_quiz_onboard,
            R.drawable.screen_miniplayer_onboard,
            R.drawable.screen_signin_onboard
    };
    /**
     * Null until onCreateView runs, which applyTranslation uses to detect that the views are not
     * built yet.
     */
    public OnboardingBinding binding;

    /**
     * Set when applyTranslation runs before the binding exists; the two flags below hold only the
     * latest such request.
     */
    public boolean pendingTranslation = false;
    public boolean miniPlayerVisible, animateTranslation;

    public OnboardingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_onboarding, container,false);

        // content is found through an id from the com.razorpay R class, unlike the other views,
        // which use the app's R.
        LinearLayout content = (LinearLayout) v.findViewById(com.razorpay.R.id.content);
        // Each lookup fails fast with a NullPointerException naming the missing view, so a layout
        // change shows up at inflation instead of later.
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("content"));
        }
        TextView description = (TextView) v.findViewById(R.id.description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("description"));
        }
        TextView heading = (TextView) v.findViewById(R.id.heading);
        if (heading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("heading"));
        }
        ImageView imageOnboard = (ImageView) v.findViewById(R.id.image_onboard);
        if (imageOnboard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("imageOnboard"));
        }
        MaterialButton loginButton = (MaterialButton) v.findViewById(R.id.loginButton);
        if (loginButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("loginButton"));
        }
        MaterialButton signupButton = (MaterialButton) v.findViewById(R.id.signupButton);
        if (signupButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("signupButton"));
        }
        LinearLayout userManageAction = (LinearLayout) v.findViewById(R.id.userManageAction);
        if (userManageAction == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("userManageAction"));
        }

        binding = new OnboardingBinding((ConstraintLayout) v, content, description, heading, imageOnboard,
                loginButton, signupButton, userManageAction);

        int whiteColor = Color.parseColor("#f3f3f3");
        int blackColor = Color.parseColor("#212121");

        // Both string arrays need at least position + 1 entries; a shorter array throws
        // ArrayIndexOutOfBoundsException below.
        String[] headings = Neso.appContext.getResources().getStringArray(R.array.onboarding_heading);
        String[] des = Neso.appContext.getResources().getStringArray(R.array.onboarding_descriptions);

        binding.heading.setText(headings[position]);
        binding.description.setText(des[position]);

        // Passes the boxed drawable id for this page and the target ImageView through c_2.
        e.b.a.c_2.c(Neso.appContext).a(Integer.valueOf(onboardingImages[position])).a(binding.imageOnboard);

        // Page 1 sets a dark root colour (#212121) and a black content area; the next block
        // repeats the content colour and switches the text to white.
        if (position == 1) {
            binding.rootView.setBackgroundColor(blackColor);
            binding.content.setBackgroundColor(Color.BLACK);
        }

        if (position == 1) {
            //day night
            binding.content.setBackgroundColor(Neso.appContext.getResources().getColor(android.R.color.black));
            binding.description.setTextColor(Neso.appContext.getResources().getColor(android.R.color.white));
            binding.heading.setTextColor(Neso.appContext.getResources().getColor(android.R.color.white));
        } else if (position == 6) {
            binding.userManageAction.setVisibility(Neso.auth.currentUser!=null ? View.GONE : View.VISIBLE);

            if (Neso.auth.currentUser==null) {

                binding.signupButton.setOnClickListener(v1 -> {
                    // Builds SignUpFragment with argument 378 and passes it k() and the tag
                    // "SIGN_UP".
                    SignUpFragment.newInstance(378).a(k(), "SIGN_UP");

                });
                binding.loginButton.setOnClickListener(v1 -> {
                    // Same pattern as sign-up, using EmailSignInFragment and the tag "SIGN_IN".
                    EmailSignInFragment.newInstance(378).a(k(),"SIGN_IN");
                });
            }
        }

        // Replays a translation requested before the views existed, using the stored flags.
        if (pendingTranslation) {
            applyTranslation(miniPlayerVisible, animateTranslation);
        }

        return binding.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent, so a missing "position" shows the first page.
        Bundle arguments = getArguments();
        if(arguments!=null){
            position=arguments.getInt("position");
        }
    }

    /**
     * Moves the image up by the translation_for_mini_player dimension when the mini player is
     * visible, or back to 0 when it is not. The move is either animated after a 200 ms delay or
     * applied at once. Before onCreateView, it only records the request.
     */
    public void applyTranslation(boolean miniVisible, boolean animate) {

        if(binding==null){
            pendingTranslation=true;
            miniPlayerVisible = miniVisible;
            animateTranslation = animate;
            return;
        }else {
            // Clearing the flag stops onCreateView from replaying a request that has already been
            // applied.
            pendingTranslation=false;
        }

        if (miniVisible) {
            final  float y= Neso.appContext.getResources().getDimension(R.dimen.translation_for_mini_player);

            if (animate) {
                binding.imageOnboard.animate()
                        .setStartDelay(200)
                        .translationY(-y);
            } else {
                binding.imageOnboard.setTranslationY(-y);
            }
        } else {
            if (animate) {
                binding.imageOnboard.animate().
                        setStartDelay(200).
                        translationY(0);
            } else {
                binding.imageOnboard.setTranslationY(0);
            }
        }
    }
}
