// Stand-in for com.razorpay.Checkout: no payment can be made here, so every checkout answers unpaid: the activity's
// PaymentResultWithDataListener hears onPaymentError. Only a test's own call to setNextPaymentForTest makes the next
// checkout report a payment; the app never calls it.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int NETWORK_ERROR = 2;
    private static String nextPaymentId;
    private String keyId;

    public static void preload(Context context) {
    }

    /** Test hook: the next checkout reports a payment with this id. */
    public static void setNextPaymentForTest(String paymentId) {
        nextPaymentId = paymentId;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    /**
     * Shows no payment screen and ignores options and key; the result is posted to the main
     * looper, and only a PaymentResultWithDataListener activity hears it.
     */
    public void open(Activity activity, JSONObject options) {
        final String paymentId = nextPaymentId;
        nextPaymentId = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!(activity instanceof PaymentResultWithDataListener)) return;
            PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId, new PaymentData(paymentId));
            } else {
                listener.onPaymentError(NETWORK_ERROR, "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\","
                        + "\"description\":\"Payments are not available in this build\"}}", new PaymentData(null));
            }
        });
    }
}
