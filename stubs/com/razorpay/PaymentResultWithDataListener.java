// Stand-in for com.razorpay.PaymentResultWithDataListener: the activity told how a checkout ended.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String paymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
