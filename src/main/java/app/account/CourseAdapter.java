/*
 * Binds a mixed list of header rows and card rows into a RecyclerView, and routes each card to a
 * quiz, notes, lecture or subject screen. The kind of card is read from its id split on
 * underscores, and its cost string, "0" meaning free, decides whether a lock icon shows. For paid
 * items, the subscription flag and the purchase flag decide the lock. Thumbnails, bookmark options
 * and quiz results are fetched once from the remote database through FirestoreOnceQuery callbacks
 * that fill the holder later. removeItem edits the shared list, deletes the matching history entry
 * remotely, drops a header left with no items and reports an emptied list through the callback.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import app.trig.sample.CurrencyHelper;
import app.binding.ItemCardBinding;
import app.dialogs.SubscriptionFragment;
import app.callbacks.ActionCallback;
import app.comments.LectureOptionsDialog;
import app.model.StoreItem;
import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;
import app.auth.FirestoreOnceQuery;
import app.chapter.LectureFragment;
import app.notes.NotesFragment;

import org.belvetec.Neso;
import org.belvetec.R;

/**
 * The view type comes straight from each item's getTYPE. HEADER rows get a plain text layout, and
 * every other value gets the card binding.
 */
public class CourseAdapter extends RecyclerView.Adapter {

    /**
     * View type value for header rows, compared against StoreItem.getTYPE in getItemViewType,
     * onBindViewHolder and removeItem.
     */
    private static final int HEADER = 55;
    /**
     * The list is edited in place by removeItem, so any caller holding the same list sees the
     * removals.
     */
    public ArrayList<StoreItem> items;
    /**
     * Called after a removal leaves the list empty.
     */
    public ActionCallback emptyListener;
    /**
     * Read on every bind to decide whether paid quiz, notes and subject rows stay locked.
     */
    public boolean isSubscribed;
    public FragmentActivity activity;
    /**
     * Each creation of a card row overwrites this with the newest binding. Holders keep their own
     * view references, so binding works through the holder and not this field.
     */
    public ItemCardBinding binding;

    /**
     * Keeps the given references as they are. Removals through removeItem change the caller's
     * list.
     */
    public CourseAdapter(FragmentActivity activity, boolean isSubscribed, ArrayList<StoreItem> items, ActionCallback emptyListener) {
        this.items = items;
        this.emptyListener = emptyListener;
        this.activity = activity;
        this.isSubscribed = isSubscribed;
    }

