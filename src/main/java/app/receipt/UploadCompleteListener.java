/*
 * Completion callback for the receipt upload. When the task finishes, it only calls e() on that
 * task and makes no use of the activity it holds.
 */
package app.receipt;

import e.g.b.d.n.e_2;
import e.g.b.d.n.j_2;
import e.g.d.g0.k0;

import org.belvetec.cart.ReceiptActivity;

public class UploadCompleteListener implements e_2<k0.b> {
    public final ReceiptActivity activity;

    public UploadCompleteListener(ReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2<k0.b> task) {
        task.e();
    }
}
