/*
 * Holds seventeen views of a reply screen. They cover the main comment (author, content, image,
 * delete control, timestamp), a RecyclerView for replies inside a NestedScrollView, a ProgressBar,
 * and an EditText with a send image. Every field is public final and filled once by the
 * constructor, which stores its arguments as given without checks. Nothing here sets up the
 * RecyclerView or listens to the EditText; the holder only contains references.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the views of fragment_reply; the caller looks them up and passes them in. */
public final class ReplyBinding {
    public final LinearLayout root;
    public final ImageView closeReply;
    public final ImageView commSendImg2;
    public final EditText commentAdd;
    public final View divider10;
    public final View divider9;
    public final ImageView imageView9;
    public final TextView mainComAuthor;
    public final TextView mainComContent;
    public final ImageView mainComDelete;
    public final ImageView mainComImg;
    public final LinearLayout repRoot;
    public final LinearLayout replyHead;
    public final ProgressBar replyLoad;
    public final NestedScrollView replyNs;
    public final RecyclerView replyRv;
    public final TextView timestamp;

    /**
     * Order matters here: five ImageViews, three TextViews and three LinearLayouts appear among
     * the parameters, and divider10 comes before divider9. Any slip in order still compiles.
     */
    public ReplyBinding(LinearLayout root, ImageView closeReply, ImageView commSendImg2, EditText commentAdd, View divider10, View divider9, ImageView imageView9, TextView mainComAuthor, TextView mainComContent, ImageView mainComDelete, ImageView mainComImg, LinearLayout repRoot, LinearLayout replyHead, ProgressBar replyLoad, NestedScrollView replyNs, RecyclerView replyRv, TextView timestamp) {
        this.root = root;
        this.closeReply = closeReply;
        this.commSendImg2 = commSendImg2;
        this.commentAdd = commentAdd;
        this.divider10 = divider10;
        this.divider9 = divider9;
        this.imageView9 = imageView9;
        this.mainComAuthor = mainComAuthor;
        this.mainComContent = mainComContent;
        this.mainComDelete = mainComDelete;
        this.mainComImg = mainComImg;
        this.repRoot = repRoot;
        this.replyHead = replyHead;
        this.replyLoad = replyLoad;
        this.replyNs = replyNs;
        this.replyRv = replyRv;
        this.timestamp = timestamp;
    }
}
