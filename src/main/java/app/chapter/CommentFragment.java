/*
 * Hosts the comment panel for one video, either embedded in a LectureFragment or on its own, with
 * the video id read from the "cid" argument. Creating the view builds the parallel comments and
 * commentIds lists that CommentAdapter2, CommentAddListener and CommentPageListener all share. It
 * then loads the first page from Videos/{videoId}/Comments and stores a next-page query in
 * lastSnapshot, which CommentScrollListener runs when the list is scrolled to its bottom.
 * showCommentDialog opens a ReplyFragment for one comment.
 */
package app.chapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

import d.o.d.a;
import d.o.d.e_2;
import d.o.d.q;
import d.o.d.y;

import e.g.b.d.n.g_2;
import e.g.d.p.k0.v0;
import e.g.d.x.a0;
import e.g.d.x.c0;
import e.g.d.x.c_2;
import e.g.d.x.j_2;

import java.util.ArrayList;
import java.util.List;

import app.auth.FirestoreOnceQuery;
import app.binding.CommentBinding;
import app.comments.CommentAdapter2;
import app.comments.ReplyFragment;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.models.commentModel;

public class CommentFragment extends Fragment {

    public LectureFragment videoFragment;
    public String videoId;
    public q fragmentManager;
    /**
     * The constructor shown sets this to true. When it is false, videoId comes from the "cid"
     * argument, and closing goes through Neso.appSetup instead of a fragment transaction.
     */
    public boolean embedded = false;

    public RecyclerView commentsList;
    public CommentAdapter2 commentAdapter;
    /**
     * comments and commentIds are index-aligned: entry i of one belongs to entry i of the other,
     * so every writer adds to both at the same position.
     */
    public ArrayList<commentModel> comments;
    public ArrayList<String> commentIds;

    public ReplyFragment replyFragment;

    public Boolean dialogShown = false;

    /**
     * Query for the next page of comments, anchored after the last loaded document. It stays null
     * until the first page sets it, and CommentScrollListener does nothing while it is null.
     */
    public a0 lastSnapshot;

    /**
     * Cleared by CommentScrollListener while a page request is pending. CommentPageListener sets
     * it again only when a page comes back non-empty.
     */
    public boolean hasMoreComments = true;

    public CommentBinding binding;

    /**
     * Embedded mode: fragmentManager is the manager the close button uses to remove this fragment.
     */
    public CommentFragment(LectureFragment videoFragment, String videoId, q fragmentManager) {
        this.videoFragment = videoFragment;
        this.videoId = videoId;
        this.embedded = true;
        this.fragmentManager = fragmentManager;
    }

    // Tells the lecture screen that its comment panel is closed.
    @Override
    public void A() {
        E = true;

        if(embedded){
            videoFragment.commentsOpened=false;
            videoFragment.commentsVisible=false;
        }
    }

    // Hides the app bars while the comments are shown full screen.
    @Override
    public void E() {
        E = true;

        if(!embedded){
            Activity activity = i();
            if(activity!=null) {
                activity.findViewById(R.id.topBar).setVisibility(View.GONE);
                activity.findViewById(R.id.nav_view).setVisibility(View.GONE);
            }
        }
    }

