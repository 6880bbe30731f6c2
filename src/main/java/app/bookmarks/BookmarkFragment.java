/*
 * Shows the bookmarks stored under the current user's path as a list grouped under subject
 * headers, with pull-to-refresh, swipe-to-remove with undo, and an offline view. loadBookmarks
 * reads the bookmark values and builds items, placing a type-55 header before the first bookmark
 * of each id prefix. It then starts one detail fetch per item, and each fetch reports to a shared
 * counter. When loadedCount reaches items.size(), bindAdapter applies purchase data and attaches a
 * new ChapterListAdapter. a(...) must create the binding before any load, because every later step
 * writes to its views.
 */
package app.bookmarks;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import d.x.e.r;

import app.binding.BookmarkBinding;
import app.binding.EmptyRetryBinding;
import app.binding.EmptyStateBinding;
import app.account.DownloadsFragment;
import app.auth.FirestoreOnceQuery;
import app.auth.SubscriptionManager;
import app.callbacks.ActionCallback;
import app.comments.SwipeDeleteCallback;
import app.model.StoreItem;

import e.g.d.p.k0.v0;
import e.g.d.s.m_2;
import e.g.d.s.x.b1.j_2;
import e.g.d.s.z.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class BookmarkFragment extends Fragment {

    /**
     * Bookmark values from the last successful load, sorted alphabetically; only its emptiness
     * decides whether detail fetches start.
     */
    public ArrayList<String> bookmarkNames = new ArrayList<>();
    /**
     * Id prefixes that already have a header in items, so each subject gets exactly one header;
     * cleared at the start of every load.
     */
    public ArrayList<String> subjectIds = new ArrayList<>();
    /**
     * Flat display list mixing headers (type 55) and bookmarks (type 66), in the order the
     * snapshot returned them.
     */
    public ArrayList<StoreItem> items = new ArrayList<>();
    /**
     * Counts bookmarks with a non-null value in the last load; reset to 0 before each count.
     */
    public int bookmarkCount = 0;
    /**
     * Number of items whose detail fetch has reported, on success or error; bindAdapter runs when
     * it equals items.size() and resets it to 0.
     */
    public int loadedCount = 0;

    public ChapterListAdapter adapter;
    public BookmarkBinding binding;

    /**
     * Inflates the layout, checks that every required child view exists and wraps them in a
     * BookmarkBinding. It then wires back handling, starts loading when Neso.auth.f is set, and
     * attaches the swipe handler.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bookmarks, container, false);

        ConstraintLayout list = rootView.findViewById(R.id.bookmarkList);
        if (list == null)
            throw new NullPointerException("Missing required view with ID: bookmarkList");
        ProgressBar loader = rootView.findViewById(R.id.bookmarkLoader);
        if (loader == null)
            throw new NullPointerException("Missing required view with ID: bookmarkLoader");
        View placeholderView = rootView.findViewById(R.id.bookmarkPlaceHolder);
        if (placeholderView == null)
            throw new NullPointerException("Missing required view with ID: bookmarkPlaceHolder");
        EmptyStateBinding placeholder = EmptyStateBinding.bind(placeholderView);
        RecyclerView recycler = rootView.findViewById(R.id.bookmarkRecycler);
        if (recycler == null)
            throw new NullPointerException("Missing required view with ID: bookmarkRecycler");
        SwipeRefreshLayout refresh = rootView.findViewById(R.id.bookmark_refresh);
        if (refresh == null)
            throw new NullPointerException("Missing required view with ID: bookmarkRefresh");
        View noInternetView = rootView.findViewById(R.id.noInternetBookmark);
        if (noInternetView == null)
            throw new NullPointerException("Missing required view with ID: noInternetBookmark");
        EmptyRetryBinding noInternet = EmptyRetryBinding.bind(noInternetView);

        // The binding is stored in a field because loadBookmarks, updateEmptyState and setLoading
        // all reach the views through it.
        binding = new BookmarkBinding((FrameLayout) rootView, list, loader, placeholder, recycler, refresh, noInternet);
        binding.refresh.setNestedScrollingEnabled(true);

        if (i() != null) {
            setupTopBar();
        }

        // The root must be focusable and focused, or it would not receive key events for the
        // listener below.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener(
                (v, keyCode, event) -> {

                    // Only the press of a key is acted on; other actions are consumed without
                    // effect.
                    if (event.getAction() != KeyEvent.ACTION_DOWN)
                        return true;

                    // Back selects the home item in the bottom navigation and switches to tab 0
                    // instead of leaving this screen; other keys are passed on by returning false.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (i() != null) {
                            BottomNavigationView universalBottomNavigation =
                                    i().findViewById(R.id.nav_view);
                            universalBottomNavigation
                                    .setSelectedItemId(R.id.navigation_home);
                        }

                        Neso.appSetup.switchTab(0);
                        return true;
                    } else return false;
                });

        // With Neso.auth.f null there is no user path to query, so the list is cleared, refresh is
        // disabled and the empty placeholder is shown without any network call.
        if (Neso.auth.f == null) {
            items.clear();
            binding.refresh.setEnabled(false);
            bookmarkNames.clear();
            updateEmptyState();
        } else {
            binding.refresh.setEnabled(true);
            // Pull-to-refresh reruns the whole load, which clears and rebuilds items from scratch.
            binding.refresh.setOnRefreshListener(this::loadBookmarks);
            LinearLayoutManager layoutManager;
            layoutManager = new LinearLayoutManager(l());
            layoutManager.F = 4;
            binding.recycler.setLayoutManager(layoutManager);
            binding.recycler.setNestedScrollingEnabled(true);
            loadBookmarks();
        }

        SwipeDeleteCallback swipeHandler = new SwipeDeleteCallback(l()) {
            // Handles a swiped row: it removes the item from the adapter and offers an Undo
            // snackbar that puts it back. If the item was the only one under its subject, the
            // header is remembered so that undo can restore both.
            @Override
            public void a(RecyclerView.ViewHolder viewHolder, int direction) {
                // headers cannot be swiped away
                if (viewHolder.f == 55) return;

                // A bookmark is the only child of its header when the row above is a header and it
                // is either the last row or followed by another header. For example, in [H1, A,
                // H2, B], swiping B at 3 (last row) or A at 1 (row 2 is a header) sets
                // containsHeader.
                int position = viewHolder.c();
                ArrayList<StoreItem> _items;
                _items = adapter.items;
                boolean containsHeader = false;
                if (position - 1 >= 0 && _items.get(position - 1).getTYPE() == 55) {
                    if (position == _items.size() - 1)
                        containsHeader = true;
                    else if ((position + 1 < _items.size()) && _items.get(position + 1).getTYPE() == 55)
                        containsHeader = true;
                }

                StoreItem header = null;

                if (containsHeader) {
                    header = _items.get(position - 1);
                }


                StoreItem deletedItem = _items.get(position);
                adapter.removeItem(position);

                // showing snack bar with Undo option
                String text = deletedItem.getName() + " has been removed from bookmark";
                // short duration
                Snackbar snackbar = Snackbar
                        .a(binding.root, text, -1);
                // The header and position are captured in effectively final locals so the Undo
                // lambda can pass them to restoreBookmark after the list has changed.
                StoreItem finalHeader = header;
                snackbar.a("Undo", v -> {
                    // undo is selected, restore the deleted item
                    restoreBookmark(position, deletedItem, finalHeader, v);
                });
                snackbar.d(BookmarkFragment.this.q().getColor(R.color.buttonColor));
                snackbar.d(BookmarkFragment.this.q().getColor(R.color.snackbarActionText));
                snackbar.c(R.id.nav_view);
                snackbar.g();

            }
        };
        // Attaches the swipe handler to the recycler so swipes reach the callback above.
        r itemTouchhelper = new r(swipeHandler);
        itemTouchhelper.a(binding.recycler);

        return binding.root;
    }

    /**
     * Hides the shared space view that setupTopBar made visible.
     */
    @Override
    public void A() {
        E = true;
        if (i() != null) {
            i().findViewById(R.id.space).setVisibility(View.GONE);
        }
    }

    /**
     * Same as A(): hides the space view that setupTopBar shows.
     */
    @Override
    public void B() {
        E = true;
        if (i() != null) {
            i().findViewById(R.id.space).setVisibility(View.GONE);
        }
    }

    /**
     * Reinstalls focus and the back-key listener and reapplies the top bar. Focus can move away
     * while the fragment is not shown, so the listener would otherwise stop receiving events.
     */
    @Override
    public void E() {
        E = true;
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener(
                (v, keyCode, event) -> {

                    if (event.getAction() != KeyEvent.ACTION_DOWN)
                        return true;

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (i() != null) {
                            BottomNavigationView universalBottomNavigation =
                                    i().findViewById(R.id.nav_view);
                            universalBottomNavigation
                                    .setSelectedItemId(R.id.navigation_home);
                        }

                        Neso.appSetup.switchTab(0);
                        return true;
                    } else return false;
                });

        setupTopBar();
    }

    /**
     * Rebuilds items from the user's bookmark node, then fills in each item's details
     * asynchronously. Each handled item must call its callback exactly once, or loadedCount never
     * reaches items.size() and the adapter is never bound.
     */
    public final void loadBookmarks() {

        boolean isOffline = false;

        // When offline, the retry view is set up and shown only once. A repeated refresh while it
        // is visible only stops the spinner, and the loader is hidden in every offline case before
        // returning.
        if (BottomNav.homeCache.isOffline()) {
            if (binding.noInternet.root.getVisibility() == View.VISIBLE) {
                binding.refresh.setRefreshing(false);
            } else {
                binding.noInternet.downloadButton.setOnClickListener(v -> Neso.appSetup.pushFragment(new DownloadsFragment()));
                binding.noInternet.retryButton.setOnClickListener(V -> loadBookmarks());
                binding.list.setVisibility(View.INVISIBLE);
                binding.refresh.setRefreshing(false);
                binding.placeholder.root.setVisibility(View.INVISIBLE);
                binding.noInternet.root.setVisibility(View.VISIBLE);
            }
            isOffline = true;
        } else if (binding.noInternet.root.getVisibility() == View.VISIBLE) {
            binding.noInternet.root.setVisibility(View.GONE);
        }

        if (isOffline) {
            binding.loader.setVisibility(View.GONE);
            return;
        }

        m_2 query = Neso.database.d("Users/" + ((v0) Neso.auth.f).b.a + "/bookmarks");

        // order the bookmarks by key
        query.c();
        j_2 keyOrderParams = query.c.a();
        keyOrderParams.g = s.a;

        // On a failed read the lists are emptied and the empty placeholder is shown; no detail
        // fetches start.
        FirestoreOnceQuery.fetchSnapshotOnceOrError(new m_2(query.a_5, query.b_3, keyOrderParams, true), error -> {
            bookmarkNames.clear();
            items.clear();
            updateEmptyState();
        }).whenLoaded(snapshot -> {
            items.clear();
            bookmarkNames.clear();
            subjectIds.clear();
            bookmarkCount = 0;
            // Children with a null value are skipped entirely and count toward nothing.
            for (e.g.d.s.a document : snapshot.b()) {
                if (document.d() != null) {
                    String bookmarkName = document.d().toString();
                    StoreItem newBookmark = new StoreItem(bookmarkName, 66, Boolean.FALSE);
                    // The subject key is the part of the id before the first underscore. For
                    // example, "ab12_c3_q" gives "ab12", and the first bookmark with that prefix
                    // gets a header inserted just before it.
                    String subjectId = newBookmark.getId().split("_")[0];
                    if (!subjectIds.contains(subjectId)) {
                        StoreItem newSubject = new StoreItem(newBookmark.getId().split("_")[0], 55);
                        items.add(newSubject);
                        subjectIds.add(subjectId);
                        items.add(newBookmark);
                    } else items.add(newBookmark);
                    bookmarkCount++;
                    bookmarkNames.add(bookmarkName);
                }
            }
            Collections.sort(bookmarkNames);
            updateEmptyState();
            // With no bookmarks, updateEmptyState has already shown the placeholder and nothing
            // else is fetched.
            if (!bookmarkNames.isEmpty()) {
                loadedCount = 0;
                for (StoreItem bookmark : items) {
                    // Header names are resolved in two steps: the first two characters of the
                    // header id select a child of Subjects, whose value names the Courses node.
                    // Courses/<that>/<subject>/name then becomes the header's name; for example,
                    // id "ab12" looks up Subjects child "ab".
                    if (bookmark.getTYPE() == 55) {
                        ActionCallback headerDone = () -> {
                            loadedCount++;
                            if (loadedCount == items.size()) bindAdapter();
                        };
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Subjects"), error -> headerDone.call())
                                .whenLoaded(subjectSnapshot -> {
                                    FirestoreOnceQuery.fetchValueOnceOrError(Neso.database.d("Courses/" + Objects.requireNonNull(subjectSnapshot.a(bookmark.getId().substring(0, 2)).d()).toString() + "/" + bookmark.getId().split("_")[0] + "/name"), error -> headerDone.call())
                                            .whenLoaded(value -> {
                                                bookmark.setName(value.toString());
                                                headerDone.call();
                                            });
                                });
                    } else {
                        // Ids with two parts are chapters. Three-part ids are dispatched on their
                        // last part: "q" for quiz, "n" for notes, "p" for slides, and anything
                        // else is treated as a video.
                        String[] itemData = bookmark.getId().split("_");
                        if (itemData.length == 2) {
                            ActionCallback callback = () -> {
                                loadedCount++;
                                if (loadedCount == items.size()) bindAdapter();
                            };
                            // Chapter details come from Chapters/<subject>/<chapter>, while the
                            // item total comes from the Videos query bounded by "<s>_<c>_00" and
                            // "<s>_<c>_99". The third underscore part of each returned document's
                            // c() value is stored, so "ab12_c3_07" gives "07".
                            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Chapters" + "/" + itemData[0] + "/" + itemData[1]),
                                            error -> callback.call())
                                    .whenLoaded(chapterSnapshot -> FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Videos")
                                                    .b()
                                                    .c(itemData[0] + "_" + itemData[1] + "_00")
                                                    .a(itemData[0] + "_" + itemData[1] + "_99")
                                                    .b(1), error -> callback.call()).whenLoaded(videoSnapshot -> {
                                        for (e.g.d.s.a document : videoSnapshot.b()) {
                                            bookmark.setTotalItems(document.c().split("_")[2]);
                                        }
                                        bookmark.setName(
                                                chapterSnapshot.a("/name").d().toString());
                                        bookmark.setImgUrl(
                                                chapterSnapshot.a("/img").d().toString());
                                        bookmark.setCost(
                                                chapterSnapshot.a("/cost").d().toString());
                                        bookmark.setLoaded(true);
                                        callback.call();
                                    }));
                        } else if (itemData.length == 3) {
                            if (itemData[2].equals("q")) {
                                ActionCallback callback = () -> {
                                    loadedCount++;
                                    if (loadedCount == items.size()) bindAdapter();
                                };
                                // Quiz details come from QuizNames/<subject>/<chapter>: tq becomes
                                // the item total and t the time; quizzes have no image.
                                FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("QuizNames" + "/" + itemData[0] + "/" + itemData[1]), error -> callback.call()).whenLoaded(quizSnapshot -> {
                                    bookmark.setImgUrl("");
                                    bookmark.setName(
                                            quizSnapshot.a("/name").d().toString());
                                    bookmark.setTotalItems(
                                            quizSnapshot.a("/tq").d().toString());
                                    bookmark.setTime(
                                            quizSnapshot.a("/t").d().toString());

                                    bookmark.setCost(
                                            quizSnapshot.a("/cost").d().toString());
                                    bookmark.setLoaded(true);
                                    callback.call();
                                });
                            } else if (itemData[2].equals("n")) {
                                ActionCallback done = () -> {
                                    loadedCount++;
                                    if (loadedCount == items.size()) bindAdapter();
                                };
                                String[] bookmarkId = bookmark.getId().split("_");
                                // Notes need two reads: the Notes/<s>_<c> node supplies the pdf
                                // and paid flag, and the chapter's name node supplies the title.
                                FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Notes/" + bookmarkId[0] + "_" + bookmarkId[1]), error -> done.call())
                                        .whenLoaded(notesSnapshot -> FirestoreOnceQuery.<String>fetchValueOnceOrError(Neso.database.d("Chapters/" + bookmarkId[0] + "/" + bookmarkId[1] + "/name"), error -> done.call())
                                                .whenLoaded(value -> {
                                                    bookmark.setImgUrl("");
                                                    bookmark.setEXTRAS(notesSnapshot.a("pdf").d().toString());
                                                    bookmark.setName(value);
                                                    bookmark.setLoaded(true);
                                                    // A paid value of "free" maps to cost "0"; any other
                                                    // value, including null, maps to "10".
                                                    bookmark.setCost(String.valueOf(notesSnapshot.a("paid").d()).equals("free") ? "0" : "10");
                                                    done.call();
                                                }));

                            } else if (itemData[2].equals("p")) {
                                ActionCallback done = () -> {
                                    loadedCount++;
                                    if (loadedCount == items.size()) bindAdapter();
                                };
                                String[] bookmarkId = bookmark.getId().split("_");
                                // Slides read name, pdf and paid flag from a single PPTs/<s>_<c>
                                // node, using the same free-to-"0" cost rule as notes.
                                FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("PPTs/" + bookmarkId[0] + "_" + bookmarkId[1]),
                                                error -> done.call())
                                        .whenLoaded(pptSnapshot -> {
                                            bookmark.setImgUrl("");
                                            bookmark.setEXTRAS(pptSnapshot.a("pdf").d().toString());
                                            bookmark.setName(pptSnapshot.a("name").d().toString());
                                            bookmark.setLoaded(true);
                                            bookmark.setCost(String.valueOf(pptSnapshot.a("paid").d()).equals("free") ? "0" : "10");
                                            done.call();
                                        });
                            } else {
                                // For a video id such as "ab12_c3_07", the cost comes from
                                // Chapters/ab12/c3/cost and the title and duration from
                                // Videos/ab12_c3_07.
                                String id = bookmark.getId();
                                ActionCallback done = () -> {
                                    loadedCount++;
                                    if (loadedCount == items.size()) bindAdapter();
                                };

                                String videoPath = "Videos/" + id;

                                String[] idData = id.split("_");

                                FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Chapters/" + idData[0] + "/" + idData[1] + "/cost"), error -> done.call())
                                        .whenLoaded(costSnapshot -> FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(videoPath), error -> done.call())
                                                .whenLoaded(videoSnapshot -> {
                                                    bookmark.setName(videoSnapshot.a("vid_title").d().toString());
                                                    bookmark.setVideoDuration(videoSnapshot.a("dur").d().toString());
                                                    bookmark.setImgUrl("");
                                                    bookmark.setCost(costSnapshot.d().toString());
                                                    bookmark.setLoaded(true);
                                                    // done is called only after the thumbnail lookup
                                                    // finishes or fails. A video is therefore counted
                                                    // once, after its image URL has been attempted, and
                                                    // the empty image URL set above stays if the lookup
                                                    // fails.
                                                    FirestoreOnceQuery.fetchValueOnceOrError(Neso.database.d("VideoThumbs/" + bookmark.getId() + "/id"), error -> done.call())
                                                            .whenLoaded(value -> {
                                                                bookmark.setImgUrl("https://i.vimeocdn.com/video/" + value + "_295x166.jpg");
                                                                done.call();
                                                            });

                                                }));
                            }

                        }
                    }
                }
                // Shows the loader and hides the list while the detail fetches run; bindAdapter
                // reverses this once all of them have reported.
                setLoading(true);
            }
        });
    }

    /**
     * Resets the counter for the next load and waits for purchase data before building the
     * adapter. Any purchased flags must therefore be set on items before the adapter first draws
     * them.
     */
    public final void bindAdapter() {
        loadedCount = 0;
        new SubscriptionManager().setPurchasesCallback((check, date, data) -> {
            // When data is null no item is marked purchased, but the adapter is still built.
            if (data != null) {

                for (StoreItem bookmark : items) {
                    if (bookmark.getTYPE() == 55)
                        continue;
                    String[] itemData = bookmark.getId().split("_");
                    String subjectId = itemData[0], courseId = itemData[0] + "_" + itemData[1], chapterId = bookmark.getId();

                    // Three-part ids count as purchased only by exact match. Other ids match their
                    // "<subject>_<chapter>" or bare subject key. For example, "ab12_c3" is
                    // purchased if data contains "ab12_c3" or "ab12", while "ab12_c3_q" needs
                    // "ab12_c3_q" itself.
                    if (itemData.length == 3 && data.contains(chapterId))
                        bookmark.setPurchased(true);
                    else if (itemData.length != 3 && (data.contains(courseId) || data.contains(subjectId)))
                        bookmark.setPurchased(true);

                }
            }
            setLoading(false);
            // updateEmptyState is handed to the adapter so that removing rows can bring back the
            // placeholder when the list runs out.
            adapter = new ChapterListAdapter(items, i(), check, this::updateEmptyState);
            binding.recycler.setAdapter(adapter);
            binding.recycler.scheduleLayoutAnimation();
        });
    }


    /**
     * Keeps the placeholder and list visibility consistent with whether items is empty. When items
     * is empty it also ends the loading state, because no bind will follow to do it.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            binding.placeholder.root.setVisibility(View.GONE);
        } else {
            // empty state configuration
            binding.placeholder.title.setText("No bookmarks");
            binding.placeholder.subtitle.setText("Your bookmarks will\nappear here");
            binding.placeholder.logo.setImageResource(R.drawable.ic_bookmark_empty);
            binding.placeholder.root.setVisibility(View.VISIBLE);
        }
        if (items.isEmpty()) {
            setLoading(false);
            binding.list.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Configures the shared top bar for this screen: it hides back, latest, icon and notification
     * controls, shows the bar titled "Bookmarks" and shows the space view that A() and B() hide
     * again.
     */
    public final void setupTopBar() {
        i().findViewById(R.id.back).setVisibility(View.GONE);
        i().findViewById(R.id.latest_btn_container).setVisibility(View.GONE);
        i().findViewById(R.id.topbarIcon).setVisibility(View.GONE);
        i().findViewById(R.id.notification_btn_container).setVisibility(View.GONE);
        i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
        TextView title = i().findViewById(R.id.titletv);
        title.setText("Bookmarks");
        i().findViewById(R.id.space).setVisibility(View.VISIBLE);
    }

    /**
     * true means detail fetches are running: the loader replaces the list and the pull-to-refresh
     * spinner stops. false shows the list and hides the loader.
     */
    public final void setLoading(boolean load) {
        if (load) {
            binding.refresh.setRefreshing(false);
            binding.loader.setVisibility(View.VISIBLE);
            binding.list.setVisibility(View.INVISIBLE);
        } else {
            binding.list.setVisibility(View.VISIBLE);
            binding.loader.setVisibility(View.GONE);
        }
    }

    /**
     * Reinserts a swiped-away bookmark at its old position, and its header just above it when the
     * swipe removed the last item of a subject. It then writes the bookmark back under the user's
     * node.
     */
    public void restoreBookmark(int position, StoreItem item, StoreItem finalHeader, View v) {
        ActionCallback callback = adapter.emptyCallback;
        ArrayList<StoreItem> _items = adapter.items;
        // Emptiness is checked before the inserts so that the adapter's emptyCallback runs only
        // when restoring into an empty list.
        boolean shouldCallback = _items.isEmpty();
        if (finalHeader != null) {
            _items.add(position - 1, finalHeader);
        }
        _items.add(position, item);
        if (finalHeader != null) {
            // With a header, two rows starting one above the item's position are reported as
            // inserted; otherwise only the single row at position is.
            adapter.a_5.b(position - 1, 2);
        } else {
            adapter.a_5.b(position, 1);
        }
        if (shouldCallback) callback.call();
        String bookmarkId = item.getId();
        // The bookmark is saved again through ChapterListAdapter.saveBookmark with the user's
        // snapshot, so the undo also persists and is not only visual.
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a())).whenLoaded(snapshot -> ChapterListAdapter.saveBookmark(bookmarkId, snapshot));
    }
}
