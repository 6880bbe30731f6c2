// Stand-in for androidx.appcompat.app.AlertController; only its parameter holder b (AlertParams) is used.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    /** AlertParams: the app fills these fields, the builder reads them. */
    public static class b {
        /** mContext */
        public final Context a;
        /** mTitle */
        public CharSequence f;
        /** mMessage */
        public CharSequence h;
        /** mPositiveButtonText */
        public CharSequence i;
        /** mPositiveButtonListener */
        public DialogInterface.OnClickListener j;
        /** mNegativeButtonText */
        public CharSequence k;
        /** mNegativeButtonListener */
        public DialogInterface.OnClickListener l;
        /** mCancelable */
        public boolean m = true;
        /** mOnDismissListener */
        public DialogInterface.OnDismissListener o;

        /**
         * Only the context is stored, whereas the library's AlertParams constructor also obtains a
         * LayoutInflater from it.
         */
        public b(Context context) { a = context; }
    }
}
