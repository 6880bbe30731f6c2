/*
 * Subscription screen. It inflates fragment_subscription, checks that every view it needs exists,
 * wraps them in FragmentSubscriptionBinding, and records the layout's default status texts,
 * colours, enabled state and refuel visibility. loadSubscriptions observes the reference built
 * from "Subscriptions" and the value read from Neso.auth.f. Values go to showSubscription; on an
 * error it shows a toast and schedules SubscriptionRetry, which calls loadSubscriptions again one
 * second later. showSubscription turns the "nextpay" millisecond timestamp into whole days left
 * and then either shows the empty state or restores the recorded defaults.
 */
package app.subscription;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import d.i.m.r;

import e.g.d.p.k0.v0;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.binding.FragmentSubscriptionBinding;
import app.callbacks.ValueCallback;
import app.auth.FirestoreLiveData;


import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.ui.MultipleRowRadioGroup;

public class SubscriptionFragment extends Fragment {

    /**
     * Set only in a(...), so it is null until the view is created, and showSubscription
     * dereferences it.
     */
    public FragmentSubscriptionBinding binding;

    /**
     * These are captured from the freshly inflated layout so that showSubscription can undo the
     * empty state when days remain again.
     */
    private CharSequence defaultStatusText;
    private CharSequence defaultExpireText;
    private ColorStateList defaultStatusColor;
    private ColorStateList defaultRemainingColor;
    private boolean defaultStatusEnabled;
    private int defaultRefuelVisibility;

    @Override
    public void E() {

        if (i() != null)
            i().findViewById(R.id.topBar).setVisibility(View.GONE);
        E = true;

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscription, container, false);

        ImageView back = (ImageView) root.findViewById(R.id.back);
        MultipleRowRadioGroup badgeSelector = (MultipleRowRadioGroup) root.findViewById(R.id.badgeSelector);
        ScrollView content = (ScrollView) root.findViewById(com.razorpay.R.id.content);
        View dividerTopBar = root.findViewById(R.id.dividerTopBar);
        TextView expDate = (TextView) root.findViewById(R.id.exp_date);
        TextView expire = (TextView) root.findViewById(R.id.expire);
        ProgressBar fuelProgress = (ProgressBar) root.findViewById(R.id.fuelProgress);
        ImageView planImg = (ImageView) root.findViewById(R.id.planImg);
        RadioButton radioButton1 = (RadioButton) root.findViewById(R.id.radioButton1);
        RadioButton radioButton10 = (RadioButton) root.findViewById(R.id.radioButton10);
        RadioButton radioButton11 = (RadioButton) root.findViewById(R.id.radioButton11);
        RadioButton radioButton2 = (RadioButton) root.findViewById(R.id.radioButton2);
        RadioButton radioButton3 = (RadioButton) root.findViewById(R.id.radioButton3);
        RadioButton radioButton4 = (RadioButton) root.findViewById(R.id.radioButton4);
        RadioButton radioButton5 = (RadioButton) root.findViewById(R.id.radioButton5);
        RadioButton radioButton6 = (RadioButton) root.findViewById(R.id.radioButton6);
        RadioButton radioButton7 = (RadioButton) root.findViewById(R.id.radioButton7);
        RadioButton radioButton8 = (RadioButton) root.findViewById(R.id.radioButton8);
        RadioButton radioButton9 = (RadioButton) root.findViewById(R.id.radioButton9);
        MaterialButton refuel = (MaterialButton) root.findViewById(R.id.refuel);
        TextView remainingdays = (TextView) root.findViewById(R.id.remainingdays);
        TextView status = (TextView) root.findViewById(R.id.status);
        LinearLayout statusLl = (LinearLayout) root.findViewById(R.id.status_ll);
        ProgressBar subsProgress = (ProgressBar) root.findViewById(R.id.subsProgress);
        TextView textView4 = (TextView) root.findViewById(R.id.textView4);
        TextView textView59 = (TextView) root.findViewById(R.id.textView59);
        TextView textView6 = (TextView) root.findViewById(R.id.textView6);
        TextView textView60 = (TextView) root.findViewById(R.id.textView60);
        TextView totaldays = (TextView) root.findViewById(R.id.totaldays);

