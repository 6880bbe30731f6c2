/*
 * Binds a bookmarks list in which rows of view type 55 are headers and type 66 rows are cards, and
 * each card's behaviour is chosen from its '_'-separated id and its cost. onBindViewHolder picks
 * the icons, the lock state and which ChapterViewHolder handler a click reaches. Those handlers
 * build Bundles or JSON and hand fragments or dialogs to Neso.appSetup. Missing header names and
 * video thumbnails are fetched through FirestoreOnceQuery and written back into the StoreItem, so
 * later binds reuse them. removeItem, reached from the bookmark options dialog, deletes the
 * matching stored bookmark, drops the row and calls emptyCallback once the shared items list is
 * empty.
 */
package app.bookmarks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import e.b.a.c_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import app.trig.sample.CurrencyHelper;
import app.binding.ItemCardBinding;
import app.dialogs.SubscriptionFragment;
import app.callbacks.ActionCallback;
import app.comments.LectureOptionsDialog;
import app.model.StoreItem;
import app.model.CourseItem;
import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;
import app.auth.FirestoreOnceQuery;
import app.chapter.ChapterFragment;
import app.chapter.LectureFragment;
import app.notes.NotesFragment;

import org.belvetec.Neso;
import org.belvetec.R;

public class ChapterListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list that removeItem changes in place; the positions given to getItemViewType and
     * onBindViewHolder index it directly.
     */
    public ArrayList<StoreItem> items;
    /**
     * Invoked by removeItem only when a removal leaves items empty.
     */
    public ActionCallback emptyCallback;
    public d.o.d.e_2 activity;
    /**
     * Read at bind time. It unlocks paid notes and slides on its own, and paid quizzes together
     * with the item's purchased flag.
     */
    public boolean isSubscribed;

    public ChapterListAdapter(ArrayList<StoreItem> items, d.o.d.e_2 activity, boolean isSubscribed, ActionCallback emptyCallback) {
        this.items = items;
        this.emptyCallback = emptyCallback;
        this.activity = activity;
        this.isSubscribed = isSubscribed;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 55) {
            View chapHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview_header, parent, false);
            holder = new ChapterViewHolder(chapHeader);
        } else {
            ItemCardBinding cardBinding = ItemCardBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            holder = new ChapterViewHolder(cardBinding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder chapHolder = (ChapterViewHolder) holder;

        // Only the first row gets top padding. Resetting the padding to zero on every other row
        // matters because a recycled holder may last have been bound at position 0.
        if (position == 0) {
            int topMargin = (int) activity.getResources().getDimension(R.dimen.topMaginHeader16px);
            chapHolder.itemView.setPadding(0, topMargin, 0, 0);
        } else {
            chapHolder.itemView.setPadding(0, 0, 0, 0);
        }

        StoreItem item = items.get(position);
        chapHolder.boundItem = item;

        // The header branch, taken when f is 55, works only on headerView; the other branch works
        // only on cardBinding.
        if (chapHolder.f == 55) {
            // A header with no name is cleared first, so a recycled holder does not keep showing
            // its previous text. The course name is then fetched from Subjects and Courses by
            // loadCourseName.
            if (item.getName() == null) {
                ((TextView) chapHolder.headerView).setText("");
                FirestoreOnceQuery
                        .fetchSnapshotOnce(Neso.database.d("Subjects"))
                        .whenLoaded(allSubjects -> chapHolder.loadCourseName(item, allSubjects));
            } else {
                ((TextView) chapHolder.headerView).setText(item.getName());
            }
        } else {
            // Card ids split on '_'. Three parts mean a single entry whose third part selects the
            // kind: q gets the quiz icon, n the notes icon, p the ppt icon, and anything else is a
            // video card. Two parts mean a course. For "ph7_3_q", ids[1] is "3" and the card reads
            // Chapter 3.
            String[] ids = item.getId().split("_");
            // These resets run on every bind so that state set for another item on a recycled
            // holder does not carry over; each branch below turns on only what it needs.
            chapHolder.cardBinding.durationText.setVisibility(View.INVISIBLE);
            chapHolder.cardBinding.nameText.setText(item.getName());
            chapHolder.cardBinding.bookmarkButton.setVisibility(View.VISIBLE);
            chapHolder.cardBinding.infoView.setVisibility(View.GONE);
            chapHolder.cardBinding.typeIcon.setVisibility(View.INVISIBLE);
            chapHolder.cardBinding.lockIcon.setVisibility(View.INVISIBLE);
            // The playlist icon marks only two-part course ids.
            chapHolder.cardBinding.playlistIcon.setVisibility(ids.length == 2 ? View.VISIBLE : View.INVISIBLE);
            chapHolder.cardBinding.bookmarkButton.setOnClickListener(v -> chapHolder.onItemClick(item, v));
            chapHolder.cardBinding.card.setOnLongClickListener(v -> chapHolder.onItemLongClick(item, v));

            // When getLoaded is false, only the fields set above apply to the card.
            if (item.getLoaded()) {
                if (ids.length == 3) {
                    if (ids[2].equals("q")) {
                        chapHolder.hideLoader();
                        chapHolder.cardBinding.thumbnail.setImageResource(R.drawable.ic_quiz);
                        chapHolder.cardBinding.titleText.setText(item.getName());
                        chapHolder.cardBinding.chapterText.setText("Chapter " + ids[1]);
                        chapHolder.cardBinding.typeIcon.setVisibility(View.VISIBLE);

                        // A cost string of exactly "0" means free; any other string, even "0.0",
                        // takes the paid path.
                        if (item.getCost().equals("0")) {
                            chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onQuizClick(item, v));
                        } else {
                            chapHolder.showLockIcon();

                            // A paid quiz opens for a purchased item or for a subscriber; anyone
                            // else is sent to the subscription page. Free and unlocked quizzes
                            // both end in openQuizAttempt.
                            if (item.getPurchased() || isSubscribed) {
                                chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onRetestClick(item, v));
                            } else {
                                chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onSubjectClick(v));
                            }
                        }
                    } else if (ids[2].equals("n")) {
                        chapHolder.hideLoader();
                        chapHolder.cardBinding.thumbnail.setImageResource(R.drawable.ic_notes);
                        chapHolder.cardBinding.titleText.setText(item.getName());
                        chapHolder.cardBinding.chapterText.setText("CHAPTER " + ids[1]);
                        chapHolder.cardBinding.typeIcon.setVisibility(View.VISIBLE);

                        if (item.getCost().equals("0")) {
                            // Free notes cards, like subscribed paid ones, end in openVideoDetail,
                            // which pushes a NotesFragment for the id.
                            chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onVideoLongClick(item, v));
                        } else {
                            chapHolder.showLockIcon();

                            if (isSubscribed) {
                                chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onVideoClick(item, v));
                            } else {
                                chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onSubjectLinkClick(v));
                            }
                        }
                    } else if (ids[2].equals("p")) {
                        chapHolder.hideLoader();
                        chapHolder.cardBinding.thumbnail.setImageResource(R.drawable.ic_ppt);
                        chapHolder.cardBinding.titleText.setText(item.getName());
                        chapHolder.cardBinding.chapterText.setText("CHAPTER " + ids[1]);
                        chapHolder.cardBinding.typeIcon.setVisibility(View.VISIBLE);

                        // Slides follow the same rule as notes: free or subscribed opens a
                        // NotesFragment through openVideoDetail, otherwise the subscription page
                        // opens.
                        if (item.getCost().equals("0")) {
                            chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onLockedClick(item, v));
                        } else {
                            chapHolder.showLockIcon();

                            if (isSubscribed) {
                                chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onNotesClick(item, v));
                            } else {
                                chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onHeaderClick(v));
                            }
                        }
                    } else {
                        // In the video branch, thumbLoader is handed to
                        // CurrencyHelper.loadImageWithShimmer instead of hideLoader being called.
                        if (!item.getCost().equals("0")) {
                            chapHolder.showLockIcon();
                        }

                        String imageUrl = item.getImgUrl();

                        // An empty URL means the thumbnail was never resolved. loadThumbnail
                        // stores the built URL on the item, so the next bind of that item takes
                        // the direct path.
                        if (imageUrl.isEmpty()) {
                            FirestoreOnceQuery
                                    .fetchValueOnce(Neso
                                            .database.d("VideoThumbs/" + item.getId() + "/id"))
                                    .whenLoaded(videoId -> chapHolder.loadThumbnail(item, (String) videoId));
                        } else {
                            CurrencyHelper.loadImageWithShimmer(imageUrl, chapHolder.cardBinding.thumbLoader, chapHolder.cardBinding.thumbnail);
                        }

                        chapHolder.cardBinding.durationText.setVisibility(View.VISIBLE);
                        chapHolder.cardBinding.durationText.setText(item.getVideoDuration());

                        // onChapterClick parses ids[2] as an integer, so this branch needs a
                        // numeric third part.
                        chapHolder.cardBinding.card.setOnClickListener(v -> chapHolder.onChapterClick(item, v));
                    }
                } else if (ids.length == 2) {
                    // Course card: it shows the total item count, loads the image through c_2 and
                    // opens the course through openCourse on click.
                    chapHolder.hideLoader();
                    chapHolder.cardBinding.totalItemsText.setText(item.getTotalItems());
                    chapHolder.cardBinding.card.setOnClickListener(v -> ChapterViewHolder.openCourse(item, v));

                    c_2.a(chapHolder.cardBinding.thumbnail)
                            .a(item.getImgUrl())
                            .a(chapHolder.cardBinding.thumbnail);

                    if (!item.getCost().equals("0")) {
                        chapHolder.showLockIcon();
                    }
                }
            }
        }
    }

    /**
     * Holds either headerView or cardBinding, depending on the constructor used. boundItem records
     * the item of the latest bind, so async callbacks can tell whether the row still shows that
     * item.
     */
    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        public View headerView;
        public ItemCardBinding cardBinding;
        private StoreItem boundItem;

        public ChapterViewHolder(ItemCardBinding cardBinding) {
            super(cardBinding.rootView);
            this.cardBinding = cardBinding;
        }

        public ChapterViewHolder(View headerView) {
            super(headerView);
            this.headerView = headerView;
        }

        /**
         * Builds the name path in two steps. snapshots.a is given the id's first two characters,
         * and the resulting value plus the id's part before the first '_' forms
         * Courses/<value>/<course>/name; for id "ph7_3" those are "ph" and "ph7". The name is
         * stored on the item whenever it loads, but the header text changes only while boundItem
         * is still that item. requireNonNull throws NullPointerException when the looked-up value
         * is absent.
         */
        public void loadCourseName(StoreItem item, e.g.d.s.a snapshots) {
            FirestoreOnceQuery
                    .fetchValueOnce(Neso
                            .database.d("Courses/" + Objects.requireNonNull(snapshots
                                    .a(item.getId().substring(0, 2)).d()).toString() + "/" + item.getId().split("_")[0] + "/name"))
                    .whenLoaded(courseName -> {
                        if (boundItem == item) {
                            ((TextView) headerView).setText(courseName.toString());
                        }
                        item.setName(courseName.toString());
                    });
        }

        /**
         * onHeaderClick, onSubjectClick and onSubjectLinkClick all ignore the view and open the
         * subscription page.
         */
        public void onHeaderClick(View view) {
            openSubjectPage();
        }

        public void onSubjectClick(View view) {
            openSubjectPage();
        }

        public void onSubjectLinkClick(View view) {
            openSubjectPage();
        }

        /**
         * The bookmark button's click and the card's long click both open the bookmark options
         * dialog for the item id.
         */
        public void onItemClick(StoreItem item, View itemView) {
            showBookmarkDialog(item.getId());
        }

        public boolean onItemLongClick(StoreItem item, View itemView) {
            showBookmarkDialog(item.getId());
            // Returning true consumes the long click, so the card's normal click listener does not
            // also fire.
            return true;
        }

        public void onQuizClick(StoreItem item, View itemView) {
            openQuizAttempt(item);
        }

        public void onRetestClick(StoreItem item, View itemView) {
            openQuizAttempt(item);
        }

        public void onVideoClick(StoreItem item, View itemView) {
            openVideoDetail(item);
        }

        public void onVideoLongClick(StoreItem item, View itemView) {
            openVideoDetail(item);
        }

        /**
         * Builds the 295x166 thumbnail URL from the fetched video id. It stores the URL on the
         * item even if the holder has moved on, so the next bind of that item skips the fetch.
         */
        public void loadThumbnail(StoreItem item, String videoId) {
            String imgUrl = "https://i.vimeocdn.com/video/" + videoId + "_295x166.jpg";
            item.setImgUrl(imgUrl);

            if (boundItem == item) {
                CurrencyHelper.loadImageWithShimmer(imgUrl, cardBinding.thumbLoader, cardBinding.thumbnail);
            }
        }

        /**
         * Copies the item into a CourseItem, serializes it with Gson under "chapInfo" and pushes a
         * ChapterFragment. Being static, it works only from its arguments.
         */
        public static void openCourse(StoreItem item, View itemView) {
            CourseItem courseItem = new CourseItem();
            courseItem.setId(item.getId());
            courseItem.setTitle(item.getName());
            courseItem.setImgurl(item.getImgUrl());
            courseItem.setLeccount(item.getTotalItems());
            courseItem.setCost(String.valueOf(item.getCost()));

            ChapterFragment chapter = new ChapterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("chapInfo", new Gson().toJson(courseItem));
            chapter.e(bundle);
            Neso.appSetup.pushFragment(chapter);
        }

        /**
         * Option 2 is added only for three-part quiz or notes ids; options 5 and 4 are added for
         * every id. The removal callback reads c() when the action arrives, so it targets the
         * row's position at that moment rather than at dialog creation.
         */
        public final void showBookmarkDialog(String id) {
            String[] ids = id.split("_");

            LectureOptionsDialog dialog = new LectureOptionsDialog(id, action -> {
                if (action.equals("bookmarkRemove")) {
                    removeItem(c());
                }
            });

            if (ids.length == 3 && (ids[2].equals("q") || ids[2].equals("n"))){
                dialog.addOption(2);
            }

            dialog.addOption(5);
            dialog.addOption(4);

            Neso.appSetup.showDialogFragment(dialog);
        }

        /**
         * Checks the user's attemptedQuiz entry for this quiz id. The error path shows
         * QuizStartDialog with isRetest false. A loaded snapshot pushes QuizResultFragment with
         * analystics.d() as the "analytic" string. Both carry quizInfo as Gson JSON, filled from
         * the item's time, name, total items and cost.
         */
        public final void openQuizAttempt(StoreItem item) {
            QuizInfo quizInfo = new QuizInfo();
            quizInfo.quizId = item.getId();
            quizInfo.level = item.getTime();
            quizInfo.category = item.getName();
            quizInfo.note = item.getTotalItems();
            quizInfo.title = item.getCost();

            FirestoreOnceQuery
                    .fetchSnapshotOnceOrError(Neso
                            .database.d("Users/" + Neso.auth.a() + "/attemptedQuiz/" + quizInfo.quizId), error -> {
                        QuizStartDialog dialog = new QuizStartDialog();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRetest", false);
                        bundle.putString("quizInfo", new Gson().toJson(quizInfo));
                        dialog.e(bundle);
                        Neso.appSetup.showDialogFragment(dialog);
                    })
                    .whenLoaded(analystics -> {
                        QuizResultFragment fragment = new QuizResultFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("quizInfo", new Gson().toJson(quizInfo));
                        bundle.putString("analytic", analystics.d().toString());
                        fragment.e(bundle);
                        Neso.appSetup.pushFragment(fragment);
                    });
        }

        /**
         * Used by the branches whose thumbnail is a fixed drawable or is not loaded through
         * CurrencyHelper.
         */
        public final void hideLoader() {
            cardBinding.thumbLoader.b();
            cardBinding.thumbLoader.setVisibility(View.INVISIBLE);
        }

        public final void showLockIcon() {
            cardBinding.lockIcon.setVisibility(View.VISIBLE);
        }

        public void onLockedClick(StoreItem item, View view) {
            openVideoDetail(item);
        }

        /**
         * For id "ph7_3_05" the bundle gets tapped "ph7_3" and selected "4". The fragment is added
         * only when the current stack is non-empty and its top fragment's i() is non-null;
         * otherwise the click does nothing.
         */
        public void onChapterClick(StoreItem item, View itemView) {
            String[] ids = item.getId().split("_");
            LectureFragment lecture = new LectureFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tapped", ids[0] + "_" + ids[1]);
            bundle.putString("selected", Integer.toString(Integer.parseInt(ids[2]) - 1));
            lecture.e(bundle);

            if (!Neso.appSetup.getCurrentStack().empty()) {
                Fragment fragment = (Fragment) Neso.appSetup.getCurrentStack().peek();
                d.o.d.e_2 manager = fragment.i();

                if (manager != null) {
                    Neso.appSetup.addFragmentToContainer(manager, lecture);
                }
            }
        }

        public void onNotesClick(StoreItem item, View view) {
            openVideoDetail(item);
        }

        /**
         * Presents a SubscriptionFragment built with the adapter's activity.
         */
        public final void openSubjectPage() {
            Neso.appSetup.presentFragment(new SubscriptionFragment(activity));
        }

        /**
         * Shared by the notes and slides handlers; it pushes a NotesFragment whose only argument
         * is the item id.
         */
        public final void openVideoDetail(StoreItem item) {
            NotesFragment fragment = new NotesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            fragment.e(bundle);
            Neso.appSetup.pushFragment(fragment);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only TYPE 66 yields a card; every other TYPE value maps to the header type 55.
        StoreItem item = items.get(position);
        return item.getTYPE() == 66 ? 66 : 55;
    }

    /**
     * Starts the stored-bookmark deletion and removes rows at once, without waiting for it. Each
     * bookmark whose value equals id, ignoring case, is passed null through bookmark.b.a; an
     * exception there is printed and the loop goes on. The id is read before the list changes, so
     * the lambda keeps the removed item's id.
     */
    public void removeItem(int position) {
        StoreItem item = items.get(position);
        String id = item.getId();

        FirestoreOnceQuery
                .fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a() + "/bookmarks"))
                .whenLoaded(bookmarks -> {
                    for (e.g.d.s.a bookmark : bookmarks.b()) {
                        if (bookmark.d().toString().equalsIgnoreCase(id)) {
                            try {
                                bookmark.b.a((Object) null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        // A header left without items below it is removed together with the item.
        int limit = items.get(position-1).getTYPE() == 55 && (position != items.size() - 1 && items.get(position + 1).getTYPE() == 55 || position == items.size() - 1) ? 2 : 1;

        // Example: with [header, A, header, B], removing B at 3 finds a header at 2 and B last, so
        // limit is 2. Indices 2–3 are cleared, position becomes 2, and a_5.c gets 2 and 2.
        // Removing A at 1 instead finds a header next at 2, so A and its header at 0 go.
        if (limit == 2) {
            items.subList(position-1, position+1).clear();
            position = position - 1;
        } else {
            items.remove(position);
        }

        a_5.c(position, limit);

        // emptyCallback fires only when this removal has emptied the list.
        if (items.isEmpty()) {
            emptyCallback.call();
        }
    }

    /**
     * Writes courseId through the "bookmarks" child of snapshots using list.d and list.e().
     * requireNonNull throws NullPointerException if list.e().d() is null, and then nothing is
     * written.
     */
    public static void saveBookmark(String courseId, e.g.d.s.a snapshots) {
        e.g.d.s.e_2 list = snapshots.a("bookmarks").b;
        list.d(Objects.requireNonNull(list.e().d())).a((Object) courseId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
