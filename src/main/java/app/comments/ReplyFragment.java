/*
 * Shows one parent comment together with its replies. The parent's text, author, age and avatar
 * fill the header. The first five replies whose field e equals the parent id, ordered by field c
 * descending, fill a list, and reaching the bottom loads pages of fifteen through
 * ReplyScrollListener and ReplyLoadListener. Tapping the input opens ReplyDialog for a signed-in
 * user or a sign-in screen otherwise; a saved reply is added to Comments and the parent is read
 * for CounterUpdateListener. commentCount holds the parent's count and is copied into the host
 * CommentFragment's list in A().
 */
package app.comments;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import d.o.d.a;
import d.o.d.q;
import d.o.d.y;

import e.g.b.d.n.g_2;
import e.g.d.p.k0.v0;
import e.g.d.x.a0;
import e.g.d.x.b0;
import e.g.d.x.c0;
import e.g.d.x.c_2;
import e.g.d.x.j_2;

import java.util.ArrayList;
import java.util.List;

import app.trig.sample.CurrencyHelper;
import app.binding.ReplyBinding;
import app.auth.FirestoreOnceQuery;
import app.chapter.CommentFragment;
import app.account.EmailSignInFragment;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.models.commentModel;

public class ReplyFragment extends Fragment{
    public CommentFragment host;
    public commentModel parentComment;
    public CommentAdapter adapter;
    /**
     * Static so ReplyLoadListener can append without a fragment reference. Each view creation
     * replaces them with new lists, and the adapter built at that point holds those same objects.
     */
    public static ArrayList<String> commentIds;
    public static ArrayList<commentModel> comments;
    /**
     * Null until the first page arrives, and A() skips the host update while it is null.
     */
    public Long commentCount;
    public ReplyBinding binding;
    /**
     * Cursor for the next page; it stays null until a page returns at least one document, so
     * scroll loading cannot start before then.
     */
    public a0 pageQuery;
    /**
     * Allows only one page request at a time. ReplyScrollListener clears it before querying, and
     * ReplyLoadListener sets it again only after a non-empty page.
     */
    public boolean canLoadMore = true;
    public String videoId;
    public String parentId;
    /**
     * Chooses how the close button removes this fragment and whether E() and G() toggle the
     * activity's bars.
     */
    public boolean standalone = false;

    public ReplyFragment(String id, CommentFragment host, commentModel parentComment, String commentId, boolean start){
        super();
        this.videoId = id;
        this.host = host;
        this.parentComment = parentComment;
        this.parentId = commentId;
        this.standalone = start;
    }

    @Override
    public void A() {
        super.A();
        // indexOf gives -1 when the parent is not in the host's ids, which the range check below
        // rejects.
        int phId = host.commentIds.indexOf(parentId);
        if(commentCount != null){
            // Skips the update when the parent is not in the host's ids or its index is at or past
            // the end of the host's comment list.
            if(phId >= 0 && host.comments.size() > phId){
                host.comments.get(phId).setF(commentCount);
            }
            host.commentAdapter.a_5.b();
        }
    }

