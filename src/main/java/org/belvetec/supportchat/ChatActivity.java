/*
 * Runs a support chat screen: it checks the inflated layout for every required view, builds the
 * binding, attaches ChatMessageListener to a Firestore query over the SupportChat data of the
 * current user, and sends text or a picked image. Text goes straight to storeMessage, while an
 * image is chosen through a chooser, previewed in onActivityResult, uploaded to storage and handed
 * to DownloadUrlListener together with the typed caption and the storage reference. The sending
 * flag is the shared state: sendMessage sets it, dispatchTouchEvent and onBackPressed obey it, and
 * storeMessage's completion callback clears it. The registration kept in listener is removed in
 * onDestroy.
 */
package org.belvetec.supportchat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import d.b.k.h_2;

import app.trig.sample.CurrencyHelper;
import app.binding.SearchScreenBinding;
import app.model.ChatMessage;
import app.supportchat.ChatMessageListener;
import app.supportchat.DownloadUrlListener;
import app.supportchat.MessageAdapter;
import app.supportchat.UploadFailureListener;

import e.g.b.b.n1.e_2;
import app.auth.fallback.yb;
import e.g.d.g0.c0;
import e.g.d.g0.d_2;
import e.g.d.g0.k0;
import e.g.d.g0.k_2;
import e.g.d.n;
import e.g.d.p.k0.v0;
import e.g.d.x.a0;
import e.g.d.x.e0;
import e.g.d.x.i_2;
import e.g.d.x.l0.p0;
import e.g.d.x.l0.r;
import e.g.d.x.m_2;
import e.g.d.x.u;
import e.g.d.x.v;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.belvetec.Neso;
import org.belvetec.R;

/**
 * Activity for the chat screen; all of its views are reached through binding once onCreate has
 * passed its view checks.
 */
public class ChatActivity extends h_2 {

    /**
     * Assigned only at the end of onCreate after every required view was found, so the click
     * handlers and storeMessage can rely on it being set.
     */
    public SearchScreenBinding binding;
    /**
     * Set once in onCreate and reused by storeMessage for both the message write and the follow-up
     * timestamp write.
     */
    public FirebaseFirestore db;
    /**
     * The list the MessageAdapter was built over; it starts empty in onCreate.
     */
    public ArrayList<ChatMessage> messages;
    /**
     * Handle returned when the message query listener is attached; it stays null when Neso.auth.f
     * was null at creation, which is why onDestroy checks it.
     */
    public u listener;
    /**
     * Set only after the picked image decoded into a bitmap, and read by sendMessage only while
     * hasImage is true.
     */
    public Uri imageUri;
    /**
     * True after a successful pick in onActivityResult; the micIcon handler resets it, and it
     * decides whether sendMessage uploads or writes text directly.
     */
    public boolean hasImage = false;
    /**
     * Set to true in sendMessage before any write starts and back to false only in storeMessage's
     * completion callback, so touches and back presses are held off in between.
     */
    public boolean sending = false;

    /**
     * Static entry point that forwards to the instance storeMessage, letting code that holds only
     * the activity reference store a message.
     */
    public static void storeMessageFor(ChatActivity activity, ChatMessage message) {
        activity.storeMessage(message);
    }