    /**
     * The header holder casts the inflated root to TextView, so the header layout's root must be a
     * TextView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        CourseViewHolder courseViewHolder;
        if (viewType == HEADER) {
            courseViewHolder = new CourseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.textview_header, viewGroup, false));
        } else {
            binding = ItemCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            courseViewHolder = new CourseViewHolder(binding);
        }
        return courseViewHolder;
    }

    /**
     * Holders are recycled, so padding, visibility and most listeners are set on every bind rather
     * than assumed from a previous item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        CourseViewHolder courseHolder = (CourseViewHolder) holder;

        // Only row 0 gets the top padding. Other rows are reset to zero so a recycled first-row
        // holder loses the extra space.
        if (pos == 0) {
            int marginTop = (int) activity.getResources().getDimension(R.dimen.topMaginHeader16px);
            courseHolder.itemView.setPadding(0, marginTop, 0, 0);
        } else {
            courseHolder.itemView.setPadding(0, 0, 0, 0);
        }
        final StoreItem item = items.get(pos);

        // Header rows show the item's EXTRAS text and skip all card logic.
        if (courseHolder.getItemViewType() == HEADER) {
            courseHolder.headerText.setText(item.getEXTRAS());
        }

        else {

            // A tap on the card image and a long press on the row both open the same bookmark
            // options dialog.
            courseHolder.card.setOnClickListener(v -> courseHolder.onCardClick(item, v));
            courseHolder.itemLayout.setOnLongClickListener(v -> courseHolder.onItemLongClick(item, v));

            // Defaults for every card: divider and lock hidden, duration shown. The branches below
            // turn these on or off per kind.
            courseHolder.dividerView.setVisibility(View.GONE);
            courseHolder.priceView.setVisibility(View.GONE);
            courseHolder.durationText.setVisibility(View.VISIBLE);

            // The number of underscore parts picks the kind. For example, "A_2_q" has three parts
            // and is a chapter 2 quiz, "A_2_n" is notes, "A_2_5" is a lecture, and "A_2" has two
            // parts and is a subject.
            String[] itemID = item.getId().split("_");
            int keys = itemID.length;

            courseHolder.titleText.setText(item.getName());

            // Thumbnail and chapter label are set only once the item is loaded. Until then the row
            // keeps its previous shimmer state.
            if (item.getLoaded()) {
                String imgURL = item.getImgUrl();
                String[] raw = item.getId().split("_");
                String empty = "";

                courseHolder.chapterLayout.setVisibility(View.INVISIBLE);

                // With no stored image, quiz and notes rows use fixed icons. Lecture rows look up
                // a thumbnail remotely. Ids without three parts get no image here.
                if (imgURL.equals(empty)) {

                    if (raw.length == 3) {

                        if (raw[2].equals("q")) {
                            courseHolder.thumbnail.setImageResource(R.drawable.ic_quiz);
                            courseHolder.chapterLayout.setVisibility(View.VISIBLE);
                            StringBuilder builder = new StringBuilder();
                            // For example, raw "A_3_q" gives the label "Chapter 3".
                            courseHolder.chapterText.setText(builder.append("Chapter ").append(raw[1]));
                            courseHolder.nameText.setText(item.getName());
                            courseHolder.showShimmer(false);
                        }

                        else if (raw[2].equals("n")) {
                            courseHolder.thumbnail.setImageResource(R.drawable.ic_notes);
                            courseHolder.chapterLayout.setVisibility(View.VISIBLE);
                            StringBuilder builder = new StringBuilder();
                            courseHolder.chapterText.setText(builder.append("Chapter ").append(raw[1]));
                            courseHolder.nameText.setText(item.getName());
                            courseHolder.showShimmer(false);
                        }

                        else {
                            // The looked-up value is passed to onThumbnailLoaded. That method
                            // stores the built URL on the item, so later binds take the
                            // direct-load branch instead of querying again.
                            String imgURLKey = raw[0] + "_" + raw[1] + "_" + raw[2];

                            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("VideoThumbs/" + imgURLKey))
                                    .whenLoaded(snapshot -> courseHolder.onThumbnailLoaded(item, snapshot));
                        }
                    }

                } else {
                    ImageView thumbnailView = courseHolder.thumbnail;
                    ShimmerFrameLayout shimmerLayout = courseHolder.shimmerLayout;
                    // A known URL is loaded straight into the thumbnail, then the shimmer is
                    // stopped and hidden.
                    CurrencyHelper.loadImageWithShimmer(imgURL, shimmerLayout, thumbnailView);
                    courseHolder.showShimmer(false);
                }
            }

            // Click routing by kind. It runs whether or not the item is loaded, and each branch
            // handles the unloaded case itself.
            if (keys == 3) {
                String[] raw = item.getId().split("_");
                if (raw[2].equals("q")) {                                                                       // For Quiz Item
                    courseHolder.durationText.setVisibility(View.GONE);
                    // Clears any listener left by a recycled holder, so an unloaded quiz row is
                    // not clickable.
                    courseHolder.itemLayout.setOnClickListener(null);

                    if (item.getLoaded()) {
                        // QuizInfo is filled from the item's getters as shown, and openQuiz later
                        // serialises it to JSON for the next screen.
                        QuizInfo info = new QuizInfo();
                        info.quizId = item.getId();
                        info.level = item.getTime();
                        info.category = item.getName();
                        info.note = item.getTotalItems();
                        info.title = item.getCost();

                        String quizPrice = item.getCost();

                        // Only the exact string "0" counts as free. Any other string, such as
                        // "0.00", takes the paid path.
                        if (quizPrice.equals("0"))
                            courseHolder.itemLayout.setOnClickListener(v -> courseHolder.onFreeQuizClick(info, v));

                        else {
                            courseHolder.showLockIcon();

                            // Locked only when the user has neither a subscription nor a purchase.
                            // Either one opens the quiz.
                            if (!isSubscribed && !item.getPurchased())
                                courseHolder.itemLayout.setOnClickListener(v -> courseHolder.onLockedQuizClick(v));

                            else courseHolder.itemLayout.setOnClickListener(v -> courseHolder.onPaidQuizClick(info, v));
                        }
                    }
                }

                else if (raw[2].equals("n")) {                                                                  // The case for notes

                    String notesPrice = item.getCost();

                    // Unloaded notes rows get no click action.
                    if (!item.getLoaded())
                        courseHolder.itemLayout.setOnClickListener(null);

                    else if (!notesPrice.equals("0")) {
                        courseHolder.showLockIcon();

                        // Paid notes open only with a subscription. The purchase flag is not
                        // consulted for notes.
                        if (isSubscribed)
                            courseHolder.itemLayout.setOnClickListener(v -> courseHolder.onPaidNotesClick(item, v));

                        else courseHolder.itemLayout.setOnClickListener(v -> courseHolder.onLockedNotesClick(v));

                    } else
                        courseHolder.itemLayout.setOnClickListener(v -> courseHolder.onFreeNotesClick(item, v));

                } else {                                                                                        // For Lecture

                    String lecturePrice = item.getCost();

                    // For lectures the cost only shows the lock icon. The click below opens the
                    // lecture whatever the cost is.
                    if (item.getLoaded() && !lecturePrice.equals("0"))
                        courseHolder.showLockIcon();

                    if (item.getLoaded())
                        courseHolder.durationText.setText(item.getVideoDuration());

                    // openLecture parses the third id part as an integer, so lecture ids need a
                    // numeric third part or the click throws.
                    courseHolder.itemLayout.setOnClickListener(v -> CourseViewHolder.openLecture(item, v));
                }

            } else if (keys == 2) {                                                                                // The case for a subject item
                // Subject rows show the divider and never show a duration.
                courseHolder.dividerView.setVisibility(View.VISIBLE);
                courseHolder.durationText.setVisibility(View.GONE);

                if (item.getLoaded()) {
                    String subjectPrice = item.getCost();

                    if (!subjectPrice.equals("0")) {                                                                // If the subject is paid
                        courseHolder.showLockIcon();

                        // For a paid subject, the action button leads to the subscription screen
                        // unless the user is both subscribed and has purchased it. The row click
                        // below still opens the subject.
                        if (!isSubscribed || !item.getPurchased())
                            courseHolder.actionButton.setOnClickListener(v -> courseHolder.onLockedSubjectClick(v));

                    }
                }
                courseHolder.itemLayout.setOnClickListener(v -> CourseViewHolder.openSubject(item, v));

            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts header rows as well as cards.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than HEADER is inflated as a card in onCreateViewHolder.
        return items.get(position).getTYPE();
    }

    // Writes the video id and time under history/<uid> when the history node exists
    public static void saveToHistory(String uid, String id, String time, DataSnapshot snapshot) {
        // Writes nothing when the snapshot has no history child. The two values are written as
        // separate setValue calls under the same uid node.
        DataSnapshot history = snapshot.child("history");
        if (history.exists()) {
            history.getRef().child(uid).child("vid").setValue(id);
            history.getRef().child(uid).child("time").setValue(time);
        }
    }

    /**
     * Requires a position of at least 1, because the row above is read to detect an orphaned
     * header.
     */
    public void removeItem(int position) {
        int countToRemove = 1;
        // The id is captured before the list changes, because the history callback runs later,
        // after the removal.
        String idToRemove = items.get(position).getId();

        // Runs asynchronously, and the list update below does not wait for it. Only the first
        // history child whose vid matches is cleared, and each child is expected to have a vid
        // value.
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a() + "/history")).whenLoaded(task -> {
            for (DataSnapshot snapshot : task.getChildren()) {
                DatabaseReference reference = snapshot.getRef();
                DataSnapshot vidSnapshot = snapshot.child("vid");
                Object field = vidSnapshot.getValue();
                String id = field.toString();

                if (id.equals(idToRemove)) {
                    reference.setValue(null);
                    break;
                }
            }
        });

        int previousType = items.get(position - 1).getTYPE();

        // Drop the header too when this was the only item under it
        if (previousType == HEADER && ((position != items.size() - 1 && items.get(position + 1).getTYPE() == HEADER) || position == items.size() - 1)) {
            // Example with [H, A, H, B]: removing A at 1 finds a header before and after it, so
            // subList(0, 2) clears H and A and two rows are notified from 0. Removing B at 3, the
            // last row, clears H at 2 and B.
            int start = position - 1;
            int end = position + 1;
            items.subList(start, end).clear();
            countToRemove = 2;
            // Moving position to the header makes the range notification start at the first
            // removed row.
            position = start;
        }
        else items.remove(position);
        notifyItemRangeRemoved(position, countToRemove);
        // Checked after the notify, so the listener sees the list already shrunk.
        if (items.isEmpty())
            emptyListener.call();
    }

    /**
     * Inner class, so it can reach the adapter's activity and removeItem. A header holder sets
     * only headerText, and a card holder sets every other view field.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;
        public TextView titleText;
        public TextView detailText;
        public ImageView thumbnail;
        public ImageView card;
        public View dividerView;
        public TextView durationText;
        public ShimmerFrameLayout shimmerLayout;
        public View itemLayout;
        public View actionButton;
        public TextView labelText;
        public View lockView;
        public TextView chapterText;
        public TextView nameText;
        public View chapterLayout;
        public View priceView;

        public CourseViewHolder(View view) {
            super(view);
            headerText = (TextView) view;
        }

        public CourseViewHolder(ItemCardBinding cardBinding) {
            super(cardBinding.getRoot());
            titleText = cardBinding.titleText;
            detailText = cardBinding.detailText;
            thumbnail = cardBinding.thumbnail;
            card = cardBinding.ellipse;
            dividerView = cardBinding.dividerView;
            durationText = cardBinding.durationText;
            shimmerLayout = cardBinding.shimmerLayout;
            itemLayout = cardBinding.itemLayout;
            actionButton = cardBinding.actionButton;
            labelText = cardBinding.labelText;
            lockView = cardBinding.lockView;
            chapterText = cardBinding.chapterText;
            nameText = cardBinding.nameText;
            chapterLayout = cardBinding.chapterLayout;
            priceView = cardBinding.priceView;
        }

        /**
         * Only shows the lock. It is hidden again at the start of each card bind.
         */
        public final void showLockIcon() {
            priceView.setVisibility(View.VISIBLE);
        }

        public void onCardClick(final StoreItem item, View view) {
            showBookmarkDialog(item);
        }

        public boolean onItemLongClick(final StoreItem item, View view) {
            showBookmarkDialog(item);
            return true;
        }

        /**
         * Option 3 is always added, option 2 only for quiz or notes ids, and option 4 only when
         * the id is among the stored bookmarks. If the bookmark fetch fails, the dialog is still
         * shown, just without option 4.
         */
        public final void showBookmarkDialog(final StoreItem item) {
            final String id = item.getId();
            LectureOptionsDialog bookmarkDialog = new LectureOptionsDialog(id, action -> {
                if (action.equals("delete")) {
                    // Position is read when delete is chosen, not at bind time, so rows removed in
                    // between do not shift the target.
                    removeItem(getAdapterPosition());
                }
            });
            bookmarkDialog.subjectName = item.getName();
            bookmarkDialog.addOption(3);
            String[] itemID = id.split("_");
            int count = itemID.length;
            if (count == 3) {
                if (itemID[2].equals("q") || itemID[2].equals("n")) {
                    bookmarkDialog.addOption(2);
                }
            }

            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users/" + Neso.auth.a() + "/bookmarks"),
                    error ->
                            Neso.appSetup.showDialogFragment(bookmarkDialog)). whenLoaded(task ->
                    {
                        for (DataSnapshot snapshot : task.getChildren()) {
                            Object field = snapshot.getValue();
                            // Each bookmark child's value is compared as text against the item id.
                            // The loop stops at the first match so option 4 is added once.
                            String bookmarkID = field.toString();
                            if (bookmarkID.equals(item.getId())) {
                                bookmarkDialog.addOption(4);
                                break;
                            }
                        }
                        Neso.appSetup.showDialogFragment(bookmarkDialog);
                    });
        }

        /**
         * Free and paid notes go to the same detail screen. The lock decision has already been
         * made when the listener was chosen.
         */
        public void onFreeNotesClick(final StoreItem item, View view) {
            openCourseDetail(item);
        }

        public void onPaidNotesClick(final StoreItem item, View v) {
            openCourseDetail(item);
        }

        /**
         * All locked kinds lead to the same subscription screen.
         */
        public void onLockedNotesClick(View v) {
            openSubscription();
        }

        public void onLockedQuizClick(View v) {
            openSubscription();
        }

        public void onLockedSubjectClick(View v) {
            openSubscription();
        }

        /**
         * Free and paid quizzes share openQuiz. Whether a paid quiz is allowed was decided at bind
         * time.
         */
        public void onFreeQuizClick(QuizInfo info, View v) {
            openQuiz(info);
        }

        public void onPaidQuizClick(QuizInfo info, View v) {
            openQuiz(info);
        }

        /**
         * Built with the adapter's activity.
         */
        public final void openSubscription() {
            Neso.appSetup.presentFragment(new SubscriptionFragment(activity));
        }

        /**
         * Builds the image URL from the snapshot's id child. requireNonNull throws if that child
         * has no value. The URL is cached on the item for later binds.
         */
        public void onThumbnailLoaded(StoreItem item, DataSnapshot snapshot) {
            final String[] imgURL = {"https://i.vimeocdn.com/video/"};
            imgURL[0] += Objects.requireNonNull(snapshot.child("id").getValue()).toString();
            imgURL[0] += "_640x360.jpg";
            item.setImgUrl(imgURL[0]);
            String imageURL = imgURL[0];
            ImageView thumbnailView = thumbnail;
            ShimmerFrameLayout shimmerLayout = CourseViewHolder.this.shimmerLayout;
            CurrencyHelper.loadImageWithShimmer(imageURL, shimmerLayout, thumbnailView);
        }

        /**
         * Passing false always stops and hides the shimmer. Passing true acts only when the
         * shimmer is hidden, so repeated calls do not restart a running one.
         */
        public final void showShimmer(boolean state) {
            if (!state) {
                shimmerLayout.b();
                shimmerLayout.setVisibility(View.GONE);
            } else if (shimmerLayout.getVisibility() == View.GONE) {
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.a();
            }
        }

        /**
         * Looks up the attempt record for this quiz id. If the lookup fails, a start dialog opens
         * with isRetest false. If it loads, the result screen opens with the stored value as text
         * next to the quiz info JSON.
         */
        public final void openQuiz(final QuizInfo info) {
            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users/" + Neso.auth.a() + "/attemptedQuiz/" + info.quizId),
                    error -> {
                        Gson converter = new Gson();
                        QuizStartDialog quizStartFragemnt = new QuizStartDialog();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRetest", false);
                        bundle.putString("quizInfo", converter.toJson(info));
                        quizStartFragemnt.setArguments(bundle);
                        Neso.appSetup.showDialogFragment(quizStartFragemnt);

                    }).whenLoaded(task -> {
                        Gson converter = new Gson();
                        Fragment resultFragment = new QuizResultFragment();
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString("quizInfo", converter.toJson(info));
                        resultBundle.putString("analytic", task.getValue().toString());
                        resultFragment.setArguments(resultBundle);
                        Neso.appSetup.pushFragment(resultFragment);
            });
        }

        /**
         * Passes only the item id. NotesFragment receives nothing else from here.
         */
        public final void openCourseDetail(StoreItem item) {
            Fragment detailFragment = new NotesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            detailFragment.setArguments(bundle);
            Neso.appSetup.pushFragment(detailFragment);
        }

        /**
         * Example: id "A_2_5" gives tapped "A_2" and selected "4", because the third part is
         * one-based and selected is zero-based. Nothing opens when the fragment stack is empty or
         * its top fragment has no activity.
         */
        public static void openLecture(StoreItem item, View view) {
            String id = item.getId();
            String[] itemID = id.split("_");
            Fragment playerFragment = new LectureFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tapped", itemID[0] + "_" + itemID[1]);
            int position = Integer.parseInt(itemID[2]);
            position = position - 1;
            bundle.putString("selected", Integer.toString(position));
            playerFragment.setArguments(bundle);
            if (!Neso.appSetup.getCurrentStack().empty()) {
                Fragment currentFragment = Neso.appSetup.getCurrentStack().peek();
                FragmentActivity activity = currentFragment.getActivity();
                if (activity != null) {
                    Neso.appSetup.addFragmentToContainer((d.o.d.e_2) activity, playerFragment);
                }
            }
        }

        /**
         * Same as openLecture, except selected is always "0", so the first entry of the subject is
         * chosen. The same stack and activity checks apply.
         */
        public static void openSubject(StoreItem item, View view) {
            String id = item.getId();
            String[] itemID = id.split("_");
            Fragment playerFragment = new LectureFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tapped", itemID[0] + "_" + itemID[1]);
            bundle.putString("selected", Integer.toString(0));
            playerFragment.setArguments(bundle);
            if (!Neso.appSetup.getCurrentStack().empty()) {
                Fragment currentFragment = Neso.appSetup.getCurrentStack().peek();
                FragmentActivity activity = currentFragment.getActivity();
                if (activity != null) {
                    Neso.appSetup.addFragmentToContainer((d.o.d.e_2) activity, playerFragment);
                }
            }
        }
    }
}