    @Override
    public void E() {
        super.E();
        // The top bar and navigation view are hidden here and restored in G(), only for the
        // non-standalone case and only while an activity is attached.
        if(!standalone){
            Activity act = i();
            if(act != null){
                act.findViewById(R.id.topBar).setVisibility(View.GONE);
                act.findViewById(R.id.nav_view).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void G() {
        super.G();
        if(!standalone){
            Activity act = i();
            if(act != null){
                act.findViewById(R.id.topBar).setVisibility(View.VISIBLE);
                act.findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reply, container, false);
        //Bind the required views, failing on the first one that is missing
        ImageView closeReply = (ImageView) root.findViewById(R.id.close_reply);
        if(closeReply == null){
            throw new NullPointerException("Missing required view with ID: closeReply");
        }
        ImageView commSendImg2 = (ImageView) root.findViewById(R.id.commSendImg2);
        if(commSendImg2 == null){
            throw new NullPointerException("Missing required view with ID: commSendImg2");
        }
        EditText commentAdd = (EditText) root.findViewById(R.id.comment_add);
        if(commentAdd == null){
            throw new NullPointerException("Missing required view with ID: commentAdd");
        }
        View divider10 = root.findViewById(R.id.divider10);
        if(divider10 == null){
            throw new NullPointerException("Missing required view with ID: divider10");
        }
        View divider9 = root.findViewById(R.id.divider9);
        if(divider9 == null){
            throw new NullPointerException("Missing required view with ID: divider9");
        }
        ImageView imageView9 = (ImageView) root.findViewById(R.id.imageView9);
        if(imageView9 == null){
            throw new NullPointerException("Missing required view with ID: imageView9");
        }
        TextView mainComAuthor = (TextView) root.findViewById(R.id.main_com_author);
        if(mainComAuthor == null){
            throw new NullPointerException("Missing required view with ID: mainComAuthor");
        }
        TextView mainComContent = (TextView) root.findViewById(R.id.main_com_content);
        if(mainComContent == null){
            throw new NullPointerException("Missing required view with ID: mainComContent");
        }
        ImageView mainComDelete = (ImageView) root.findViewById(R.id.main_com_delete);
        if(mainComDelete == null){
            throw new NullPointerException("Missing required view with ID: mainComDelete");
        }
        ImageView mainComImg = (ImageView) root.findViewById(R.id.main_com_img);
        if(mainComImg == null){
            throw new NullPointerException("Missing required view with ID: mainComImg");
        }
        LinearLayout repRoot = (LinearLayout) root.findViewById(R.id.repRoot);
        if(repRoot == null){
            throw new NullPointerException("Missing required view with ID: repRoot");
        }
        LinearLayout replyHead = (LinearLayout) root.findViewById(R.id.reply_head);
        if(replyHead == null){
            throw new NullPointerException("Missing required view with ID: replyHead");
        }
        ProgressBar replyLoad = (ProgressBar) root.findViewById(R.id.reply_load);
        if(replyLoad == null){
            throw new NullPointerException("Missing required view with ID: replyLoad");
        }
        NestedScrollView replyNs = (NestedScrollView) root.findViewById(R.id.reply_ns);
        if(replyNs == null){
            throw new NullPointerException("Missing required view with ID: replyNs");
        }
        RecyclerView replyRv = (RecyclerView) root.findViewById(R.id.reply_rv);
        if(replyRv == null){
            throw new NullPointerException("Missing required view with ID: replyRv");
        }
        TextView timestamp = (TextView) root.findViewById(R.id.timestamp);
        if(timestamp == null){
            throw new NullPointerException("Missing required view with ID: timestamp");
        }
        // Later listeners reach these views only through binding, so it must be assigned before
        // any of them run.
        binding = new ReplyBinding((LinearLayout) root, closeReply, commSendImg2, commentAdd, divider10, divider9,
                imageView9, mainComAuthor, mainComContent, mainComDelete, mainComImg, repRoot, replyHead,
                replyLoad, replyNs, replyRv, timestamp);
        // A standalone fragment removes itself in its own transaction with a slide animation;
        // otherwise the app-level stack is popped. Both paths clear host.dialogShown.
        binding.closeReply.setOnClickListener((click)->{
            if(standalone){
                q fragmentManager = i().g();
                y fragmentTransaction = new a(fragmentManager);
                fragmentTransaction.a(R.anim.slide_in_up, R.anim.slide_out_down);
                fragmentTransaction.c(ReplyFragment.this);
                fragmentTransaction.a();
            }else {
                Neso.appSetup.popFragment();
            }
            host.dialogShown = false;
        });
        //Load Content
        binding.mainComContent.setText(parentComment.b);
        binding.mainComAuthor.setText(parentComment.a);
        // Field c of the parent is shown as a relative age.
        binding.timestamp.setText(CurrencyHelper.timeAgo(parentComment.c));
        FirestoreOnceQuery.fetchValueOnce(Neso.database.d("Users").d(parentComment.d).d("imgURL")).whenLoaded((s) -> e.b.a.c_2.c(l()).a(s).a_6(new e.b.a.s.e_2().b()).a(binding.mainComImg));
        //Load the signed-in user's image
        if(Neso.auth.f != null) {
            FirestoreOnceQuery.fetchValueOnce(Neso.database.d("Users").d(((v0) Neso.auth.f).b.a).d("imgURL")).whenLoaded((url) -> e.b.a.c_2.c(l()).a(url).a_6(new e.b.a.s.e_2().b()).a(binding.commSendImg2));
        }
        new Dialog(l());
        // Replies start from a click on the input field, which requires a signed-in user.
        binding.commentAdd.setOnClickListener((clicked)->{
            if (FirebaseAuth.getInstance().f != null) {
                new ReplyDialog(this, videoId, parentId, (comm)->{
                    // The reply is stored under the video's Comments first, and HistoryAddListener
                    // shows it once saved; the parent is then read so its counter can be updated.
                    FirebaseFirestore.b().a("Videos").a(videoId).a("Comments").b(comm).a(new HistoryAddListener(this, comm));
                    // Reads the parent document so CounterUpdateListener can change its count,
                    // using the same collection reference.
                    c_2 videoCol = FirebaseFirestore.b().a("Videos").a(videoId).a("Comments");
                    videoCol.a(parentId).b().a(new CounterUpdateListener(this, videoCol));
                }).a(k(), "addReply");
            }else {
                EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(l());
        binding.replyRv.setLayoutManager(manager);
        // New lists are made before the adapter and before the first query, so the callback below
        // appends into the lists the adapter displays.
        comments = new ArrayList<>();
        commentIds = new ArrayList<>();
        adapter = new CommentAdapter(this, comments, commentIds, videoId, l());
        binding.replyRv.setAdapter(adapter);
        c_2 videoCol = FirebaseFirestore.b().a("Videos");
        // First page: replies with field e equal to parentId, newest first by field c, at most
        // five documents.
        videoCol.a(videoId).a("Comments").a("e", parentId).a("c", a0.a.DESCENDING).a(5L).a().a(new g_2(){
            @Override
            public void a(Object result) {
                c0 qs = (c0)result;
                for(b0 docs: qs){
                    j_2 doc = (j_2)docs;
                    comments.add(doc.a(commentModel.class));
                    commentIds.add(doc.b());
                }
                if(!qs.b.b.isEmpty()) {
                    List<j_2> pages = qs.a();
                    // The last document is the cursor for the next page; for example, five results
                    // give index 4, and the next query fetches fifteen starting after it.
                    int loc = qs.size() - 1;
                    j_2 last = pages.get(loc);
                    pageQuery = videoCol.a(videoId).a("Comments").a("e", parentId).a("c", a0.a.DESCENDING).a(15L).a(last);
                }
                // The count is the parent's stored reply count "f", not the size of this page.
                commentCount = parentComment.f;
                adapter.a_5.b();
            }
        });
        binding.replyNs.setOnScrollChangeListener(new ReplyScrollListener(this, videoCol));
        // The root must be focusable and focused for its key listener to receive the back key.
        binding.repRoot.setFocusableInTouchMode(true);
        binding.repRoot.requestFocus();
        //Consume every non-down key event and close on back
        binding.repRoot.setOnKeyListener((v, keyCode, event) -> {
            // Swallowing every non-down event keeps the matching key-up from reaching other
            // handlers after a back press has been handled.
            if(event.getAction() != KeyEvent.ACTION_DOWN){
                return true;
            }
            if(keyCode == KeyEvent.KEYCODE_BACK){
                Neso.appSetup.popFragment();
                host.dialogShown = false;
                return true;
            }
            // Other keys pressed down are left for normal handling.
            return false;
        });
        return root;
    }
}
