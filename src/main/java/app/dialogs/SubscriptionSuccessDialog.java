/*
 * Shows a success dialog whose image matches the plan name. Closing it dismisses the dialog and
 * pushes a new SubscriptionFragment through Neso.appSetup.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import app.subscription.SubscriptionFragment;

import org.belvetec.Neso;
import org.belvetec.R;

public class SubscriptionSuccessDialog extends Dialog {

    public String planName;

    public SubscriptionSuccessDialog (Context context, String planName) {
        super(context);
        this.planName = planName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_subssuccess);

        // A name other than the three plans keeps the layout's own image. A null planName throws
        // NullPointerException at this switch.
        switch (planName) {
            case "radium":
                ((ImageView) findViewById(R.id.planImg)).setImageResource(R.drawable.ic_radium);
                break;
            case "uranium":
                ((ImageView) findViewById(R.id.planImg)).setImageResource(R.drawable.ic_uranium);
                break;
            case "plutonium":
                ((ImageView) findViewById(R.id.planImg)).setImageResource(R.drawable.ic_plutonium);
                break;
        }

        findViewById(R.id.cancelButton).setOnClickListener(v -> {
            this.dismiss();
            Neso.appSetup.pushFragment(new SubscriptionFragment());
        });
    }
}
