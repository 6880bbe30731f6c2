package org.belvetec.cart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.belvetec.Neso;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.model.CartItem;
import app.receipt.CartItemAdapter;
import app.receipt.ReceiptRunner;
import app.receipt.ReceiptSnapshotListener;

/**
 * The payment receipt. It returns the plan as it opens. After a payment it shows plan, amount,
 * receipt id and date, then saves the receipt as an image; after a failure it shows the reason.
 */
public class ReceiptActivity extends Activity {
    /** The receipt's views that the snapshot reads. */
    public static class Views {
        public LinearLayout receiptLayout;
        public TextView receiptIdText;
    }

    public Views binding;
    public String plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean failed = getIntent().getBooleanExtra("isFailed", false);
        plan = failed ? getIntent().getStringExtra("plan") : Neso.preferences.getString("PLAN_NAME", "radium");
        // Stored by the plan picker as "<currency>split<amount>".
        String[] amount = Neso.preferences.getString("AMOUNTT", "split").split("split", -1);
        long time = System.currentTimeMillis();
        // The plan is returned from the start, so leaving before the snapshot still hands it back.
        setResult(520, getIntent().putExtra("plan", plan));

        binding = new Views();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        binding.receiptLayout = new LinearLayout(this);
        binding.receiptLayout.setOrientation(LinearLayout.VERTICAL);
        binding.receiptLayout.setBackgroundColor(Color.WHITE);
        binding.receiptLayout.setPadding(pad, pad, pad, pad);
        binding.receiptIdText = new TextView(this);
        binding.receiptIdText.setText(String.valueOf(time));

        addLine(failed ? "Payment failed" : "Payment successful", failed ? Color.RED : Color.parseColor("#2e7d32"), 20);
        addLine("Plan: " + plan, Color.BLACK, 16);
        if (failed) {
            addLine("Reason: " + getIntent().getStringExtra("failReason"), Color.DKGRAY, 14);
        } else {
            addLine("Amount: " + amount[0] + " " + (amount.length > 1 ? amount[1] : ""), Color.BLACK, 16);
            addLine("Receipt no.", Color.DKGRAY, 12);
            binding.receiptIdText.setTextColor(Color.BLACK);
            binding.receiptLayout.addView(binding.receiptIdText);
        }
        addLine(DateFormat.getDateTimeInstance().format(new Date(time)), Color.DKGRAY, 12);
        if (!failed) {
            // The bought plan, as an item row of the receipt.
            ArrayList<CartItem> items = new ArrayList<>();
            String planName = plan.isEmpty() ? plan : plan.substring(0, 1).toUpperCase() + plan.substring(1);
            items.add(new CartItem(plan, planName + " Fuel",
                    amount.length > 1 ? amount[1] : "", ""));
            RecyclerView itemList = new RecyclerView(this);
            itemList.setLayoutManager(new LinearLayoutManager(this));
            itemList.setAdapter(new CartItemAdapter(this, items));
            binding.receiptLayout.addView(itemList);
        }
        root.addView(binding.receiptLayout);

        Button done = new Button(this);
        done.setText("DONE");
        done.setOnClickListener(v -> finish());
        root.addView(done);
        setContentView(root);

        if (!failed) {
            binding.receiptLayout.setAlpha(0f);
            new Handler(Looper.getMainLooper()).postDelayed(new ReceiptRunner(this), 500);
        }
    }

    private void addLine(String text, int color, int size) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setTextColor(color);
        line.setTextSize(size);
        binding.receiptLayout.addView(line);
    }

    /** Fades the receipt in; at the end the snapshot is uploaded and the plan returned. */
    public static void runDelayedTask(ReceiptActivity activity) {
        View receipt = activity.binding.receiptLayout;
        receipt.animate().alpha(1f).setDuration(300)
                .setListener(new ReceiptSnapshotListener(activity, activity.plan)).start();
    }
}