    // Touch input is blocked while a message is being sent
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Returning true consumes the event, so no view gets any touch while sending is true.
        // storeMessage sets it back to false when its write task completes.
        if(sending){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the result of the image chooser started by the searchIcon handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 64 is the request code passed to startActivityForResult in the searchIcon handler; other
        // request codes are ignored here.
        if(requestCode == 64){
            if(resultCode == RESULT_OK){
                if(data != null) {
                    if (data.getData() != null) {
                        Uri imgUri = data.getData();
                        try {
                            // The image is decoded before any state changes, so a URI that fails
                            // to load leaves imageUri and hasImage as they were; for example,
                            // after a failed pick following an earlier good one, the earlier image
                            // is still the one that would be sent.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                            if (bitmap != null) {
                                binding.backIcon.setImageBitmap(bitmap);
                                binding.suggestionFrame.setVisibility(View.VISIBLE);
                                this.imageUri = imgUri;
                                hasImage = true;

                            }

                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Back first closes the upload card, then the enlarged image card, and only then leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        // While sending is true the upload card stays open: with the upload card showing and the
        // big image card hidden, back does nothing until the write callback clears the flag.
        if(findViewById(R.id.imguploadcard).getVisibility() == View.VISIBLE && !sending){
            findViewById(R.id.imguploadcard).setVisibility(View.GONE);
            findViewById(R.id.imgUploadProg).setVisibility(View.GONE);
        }else if(findViewById(R.id.big_img_card).getVisibility() == View.VISIBLE){
            // Closing the enlarged image is allowed even while sending is true.
            findViewById(R.id.big_img_card).setVisibility(View.GONE);
        }else if(!sending){
            // The screen is left only when nothing is being sent, so a pending write's callback
            // still has its views.
            finish();
        }
    }

    /**
     * Builds the view binding from a freshly inflated layout, sets up the message list and its
     * listener, then wires the buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);

        // A separate inflation of the same layout is used for the lookups below; its root becomes
        // the content view once every view is found.
        View root = getLayoutInflater().inflate(R.layout.activity_chat, null , false);

        ImageView attachbutt = (ImageView) root.findViewById(R.id.attachbutt);

        // Holds the name of the first view found missing; it reaches the exception at the end only
        // when a null check fails.
        String missingId;

        // Each nested check looks up one view and, on null, records its name and falls through to
        // the throw; every view must be present to reach the return inside the innermost branch.
        if (attachbutt == null) {
            missingId = "attachbutt";
        } else {
            ImageView bigImg = (ImageView) root.findViewById(R.id.big_img);

            if (bigImg == null) {
                missingId = "bigImg";
            } else {
                CardView bigImgCard = (CardView) root.findViewById(R.id.big_img_card);

                if (bigImgCard == null) {
                    missingId = "bigImgCard";
                } else {
                    EditText captionbox = (EditText) root.findViewById(R.id.captionbox);

                    if (captionbox == null) {
                        missingId = "captionbox";
                    } else {
                        FrameLayout cardTitle = (FrameLayout) root.findViewById(R.id.cardtitle);

                        if (cardTitle == null) {
                            missingId = "cardtitle";
                        } else {
                            ImageView closeAct = (ImageView) root.findViewById(R.id.close_act);

                            if (closeAct == null) {
                                missingId = "closeAct";
                            } else {
                                ImageView closeBigImg = (ImageView) root.findViewById(R.id.closeBigImg);

                                if (closeBigImg == null) {
                                    missingId = "closeBigImg";
                                } else {
                                    ImageView closeImgUpload = (ImageView) root.findViewById(R.id.close_imgUpload);

                                    if (closeImgUpload == null) {
                                        missingId = "closeImgUpload";
                                    } else {
                                        View divider11 = root.findViewById(R.id.divider11);

                                        if (divider11 == null) {
                                            missingId = "divider11";
                                        } else {
                                            View divider12 = root.findViewById(R.id.divider12);

                                            if (divider12 == null) {
                                                missingId = "divider12";
                                            } else {
                                                View divider6 = root.findViewById(R.id.divider6);

                                                if (divider6 == null) {
                                                    missingId = "divider6";
                                                } else {
                                                    LinearLayout emptyState = (LinearLayout) root.findViewById(R.id.emptyState);

                                                    if (emptyState == null) {
                                                        missingId = "emptyState";
                                                    } else {
                                                        ImageView imageView4 = (ImageView) root.findViewById(R.id.imageView4);

                                                        if (imageView4 == null) {
                                                            missingId = "imageView4";
                                                        } else {
                                                            ProgressBar imgUploadProg = (ProgressBar) root.findViewById(R.id.imgUploadProg);

                                                            if (imgUploadProg == null) {
                                                                missingId = "imgUploadProg";
                                                            } else {
                                                                ImageView imgupload = (ImageView) root.findViewById(R.id.imgupload);

                                                                if (imgupload == null) {
                                                                    missingId = "imgupload";
                                                                } else {
                                                                    FrameLayout imguploadcard = (FrameLayout) root.findViewById(R.id.imguploadcard);

                                                                    if (imguploadcard == null) {
                                                                        missingId = "imguploadcard";
                                                                    } else {
                                                                        EditText msgbox = (EditText) root.findViewById(R.id.msgbox);

                                                                        if (msgbox == null) {
                                                                            missingId = "msgbox";
                                                                        } else {
                                                                            RecyclerView msgsRv = (RecyclerView) root.findViewById(R.id.msgs_rv);

                                                                            if (msgsRv == null) {
                                                                                missingId = "msgsRv";
                                                                            } else {
                                                                                ImageView sendImageMessage = (ImageView) root.findViewById(R.id.sendImageMessage);

                                                                                if (sendImageMessage == null) {
                                                                                    missingId = "sendImageMessage";
                                                                                } else {
                                                                                    ImageView sendmsg = (ImageView) root.findViewById(R.id.sendmsg);

                                                                                    if (sendmsg == null) {
                                                                                        missingId = "sendmsg";
                                                                                    } else {
                                                                                        TextView textView16 = (TextView) root.findViewById(R.id.textView16);

                                                                                        if (textView16 == null) {
                                                                                            missingId = "textView16";
                                                                                        } else {
                                                                                            TextView textView26 = (TextView) root.findViewById(R.id.textView26);

                                                                                            if (textView26 == null) {
                                                                                                missingId = "textView26";
                                                                                            } else {
                                                                                                TextView textView7 = (TextView) root.findViewById(R.id.textView7);

                                                                                                if (textView7 == null) {
                                                                                                    missingId = "textView7";
                                                                                                } else {
                                                                                                    // All lookups succeeded, so the binding is built
                                                                                                    // from the root, cast to FrameLayout, and the views
                                                                                                    // in the order they were checked.
                                                                                                    binding = new SearchScreenBinding((FrameLayout) root,  attachbutt,  bigImg,  bigImgCard,  captionbox,  cardTitle,  closeAct,  closeBigImg,  closeImgUpload,  divider11,  divider12,  divider6,  emptyState,  imageView4,  imgUploadProg,  imgupload,  imguploadcard,  msgbox,  msgsRv,  sendImageMessage,  sendmsg,  textView16,  textView26,  textView7);
                                                                                                    // Replaces the content view set at the start with
                                                                                                    // the root that the binding holds, so the binding's
                                                                                                    // views are the ones shown.
                                                                                                    setContentView(binding.root);

                                                                                                    db = FirebaseFirestore.b();

                                                                                                    // This list is handed only to ChatMessageListener,
                                                                                                    // while the adapter gets the separate list also
                                                                                                    // stored in messages.
                                                                                                    ArrayList<ChatMessage> loadedMessages = new ArrayList<>();
                                                                                                    binding.suggestionsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                                                                                    ArrayList<ChatMessage> chitChat = messages = new ArrayList<>();
                                                                                                    // The adapter receives the activity, the shared
                                                                                                    // messages list and two binding views.
                                                                                                    MessageAdapter adapter = new MessageAdapter(this, chitChat, binding.clearIcon, binding.searchCard);
                                                                                                    binding.suggestionsRecycler.setAdapter(adapter);

                                                                                                    // The query and listener are set up only when
                                                                                                    // Neso.auth.f is non-null, and the cast to v0 below
                                                                                                    // relies on that value having that type.
                                                                                                    if (Neso.auth.f != null) {
                                                                                                        // Listens to the last 20 messages of the user's chat, ordered by timestamp
                                                                                                        a0 chatQuery = db.a("SupportChat").a(((v0) Neso.auth.f).b.a).a("Messages").a(m_2.a("timestamp"), a0.a.ASCENDING);
                                                                                                        p0 baseQuery = chatQuery.a_5;
                                                                                                        // A copy of the ordered query's internal fields is
                                                                                                        // made with only the limit changed to 20L and the
                                                                                                        // LIMIT_TO_LAST mode, keeping the ascending
                                                                                                        // timestamp order.
                                                                                                        p0 limitedQuery = new p0(baseQuery.e_4, baseQuery.f, baseQuery.d, baseQuery.a_5, 20L, p0.a.LIMIT_TO_LAST, baseQuery.i, baseQuery.j);
                                                                                                        FirebaseFirestore queryFirestore = chatQuery.b;
                                                                                                        // The limited copy is wrapped together with the same
                                                                                                        // FirebaseFirestore instance the ordered query came
                                                                                                        // from.
                                                                                                        a0 lastMessagesQuery = new a0(limitedQuery, queryFirestore);
                                                                                                        ChatMessageListener messageListener = new ChatMessageListener(ChatActivity.this, loadedMessages, adapter);
                                                                                                        // EXCLUDE is chosen, so both flags set below from
                                                                                                        // the comparison with INCLUDE come out false.
                                                                                                        v metadataChanges = v.EXCLUDE;
                                                                                                        Executor executor = e.g.d.x.q0.m_2.a;
                                                                                                        // Each argument to the listen call is passed to yb.b
                                                                                                        // along with a message saying it must not be null,
                                                                                                        // in the order executor, metadata setting and
                                                                                                        // listener.
                                                                                                        yb.b(executor, "Provided executor must not be null.");
                                                                                                        yb.b(metadataChanges, "Provided MetadataChanges value must not be null.");
                                                                                                        yb.b(messageListener, "Provided EventListener must not be null.");
                                                                                                        r.a listenOptions = new r.a();
                                                                                                        // With metadataChanges set to EXCLUDE, EXCLUDE ==
                                                                                                        // INCLUDE is false, so a and b are both false, and c
                                                                                                        // is set to false directly.
                                                                                                        listenOptions.a = metadataChanges == v.INCLUDE;
                                                                                                        listenOptions.b = metadataChanges == v.INCLUDE;
                                                                                                        listenOptions.c = false;
                                                                                                        // The returned handle is kept in listener so
                                                                                                        // onDestroy can remove it.
                                                                                                        listener = lastMessagesQuery.a(executor, listenOptions, null, messageListener);
                                                                                                    }
                                                                                                    // Called on every completed setup, whether or not
                                                                                                    // Neso.auth.f was set.
                                                                                                    CurrencyHelper.refreshInstanceId();

                                                                                                    // Opens the system chooser limited to image types;
                                                                                                    // the result arrives in onActivityResult.
                                                                                                    binding.searchIcon.setOnClickListener(new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(View v) {
                                                                                                            Intent intent = new Intent();
                                                                                                            intent.setType("image/*");
                                                                                                            intent.setAction(Intent.ACTION_GET_CONTENT);
                                                                                                            // The request code 64 must match the check in
                                                                                                            // onActivityResult, or a picked image would be
                                                                                                            // ignored.
                                                                                                            startActivityForResult(Intent.createChooser(intent, "Select image"), 64);
                                                                                                        }
                                                                                                    });

                                                                                                    // Sends the text typed in secondaryInput, which
                                                                                                    // storeMessage's success path also clears.
                                                                                                    binding.trendingIcon.setOnClickListener(view -> sendMessage(binding.secondaryInput));

                                                                                                    // Sends the text from queryInput; the same
                                                                                                    // sendMessage path is used, only the source box
                                                                                                    // differs.
                                                                                                    binding.historyIcon.setOnClickListener(view -> sendMessage(binding.queryInput));

                                                                                                    // Hides the enlarged image card, the same effect
                                                                                                    // back has when that card is the first open one.
                                                                                                    binding.sortIcon.setOnClickListener(new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(View v) {
                                                                                                            findViewById(R.id.big_img_card).setVisibility(View.GONE);
                                                                                                        }
                                                                                                    });

                                                                                                    // Dismisses the image preview and clears hasImage,
                                                                                                    // so the next send writes text only; imageUri keeps
                                                                                                    // its value but is not read until another pick sets
                                                                                                    // hasImage again.
                                                                                                    binding.micIcon.setOnClickListener(view -> {
                                                                                                        binding.suggestionFrame.setVisibility(View.GONE);
                                                                                                        hasImage = false;
                                                                                                    });

                                                                                                    // Closes the screen right away, without the sending
                                                                                                    // check that onBackPressed applies.
                                                                                                    binding.filterIcon.setOnClickListener(new View.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(View v) {
                                                                                                            finish();
                                                                                                        }
                                                                                                    });
                                                                                                    // Setup finished, so the throw below is skipped.
                                                                                                    return;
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
                        }
                    }
                }
            }
        }
        // Reached only when some view lookup returned null; for example, if msgbox is missing the
        // message is "Missing required view with ID: msgbox".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stops the message listener along with the activity.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The handle is null when Neso.auth.f was null during onCreate, because the listener was
        // never attached then.
        if(listener != null){
            listener.remove();
        }
    }

    /**
     * Validates the input, then either starts an image upload or stores a text message; in both
     * cases sending becomes true first.
     */
    public final void sendMessage(EditText input){
        // Without a signed-in user nothing is sent, and the text stays in its box.
        if (Neso.auth.f == null)
            return;
        // The text is read as typed, so whitespace counts: "  " is not equal to "" and would be
        // sent as a message.
        String messageText = input.getText().toString();
        // A message is rejected only when it has no text and no image; an image with an empty
        // caption is still sent.
        if(messageText.equals("") && !hasImage){
            Toast.makeText(getApplicationContext(), "Can't send empty message", Toast.LENGTH_SHORT).show();
        }else{
            input.clearFocus();
            // From here all touches are consumed until storeMessage's callback runs.
            sending = true;
            // The image path shows the upload progress bar and leaves the input text in place,
            // since the caption travels with DownloadUrlListener instead.
            if(hasImage){
                n.a();
                findViewById(R.id.imgUploadProg).setVisibility(View.VISIBLE);
                // The storage path is SupportChat/ChatImages/ followed by a segment taken from
                // Neso.auth.f and a file name made from n.a().b joined to the last path segment of
                // the picked URI.
                k_2 storageRef = d_2.c().a("SupportChat/ChatImages/").a(((v0) Neso.auth.f).b.a).a(String.valueOf(n.a().b) + imageUri.getLastPathSegment());

                Uri uploadUri = this.imageUri;
                // The upload URI is passed to e_2.b with a message that it cannot be null before
                // the upload object is built.
                e_2.b(uploadUri != null, "uri cannot be null");
                c0<k0.b> uploadTask = new k0(storageRef, null, uploadUri, null);

                // k() is called on the upload before the success and failure listeners are
                // attached.
                uploadTask.k();
                // On success DownloadUrlListener receives the activity, the caption text and the
                // storage reference.
                uploadTask.a_6(new DownloadUrlListener(this, messageText, storageRef));
                uploadTask.a_7(new UploadFailureListener(this));
            }else {
                // The text path clears the box before the write, so the text is gone from the
                // input even if the write later fails.
                input.setText("");
                storeMessage(new ChatMessage(messageText, "user", n.a()));
            }
        }
    }

    /**
     * Writes one message into the Messages collection under the current user's SupportChat
     * document, then updates that document's timestamp; it reads Neso.auth.f without a null check,
     * so callers must only reach it with a value set.
     */
    public final void storeMessage(ChatMessage message){

        // b(message) starts the write, and the callback passed to a runs once that write task
        // finishes.
        db.a("SupportChat").a(((v0) Neso.auth.f).b.a).a("Messages").b(message).a(new e.g.b.d.n.e_2<i_2>() {
            @Override
            public void a(e.g.b.d.n.j_2<i_2> task) {
                // The sending flag and the progress bar are reset whether or not the write worked.
                findViewById(R.id.imgUploadProg).setVisibility(View.GONE);
                sending = false;
                // The follow-up steps run only when task.e() returns true; otherwise only the flag
                // and progress bar were reset above.
                if(task.e()){
                    // secondaryInput is cleared here rather than in sendMessage, so on the image
                    // path its caption stays until the write completes.
                    binding.secondaryInput.setText("");
                    findViewById(R.id.imguploadcard).setVisibility(View.GONE);
                    binding.searchIcon.setVisibility(View.VISIBLE);

                    // The map holds a single "timestamp" entry set from n.a() at callback time.
                    HashMap<String, Object> update = new HashMap<>();

                    update.put("timestamp", n.a());

                    // The map is written to the parent document of the Messages collection with
                    // the e0.d option, so each stored message also updates the chat's timestamp.
                    db.a("SupportChat").a(((v0) Neso.auth.f).b.a).a(update, e0.d);
                    // resultsContainer is hidden only after a completed write.
                    binding.resultsContainer.setVisibility(View.GONE);
                }
            }
        });
    }
}
