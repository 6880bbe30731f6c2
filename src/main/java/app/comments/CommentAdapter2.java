/*
 * Binds comment cards for one video, with comments and commentIds kept as parallel lists at
 * matching positions. Each bind fills the text, author and relative time, then starts two one-time
 * reads keyed by the comment's getD(): Subscriptions/<id>/badge for a badge image and
 * Users/<id>/imgURL for the avatar. It shows a reply count and offers a delete button only where d
 * matches the signed-in uid. Taps on the card and on the reply count go to the owning
 * CommentFragment. DeleteCommentClickListener removes entries from both lists together to keep
 * them aligned.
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

import app.trig.sample.CurrencyHelper;
import app.auth.FirestoreOnceQuery;
import app.chapter.CommentFragment;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.models.commentModel;

public class CommentAdapter2 extends RecyclerView.e_2 {
    /**
     * Receives card and reply-count taps through showCommentDialog.
     */
    public CommentFragment callback;
    public ArrayList<commentModel> comments;
    public Context context;
    /**
     * Index i holds the id for comments.get(i), so every removal must hit both lists together.
     */
    public ArrayList<String> commentIds;
    /**
     * Names the Videos document whose Comments collection a delete targets.
     */
    public String videoId;
    /**
     * Kept across binds. It is only set when the auth value is non-null, so a null there leaves
     * the last uid in place.
     */
    public String currentUserId;

    public CommentAdapter2(CommentFragment callback, ArrayList<commentModel> list, ArrayList<String> ids, String videoId, Context activity)
    {
        this.videoId = videoId;
        this.callback = callback;
        this.comments = list;
        this.context = activity;
        this.commentIds = ids;
    }

    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_card, parent, false);
        return new CommentViewHolder(view);
    }

    public class CommentViewHolder extends RecyclerView.b0 {

        public TextView authorName, contentText;
        public TextView timestamp;
        public View deleteButton;
        public View itemView;
        public TextView replyCount;
        public ImageView avatar, badge;

        public CommentViewHolder(View itemView) {
            super(itemView);
            authorName = itemView.findViewById(R.id.comment_author);
            contentText = itemView.findViewById(R.id.comment_content);
            timestamp = itemView.findViewById(R.id.timestamp);
            deleteButton = itemView.findViewById(R.id.delete);
            this.itemView = itemView;
            replyCount = itemView.findViewById(R.id.reply_count);
            avatar = itemView.findViewById(R.id.comm_img);
            badge = itemView.findViewById(R.id.badge);
        }
    }

    @Override
    public void a(RecyclerView.b0 holder, int position) {

        ((CommentViewHolder) holder).contentText.setText(comments.get(position).b);
        // A value of a longer than 19 characters is cut to its first 17: a 20-character name shows
        // 17, while an 18- or 19-character one shows whole.
        if (comments.get(position).a.length() > 19) {
            ((CommentViewHolder) holder).authorName.setText(comments.get(position).a.substring(0, 17));
            String timeAgo = CurrencyHelper.timeAgo(comments.get(position).c);
            ((CommentViewHolder) holder).timestamp.setText(timeAgo);
        } else {
            ((CommentViewHolder) holder).authorName.setText(comments.get(position).a);
        }
        String timeAgo = CurrencyHelper.timeAgo(comments.get(position).c);
        ((CommentViewHolder) holder).timestamp.setText(timeAgo);

        // Show the author's subscription badge, if any
        ((CommentViewHolder) holder).badge.setVisibility(View.GONE);
        // The badge was hidden just before this read, so a recycled card doesn't keep showing the
        // previous badge while the read runs. The result arrives later and writes into this
        // holder's view.
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Subscriptions")
                .d(comments.get(position).getD())
                .d("badge"))
                .whenLoaded(snap -> {
                    String badgeId = snap.d().toString();
                    ImageView badgeView = ((CommentViewHolder) holder).badge;
                    // Ids "1" to "11" pick an image, and any other id leaves the image as it was.
                    switch (badgeId) {
                        case "1":
                            badgeView.setImageResource(R.drawable.ic_badge_01);
                            break;
                        case "2":
                            badgeView.setImageResource(R.drawable.ic_badge_02);
                            break;
                        case "3":
                            badgeView.setImageResource(R.drawable.ic_badge_03);
                            break;
                        case "4":
                            badgeView.setImageResource(R.drawable.ic_badge_04);
                            break;
                        case "5":
                            badgeView.setImageResource(R.drawable.ic_badge_05);
                            break;
                        case "6":
                            badgeView.setImageResource(R.drawable.ic_badge_06);
                            break;
                        case "7":
                            badgeView.setImageResource(R.drawable.ic_badge_7);
                            break;
                        case "8":
                            badgeView.setImageResource(R.drawable.ic_badge_8);
                            break;
                        case "9":
                            badgeView.setImageResource(R.drawable.ic_badge_9);
                            break;
                        case "10":
                            badgeView.setImageResource(R.drawable.ic_badge_10);
                            break;
                        case "11":
                            badgeView.setImageResource(R.drawable.ic_badge_11);
                            break;
                        default:
                            break;
                    }
                    int badgeno = Integer.parseInt(badgeId);
                    // Visibility depends on the parsed number, not on whether a case matched: "3"
                    // shows ic_badge_03, while "12" sets no image and stays hidden.
                    if (badgeno < 12)
                        badgeView.setVisibility(View.VISIBLE);
                });

        // The URL read from Users/<id>/imgURL is loaded into the avatar with the request options
        // built by new e_2().b().
        FirestoreOnceQuery.fetchValueOnce(Neso.database.d("Users")
                .d(comments.get(position).getD())
                .d("imgURL"))
                .whenLoaded(url -> c_2.c(context)
                        .a(url)
                        .a_6(new e_2().b())
                        .a(((CommentViewHolder) holder).avatar));

        // An f of 1 shows "VIEW 1 Reply" and 3 shows "VIEW 3 Replies". When f is 0, the reply
        // count is hidden.
        if (comments.get(position).f != 0) {
            ((CommentViewHolder) holder).replyCount.setVisibility(View.VISIBLE);
            if (comments.get(position).f == 1)
                ((CommentViewHolder) holder).replyCount.setText("VIEW " + comments.get(position).f + " Reply");
            else
                ((CommentViewHolder) holder).replyCount.setText("VIEW " + comments.get(position).f + " Replies");
        } else {
            ((CommentViewHolder) holder).replyCount.setVisibility(View.GONE);
        }

        // The uid is read fresh on each bind when it is available.
        if (FirebaseAuth.getInstance().f != null)
            currentUserId = ((v0) FirebaseAuth.getInstance().f).b.a;

        // With no uid ever seen, the delete button's visibility isn't touched and keeps whatever
        // the layout or an earlier bind left.
        if (currentUserId != null) {
            // Only the comment's own poster gets the button. The listener receives the holder
            // rather than a position, so a delete uses the position current at tap time.
            if (comments.get(position).d.equals(currentUserId)) {
                ((CommentViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                ((CommentViewHolder) holder).deleteButton.setOnClickListener(new DeleteCommentClickListener(this, (CommentViewHolder) holder));
            } else {
                ((CommentViewHolder) holder).deleteButton.setVisibility(View.GONE);
            }
        }

        ((CommentViewHolder) holder).itemView.setOnClickListener(new CommentClickListener(this, position));
        ((CommentViewHolder) holder).replyCount.setOnClickListener(new ReplyCountClickListener(this, position));



    }

    @Override
    public int b() {
        return comments.size();
    }
}
