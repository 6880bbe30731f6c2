/*
 * Shows paged search results as cards. The item key, split on underscores, decides the card kind:
 * three parts ending in "q" is a quiz, ending in "n" opens a NotesFragment, any other three-part
 * key is a chapter, and a two-part key is a course. Binding fills in text, fetches a missing
 * subject name once through FirestoreOnceQuery and caches it on the item, and sets click handlers.
 * Most handlers store the key in the "recentSearch" preference set and open a fragment through
 * Neso.appSetup. When cost is not "0", quiz and notes cards wait for a SubscriptionManager status
 * before choosing their click handler. The overflow button and a long press both open a
 * LectureOptionsDialog.
 */
package app.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import d.w.a;
import d.w.i_2;
import d.w.j_2;
import d.x.e.o;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.comments.LectureOptionsDialog;
import app.binding.ItemCardBinding;
import app.auth.FirestoreOnceQuery;
import app.auth.SubscriptionManager;
import app.callbacks.ValueCallback;
import app.chapter.ChapterFragment;
import app.chapter.LectureFragment;
import app.dialogs.SubscriptionFragment;
import app.model.CourseItem;
import app.notes.NotesFragment;
import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class SearchResultAdapter extends j_2 {

    public d.o.d.e_2 activity;
    /**
     * Overwritten on every inflate. The ResultViewHolder constructor reads several views from this
     * field, not from its own parameter, so it must be assigned just before each holder is built,
     * as a() does.
     */
    public ItemCardBinding binding;
    /**
     * a treats two items as the same when their keys are equal. b is true only for the very same
     * object, so an equal-key copy still counts as different there.
     */
    public static o.d_2<SearchItem> DIFF_CALLBACK = new o.d_2<SearchItem>(){

        @Override
        public boolean a(@NonNull SearchItem oldItem, @NonNull SearchItem newItem) {
            return oldItem.key.equals(newItem.key);
        }

        @Override
        public boolean b(@NonNull SearchItem oldItem, @NonNull SearchItem newItem) {
            return oldItem == newItem;
        }
    };

    public SearchResultAdapter(d.o.d.e_2 activity) {
        super(DIFF_CALLBACK);
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.b0 a(@NonNull ViewGroup parent, int viewType) {
        binding = ItemCardBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new ResultViewHolder(binding);
    }

    @Override
    public int b() {
        return super.b();
    }

    @Override
    public void a(@NonNull RecyclerView.b0 holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;

        // Only the first card gets the top header padding. Every other position resets it to zero,
        // because holders are recycled.
        if(position == 0) {
            int margin16px = (int) Neso.appContext.getResources().getDimension(R.dimen.topMaginHeader16px);
            viewHolder.a_5.setPadding(0,margin16px,0,0);
        } else {
            viewHolder.a_5.setPadding(0,0,0,0);
        }

        // look the item up in the current paged list, or in the snapshot while none is loaded
        a<SearchItem> differ = this.c;
        i_2<SearchItem> currentList = differ.f;
        Object item;
        if (currentList == null) {
            i_2<SearchItem> snapshotList = differ.g;
            if (snapshotList == null) {
                throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
            }
            item = snapshotList.e_4.get(position);
            if (item != null) {
                snapshotList.g = item;
            }
        } else {
            currentList.a(position);
            i_2<SearchItem> loadedList = differ.f;
            item = loadedList.e_4.get(position);
            if (item != null) {
                loadedList.g = item;
            }
        }
        // A null entry is only logged, and the holder keeps whatever it showed before.
        SearchItem model = (SearchItem) item;

        if(model != null){

            // The tag records which item the holder shows now. The asynchronous name below is
            // written only if the holder was not rebound to another item while the fetch ran.
            viewHolder.subjectText.setTag(model);
            if(model.section == null){
                viewHolder.subjectText.setText("");
                // Two chained reads. The first two characters of the key select "Subjects/xx", and
                // the value found there forms the course path. For example, key "ab12_3" reads
                // Subjects/ab, then Courses/<value>/ab12/name. The name is cached in
                // model.section, so later binds skip the fetch.
                FirestoreOnceQuery.fetchValueOnce(Neso.database.d("Subjects/"+model.key.substring(0, 2)))
                        .whenLoaded(s -> FirestoreOnceQuery.<String>fetchValueOnce(Neso.database.d("Courses/"+s+"/"+model.key.split("_")[0]+"/name"))
                                .whenLoaded(name -> {
                                    model.section = name;
                                    if (viewHolder.subjectText.getTag() == model) {
                                        viewHolder.subjectText.setVisibility(View.VISIBLE);
                                        viewHolder.subjectText.setText(name);
                                    }
                                }));

            } else {
                viewHolder.subjectText.setVisibility(View.VISIBLE);
                viewHolder.subjectText.setText(model.section);
            }

            viewHolder.bind(model);

        } else {
            Log.d("qwer", "model is null ");
        }
    }

    public class ResultViewHolder extends RecyclerView.b0 {

        public TextView countText, tagText, titleText, subjectText, chapterTitle, chapterLabel;
        public View overlayView, itemRoot, loadingView, quizBadge, spacerView, extraContainer, courseContainer;
        public ShimmerFrameLayout shimmerLayout;
        public ImageView icon , actionButton ;
        public ResultViewHolder(ItemCardBinding itemView) {
            super(itemView.getRoot());
            itemRoot = itemView.itemClick;
            icon = itemView.thumbnail;
            titleText = itemView.titleText;
            loadingView = itemView.subsIcon;
            countText = itemView.videoCount;
            shimmerLayout = binding.loader;
            tagText = itemView.durationText;
            subjectText = itemView.subjectTitle;
            courseContainer = itemView.playlist;
            extraContainer = itemView.itemCard;
            actionButton = binding.ellipse;
            overlayView = binding.costTag;
            quizBadge = binding.thumbDetails;
            chapterTitle = binding.chapterName;
            chapterLabel = binding.chapterNumber;
            spacerView = binding.playIcon;
        }

        public void bind(SearchItem model) {

            // Keys look like "ab12_3" for a course or "ab12_3_q" for a three-part item, and both
            // arrays below come from the same split.
            String [] KEypart = model.key.split("_");
            titleText.setText(model.title);
            String [] quizOrDetailIndicator = model.key.split("_");
            // Hidden by default and shown only for "q" and "n" keys. For example, "ab12_4_q" shows
            // the quiz icon and "Chapter 4".
            quizBadge.setVisibility(View.INVISIBLE);

            if(quizOrDetailIndicator.length == 3 &&  quizOrDetailIndicator[2].equals("q")){
                icon.setImageResource(R.drawable.ic_quiz);
                quizBadge.setVisibility(View.VISIBLE);
                chapterLabel.setText("Chapter "+quizOrDetailIndicator[1]);
                chapterTitle.setText(model.title);
            }
            else if(quizOrDetailIndicator.length == 3 &&  quizOrDetailIndicator[2].equals("n")){
                icon.setImageResource(R.drawable.ic_quiz);
                quizBadge.setVisibility(View.VISIBLE);
                chapterLabel.setText("Chapter "+quizOrDetailIndicator[1]);
                chapterTitle.setText(model.title);
            } else {
                e.b.a.c_2.a(icon).a(model.imageUrl).a(icon);
            }


            // Visibility is reset on every bind, because a recycled holder may carry state from
            // another card kind.
            actionButton.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.GONE);

            actionButton.setOnClickListener(v -> onBookmarkClick(model, v));

            loadingView.setVisibility(View.INVISIBLE);
            itemRoot.setOnLongClickListener(v -> onBookmarkLongClick(model, v));
            shimmerLayout.setVisibility(View.GONE);

            if (KEypart.length == 3){
                courseContainer.setVisibility(View.INVISIBLE);
                if(KEypart[2].equals("q")){
                    tagText.setVisibility(View.INVISIBLE);
                    // Fields are copied across under other names: level from quizTimer, note from
                    // quizQuestions, title from cost, category from title.
                    QuizInfo quizInfo = new QuizInfo();
                    quizInfo.quizId = model.key;
                    quizInfo.level = model.quizTimer;
                    quizInfo.note = model.quizQuestions;
                    quizInfo.title = model.cost;
                    quizInfo.category = model.title;

                    // A cost of "0" gets its click handler at once. Otherwise no handler is set
                    // here, and setQuizClick sets one only when the subscription status arrives.
                    if(model.cost.equals("0")){
                        itemRoot.setOnClickListener(v -> openQuizItem(model, quizInfo, v));

                    } else {
                        loadImage(model.key , status -> setQuizClick(model, quizInfo, status));
                    }

                }
                else if(KEypart[2].equals("n")){
                    // Same free-or-paid split as quizzes, but the paid case goes through
                    // setDetailClick.
                    if(!model.cost.equals("0")){
                        loadImage(model.key , status -> setDetailClick(model, status));

                    } else {
                        itemRoot.setOnClickListener(v -> onDetailClick(model, v));
                    }
                }
                else {
                    // Any other third part is read as a chapter number. The subject text is shown
                    // as the tag.
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(model.section);
                    itemRoot.setOnClickListener(v -> openChapterList(model, KEypart, v));
                }
            }

            else if (KEypart.length == 2) {
                // Two-part keys are courses. Tapping the overlay opens the subject's lecture
                // screen at index 0.
                tagText.setVisibility(View.INVISIBLE);
                courseContainer.setVisibility(View.VISIBLE);
                overlayView.setOnClickListener(v -> openBottomNavSubject(KEypart, v));

                if(!model.cost.equals("0")){
                    // noOp ignores the status, so this call only shows the loading view and
                    // creates the manager for the key.
                    loadImage(model.key , this::noOp);
                }

                // The child query is bounded by keys "<a>_<b>_00" and "<a>_<b>_99". For example,
                // "ab12_3" spans ab12_3_00 to ab12_3_99. loadCount stores the result in quizTimer,
                // so each item is fetched only once.
                if(model.quizTimer == null){
                    FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Videos")
                            .b()
                            .c(KEypart[0]+"_"+KEypart[1]+"_00")
                            .a(KEypart[0]+"_"+KEypart[1]+"_99")
                            .b(1))
                            .whenLoaded(snapshot -> loadCount(model, snapshot));
                }

                else{
                    countText.setText(model.quizTimer);
                }

                // A course tap works the same whether the course is free or paid.
                itemRoot.setOnClickListener(v -> openCourse(model, v));
            }
        }

        /**
         * Callback that ignores the subscription status.
         */
        public void noOp(Boolean paid) {}

        public void openChapterList(SearchItem model, String[] KEypart, View v) {
            saveRecentSearch(model.key);
            Fragment lectureFragment = new LectureFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tapped", KEypart[0]+"_"+KEypart[1]);
            // The stored position is the chapter number minus one. For example, "ab12_3_5" gives
            // tapped "ab12_3" and selected "4". A non-numeric third part throws
            // NumberFormatException.
            bundle.putString("selected", Integer.toString(Integer.parseInt(KEypart[2])-1));
            lectureFragment.e(bundle);
            // The recent search is saved even when there is no activity and nothing opens.
            if (activity != null) Neso.appSetup.addFragmentToContainer(activity, lectureFragment);
        }

        public void openBottomNavSubject(String[] KEypart, View v) {
                BottomNav.showLectureFragment(KEypart[0]+"_"+KEypart[1], Integer.toString(0));
        }

        public void loadCount(SearchItem model, e.g.d.s.a snapshot) {
            // Each child overwrites the value, so the last one wins, for example "17" from
            // "ab12_3_17". With no children, quizTimer stays null and the TextView shows empty
            // text.
            for (e.g.d.s.a child : snapshot.b()) {
                model.quizTimer = child.c().split("_")[2];
            }
            countText.setText(model.quizTimer);
        }

        public void openCourse(SearchItem model, View v) {
            saveRecentSearch(model.key);
            CourseItem item = new CourseItem();
            item.setId(model.key);
            item.setTitle(model.title);
            item.setImgurl(model.imageUrl);
            item.setLeccount(model.quizTimer);
            item.setCost(String.valueOf(model.cost));

            Fragment lectureFragment = new ChapterFragment();
            Bundle bundle = new Bundle();
            // The course travels to ChapterFragment as Gson JSON under "chapInfo".
            bundle.putString("chapInfo", new Gson().toJson(item));
            lectureFragment.e(bundle);
            Neso.appSetup.pushFragment(lectureFragment);
        }

        /**
         * Unlike quiz, course and chapter taps, opening notes does not save a recent search.
         */
        public void onDetailClick(SearchItem model, View v) {
            openDetail(model);
        }

        public final void openDetail(SearchItem model) {
            Fragment notesFragment = new NotesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", model.key);
            notesFragment.e(bundle);
            Neso.appSetup.pushFragment(notesFragment);
        }

        public void openQuizItem(SearchItem model, QuizInfo quizInfo, View v) {
            saveRecentSearch(model.key);
            openQuiz(quizInfo);
        }

        public void onBookmarkClick(SearchItem model, View v) {
            addBookmark(model);
        }

        public boolean onBookmarkLongClick(SearchItem model, View v) {
            addBookmark(model);
            // Returning true consumes the long press.
            return true;
        }

        public final void addBookmark(SearchItem model) {
            // Option 2 is added for "q" and "n" keys, and option 4 when the key is already
            // bookmarked. The dialog's result callback does nothing.
            LectureOptionsDialog dialog = new LectureOptionsDialog(model.key, success -> {});
            String [] keyPart = model.key.split("_");
            dialog.subjectName = model.title;
            if(keyPart.length == 3 && (keyPart[2].equals("q") || keyPart[2].equals("n"))) dialog.addOption(2);
            // When Neso.auth.f is null, the dialog opens without a bookmark lookup. If the lookup
            // fails, it still opens, just without option 4.
            if(Neso.auth.f == null) {
                Neso.appSetup.showDialogFragment(dialog);
            } else {
                FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users/"+Neso.auth.a()+"/bookmarks"),
                        error -> Neso.appSetup.showDialogFragment(dialog))
                        .whenLoaded(bookmarks -> {
                    for (e.g.d.s.a child : bookmarks.b()) {
                        // the item is already among the user's bookmarks
                        if(child.d().toString().equals(model.key)) {
                            dialog.addOption(4);
                            break;
                        }
                    }
                    Neso.appSetup.showDialogFragment(dialog);
                });
            }
        }

        public final void saveRecentSearch(String key) {

            // getStringSet returns null until something is stored, so the first key starts a new
            // one-element set.
            Set<String> searchString = Neso.preferences.getStringSet("recentSearch", null);

            if (searchString == null) {

                Set<String> newString = new HashSet<>();
                newString.add(key);

                Neso.preferences.edit().putStringSet("recentSearch", newString).apply();

            } else {

                ArrayList<String> searchItem = new ArrayList<>(searchString);
                // size % 10 equals size below ten entries, so the key is appended. For example, 4
                // entries give index 4, which appends. At exactly 10, index 0 is replaced. The
                // list order comes from the set's iteration, and an existing key collapses back
                // into one set entry.
                int indexToBeReplaced = searchItem.size() % 10;

                if (indexToBeReplaced >= searchItem.size()) {
                    searchItem.add(key);
                } else {
                    searchItem.set(indexToBeReplaced, key);
                }

                // a new set is stored, the one returned by getStringSet must stay untouched
                Set<String> updatedString = new HashSet<>(searchItem);

                Neso.preferences.edit().putStringSet("recentSearch", updatedString).apply();
            }
        }

        public final void openQuiz(QuizInfo quizInfo) {

            // With Neso.auth.f null, the start dialog opens with isRetest false. Otherwise the
            // user's attemptedQuiz entry is read. A failed read shows the same start dialog, and a
            // loaded one pushes QuizResultFragment with the snapshot text as "analytic".
            if (Neso.auth.f == null){
                Gson gson = new Gson();
                QuizStartDialog fragment = new QuizStartDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRetest", false);
                bundle.putString("quizInfo", gson.toJson(quizInfo));
                fragment.e(bundle);
                Neso.appSetup.showDialogFragment(fragment);

            }else {

                FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users/" +Neso.auth.a()+"/attemptedQuiz/"+ quizInfo.quizId),
                        error -> {
                            Gson gson = new Gson();
                            QuizStartDialog fragment = new QuizStartDialog();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRetest", false);
                            bundle.putString("quizInfo", gson.toJson(quizInfo));
                            fragment.e(bundle);
                            Neso.appSetup.showDialogFragment(fragment);
                        })
                        .whenLoaded(success -> {
                            Gson gson = new Gson();
                            Fragment fragment = new QuizResultFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("quizInfo", gson.toJson(quizInfo));
                            bundle.putString("analytic", success.d().toString());
                            fragment.e(bundle);
                            Neso.appSetup.pushFragment(fragment);
                        });
            }
        }

        public final void loadImage(String key, ValueCallback<Boolean> callback) {
            // The loading view stays visible until bind hides it again on a later rebind.
            loadingView.setVisibility(View.VISIBLE);
            SubscriptionManager manager = new SubscriptionManager(key);
            manager.statusCallback = callback;
            // The callback is called here only when the new manager already reports subscribed. If
            // not, this method never calls it itself.
            if(manager.subscribed) manager.notifyState(manager.active, manager.expiry);
        }

        /**
         * The status is captured now and checked on each tap. False opens the subscription screen
         * instead of the quiz.
         */
        public void setQuizClick(SearchItem model, QuizInfo quizInfo, Boolean status) {
            itemRoot.setOnClickListener(v -> {
                if (status) {
                    saveRecentSearch(model.key);
                    openQuiz(quizInfo);
                } else {
                    SubscriptionFragment subscriptionFragment = new SubscriptionFragment(activity);
                    Neso.appSetup.presentFragment(subscriptionFragment);
                }
            });
        }

        /**
         * Unlike quizzes, a false status presents the subscription screen as soon as the status
         * arrives, not on a tap, and sets no click handler.
         */
        public void setDetailClick(SearchItem model, Boolean status) {
            if (status) {
                itemRoot.setOnClickListener(regular1 -> openDetail(model));
            } else {
                SubscriptionFragment subscriptionFragment = new SubscriptionFragment(activity);
                Neso.appSetup.presentFragment(subscriptionFragment);
            }
        }
    }
}
