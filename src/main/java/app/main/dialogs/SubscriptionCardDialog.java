/*
 * Builds, in code, a white card telling the user that the content needs a subscription, with a GET
 * FUEL button and a NOT NOW button. GET FUEL closes the card and then opens SubscriptionFragment
 * through Neso.appSetup; NOT NOW only closes the card. Every view takes the stored activity as its
 * context, so the activity must stay valid for as long as the card is shown.
 */
package app.main.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.belvetec.Neso;

import app.dialogs.SubscriptionFragment;

/**
 * The card shown when content needs a subscription the user lacks: it leads to the plan picker.
 */
public class SubscriptionCardDialog extends d.o.d.c_2 {
    /**
     * The activity is the context for every view and resource lookup here, and it is passed on to
     * SubscriptionFragment.
     */
    public final Activity activity;

    public SubscriptionCardDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 20 dp in pixels; for example, density 3.0 gives 60 px of padding and 30 px of space
        // above and below the message.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        card.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("Fuel needed");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        TextView message = new TextView(activity);
        message.setText("This content needs an active subscription. Get Fuel to unlock every lecture, quiz and note.");
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, pad / 2, 0, pad / 2);
        Button getFuel = new Button(activity);
        getFuel.setText("GET FUEL");
        getFuel.setOnClickListener(v -> {
            // The card is dismissed first, so it is gone before the plan screen is presented.
            dismiss();
            Neso.appSetup.presentFragment(new SubscriptionFragment(activity));
        });
        Button notNow = new Button(activity);
        notNow.setText("NOT NOW");
        notNow.setOnClickListener(v -> dismiss());

        // The order of addView calls is the top-to-bottom order inside the vertical card.
        card.addView(title);
        card.addView(message);
        card.addView(getFuel);
        card.addView(notNow);
        // The card built here becomes the dialog's whole content view.
        return card;
    }
}
