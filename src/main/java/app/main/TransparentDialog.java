/*
 * Builds a small dialog in code: a white card with rounded corners, a title, a message saying the
 * user was signed out because the account was used on another device, and an OK button that
 * dismisses it. Nothing is inflated from XML; all sizes come from the display density.
 */
package app.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells a user who was signed out because the account was used on another device, on a card over
 * a see-through window.
 */
public class TransparentDialog extends Dialog {
    public TransparentDialog(Context context) {
        super(context);
        // Called in the constructor, before onCreate sets the content, because the title feature
        // must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20 dp in pixels; for example, at density 2.0, pad is 40 px and the corner radius is pad
        // / 2 = 20 px.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad / 2f);
        card.setBackground(background);

        TextView title = new TextView(getContext());
        title.setText("You are limited to One device");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        TextView message = new TextView(getContext());
        message.setText("You were signed out because your account was signed in on another device.");
        message.setTextColor(Color.DKGRAY);
        // Puts half a pad of space above and below the message, between the title and the button.
        message.setPadding(0, pad / 2, 0, pad / 2);
        Button ok = new Button(getContext());
        ok.setText("OK");
        // OK only dismisses the dialog; no other action is attached.
        ok.setOnClickListener(v -> dismiss());

        card.addView(title);
        card.addView(message);
        // The button keeps its natural size and weight 0, so it does not stretch across the card.
        card.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        ((LinearLayout.LayoutParams) ok.getLayoutParams()).gravity = Gravity.END;
        setContentView(card);
    }
}