    // Shows the app bars again.
    @Override
    public void G() {
        E = true;

        if(!embedded){
            Activity activity = i();
            if(activity!=null) {
                activity.findViewById(R.id.topBar).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comment,container,false);

        // Each required view is looked up and checked, so a layout that lacks one fails here with
        // the view's name rather than later with a bare null.
        ImageView closeCom = root.findViewById(R.id.close_com);
        if (closeCom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("closeCom"));
        }
        NestedScrollView comNs = root.findViewById(R.id.com_ns);
        if (comNs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("comNs"));
        }
        LinearLayout comRoot = root.findViewById(R.id.comRoot);
        if (comRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("comRoot"));
        }
        RecyclerView comRv = root.findViewById(R.id.com_rv);
        if (comRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("comRv"));
        }
        ImageView commSendImg = root.findViewById(R.id.commSendImg);
        if (commSendImg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("commSendImg"));
        }
        EditText commentAdd = root.findViewById(R.id.comment_add);
        if (commentAdd == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("commentAdd"));
        }
        LinearLayout commentHead = root.findViewById(R.id.comment_head);
        if (commentHead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("commentHead"));
        }
        TextView commentsTitle = root.findViewById(R.id.comments_title);
        if (commentsTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("commentsTitle"));
        }
        View divider22 = root.findViewById(R.id.divider22);
        if (divider22 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("divider22"));
        }

        // The root is cast to LinearLayout, so fragment_comment must have a LinearLayout at its
        // root or this throws ClassCastException.
        binding = new CommentBinding((LinearLayout) root, closeCom, comNs, comRoot, comRv, commSendImg,
                commentAdd, commentHead, commentsTitle, divider22);

        // Only in standalone mode is videoId read from the "cid" string of f; embedded mode keeps
        // the id given to the constructor.
        if(!embedded){
            videoId = f.getString("cid");
        }

        commentsList = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(l());
        commentsList.setLayoutManager(layoutManager);
        // The same list objects are handed to CommentAdapter2 next, so later additions followed by
        // an adapter notification show up in the list.
        comments = new ArrayList<>();
        commentIds = new ArrayList<>();

        commentAdapter = new CommentAdapter2(this,comments,commentIds,videoId, l());
        commentsList.setAdapter(commentAdapter);

        // This Videos query is also handed to CommentScrollListener, and CommentPageListener
        // rebuilds each next-page query from it.
        c_2 query = FirebaseFirestore.b().a("Videos");
        query.a(videoId).a("Comments")
                .a("e","None").a("c", a0.a.DESCENDING)
                .a(10L)
                .a()
                .a(new g_2() {
                    @Override
                    public void a(Object result) {
                        c0 snapshot = (c0) result;
                        binding.commentsTitle.setText("Comments \u2022 " + snapshot.size());

                        // Documents are appended in result order, and each model and its id are
                        // added together to keep the two lists aligned.
                        for (j_2 document : snapshot) {
                            comments.add(document.a(commentModel.class));
                            commentIds.add(document.b());
                        }
                        // lastSnapshot is set only when snapshot.b.b is non-empty. Otherwise it
                        // stays null and scrolling never requests another page.
                        if(!snapshot.b.b.isEmpty()) {
                            List<j_2> snapshotList = snapshot.a();
                            // The document at index size - 1 anchors the next page; with 10
                            // results, that is index 9.
                            j_2 last = snapshotList.get(snapshot.size() - 1);
                            // Query for the next page, starting after the last loaded comment
                            lastSnapshot = query.a(videoId).a("Comments")
                                    .a("e","None").a("c", a0.a.DESCENDING)
                                    .a(15L)
                                    .a(last);
                        }
                        // The adapter is notified once, after the whole page has been added.
                        commentAdapter.a_5.b();
                    }
                });

        binding.scrollView.setOnScrollChangeListener(new CommentScrollListener(this,query));

        // Both the FCM token request and the avatar load run only when Neso.auth.f is set.
        if(Neso.auth.f!=null) {
            FirebaseInstanceId.i().c().a(new FcmTokenHandler());
        }

        if(Neso.auth.f!=null) {
            // Reads Users/{id}/imgURL once and loads it into the avatar image.
            FirestoreOnceQuery.fetchValueOnce(Neso.database
                    .d("Users")
                    .d(((v0) Neso.auth.f).b.a)
                    .d("imgURL"))
                    .whenLoaded(value-> {
                        // The value can arrive after the view is gone, so the image load is
                        // skipped when i() returns null.
                        if(i() != null) {
                            e.b.a.c_2.b(l()).a(this).a(value).a_6(new e.b.a.s.e_2().b()).a(binding.avatarImage);
                        }
                    });
        }

        new Dialog(l());

        // The sign-in check happens inside CommentAddClickListener, at click time, not here.
        binding.commentAdd.setOnClickListener(new CommentAddClickListener(this));

        binding.closeButton.setOnClickListener(
                v -> {
                    // Embedded close shows lecture_details again, clears both lecture flags and
                    // removes this fragment with a slide-down animation. Standalone close simply
                    // navigates back.
                    if(embedded) {
                        videoFragment.rootView.findViewById(R.id.lecture_details).setVisibility(View.VISIBLE);
                        videoFragment.commentsVisible = false;
                        videoFragment.commentsOpened = false;
                        y fragmentTransaction = new a(fragmentManager);
                        fragmentTransaction.a(R.anim.slide_in_up, R.anim.slide_out_down);
                        fragmentTransaction.c(this);
                        fragmentTransaction.a();
                    }else{
                        Neso.appSetup.navigateBack();
                    }
                }
        );

        // The root must be focusable and focused to receive the key events handled below.
        binding.rootLayout.setFocusableInTouchMode(true);
        binding.rootLayout.requestFocus();
        binding.rootLayout.setOnKeyListener(
                (v, keyCode, event) -> {

                    // Every event that is not a key-down is consumed. Of the key-down events, only
                    // BACK is handled (it navigates back); all other keys return false and pass
                    // on.
                    if(event.getAction()!=KeyEvent.ACTION_DOWN)
                        return true;
                    else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Neso.appSetup.navigateBack();
                        return true;
                    }
                    return false;
                }
        );

        return binding.rootView;
    }

    /**
     * Opens a ReplyFragment for one comment and its id, passing the embedded flag on. It is given
     * an empty argument Bundle and marks dialogShown.
     */
    public void showCommentDialog(commentModel comment, String commentId){
        replyFragment = new ReplyFragment(videoId,this,comment,commentId, embedded);
        Bundle bundle = new Bundle();
        replyFragment.e(bundle);
        dialogShown = true;
        // Embedded mode adds the reply into comment_frame through l()'s manager with slide-up
        // animations. Standalone mode presents it through Neso.appSetup.
        if(embedded) {
            q manager = ((e_2) l()).g();
            y fragmentTransaction = new a(manager);
            fragmentTransaction.a(R.anim.slide_in_up, R.anim.slide_out_up);
            fragmentTransaction.a(R.id.comment_frame, replyFragment, null, 1);
            fragmentTransaction.a();
        }else{
            Neso.appSetup.presentFragment(replyFragment);
        }
    }
}
