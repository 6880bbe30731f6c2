/*
 * Binds StoreItem rows whose ids encode their kind: two underscore-separated parts mean a chapter,
 * three parts ending in "q", "n" or "p" mean a quiz, notes or a "p" document, and any other third
 * part means a video. An unloaded item shows a shimmer while database paths built from its id
 * parts are fetched. Each fetch writes its fields back into the item, marks it loaded and runs one
 * shared callback, which paints the row through loadThumbnail, bindItemActions and
 * setLoadingState. Clicks then open a chapter screen, a quiz, a notes view, a lecture or the
 * unlock prompt, and the unlocked flag decides for paid items.
 */
package app.chapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import d.o.d.e_2;

import e.b.a.o.p.e.c_2;
import e.g.d.s.m_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.ShimmerItemBinding;
import app.callbacks.ActionCallback;
import app.comments.LectureOptionsDialog;
import app.dialogs.SubscriptionFragment;
import app.model.CourseItem;
import app.model.StoreItem;
import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;
import app.auth.FirestoreOnceQuery;
import app.notes.NotesFragment;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

/**
 * RecyclerView reuses holders, so every bind resets visibility, the click listener and the tag
 * before it fills the row. Fetch results that arrive later check that tag before they paint
 * anything.
 */
public class ChapterListAdapter extends RecyclerView.e_2 {

    /**
     * Fetches write names, costs and counts into these objects in place, so a row bound again
     * after loading skips the database and paints from the stored fields.
     */
    public ArrayList<StoreItem> items;
    /**
     * Read by bindItemActions at bind time for quiz, notes and "p" rows whose cost is not "0";
     * when false, their click goes to the unlock prompt. Rows that are already bound keep their
     * listener until they are rebound.
     */
    public boolean unlocked = false;
    /**
     * Set true when a load callback finds its item still unloaded, which happens after missing
     * fields or an error path. Its current value is passed to a() on the chapter, quiz and video
     * references built afterwards.
     */
    public boolean pendingRefresh = false;
    /**
     * Handed to SubscriptionFragment when the unlock prompt opens.
     */
    public e_2 host;

