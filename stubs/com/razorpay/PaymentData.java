// Stand-in for com.razorpay.PaymentData: what a checkout reports with its result.
package com.razorpay;

/**
 * Holds only the payment id, unlike Razorpay's PaymentData, which also carries the order id, the
 * signature and the user's contact details.
 */
public class PaymentData {
    private final String paymentId;

    PaymentData(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
