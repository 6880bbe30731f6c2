/*
 * Holds the views of a comment screen as ten public final fields. The constructor sets each of
 * them once from its arguments, in declaration order.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the views of fragment_comment; the caller looks them up and passes them in. */
public final class CommentBinding {
    /**
     * rootView and rootLayout are both LinearLayouts, first and fourth in the argument list.
     * Swapping them compiles, so the caller must keep their positions straight.
     */
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final NestedScrollView scrollView;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ImageView avatarImage;
    /**
     * commentAdd is a plain EditText. Reading or clearing its text is left to the caller.
     */
    public final EditText commentAdd;
    public final LinearLayout commentHead;
    public final TextView commentsTitle;
    /**
     * divider22 is typed as a plain View, so only generic View methods apply to it without a cast.
     */
    public final View divider22;

    public CommentBinding(LinearLayout rootView, ImageView closeButton, NestedScrollView scrollView, LinearLayout rootLayout, RecyclerView recyclerView, ImageView avatarImage, EditText commentAdd, LinearLayout commentHead, TextView commentsTitle, View divider22) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.commentAdd = commentAdd;
        this.commentHead = commentHead;
        this.commentsTitle = commentsTitle;
        this.divider22 = divider22;
    }
}
