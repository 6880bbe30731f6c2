/*
 * Binds reply comments to card views in a list. Each row shows the comment text and author, hides
 * the reply_ll area, loads the author's avatar from the Users path, and shows a delete control
 * only on rows whose author id matches the signed-in user. The comments and commentIds lists come
 * from ReplyFragment and are the same objects it and the load listener append to. They stay
 * index-aligned so that position i in one names the document of position i in the other, which
 * DeleteCommentListener relies on when removing a row.
 */
package app.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import e.b.a.c_2;
import e.b.a.s.e_2;
import e.g.d.p.k0.v0;

import java.util.ArrayList;

import app.auth.FirestoreOnceQuery;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.models.commentModel;

public class CommentAdapter extends RecyclerView.e_2 {
    public Context context;
    public ReplyFragment owner;
    /**
     * Row data and document ids share indexes; any insert or removal must touch both lists at the
     * same position.
     */
    public ArrayList<commentModel> comments;
    public ArrayList<String> commentIds;
    public String videoId;
    /**
     * Set only while a user is signed in during a bind; otherwise it keeps whatever value an
     * earlier bind left, starting from null.
     */
    public String userId;

    public CommentAdapter(ReplyFragment host, ArrayList<commentModel> comments, ArrayList<String> commentIds, String videoId, Context context){
        this.owner = host;
        this.videoId = videoId;
        this.comments = comments;
        this.context = context;
        this.commentIds = commentIds;
    }

    @Override
    public void a(RecyclerView.b0 holder, final int position) {
        ((CommentViewHolder) holder).contentView.setText(comments.get(position).b);
        ((CommentViewHolder) holder).authorView.setText(comments.get(position).a);
        ((CommentViewHolder) holder).cardView.findViewById(R.id.reply_ll).setVisibility(View.GONE);
        if(FirebaseAuth.getInstance().f != null){
            userId = ((v0)FirebaseAuth.getInstance().f).b.a;
        }
        // The avatar URL arrives asynchronously per bind and is applied to the avatarView of the
        // holder captured at bind time.
        FirestoreOnceQuery.fetchValueOnce(Neso.database.d("Users").d(comments.get(position).d).d("imgURL")).whenLoaded((s)-> c_2.c(context).a(s).a_6(new e_2().b()).a(((CommentViewHolder) holder).avatarView));
        if (userId != null){
            // Field d of the comment is compared with the user id; the listener gets the adapter
            // and holder rather than a position, so the row is located when clicked.
            if(comments.get(position).d.equals(userId)) {
                ((CommentViewHolder) holder).deleteView.setVisibility(View.VISIBLE);
                ((CommentViewHolder) holder).deleteView.setOnClickListener(new DeleteCommentListener(this, (CommentViewHolder)holder));
            } else {
                ((CommentViewHolder) holder).deleteView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public int b() {
        return comments.size();
    }

    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.comment_card, parent, false);
        return new CommentViewHolder(v);
    }

    /**
     * Looks each card's views up once at inflation so binds reuse them.
     */
    public class CommentViewHolder extends RecyclerView.b0 {
        public TextView authorView, contentView;
        public ImageView avatarView;
        public View cardView, deleteView;
        public CommentViewHolder(View itemView) {
            super(itemView);
            authorView = itemView.findViewById(R.id.comment_author);
            contentView = itemView.findViewById(R.id.comment_content);
            deleteView = itemView.findViewById(R.id.delete);
            cardView = itemView;
            avatarView = itemView.findViewById(R.id.comm_img);
        }
    }
}
