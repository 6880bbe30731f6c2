// Stand-in for androidx.appcompat.app.AlertDialog, built on android.app.AlertDialog; its Builder reads AlertController.b.
package d.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g_2 extends android.app.AlertDialog {
    protected g_2(Context context) { super(context); }

    /** AlertDialog.Builder */
    public static class a {
        /** P (AlertParams) */
        public final AlertController.b a_5;

        public a(Context context) { a_5 = new AlertController.b(context); }

        public a setTitle(CharSequence title) { a_5.f = title; return this; }

        public a setMessage(CharSequence message) { a_5.h = message; return this; }

        public a setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.i = text;
            a_5.j = listener;
            return this;
        }

        public a setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.k = text;
            a_5.l = listener;
            return this;
        }

        /** create */
        public g_2 a() {
            // Only the title, message, positive and negative buttons, the cancelable flag and the
            // dismiss listener are copied here; the AppCompat builder also applies the icon,
            // items, custom view, neutral button and cancel and key listeners.
            AlertController.b p = a_5;
            g_2 dialog = new g_2(p.a);
            if (p.f != null) dialog.setTitle(p.f);
            if (p.h != null) dialog.setMessage(p.h);
            if (p.i != null) dialog.setButton(BUTTON_POSITIVE, p.i, p.j);
            if (p.k != null) dialog.setButton(BUTTON_NEGATIVE, p.k, p.l);
            dialog.setCancelable(p.m);
            dialog.setCanceledOnTouchOutside(p.m);
            if (p.o != null) dialog.setOnDismissListener(p.o);
            return dialog;
        }

        public g_2 create() { return a(); }

        /** show */
        public g_2 b() {
            g_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
