/*
 * Shows a bottom-sheet form for a new top-level comment and hands each built comment to the
 * ValueCallback passed in, without writing it anywhere itself. A post tap reads Users/<uid>/name
 * once, builds a commentModel from that name, the typed text and the time, passes it to
 * commentCallback and calls L(). The method f stores the created dialog in the dialog field. The
 * back key and a tap on touch_outside both dismiss that stored dialog, so f must run before either
 * fires.
 */
package app.comments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;

import e.g.d.p.k0.v0;
import e.g.d.p.r;
import e.g.d.s.h_2;
import e.g.d.s.t;

import java.lang.reflect.Field;

import app.callbacks.ValueCallback;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.models.commentModel;

public class AddCommentDialog extends e.g.b.e.s.e_2 {

    public ValueCallback<commentModel> commentCallback;
    public e.g.b.e.s.d_2 dialog;
    public EditText commentInput;
    public commentModel newComment;

    public AddCommentDialog(String id, ValueCallback<commentModel> commentCallback) {
        this.commentCallback = commentCallback;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.addcomment, container, false);
        commentInput = v.findViewById(R.id.addcomment_com);

        v.findViewById(R.id.addcomment_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input or a null Neso.auth.f does nothing. The compare is exact, so text of
                // only spaces still posts.
                if (!commentInput.getText().toString().equals("") && Neso.auth.f != null) {
                    String commentUid = ((v0) FirebaseAuth.getInstance().f).b.a;
                    // The comment is built in the read's callback, so its text is taken from the
                    // input when the name arrives, not at tap time.
                    h_2.c().a("Users").d(commentUid).d("name").b(new t() {
                        @Override
                        public void a(e.g.d.s.a snapshot) {
                            String commentName;

                            // If snapshot.d() is null, its toString throws NullPointerException,
                            // and the name then comes from fields of Neso.auth.f instead.
                            try{
                                commentName = snapshot.d().toString();
                            }catch (NullPointerException e){
                                r user = Neso.auth.f;
                                if (user != null) {
                                    commentName = ((v0) user).b.c;
                                } else {
                                    commentName = ((v0) user).b.f;
                                }
                            }

                            String commentText = commentInput.getText().toString();
                            // A top-level comment passes the literal "None" where ReplyDialog
                            // passes a parent id, a Long 0 in the last slot, and the time in epoch
                            // milliseconds.
                            newComment = new commentModel(commentName, commentText, System.currentTimeMillis(), commentUid, "None", Long.valueOf(0));
                            commentCallback.accept(newComment);
                            L();
                        }

                        @Override
                        public void a(e.g.d.s.b error) {

                        }
                    });

                }
            }
        });



        return v;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        a(0, R.style.DialogStyle);
        c(false);
    }

    @Override
    public Dialog f(Bundle savedInstanceState) {

        super.f(savedInstanceState);
        // The show, key and outside-tap listeners all act on this stored cast reference.
        dialog = (e.g.b.e.s.d_2) super.f(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = (FrameLayout) AddCommentDialog.this.dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.b(bottomSheet);
                behavior.x = true;
                behavior.b(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true for every key, back or not, so each key event is reported as
                // handled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });

        dialog.setContentView(R.layout.addcomment);
        // Attach a no-op callback to the sheet's behavior, reached through reflection
        try {
            // getDeclaredField searches only the dialog's own runtime class. If the field is
            // missing, the trace is printed and the dialog is returned without the callback.
            Field mBehaviorField = dialog.getClass().getDeclaredField("behavior");
            mBehaviorField.setAccessible(true);
            BottomSheetBehavior behavior = (BottomSheetBehavior) mBehaviorField.get(dialog);
            behavior.b(new BottomSheetBehavior.c_2() {

                @Override
                public void a(View bottomSheet, int newState) {
                }

                @Override
                public void a(View bottomSheet, float slideOffset) {
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // The decor view lookup needs the dialog window to exist. A tap on touch_outside dismisses
        // the dialog stored by f.
        View outsideView = i0_2.getWindow().getDecorView().findViewById(R.id.touch_outside);
        outsideView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