        // Report the first view missing from the layout
        String missingId = null;
        if (back == null) missingId = "back";
        else if (badgeSelector == null) missingId = "badgeSelector";
        else if (content == null) missingId = "content";
        else if (dividerTopBar == null) missingId = "dividerTopBar";
        else if (expDate == null) missingId = "expDate";
        else if (expire == null) missingId = "expire";
        else if (fuelProgress == null) missingId = "fuelProgress";
        else if (planImg == null) missingId = "planImg";
        else if (radioButton1 == null) missingId = "radioButton1";
        else if (radioButton10 == null) missingId = "radioButton10";
        else if (radioButton11 == null) missingId = "radioButton11";
        else if (radioButton2 == null) missingId = "radioButton2";
        else if (radioButton3 == null) missingId = "radioButton3";
        else if (radioButton4 == null) missingId = "radioButton4";
        else if (radioButton5 == null) missingId = "radioButton5";
        else if (radioButton6 == null) missingId = "radioButton6";
        else if (radioButton7 == null) missingId = "radioButton7";
        else if (radioButton8 == null) missingId = "radioButton8";
        else if (radioButton9 == null) missingId = "radioButton9";
        else if (refuel == null) missingId = "refuel";
        else if (remainingdays == null) missingId = "remainingdays";
        else if (status == null) missingId = "status";
        else if (statusLl == null) missingId = "statusLl";
        else if (subsProgress == null) missingId = "subsProgress";
        else if (textView4 == null) missingId = "textView4";
        else if (textView59 == null) missingId = "textView59";
        else if (textView6 == null) missingId = "textView6";
        else if (textView60 == null) missingId = "textView60";
        else if (totaldays == null) missingId = "totaldays";
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        binding = new FragmentSubscriptionBinding((LinearLayout) root, back, badgeSelector, content, dividerTopBar,
                expDate, expire, fuelProgress, planImg, radioButton1, radioButton10, radioButton11, radioButton2,
                radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, radioButton9,
                refuel, remainingdays, status, statusLl, subsProgress, textView4, textView59, textView6,
                textView60, totaldays);

        // This must run after the binding exists and before loadSubscriptions, while the views
        // still show their layout values.
        defaultStatusText = binding.status.getText();
        defaultExpireText = binding.expire.getText();
        defaultStatusColor = binding.status.getTextColors();
        defaultRemainingColor = binding.remainingdays.getTextColors();
        defaultStatusEnabled = binding.statusLl.isEnabled();
        defaultRefuelVisibility = binding.refuel.getVisibility();


        binding.back.setOnClickListener(clickView -> {

            Neso.appSetup.navigateBack();

        });

        binding.badgeSelector.setOnCheckedChangeListener((group, checkedId) -> {

            // Writes the tag of the checked view, found through root.findViewById, under "badge"
            // on the same reference that loadSubscriptions observes; a view with no tag would
            // write null.
            Neso.database.d("Subscriptions").d(((v0) Neso.auth.f).b.a).d("badge")
                    .a((Object) binding.root.findViewById(checkedId).getTag());

        });

        // Root can receive key events only while it has focus, which is why it is made focusable
        // in touch mode and asked for focus.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        // On key-down, the back key calls navigateBack; every non-down action returns true and is
        // consumed. The identical listener set below replaces this one, because a View holds a
        // single OnKeyListener.
        binding.root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return true;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle back button

                    Neso.appSetup.navigateBack();

