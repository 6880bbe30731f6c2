/*
 * Shows a chapter's details in a full-screen dialog: course name, instructor, description, quiz
 * count, a chapter line and a lecture count. onCreateView finds every required view, then attaches
 * three observers tied to t(): one on the document reached through Courses, courseId and
 * chapterId, one on a query under Chapters started from inside the first, and one on a Videos
 * query bounded by strings built from chapterId. The progress bar is hidden and the content layout
 * shown only when the Chapters query delivers. The close icon calls a(false, false).
 */
package app.chapter;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.SubjectInfoBinding;
import app.callbacks.ValueCallback;
import app.auth.FirestoreLiveData;

import org.belvetec.Neso;
import org.belvetec.R;

public class SubjectInfoDialog extends d.o.d.c_2 {
    /**
     * chapterId is used in all three lookups, courseId only in the path under Courses.
     */
    public String chapterId;
    public String courseId;

    /**
     * The second argument becomes courseId, the path segment that follows Courses.
     */
    public SubjectInfoDialog(String chapId, String chapTitle, String chapImgUrl) {
        this.chapterId = chapId;
        this.courseId = chapTitle;
    }

    @Override
    public void b(Bundle savedInstance) {
        super.b(savedInstance);
        a(0, R.style.FullscreenTheme_dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both changes apply only when the dialog has a window: flag bit 1024 is cleared and the
        // window animation is set to DialogAnimation_bottomSheet.
        if (!(dialog.getWindow() == null || dialog.getWindow() == null)) {
            dialog.getWindow().clearFlags(1024);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_bottomSheet;
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // missingId is set before each lookup, so the final throw names the first view that is
        // absent; for example, a layout without prog_subjinfo raises a NullPointerException naming
        // progSubjinfo.
        View rootView = inflater.inflate(R.layout.dialog_subjectinfo, container, false);
        String missingId = "abtSubjinfo";
        TextView textView = rootView.findViewById(R.id.abt_subjinfo);
        if (textView != null) {
            missingId = "chapSubjinfo";
            TextView textView2 = rootView.findViewById(R.id.chap_subjinfo);
            if (textView2 != null) {
                missingId = "descSubjinfo";
                TextView textView3 = rootView.findViewById(R.id.desc_subjinfo);
                if (textView3 != null) {
                    missingId = "dialogClose";
                    ImageView imageView = rootView.findViewById(R.id.dialog_close);
                    if (imageView != null) {
                        missingId = "divider17";
                        View findViewById = rootView.findViewById(R.id.divider17);
                        if (findViewById != null) {
                            missingId = "dtitSubinfo";
                            TextView textView4 = rootView.findViewById(R.id.dtit_subinfo);
                            if (textView4 != null) {
                                missingId = "insSubjinfo";
                                TextView textView5 = rootView.findViewById(R.id.ins_subjinfo);
                                if (textView5 != null) {
                                    missingId = "lSubjinfo";
                                    LinearLayout linearLayout = rootView.findViewById(R.id.l_subjinfo);
                                    if (linearLayout != null) {
                                        missingId = "lecSubjinfo";
                                        TextView textView6 = rootView.findViewById(R.id.lec_subjinfo);
                                        if (textView6 != null) {
                                            missingId = "progSubjinfo";
                                            ProgressBar progressBar = rootView.findViewById(R.id.prog_subjinfo);
                                            if (progressBar != null) {
                                                missingId = "quizSubjinfo";
                                                TextView textView7 = rootView.findViewById(R.id.quiz_subjinfo);
                                                if (textView7 != null) {
                                                    missingId = "textView41";
                                                    TextView textView8 = rootView.findViewById(R.id.textView41);
                                                    if (textView8 != null) {
                                                        missingId = "textView47";
                                                        TextView textView9 = rootView.findViewById(R.id.textView47);
                                                        if (textView9 != null) {
                                                            missingId = "textView48";
                                                            TextView textView10 = rootView.findViewById(R.id.textView48);
                                                            if (textView10 != null) {
                                                                missingId = "textView49";
                                                                TextView textView11 = rootView.findViewById(R.id.textView49);
                                                                if (textView11 != null) {
                                                                    missingId = "textView54";
                                                                    TextView textView12 = rootView.findViewById(R.id.textView54);
                                                                    if (textView12 != null) {
                                                                        missingId = "titleSubjinfo";
                                                                        TextView textView13 = rootView.findViewById(R.id.title_subjinfo);
                                                                        if (textView13 != null) {
                                                                            missingId = "topBar";
                                                                            LinearLayout linearLayout2 = rootView.findViewById(R.id.topBar);
                                                                            if (linearLayout2 != null) {
                                                                                // The root is cast to RelativeLayout, so
                                                                                // dialog_subjectinfo must have that as its root
                                                                                // view.
                                                                                SubjectInfoBinding mBinding = new SubjectInfoBinding((RelativeLayout) rootView, textView, textView2, textView3, imageView, findViewById, textView4, textView5, linearLayout, textView6, progressBar, textView7, textView8, textView9, textView10, textView11, textView12, textView13, linearLayout2);
                                                                                final SubjectInfoBinding subjectInfoBinding = mBinding;

                                                                                mBinding.dialogClose.setOnClickListener(view2 -> a(false, false));

                                                                                // A one-element array, false at the start, so the
                                                                                // lambda below can read it while the variable itself
                                                                                // stays effectively final.
                                                                                final boolean[] isCountSet = new boolean[1];
                                                                                FirestoreLiveData.observeSnapshot(Neso.database.d("Courses")
                                                                                        .d(courseId)
                                                                                        .d(chapterId))
                                                                                        .observe(t(), documentSnapshot -> {
                                                                                            // A description of exactly one space counts as empty
                                                                                            // and hides dtitSubinfo. Name, instructor and
                                                                                            // description are converted with toString without a
                                                                                            // null check, so the document must carry them, while
                                                                                            // qno falls back to 0 when it is null.
                                                                                            if (documentSnapshot.a("description").d().toString().equals(" ")) {
                                                                                                subjectInfoBinding.dtitSubinfo.setVisibility(View.INVISIBLE);
                                                                                            }
                                                                                            subjectInfoBinding.titleSubjinfo.setText(documentSnapshot.a("name").d().toString());
                                                                                            subjectInfoBinding.insSubjinfo.setText(documentSnapshot.a("instructor").d().toString());
                                                                                            subjectInfoBinding.descSubjinfo.setText(documentSnapshot.a("description").d().toString());
                                                                                            subjectInfoBinding.quizSubjinfo.setText(
                                                                                                    (documentSnapshot.a("qno").d() != null) ?
                                                                                                            documentSnapshot.a("qno").d().toString() : "0");
                                                                                            // The Chapters query is attached from inside this
                                                                                            // observer while isCountSet[0] is false, so it only
                                                                                            // starts after the course document has arrived.
                                                                                            if (!isCountSet[0]) {
                                                                                                FirestoreLiveData.observeSnapshot(Neso.database.d("Chapters")
                                                                                                        .d(chapterId)
                                                                                                        .b()
                                                                                                        .b(1))
                                                                                                        .observe(t(), querySnapshot -> {
                                                                                                            // Each returned document overwrites chapSubjinfo
                                                                                                            // with its c() value, so with several results the
                                                                                                            // last one is what stays shown, and with none the
                                                                                                            // text is left as it was.
                                                                                                            for (e.g.d.s.a oneChapter : querySnapshot.b()) {
                                                                                                                subjectInfoBinding.chapSubjinfo.setText(oneChapter.c());
                                                                                                            }
                                                                                                            // The loading state ends here, after the Chapters
                                                                                                            // result rather than after the course document, so
                                                                                                            // the content stays hidden until both have arrived.
                                                                                                            subjectInfoBinding.progSubjinfo.setVisibility(View.GONE);
                                                                                                            subjectInfoBinding.lSubjinfo.setVisibility(View.VISIBLE);
                                                                                                        });
                                                                                            }
                                                                                        });

                                                                                // The Videos query is bounded by two strings built
                                                                                // from chapterId; for chapterId ch3 they are ch3_
                                                                                // and ch3_9_999. Failures go to the error callback,
                                                                                // which only logs the message.
                                                                                FirestoreLiveData.observeValueOrError(Neso.database.d("Videos")
                                                                                        .c(chapterId + "_")
                                                                                        .a(chapterId + "_9_999")
                                                                                        .b(),
                                                                                        (ValueCallback<Throwable>) error -> {
                                                                                            Log.e("gsdgsgs", new StringBuilder("error ").append(error.getMessage()).toString());
                                                                                        }).observe(t(), snapshot -> {
                                                                                    // This observer does not wait for the other two, so
                                                                                    // the lecture count can appear before or after the
                                                                                    // course details.
                                                                                    subjectInfoBinding.lecSubjinfo.setText(String.valueOf((long) snapshot.a_5.a.s()));
                                                                                    Log.e("gsdgsgs", "gsgdggdhfhhhh");
                                                                                });
                                                                                return subjectInfoBinding.root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
