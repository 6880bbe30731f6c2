/*
 * Runnable that, when it runs, passes its stored activity to ReceiptActivity.runDelayedTask, so
 * that static step can be scheduled as a task.
 */
package app.receipt;

import org.belvetec.cart.ReceiptActivity;

public class ReceiptRunner implements Runnable {

    public final ReceiptActivity activity;

    public ReceiptRunner(ReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        ReceiptActivity.runDelayedTask(activity);
    }

}