                    return true;
                } else {
                    return false;
                }
            }
        });

        // The load starts only once the binding and the default values exist, since
        // showSubscription reads both.
        loadSubscriptions();
        binding.root.setOnKeyListener((v, keyCode, event) -> {
                    if (event.getAction() != KeyEvent.ACTION_DOWN)
                        return true;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // handle back button

                        Neso.appSetup.navigateBack();

                        return true;
                    } else {
                        return false;
                    }
                }
        );

        // Repeats E()'s top-bar hiding when the view is created.
        if (i() != null)
            i().findViewById(R.id.topBar).setVisibility(View.GONE);

        return binding.root;
    }

    public final void loadSubscriptions() {

        // On error it shows "Please wait.." and posts a SubscriptionRetry with a 1000 ms delay on
        // a Handler bound to the current thread's looper, so an error that persists repeats the
        // toast and the retry about once a second; values are passed to showSubscription through
        // the a(t(), ...) call.
        FirestoreLiveData.observeValueOrError(Neso.database.d("Subscriptions").d(((v0) Neso.auth.f).b.a), (ValueCallback<Throwable>) error -> {

            Context context = l();

            Toast.makeText(context, "Please wait..", Toast.LENGTH_SHORT).show();

            Handler handler = new Handler();
            handler.postDelayed(new SubscriptionRetry(this), 1000);

        }).a(t(), this::showSubscription);

    }

    public final void showSubscription(e.g.d.s.a subscription) {

        // Restores the stored badge by clicking the radio button whose tag equals the stored
        // value's string form.
        if (subscription.b("badge")) {
            ((RadioButton) binding.root.findViewWithTag(subscription.a("badge").d().toString())).performClick();
        }

        // Until the first value arrives, the progress bar stays visible and content stays hidden;
        // content is shown at the end of this method.
        binding.subsProgress.setVisibility(View.GONE);


        String plan = subscription.a("plan").d().toString();
        // Whole days until "nextpay", using integer division that truncates toward zero. 2.5 days
        // ahead gives 2, and 12 hours past gives 0 rather than -1, so less than a day left and
        // just expired both end up as 0.
        int diff = (int) ((e.g.d.s.x.a1.p.a.a(subscription.a("nextpay").a_5.a.getValue(), Long.class).longValue()
                - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));

        Timestamp stamp = new Timestamp(e.g.d.s.x.a1.p.a.a(subscription.a("nextpay").a_5.a.getValue(), Long.class).longValue());

        Date date = new Date(stamp.getTime());

        // Formats the date with the default locale and time zone.
        String stringExpDate = new SimpleDateFormat("MMM, dd yyyy").format(date);

        binding.expDate.setText(stringExpDate);

        if (diff < 0) diff = 0;

        // The plan sets the bar's maximum in days: radium 30, uranium 90, plutonium 180; any other
        // plan keeps the layout's maximum and image.
        switch (plan) {
            case "radium": {
                binding.fuelProgress.setMax(30);
                binding.planImg.setImageResource(R.drawable.ic_radium);
                break;
            }
            case "uranium": {
                binding.fuelProgress.setMax(90);
                binding.planImg.setImageResource(R.drawable.ic_uranium);
                break;
            }
            case "plutonium": {
                binding.fuelProgress.setMax(180);
                binding.planImg.setImageResource(R.drawable.ic_plutonium);
                break;
            }
        }

        // A diff above the maximum, such as 45 on the 30-day plan, draws a full bar while
        // remainingdays still shows 45.
        binding.fuelProgress.setProgress(diff);

        binding.remainingdays.setText(String.valueOf(diff));

        binding.totaldays.setText("DAYS / "+binding.fuelProgress.getMax()+" DAYS");

        // After the clamp, diff cannot be negative, so this branch means less than one full day is
        // left or nextpay has passed.
        if (diff <= 0) {
            binding.remainingdays.setTextColor(q().getColor(R.color.blackDE0));
            binding.status.setText("Empty");
            binding.status.setTextColor(q().getColor(R.color.grey610));
            binding.expire.setText("Emptied on ");
            binding.statusLl.setEnabled(false);
            binding.refuel.setVisibility(View.VISIBLE);

            // Opens app.dialogs.SubscriptionFragment, built with the host i(), through
            // Neso.appSetup.presentFragment.
            binding.refuel.setOnClickListener(refuelView->{

                Context context = Neso.appContext;
                app.dialogs.SubscriptionFragment subscriptionDialog = new app.dialogs.SubscriptionFragment(this.i());
                Neso.appSetup.presentFragment(subscriptionDialog);

            });
        } else {
            // Restores the values captured in a(...), so going from empty back to active leaves no
            // empty-state text, colour or enabled state behind.
            binding.remainingdays.setTextColor(defaultRemainingColor);
            binding.status.setText(defaultStatusText);
            binding.status.setTextColor(defaultStatusColor);
            binding.expire.setText(defaultExpireText);
            binding.statusLl.setEnabled(defaultStatusEnabled);
            binding.refuel.setVisibility(defaultRefuelVisibility);
        }

        binding.content.setVisibility(View.VISIBLE);

    }

    @Override
    public Animation a(int transit, boolean enter, int nextAnim) {

        if (G != null && enter) {

            r.a(G, 100.0F);

        } else {

            if (G != null)
                r.a(G, 0.0F);
        }

        return null;
    }
}
