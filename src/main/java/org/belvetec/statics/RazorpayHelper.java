package org.belvetec.statics;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.razorpay.Checkout;

import org.json.JSONObject;

import app.callbacks.ValueCallback;

/**
 * Opens Razorpay's checkout for the given order options. paymentCallback hears whether the checkout
 * could be opened (true comes first, so the caller can store the plan before the payment result
 * reaches the activity's PaymentResultWithDataListener); the payment result itself goes to the
 * activity.
 */
public class RazorpayHelper {
    public ValueCallback<Boolean> paymentCallback;

    public RazorpayHelper(JSONObject options, String keyId, Activity activity) {
        // Posted, so the caller sets paymentCallback before the checkout starts.
        new Handler(Looper.getMainLooper()).post(() -> {
            report(true);
            try {
                Checkout checkout = new Checkout();
                if (!keyId.isEmpty()) {
                    checkout.setKeyID(keyId);
                }
                checkout.open(activity, options);
            } catch (Exception e) {
                report(false);
            }
        });
    }

    private void report(boolean opened) {
        if (paymentCallback != null) {
            paymentCallback.accept(opened);
        }
    }
}
