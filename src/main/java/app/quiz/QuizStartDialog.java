/*
 * Shows a pre-quiz dialog for one quiz, whose QuizInfo arrives as JSON in the "quizInfo" argument,
 * and starts that quiz. onCreateView builds the OptionsPanelBinding and fills the header texts. It
 * routes the start button through a subscription or purchase check into startQuiz, and reads the
 * user's bookmarks from Firebase Realtime Database to set the bookmark toggle before attaching
 * bookmarkListener. startQuiz records the quiz in the user's rolling history, then pushes a
 * QuizFragment carrying the same arguments. The bookmark and history writes run asynchronously and
 * nothing waits for them.
 */
package app.quiz;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;

import app.account.EmailSignInFragment;
import app.auth.FirestoreOnceQuery;
import app.auth.SubscriptionManager;
import app.binding.OptionsPanelBinding;
import app.callbacks.ValueCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.belvetec.Neso;
import org.belvetec.R;

public class QuizStartDialog extends DialogFragment {

    public OptionsPanelBinding binding;
    public QuizInfo quizInfo;

    /**
     * Runs on every checked change of the bookmark toggle, including programmatic setChecked
     * calls. Without a signed-in user it shows a toast only when turning on and forces the toggle
     * off; that forced change re-enters this listener with checked false, which shows no toast.
     */
    public CompoundButton.OnCheckedChangeListener bookmarkListener = (v,checked) -> {
        if(Neso.auth.getCurrentUser() == null){
            if(checked) Toast.makeText(i(), "Sign in to use Bookmarks", Toast.LENGTH_SHORT).show();
            binding.toggleButton.setChecked(false);
        }else{
            // The id is copied before the asynchronous read, so both callbacks use the quiz that
            // was shown when the toggle changed.
            final String quizID = quizInfo.quizId;
            // The bookmarks path is read once. The fallback callback passed as the second argument
            // pushes the quiz id under a fresh key generated by push().
            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.getReference("Users/" + Neso.auth.getUid() + "/bookmarks"), notExists -> {
                DatabaseReference ref = Neso.database.getReference("Users/" + Neso.auth.getUid() + "/bookmarks");
                ref.child(Objects.requireNonNull(ref.push().getKey())).setValue(quizID);
            }).whenLoaded(doc -> {
                // On successful read, update the matching bookmark or add a new one.
                boolean toDelete = true;
                // Only the first child whose value equals the quiz id is touched. It is rewritten
                // with the id when checked, or set to null when unchecked, which deletes that
                // child in the Realtime Database.
                for (DataSnapshot snap : doc.getChildren()) {
                    if (snap.getValue() != null && String.valueOf(snap.getValue()).equals(quizID)) {
                        snap.getRef().setValue(checked ? quizID : null);
                        toDelete = false;
                        break;
                    }
                }
                // toDelete stays true when no child matched. An unmatched uncheck needs no write.
                if (toDelete && checked) { // No bookmark holds this quiz yet
                    // So let's add it
                    DatabaseReference ref = doc.getRef();
                    ref.child(Objects.requireNonNull(ref.push().getKey())).setValue(quizID);
                }
            });
        }
    };

    public final void startQuiz(){
        // Adding to user history
        try{
            // One timestamp is taken up front and used for both a refreshed entry and a newly
            // written one, stored as milliseconds in a string.
            Date date= new Date();
            // Reads the whole user node once. Its history child holds slots keyed "0" to "9", each
            // with a vid and a time.
            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.getReference("Users/" + Neso.auth.getUid())).whenLoaded(doc -> {
                boolean isAlreadyThere = true;
                DataSnapshot historyReference = doc.child("history");
                // The counter kept in preferences picks the slot to overwrite and wraps at 10. A
                // stored value of 12 gives slot 2, and 3 is then saved, so the next new quiz goes
                // to slot 3.
                int lastIndex = Neso.preferences.getInt("historykey",0) % 10;
                if(historyReference.exists()){
                    // If the quiz already has a history entry, only its time is refreshed. A child
                    // with no vid throws NullPointerException, which is printed and skipped so the
                    // scan continues.
                    for(DataSnapshot i : historyReference.getChildren()){
                        try{
                            if(i.child("vid").getValue().toString().equals(quizInfo.quizId)){
                                i.getRef().child("time").setValue((String.valueOf(date.getTime())));
                                isAlreadyThere = false;
                                break;
                            }
                        }catch (NullPointerException c){c.printStackTrace();}
                    }
                }

                // isAlreadyThere stays true only when no existing entry matched, and only then is
                // a slot written and the counter advanced.
                if(isAlreadyThere){
                    // Writes go through the history child's reference, which works even when
                    // history does not exist yet, so the first entry creates the node.
                    historyReference.getRef().child(String.valueOf(lastIndex)).child("vid").setValue((quizInfo.quizId));
                    historyReference.getRef().child(String.valueOf(lastIndex)).child("time").setValue((String.valueOf(date.getTime())));
                    Neso.preferences.edit().putInt("historykey",lastIndex + 1).apply();
                }

            });
        }catch (Exception ignored){}
        // This runs right after the history read is requested, without waiting for it.
        // questionModel is forwarded only when present, while quizInfo is always forwarded.
        QuizFragment quizFragment = new QuizFragment();
        Bundle bundle = new Bundle();
        if (getArguments().containsKey("questionModel")) {
            bundle.putString("questionModel", getArguments().getString("questionModel"));
        }
        bundle.putString("quizInfo", getArguments().getString("quizInfo"));
        quizFragment.setArguments(bundle);

        // For a retest the current screen is popped first, so the new quiz replaces it instead of
        // stacking on top.
        if(getArguments().getBoolean("isRetest")){
            Neso.appSetup.navigateBack(); Neso.appSetup.pushFragment(quizFragment);
        }else{
            Neso.appSetup.pushFragment(quizFragment);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the dialog layout's own shape show, and the fade
        // style supplies the enter and exit animations.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation_fade);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_quiz_start, container, false);
        // Each lookup first records its id in missingId, so if any required view is absent the
        // exception at the end names the first one missing.
        String missingId = "DetailContainer";
        ConstraintLayout detailContainer = view.findViewById(R.id.DetailContainer);
        if (detailContainer != null) {
            missingId = "QuizStartButton";
            MaterialButton quizStartButton = view.findViewById(R.id.QuizStartButton);
            if (quizStartButton != null) {
                missingId = "TitleContent";
                ConstraintLayout titleContent = view.findViewById(R.id.TitleContent);
                if (titleContent != null) {
                    missingId = "bookmarkContainer";
                    FrameLayout frameLayout = view.findViewById(R.id.bookmarkContainer);
                    if (frameLayout != null) {
                        missingId = "middleCard";
                        LinearLayout linearLayout = view.findViewById(R.id.middleCard);
                        if (linearLayout != null) {
                            missingId = "quizTopic";
                            TextView textView = view.findViewById(R.id.quizTopic);
                            if (textView != null) {
                                missingId = "quizbookmark";
                                ToggleButton toggleButton = view.findViewById(R.id.quizbookmark);
                                if (toggleButton != null) {
                                    missingId = "time";
                                    TextView textView1 = view.findViewById(com.razorpay.R.id.time);
                                    if (textView1 != null) {
                                        missingId = "timeContainer";
                                        LinearLayout linearLayout1 = view.findViewById(R.id.timeContainer);
                                        if (linearLayout1 != null) {
                                            missingId = "topCard";
                                            ConstraintLayout constraintLayout = view.findViewById(R.id.topCard);
                                            if (constraintLayout != null) {
                                                missingId = "topicContent";
                                                LinearLayout linearLayout2 = view.findViewById(R.id.topicContent);
                                                if (linearLayout2 != null) {
                                                    missingId = "totalQuestionContainer";
                                                    LinearLayout linearLayout3 = view.findViewById(R.id.totalQuestionContainer);
                                                    if (linearLayout3 != null) {
                                                        missingId = "totalQuestions";
                                                        TextView textView2 = view.findViewById(R.id.totalQuestions);
                                                        if (textView2 != null) {
                                                            binding = new OptionsPanelBinding((RelativeLayout) view, detailContainer, quizStartButton, titleContent, frameLayout, linearLayout, textView, toggleButton, textView1, linearLayout1, constraintLayout, linearLayout2, linearLayout3, textView2);

                                                            // User touches on the toggle are blocked. Its state
                                                            // changes only through setChecked, driven by the
                                                            // frameContainer clicks wired below.
                                                            binding.toggleButton.setEnabled(false);
                                                            c(true);
                                                            // quizInfo must be parsed before the listeners below
                                                            // are set, because all of them read it.
                                                            quizInfo = new Gson().fromJson(getArguments().getString("quizInfo"), QuizInfo.class);


                                                            // The dialog is dismissed before the access check. A
                                                            // title of "0" starts the quiz directly. Otherwise
                                                            // the subscription callback decides: a subscriber
                                                            // starts the quiz, a listed purchase is decremented
                                                            // at UserPurchases/uid/quizId and then started, and
                                                            // anything else gets the expired toast.
                                                            binding.applyButton.setOnClickListener(v -> {
                                                                dismiss();
                                                                if (!quizInfo.title.equals("0")) {
                                                                    new SubscriptionManager().setPurchasesCallback((subscribed, Days, purchaseList) -> {
                                                                        if (subscribed) startQuiz();
                                                                        else if (purchaseList != null && purchaseList.contains(quizInfo.quizId)) {
                                                                            final DatabaseReference purchaseRef = Neso.database.getReference("UserPurchases/" + Neso.auth.getUid() + "/" + quizInfo.quizId);
                                                                            // The counter is read once and written back one
                                                                            // lower, so 3 becomes 2. The startQuiz call that
                                                                            // follows does not wait for this write.
                                                                            FirestoreOnceQuery.fetchSnapshotOnce(purchaseRef).whenLoaded(doc -> doc.getRef().setValue(Long.parseLong(doc.getValue().toString()) - 1));
                                                                            startQuiz();
                                                                        } else {
                                                                            Toast.makeText(Neso.appContext, "Quiz was expired !", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                } else startQuiz();
                                                            });

                                                            // Signed-out users get an unchecked toggle, and a
                                                            // frame tap opens the email sign-in dialog.
                                                            // bookmarkListener is not attached on this path.
                                                            if (Neso.auth.getCurrentUser() == null) {
                                                                binding.toggleButton.setChecked(false);
                                                                binding.frameContainer.setOnClickListener(v -> Neso.appSetup.showDialogFragment(EmailSignInFragment.newInstance(378)));
                                                            } else {
                                                                // When the bookmark read takes the fallback path,
                                                                // the toggle starts unchecked and is then wired the
                                                                // same way as in the loaded case.
                                                                FirestoreOnceQuery bookmarkQuery = FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.getReference("Users/" + Neso.auth.getUid() + "/bookmarks"), bookmarks -> {
                                                                    binding.toggleButton.setChecked(false);
                                                                    binding.toggleButton.setOnCheckedChangeListener(bookmarkListener);
                                                                    binding.frameContainer.setOnClickListener(v2 -> binding.toggleButton.setChecked(!binding.toggleButton.isChecked()));
                                                                });
                                                                // Keeps only bookmark values whose last character is
                                                                // 'q', and checks the toggle when the current quiz
                                                                // id is among them. setChecked runs before the
                                                                // listener is attached, so restoring the saved state
                                                                // writes nothing back to the database.
                                                                ValueCallback onBookmarksLoaded = (ValueCallback<DataSnapshot>) doc -> {
                                                                    ArrayList<String> ids = new ArrayList<>();
                                                                    for (DataSnapshot snap : doc.getChildren()) {
                                                                        String refId = snap.getValue().toString();
                                                                        if (refId.charAt(refId.length() - 1) == 'q')
                                                                            ids.add(snap.getValue().toString());
                                                                    }
                                                                    // Crosscheck with the current Quiz Id.
                                                                    binding.toggleButton.setChecked(ids.contains(quizInfo.quizId));
                                                                    binding.toggleButton.setOnCheckedChangeListener(bookmarkListener);
                                                                    binding.frameContainer.setOnClickListener(v2 -> binding.toggleButton.setChecked(!binding.toggleButton.isChecked()));
                                                                };
                                                                // Run now if the snapshot already arrived, otherwise once it loads
                                                                Object loaded = bookmarkQuery.result;
                                                                if (loaded != null) {
                                                                    onBookmarksLoaded.accept(loaded);
                                                                } else {
                                                                    bookmarkQuery.pendingCallback = onBookmarksLoaded;
                                                                }
                                                            }


                                                            binding.titleText.setText(quizInfo.category);
                                                            binding.emptyText.setText(quizInfo.note);
                                                            // level is shown as a duration, so a level of 30
                                                            // reads "30 mins".
                                                            binding.subtitleText.setText(quizInfo.level + " mins");

                                                            return binding.root;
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
