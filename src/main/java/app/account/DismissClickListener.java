/*
 * Dismisses whichever dialog reports a button click; the single shared INSTANCE is reused because
 * the listener keeps no state.
 */
package app.account;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private DismissClickListener() {
    }
}
