/*
 * Acts only when an animation ends. It then captures the on-screen receipt layout as a bitmap,
 * compresses it to JPEG and uploads the bytes under a name taken from the receipt id text. It
 * hands the upload an UploadCompleteListener bound to the same activity, and sets result code 520
 * with the chosen plan attached to the activity's intent. The other listener callbacks do nothing.
 */
package app.receipt;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;

import e.g.b.b.n1.e_2;
import e.g.d.g0.c0;
import e.g.d.g0.d_2;

import java.io.ByteArrayOutputStream;

import org.belvetec.cart.ReceiptActivity;

public class ReceiptSnapshotListener implements Animator.AnimatorListener {

    public final ReceiptActivity activity;
    public final String plan;

    public ReceiptSnapshotListener(ReceiptActivity activity, String plan) {
        this.activity = activity;
        this.plan = plan;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The receipt id shown on screen becomes the file name, so an id of AB12 is stored as
        // Receipts/AB12.jpg.
        String imagePath = activity.binding.receiptIdText.getText().toString();

        // The drawing cache is turned on only for this capture and turned off again right after
        // the copy.
        activity.binding.receiptLayout.setDrawingCacheEnabled(true);

        Bitmap bm = Bitmap.createBitmap(activity.binding.receiptLayout.getDrawingCache());

        activity.binding.receiptLayout.setDrawingCacheEnabled(false);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 25 out of 100 keeps the uploaded byte array small.
        bm.compress(Bitmap.CompressFormat.JPEG, 25, baos);
        byte[] data = baos.toByteArray();

        c0 uploadTask = d_2.c().a("Receipts/" + imagePath + ".jpg").a(data);
        UploadCompleteListener listener = new UploadCompleteListener(activity);
        e_2.b(listener);
        uploadTask.d.a(null, null, listener);

        Intent locationIntent = activity.getIntent();
        locationIntent.putExtra("plan", plan);
        activity.setResult(520, locationIntent);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