    public ChapterListAdapter(e_2 host, ArrayList<StoreItem> items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void a(RecyclerView.b0 holder_, int position) {
        ChapterViewHolder holder = (ChapterViewHolder) holder_;
        StoreItem item = items.get(position);
        // The lock is hidden and the shimmer turned on first, so a recycled holder does not show
        // the previous row's state while this one loads; the old click listener is cleared for the
        // same reason.
        holder.lockIcon.setVisibility(View.INVISIBLE);
        setLoadingState(holder, true);
        holder.actionButton.setOnClickListener(null);
        // The action button's tag becomes this item. The async callback compares the tag by
        // identity, so a holder recycled for another position is not painted with this item's
        // data.
        holder.actionButton.setTag(item);
        // Loaded items are painted immediately, and any cost other than "0" counts as paid and
        // shows the lock icon.
        if (item.getLoaded()) {
            holder.titleText.setText(item.getName());
            if (!item.getCost().equals("0")) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.INVISIBLE);
            }
            loadThumbnail(item, holder);
            bindItemActions(holder, item);
            setLoadingState(holder, false);
        } else {
            // Shared completion for every fetch below; it runs on success, when fields are
            // reported missing, and from the error callbacks in this package. For example, a quiz
            // may arrive after the user has scrolled and this holder now carries another item. The
            // tag then differs, so the row is left alone, while the item keeps its data for its
            // next bind.
            ActionCallback callback = () -> {
                // An item that is still unloaded here had nothing filled in, so the row keeps its
                // shimmer and only pendingRefresh changes.
                if (!item.getLoaded()) {
                    pendingRefresh = true;
                    return;
                }
                if (holder.actionButton.getTag() != item) {
                    return;
                }
                holder.titleText.setText(item.getName());
                // Thanks to the null check, an item without a cost shows here as free.
                if (item.getCost() != null && !item.getCost().equals("0")) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                }
                loadThumbnail(item, holder);
                bindItemActions(holder, item);
                setLoadingState(holder, false);
            };
            // The id "12_3" splits into two parts and loads a chapter, while "12_3_q", "12_3_n",
            // "12_3_p" and "12_3_5" take the three-part case. Ids with any other number of parts
            // match no case and keep their shimmer.
            String[] id = item.getId().split("_");
            switch (id.length) {
                case 2: {
                    // Chapter metadata is read from Chapters/<part 0>/<part 1>, for example
                    // Chapters/12/3. The Videos query below starts only once that snapshot has
                    // arrived.
                    m_2 chapterInfoRef =
                            Neso.database
                                    .d(new StringBuilder("Chapters/").append(id[0]).append("/").append(id[1]).toString());
                    chapterInfoRef.a(pendingRefresh);
                    FirestoreOnceQuery.fetchSnapshotOnceOrError(
                                    chapterInfoRef, new ErrorActionCallback(callback))
                            .whenLoaded(
                                    chapterInfoSnap -> {
                                        m_2 chapterCostRef =
                                                Neso.database
                                                        .d("Videos");
                                        // The Videos query is built from the keys <part 0>_<part
                                        // 1>_00 and <part 0>_<part 1>_99 with 1 passed to b(). For
                                        // chapter "12_3" those keys are "12_3_00" and "12_3_99".
                                        FirestoreOnceQuery.fetchSnapshotOnce(
                                                        chapterCostRef
                                                                .b()
                                                                .c(id[0] + "_" + id[1] + "_00")
                                                                .a(id[0] + "_" + id[1] + "_99")
                                                                .b(1))
                                                .whenLoaded(
                                                        chapterCostSnap -> {
                                                            // Name, img and cost must all be present; if
                                                            // anyMissing reports a gap, the callback runs on the
                                                            // item while it is still unloaded.
                                                            if (BottomNav.dataStore.anyMissing(
                                                                    chapterInfoSnap,
                                                                    "name",
                                                                    "img",
                                                                    "cost")) {
                                                                callback.call();
                                                                return;
                                                            }
                                                            item.setName(
                                                                    chapterInfoSnap
                                                                            .a("name")
                                                                            .d()
                                                                            .toString());
                                                            item.setImgUrl(
                                                                    chapterInfoSnap.a("img").d().toString());
                                                            item.setCost(
                                                                    chapterInfoSnap.a("cost").d().toString());
                                                            // Loaded is set before the count loop, so the count
                                                            // is optional: if no documents are returned, the
                                                            // total stays as it was.
                                                            item.setLoaded(true);
                                                            // Each document's c() text is split on underscores
                                                            // and its third part is stored as the item total,
                                                            // for example "07" from "12_3_07". When several
                                                            // documents come back, the last one processed wins.
                                                            for (e.g.d.s.a document : chapterCostSnap.b()) {
                                                                item.setTotalItems(
                                                                        document.c().split("_")[2]);
                                                            }
                                                            callback.call();
                                                        });
                                    });
                    break;
                }
                case 3:
                    // Quiz metadata comes from QuizNames/<part 0>/<part 1>, and anyMissing is
                    // checked for all four fields. The tq and t fields become the total item count
                    // and the time.
                    if (id[2].equals("q")) {
                        m_2 quizInfoRef =
                                Neso.database.d(
                                        new StringBuilder("QuizNames/")
                                                .append(id[0] + "/" + id[1])
                                                .toString());
                        quizInfoRef.a(pendingRefresh);
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(
                                        quizInfoRef, new QuizErrorCallback(callback))
                                .whenLoaded(
                                        quizInfoSnap -> {
                                            if (BottomNav.dataStore.anyMissing(
                                                    quizInfoSnap, "name", "tq", "t", "cost")) {
                                                callback.call();
                                                return;
                                            }
                                            // An empty URL makes loadThumbnail show the quiz icon
                                            // instead of loading an image.
                                            item.setImgUrl("");
                                            item.setName(quizInfoSnap.a("/name").d().toString());
                                            item.setTotalItems(quizInfoSnap.a("/tq").d().toString());
                                            item.setTime(quizInfoSnap.a("/t").d().toString());
                                            item.setCost(quizInfoSnap.a("/cost").d().toString());
                                            item.setLoaded(true);
                                            callback.call();
                                        });
                    } else if (id[2].equals("n")) {
                        // Notes are read from Notes/<part 0>_<part 1>, for example Notes/12_3 for
                        // "12_3_n". On error, NotesErrorCallback runs the callback, which leaves
                        // the row in its loading state.
                        String[] idArr = item.getId().split("_");
                        String doc =
                                new StringBuilder("Notes/").append(idArr[0] + "_" + idArr[1]).toString();
                        m_2 notesRef = Neso.database.d(doc);
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(
                                        notesRef, new NotesErrorCallback(callback))
                                .whenLoaded(
                                        notesSnap -> {
                                            item.setImgUrl("");
                                            item.setEXTRAS(
                                                    notesSnap.a("pdf").d().toString());
                                            item.setName(notesSnap.a("name").d().toString());
                                            item.setLoaded(true);
                                            // A paid value of "false" maps to cost "0", meaning
                                            // free. Any other value maps to "10", which shows the
                                            // lock and puts the click behind the unlocked flag.
                                            // The callback runs only after both loaded and cost
                                            // are set.
                                            item.setCost(
                                                    notesSnap.a("paid")
                                                            .d()
                                                            .toString()
                                                            .equals("false")
                                                            ? "0"
                                                            : "10");
                                            callback.call();
                                        });
                    } else if (id[2].equals("p")) {
                        // Same as the notes branch, but the data is read from PPTs/<part 0>_<part
                        // 1>, and the pdf field is likewise kept in EXTRAS.
                        String[] idArr = item.getId().split("_");
                        String doc =
                                new StringBuilder("PPTs/").append(idArr[0] + "_" + idArr[1]).toString();
                        m_2 pptsRef = Neso.database.d(doc);
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(
                                        pptsRef, new ErrorActionCallback(callback))
                                .whenLoaded(
                                        pptsSnap -> {
                                            item.setImgUrl("");
                                            item.setEXTRAS(
                                                    pptsSnap.a("pdf").d().toString());
                                            item.setName(pptsSnap.a("name").d().toString());
                                            item.setLoaded(true);
                                            item.setCost(
                                                    pptsSnap.a("paid")
                                                            .d()
                                                            .toString()
                                                            .equals("false")
                                                            ? "0"
                                                            : "10");
                                            callback.call();
                                        });
                    } else {
                        // For "12_3_5", the video document is Videos/12_3_5 and the price is read
                        // from Chapters/12/3/cost, so every video in a chapter carries that
                        // chapter's cost.
                        String key = item.getId();
                        String[] k = key.split("_");
                        m_2 videoRef =
                                Neso.database.d("Videos/" + key);
                        m_2 videoPriceRef =
                                Neso.database.d(
                                        new StringBuilder("Chapters/")
                                                .append(k[0])
                                                .append("/")
                                                .append(k[1])
                                                .append("/cost")
                                                .toString());
                        videoRef.a(pendingRefresh);
                        videoPriceRef.a(pendingRefresh);
                        // The price fetch is nested so that both snapshots are available when the
                        // item is filled.
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(
                                        videoRef, new CallbackRunner(callback))
                                .whenLoaded(
                                        videoSnap ->
                                                FirestoreOnceQuery.fetchSnapshotOnceOrError(
                                                                videoPriceRef,
                                                                new CallOnErrorAction(callback))
                                                        .whenLoaded(
                                                                priceSnap -> {
                                                                    String[] params = {"vid_title", "dur"};
                                                                    // Only vid_title and dur are required; the cost
                                                                    // comes from the price snapshot's own d() value.
                                                                    if (BottomNav.dataStore.anyMissing(videoSnap, params)) {
                                                                        callback.call();
                                                                        return;
                                                                    }
                                                                    item.setName(
                                                                            videoSnap
                                                                                    .a("vid_title")
                                                                                    .d()
                                                                                    .toString());
                                                                    item.setVideoDuration(
                                                                            videoSnap.a("dur").d().toString());
                                                                    // An empty URL tells loadThumbnail to look up this
                                                                    // video's thumbnail id.
                                                                    item.setImgUrl("");
                                                                    item.setCost(priceSnap.d().toString());
                                                                    item.setLoaded(true);
                                                                    callback.call();
                                                                }));
                    }
                    break;
            }
        }
    }

    /**
     * A stored non-empty URL always wins. Otherwise only three-part ids do anything: quiz, notes
     * and "p" rows get a bundled icon, a chapter label and the name as subtitle, while a video
     * with an empty URL looks up its thumbnail. Two-part ids without a URL leave the image as the
     * recycled holder had it.
     */
    public final void loadThumbnail(StoreItem item, ChapterViewHolder holder) {
        // Hidden first so that a recycled holder drops the previous item's kind badge; only the
        // three icon branches show it again.
        holder.typeIndicator.setVisibility(View.INVISIBLE);
        if (item.getImgUrl() != null && !item.getImgUrl().isEmpty()) {
            // Any exception from the image request is swallowed and the method returns, so the row
            // still finishes binding.
            try {
                e.b.a.c_2.a(holder.thumbnail)
                        .a(item.getImgUrl())
                        .a(c_2.a())
                        .a(holder.thumbnail);
            } catch (Exception ignored) {
            }
            return;
        }
        String[] idArr = item.getId().split("_");
        if (idArr.length == 3) {
            if (idArr[2].equals("q")) {
                holder.thumbnail.setImageResource(R.drawable.ic_quiz);
                holder.typeIndicator.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(item.getName());
                TextView textView = holder.chapterLabel;
                // The label uses the second id part, so "12_3_q" reads "CHAPTER 3".
                textView.setText("CHAPTER " + idArr[1]);
            } else if (idArr[2].equals("n")) {
                holder.thumbnail.setImageResource(R.drawable.ic_notes);
                holder.typeIndicator.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(item.getName());
                TextView textView = holder.chapterLabel;
                textView.setText("CHAPTER " + idArr[1]);
            } else if (idArr[2].equals("p")) {
                holder.thumbnail.setImageResource(R.drawable.ic_ppt);
                holder.typeIndicator.setVisibility(View.VISIBLE);
                holder.subtitleText.setText(item.getName());
                TextView textView = holder.chapterLabel;
                textView.setText("CHAPTER " + idArr[1]);
            } else {
                // Only an exactly empty URL, which is what the video fetch stores, triggers the
                // lookup; a null URL skips it.
                if (item.getImgUrl() != null && item.getImgUrl().isEmpty()) {
                    // The thumbnail id lives at VideoThumbs/<full item id>/id, for example
                    // VideoThumbs/12_3_5/id.
                    m_2 query =
                            Neso.database.d(
                                    new StringBuilder("VideoThumbs/").append(item.getId()).append("/id").toString());
                    FirestoreOnceQuery.fetchValueOnce(query)
                            .whenLoaded(
                                    thumbnailId -> {
                                        // The fetched id is inserted into a fixed image URL
                                        // pattern and saved on the item, so later binds take the
                                        // stored-URL branch without another lookup.
                                        item.setImgUrl(
                                                "https://i.vimeocdn.com/video/"
                                                        + thumbnailId
                                                        + "_640x360.jpg");
                                        try {
                                            e.b.a.c_2.a(holder.thumbnail)
                                                    .a(item.getImgUrl())
                                                    .a(c_2.a())
                                                    .a(holder.thumbnail);
                                        } catch (Exception ignored) {
                                        }
                                    });
                }
            }
        }
    }

    /**
     * Builds SubscriptionFragment with host and opens it through the app's fragment presenter.
     */
    public final void showUnlockPrompt() {
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment(host);
        Neso.appSetup.presentFragment(subscriptionFragment);
    }

    /**
     * Serves both notes and "p" rows: the full item id goes to a new NotesFragment under the key
     * "id", and that fragment is pushed.
     */
    public final void openChapter(StoreItem item) {
        Fragment fragment = new NotesFragment();
        Bundle args = new Bundle();
        args.putString("id", item.getId());
        fragment.e(args);
        Neso.appSetup.pushFragment(fragment);
    }

    /**
     * Each view lookup must succeed before the next one is tried. Because missingId is updated
     * just before each lookup, the thrown message names the first view missing from
     * latest_chap_card.
     */
    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_chap_card, parent, false);
        String missingId = "LatestNoOfVideos";
        TextView itemCountText = (TextView) root.findViewById(R.id.LatestNoOfVideos);
        if (itemCountText != null) {
            missingId = "LatestPlaylistContainer";
            LinearLayout chapterContainer = root.findViewById(R.id.LatestPlaylistContainer);
            if (chapterContainer != null) {
                missingId = "chapNO";
                TextView chapterNumberText = (TextView) root.findViewById(R.id.chapNO);
                if (chapterNumberText != null) {
                    missingId = "chapName";
                    TextView titleText = (TextView) root.findViewById(R.id.chapName);
                    if (titleText != null) {
                        missingId = "duration";
                        TextView durationText = (TextView) root.findViewById(R.id.duration);
                        if (durationText != null) {
                            missingId = "latestCard";
                            LinearLayout bottomLayout = root.findViewById(R.id.latestCard);
                            if (bottomLayout != null) {
                                missingId = "latestEllipseBm";
                                ImageView latestBadge = root.findViewById(R.id.latest_ellipseBm);
                                if (latestBadge != null) {
                                    missingId = "latestLoader";
                                    ShimmerFrameLayout bottomLoader = root.findViewById(R.id.latestLoader);
                                    if (bottomLoader != null) {
                                        missingId = "latestThumbNail";
                                        ImageView thumbnail = root.findViewById(R.id.latestThumbNail);
                                        if (thumbnail != null) {
                                            missingId = "latestThumbnailContainer";
                                            CardView thumbnailContainer = root.findViewById(R.id.latestThumbnailContainer);
                                            if (thumbnailContainer != null) {
                                                missingId = "latestTitle";
                                                TextView bottomTitle = root.findViewById(R.id.latestTitle);
                                                if (bottomTitle != null) {
                                                    missingId = "subs";
                                                    ImageView menu = root.findViewById(R.id.subs);
                                                    if (menu != null) {
                                                        missingId = "thumbDetails";
                                                        LinearLayout thumbDetails = root.findViewById(R.id.thumbDetails);
                                                        if (thumbDetails != null) {
                                                            missingId = "thumbPlaceholder";
                                                            View thumbPlaceholder = root.findViewById(R.id.thumb_placeholder);
                                                            if (thumbPlaceholder != null) {
                                                                missingId = "titlePlaceholder";
                                                                View titlePlaceholder = root.findViewById(R.id.title_placeholder);
                                                                if (titlePlaceholder != null) {
                                                                    // The layout root is cast to FrameLayout, so a
                                                                    // different root type fails here with
                                                                    // ClassCastException.
                                                                    return new ChapterViewHolder(new ShimmerItemBinding((FrameLayout) root, itemCountText, chapterContainer, chapterNumberText, titleText, durationText, bottomLayout, latestBadge, bottomLoader, thumbnail, thumbnailContainer, bottomTitle, menu, thumbDetails, thumbPlaceholder, titlePlaceholder));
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
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The row count is the current size of items, which is the same list the fetches mutate.
     */
    @Override
    public int b() {
        return items.size();
    }

    /**
     * Keeps only the views the adapter touches, renamed from the binding's fields; the binding
     * itself is not kept. actionButton is both the click target and the holder of the item tag.
     */
    public class ChapterViewHolder extends RecyclerView.b0 {

        public View chapterContainer;
        public TextView chapterLabel, durationText, itemCount;
        public View typeIndicator;

        public ImageView menuButton;
        public TextView subtitleText, titleText;

        public View lockIcon;

        public ShimmerFrameLayout loader;

        public View actionButton;

        public ImageView thumbnail;

        public ChapterViewHolder(ShimmerItemBinding itemBinding) {
            super(itemBinding.root);
            lockIcon = itemBinding.actions;
            itemCount = itemBinding.titleText;
            titleText = itemBinding.lineOne;
            thumbnail = itemBinding.icon;
            loader = itemBinding.loader;
            actionButton = itemBinding.bottomLayout;
            durationText = itemBinding.lineThree;
            chapterContainer = itemBinding.infoLayout;
            typeIndicator = itemBinding.badge;
            chapterLabel = itemBinding.chapterNumber;
            subtitleText = itemBinding.lineTwo;
            menuButton = itemBinding.thumb;
        }
    }

    /**
     * While loading, the shimmer is VISIBLE and the action area is INVISIBLE, which keeps its
     * layout space. When loading is done, the shimmer is GONE and the action area VISIBLE. The
     * loader gets a() when loading starts and b() when it stops.
     */
    public final void setLoadingState(ChapterViewHolder holder, boolean loading) {
        if (!loading) {
            holder.loader.b();
        } else {
            holder.loader.a();
        }
        holder.loader.setVisibility((loading ? View.VISIBLE : View.GONE));
        holder.actionButton.setVisibility((loading ? View.INVISIBLE : View.VISIBLE));
    }

    /**
     * For every kind, the menu button and a long press both open the options dialog; only the
     * short click and the extra views depend on the number of id parts.
     */
    public final void bindItemActions(ChapterViewHolder holder, StoreItem item) {
        String[] idArr = item.getId().split("_");
        // These views are reset to GONE first because holders are recycled; only the chapter and
        // video cases turn them back on.
        holder.chapterContainer.setVisibility(View.GONE);
        holder.durationText.setVisibility(View.GONE);
        holder.menuButton.setOnClickListener(view -> showItemOptions(item.getId(), item.getName()));
        holder.actionButton.setOnLongClickListener(view -> {
            showItemOptions(item.getId(), item.getName());
            return true;
        });
        switch (idArr.length) {
            case 2:
                holder.chapterContainer.setVisibility(View.VISIBLE);
                // The chapter goes to ChapterFragment as Gson JSON under "chapInfo", built from
                // the item's stored fields. String.valueOf turns a null cost into the text "null".
                holder.actionButton.setOnClickListener(
                        v -> {
                            CourseItem chapter = new CourseItem();
                            chapter.setId(item.getId());
                            chapter.setTitle(item.getName());
                            chapter.setImgurl(item.getImgUrl());
                            chapter.setLeccount(item.getTotalItems());
                            chapter.setCost(String.valueOf(item.getCost()));
                            Fragment fragment = new ChapterFragment();
                            Bundle args = new Bundle();
                            args.putString("chapInfo", new Gson().toJson(chapter));
                            fragment.e(args);
                            Neso.appSetup.pushFragment(fragment);
                        });
                // The item count is queried again on every bind, using the same Videos keys as the
                // load path. The third id part of the last returned document becomes the text, for
                // example "07".
                holder.itemCount.setVisibility(View.VISIBLE);
                m_2 query =
                        Neso.database
                                .d("Videos");
                FirestoreOnceQuery.fetchSnapshotOnce(
                                query.b()
                                        .c(idArr[0] + "_" + idArr[1] + "_00")
                                        .a(idArr[0] + "_" + idArr[1] + "_99")
                                        .b(1))
                        .whenLoaded(
                                snap -> {
                                    for (e.g.d.s.a document : snap.b()) {
                                        holder.itemCount.setText(
                                                document.c().split("_")[2]);
                                    }
                                });
                break;
            case 3:
                if (idArr[2].equals("q")) {
                    // Cost "0" opens the quiz directly. A paid quiz opens only if unlocked was
                    // true at bind time; otherwise the click shows the unlock prompt.
                    if (item.getCost().equals("0")) {
                        holder.actionButton.setOnClickListener(v -> openQuizAttempt(item));
                    } else {
                        if (unlocked) {
                            holder.actionButton.setOnClickListener(v -> openQuizAttempt(item));
                        } else {
                            holder.actionButton.setOnClickListener(v -> showUnlockPrompt());
                        }
                    }
                } else if (idArr[2].equals("n")) {
                    // Same gating as for quizzes, but notes open through openChapter.
                    if (item.getCost().equals("0")) {
                        holder.actionButton.setOnClickListener(v -> openChapter(item));
                    } else {
                        if (unlocked) {
                            holder.actionButton.setOnClickListener(v -> openChapter(item));
                        } else {
                            holder.actionButton.setOnClickListener(v -> showUnlockPrompt());
                        }
                    }
                } else if (idArr[2].equals("p")) {
                    // Same gating again; "p" rows also open in NotesFragment through openChapter.
                    if (item.getCost().equals("0")) {
                        holder.actionButton.setOnClickListener(v -> openChapter(item));
                    } else {
                        if (unlocked) {
                            holder.actionButton.setOnClickListener(v -> openChapter(item));
                        } else {
                            holder.actionButton.setOnClickListener(v -> showUnlockPrompt());
                        }
                    }
                } else {
                    // Videos have no cost gating here: the duration is shown and the click always
                    // opens the lecture.
                    holder.durationText.setVisibility(View.VISIBLE);
                    holder.durationText.setText(item.getVideoDuration());
                    holder.actionButton.setOnClickListener(
                            v -> {
                                // The lecture index is the third id part minus one, so "12_3_5"
                                // opens "12_3" at index "4". If that part is not numeric, parseInt
                                // throws NumberFormatException when the row is clicked.
                                String[] id = item.getId().split("_");
                                BottomNav.showLectureFragment(
                                        id[0] + "_" + id[1], String.valueOf(Integer.parseInt(id[2]) - 1));
                            });
                }
                break;
        }
    }

    /**
     * Option codes are added before the dialog appears: 2 for quiz, notes and "p" ids, and 4 when
     * the id is among the user's bookmarks. The dialog is shown only from the success path of the
     * bookmarks fetch.
     */
    public final void showItemOptions(String id, String title) {
        LectureOptionsDialog lectureOptionsDialog = new LectureOptionsDialog(id, NoOpStringCallback.INSTANCE);
        String[] idArr = id.split("_");
        if (idArr.length == 3 && (idArr[2].equals("q") || idArr[2].equals("n"))) {
            lectureOptionsDialog.addOption(2);
        }
        lectureOptionsDialog.subjectName = title;
        // This substring check matches "_n" or "_p" anywhere in the id, not only as the third
        // part.
        if (id.contains("_n") || id.contains("_p")) {
            lectureOptionsDialog.addOption(2);
        }
        // Bookmarks are read from Users/<Neso.auth.a()>/bookmarks.
        m_2 query =
                Neso.database.d(
                        new StringBuilder("Users/")
                                .append(Neso.auth.a())
                                .append("/bookmarks")
                                .toString());
        FirestoreOnceQuery.fetchSnapshotOnceOrError(query, new EnqueueCallback(lectureOptionsDialog))
                .whenLoaded(
                        snap -> {
                            // The loop stops at the first document whose d() text equals the id,
                            // so 4 is added at most once. requireNonNull throws if a document's
                            // d() is null.
                            for (e.g.d.s.a document : snap.b()) {
                                if (Objects.requireNonNull(document.d()).toString().equals(id)) {
                                    lectureOptionsDialog.addOption(4);
                                    break;
                                }
                            }
                            Neso.appSetup.showDialogFragment(lectureOptionsDialog);
                        });
    }

    /**
     * Copies the loaded quiz fields into QuizInfo: time goes to level, name to category, total
     * items to note and cost to title.
     */
    public final void openQuizAttempt(StoreItem item) {
        QuizInfo info = new QuizInfo();
        info.quizId = item.getId();
        info.level = item.getTime();
        info.category = item.getName();
        info.note = item.getTotalItems();
        info.title = item.getCost();

        // Without a stored attempt the quiz starts; otherwise its saved analysis is shown.
        FirestoreOnceQuery.fetchSnapshotOnceOrError(
                        Neso.database.d(
                                new StringBuilder("Users/")
                                        .append(Neso.auth.a())
                                        .append("/attemptedQuiz/")
                                        .append(info.quizId)
                                        .toString()),
                        error -> {
                            // The start dialog gets isRetest set to false and the quiz as JSON
                            // under "quizInfo".
                            Gson gson = new Gson();
                            QuizStartDialog fragment = new QuizStartDialog();
                            Bundle args = new Bundle();
                            args.putBoolean("isRetest", false);
                            args.putString("quizInfo", gson.toJson(info));
                            fragment.e(args);
                            Neso.appSetup.showDialogFragment(fragment);
                        })
                .whenLoaded(
                        analyticsSnap -> {
                            Gson gson = new Gson();
                            QuizResultFragment resultFragment = new QuizResultFragment();
                            Bundle args = new Bundle();
                            args.putString("quizInfo", gson.toJson(info));
                            // The stored attempt's d() value is passed as text under "analytic"
                            // next to the quiz JSON, and the result screen is pushed as a fragment
                            // rather than shown as a dialog.
                            args.putString("analytic", analyticsSnap.d().toString());
                            resultFragment.e(args);
                            Neso.appSetup.pushFragment(resultFragment);
                        });
    }
}
