/*
 * Shows the same bottom-sheet form as AddCommentDialog, hinted for replies, and hands each built
 * reply to the ValueCallback passed in. Posting reads Users/<uid>/name once and builds a
 * commentModel from that name, the typed text, the current time, the poster's uid and the parent
 * id. It then passes the reply to replyCallback and calls L(). The method f stores the created
 * dialog in the dialog field. The back key and a tap on touch_outside dismiss that stored dialog,
 * so f must run before either.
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
import e.g.d.s.h_2;
import e.g.d.s.t;

import java.lang.reflect.Field;

import app.callbacks.ValueCallback;

import org.belvetec.R;
import org.belvetec.models.commentModel;

public class ReplyDialog extends e.g.b.e.s.e_2 {

    /**
     * The id given at construction. Each reply stores it in the slot where AddCommentDialog stores
     * "None".
     */
    public String parentId;
    public EditText replyInput;
    public e.g.b.e.s.d_2 dialog;
    public commentModel newReply;
    public ValueCallback<commentModel> replyCallback;

    public ReplyDialog(ReplyFragment replyFragment, String replyTitle, String id, ValueCallback<commentModel> replyCallback) {
        this.parentId = id;
        this.replyCallback = replyCallback;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.addcomment, container, false);
        replyInput = v.findViewById(R.id.addcomment_com);
        replyInput.setHint("Write a reply...");

        v.findViewById(R.id.addcomment_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs non-empty text, compared exactly with the empty string, so a run
                // of spaces still posts.
                if (!replyInput.getText().toString().equals("") && ((v0) FirebaseAuth.getInstance().f).b.a != null) {
                    String replyUid = ((v0) FirebaseAuth.getInstance().f).b.a;

                    // The reply is built in the read's callback, so its text is taken from the
                    // input when the name arrives, not at tap time.
                    h_2.c().a("Users").d(replyUid).d("name").b(new t() {
                        @Override
                        public void a(e.g.d.s.a snapshot) {

                            String commentName;
                            // Unlike AddCommentDialog, there is no fallback to the auth profile
                            // here: an absent name posts the reply with an empty name.
                            Object nameValue = snapshot.d();
                            commentName = nameValue != null ? nameValue.toString() : "";
                            String commentText = replyInput.getText().toString();
                            // The timestamp is System.currentTimeMillis at build time, and the
                            // last slot starts at a Long 0.
                            newReply = new commentModel(commentName, commentText, System.currentTimeMillis(), replyUid, parentId, Long.valueOf(0));
                            replyCallback.accept(newReply);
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
        // The show, key and outside-tap listeners all use this stored cast reference.
        dialog = (e.g.b.e.s.d_2) super.f(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = (FrameLayout) ReplyDialog.this.dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.b(bottomSheet);
                // Runs on each show, passing STATE_EXPANDED so the sheet opens at full height
                // every time.
                behavior.x = true;
                behavior.b(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Only back is consumed here, and it dismisses the dialog. Other keys reach the input.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        dialog.setContentView(R.layout.addcomment);
        // Attach a no-op callback to the sheet's behavior, reached through reflection
        try {
            // getDeclaredField searches only the dialog's own runtime class. When the field isn't
            // there, the trace is printed and the dialog is returned without the callback.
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
        // the dialog kept by f.
        View outsideView = i0_2.getWindow().getDecorView().findViewById(R.id.touch_outside);
        outsideView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
