/*
 * Shows the signed-in user's viewing history as a list grouped by day. loadHistory fetches the
 * history entries once and puts a header item (type 55) before the first entry of each date label.
 * It then looks up metadata for each entry, choosing the source by the shape of its
 * underscore-separated id. The shared pendingCount counts the headers plus the finished lookups;
 * when it reaches the list size, refreshAdapter marks purchased entries and installs a new
 * CourseAdapter. Swiping an entry removes it and offers Undo through restoreItem, the clear button
 * empties the history after a confirmation, and updateEmptyState switches between the list and the
 * placeholder.
 */
package app.account;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import d.x.e.ItemTouchHelper;

import e.g.d.s.DataSnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.binding.EmptyStateBinding;
import app.binding.HistoryBinding;
import app.callbacks.ActionCallback;
import app.model.StoreItem;
import app.auth.SubscriptionManager;
import app.auth.FirestoreOnceQuery;
import app.comments.SwipeDeleteCallback;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class HistoryFragment extends Fragment {
    /**
     * Flat display list of date header items (type 55) with history entries (type 66) after them;
     * loadHistory rebuilds it and CourseAdapter receives it.
     */
    public ArrayList<StoreItem> historyItems;
    /**
     * Created only in refreshAdapter, so it stays null until the first load has finished; the
     * clear dialog checks for that.
     */
    public CourseAdapter adapter;
    /**
     * Counts headers plus the entries whose lookups have ended, whether they succeeded or failed;
     * refreshAdapter runs when it equals the list size.
     */
    public int pendingCount = 0;
    public HistoryBinding binding;
    /**
     * Labels that already have a header in the current load, so each day's header is added only
     * once.
     */
    public ArrayList<String> dateHeaders = new ArrayList<>();
    /**
     * Maps each history key to the time read from the history entry itself; restoreItem prefers it
     * because the quiz lookup overwrites an item's time with quiz data.
     */
    private final HashMap<String, String> historyTimes = new HashMap<>();


    @Override
    public void A() {
        E = true;
        if (i() != null){
            i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void D() {
        E = true;

    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching; the binding below is assembled by hand from the looked-up
        // views.
        View v = inflater.inflate(R.layout.fragment_history, container, false);

        // every view of the layout is required
        ImageView clearButton = (ImageView) v.findViewById(R.id.clear_history);
        if (clearButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("clearHistory"));
        }
        ImageView backButton = (ImageView) v.findViewById(R.id.historyBack);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("historyBack"));
        }
        FrameLayout historyFrame = (FrameLayout) v.findViewById(R.id.history_frame);
        if (historyFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("historyFrame"));
        }
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.historyRefresh);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("historyRefresh"));
        }
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.history_rv);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("historyRv"));
        }
        ConstraintLayout topBar = (ConstraintLayout) v.findViewById(R.id.historyTopBar);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("historyTopBar"));
        }
        ProgressBar loader = (ProgressBar) v.findViewById(R.id.loader);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("loader"));
        }
        View placeholder = v.findViewById(R.id.no_historyPlaceholder);
        if (placeholder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("noHistoryPlaceholder"));
        }
        // The placeholder gets its own binding so that updateEmptyState can toggle its root.
        EmptyStateBinding emptyState = EmptyStateBinding.bind(placeholder);
        binding = new HistoryBinding((ConstraintLayout) v, clearButton, backButton, historyFrame, refreshLayout,
                recyclerView, topBar, loader, emptyState);

        // Hides the activity-level top bar while this screen shows its own bar; A() shows it
        // again.
        i().findViewById(R.id.topBar).setVisibility(View.GONE);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeDeleteCallback(l()) {
            @Override
            public void a(RecyclerView.ViewHolder viewHolder, int direction) {
                // type 55 marks a date header, which can't be swiped away
                if (viewHolder.f == 55) return;

                // Position of the swiped entry, captured before removal so that Undo can reinsert
                // at the same index.
                int index = viewHolder.c();
                ArrayList<StoreItem> items = adapter.items;
                // True when the entry is the only one under its header: the previous item is a
                // header, and the entry is last or the next item is also a header. For [Today, a,
                // Yesterday, b], swiping a (index 1) or b (index 3) gives true.
                boolean removeHeader = (index - 1 >= 0 &&
                        items.get(index - 1).getTYPE() == 55) &&
                        (index == items.size() - 1 ||
                                (index+1<items.size()&&items.get(index+1).getTYPE() == 55));
                // The lone header is remembered so that restoreItem can put it back in front of
                // the entry.
                StoreItem headerItem = removeHeader ? items.get(index - 1) : null;
                StoreItem item = items.get(index);
                adapter.removeItem(index);
                String message = item.getName() + " has been removed from history";
                // The Undo action captures index, item and headerItem so that restoreItem can
                // place both where they were.
                Snackbar snackbar = Snackbar.a(binding.root, message, Snackbar.LENGTH_SHORT);
                snackbar.a("Undo", view ->
                        restoreItem(index, item, headerItem, view)
                );

                snackbar.d(HistoryFragment.this.q().getColor(R.color.buttonColor));
                snackbar.d(HistoryFragment.this.q().getColor(R.color.snackbarActionText));
                snackbar.c(R.id.nav_view);
                snackbar.g();
            }
        });
        itemTouchHelper.a(binding.recyclerView);

        // Starts empty; loadHistory's callback fills it.
        historyItems = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(l());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.clearButton.setOnClickListener(v1 -> {

            // The offline check comes first, so the clear dialog is offered only when a connection
            // is available.
            boolean status = BottomNav.homeCache.isOffline();

            if (status) {
                //network connection not available

                Snackbar snackbar = Snackbar.a(binding.root,
                        "Seems like your internet connection \n" +
                                "is not working", Snackbar.LENGTH_SHORT);
                snackbar.c(R.id.nav_view);
                snackbar.g();


            } else {

                e.g.b.e.z.b alertDialog = new e.g.b.e.z.b(l());
                AlertController.b alert = alertDialog.a_5;
                alert.f = "Clear history?";
                alert.h = "Your all history will be cleared from this app";

                alert.k = "Cancel";
                alert.l = (dialog, which) -> dialog.cancel();

                alert.i = "Accept";
                alert.j = (dialog, which) -> {
                    //clear history of this account
                    if (adapter == null) {
                        // A null adapter means no load has completed, so there is nothing shown to
                        // clear and the remote history is not touched.
                        return;
                    }

                    // The remote call runs asynchronously; the local list below is emptied right
                    // away without waiting for it.
                    FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a() + "/history")).whenLoaded(task -> {
                        task.b.a((Object) null);
                    });

                    historyItems.clear();
                    adapter.a_5.b();

                    // historyItems is now empty, so this shows the placeholder and turns off
                    // pull-to-refresh.
                    updateEmptyState();

                };

                alertDialog.a().show();

            }
        });


        // Pull-to-refresh reruns the whole load, including headers and metadata lookups.
        binding.refreshLayout.setOnRefreshListener(this::loadHistory);

        loadHistory();

        i().findViewById(R.id.back).setVisibility(View.VISIBLE);
        i().findViewById(R.id.back).setOnClickListener(v12 -> Neso.appSetup.navigateBack());
        binding.backButton.setOnClickListener(v1 -> Neso.appSetup.navigateBack());

        // keyListenerView takes focus so that the key listener below receives hardware keys.
        binding.keyListenerView.setFocusableInTouchMode(true);
        binding.keyListenerView.requestFocus();
        binding.keyListenerView.setOnKeyListener((v12, keyCode, event) -> {
            // Every event that is not a key-down is consumed here. Only back on key-down
            // navigates, and other key-down events are passed on.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.navigateBack();
                return true;
            }
            return false;
        });

        return binding.root;
    }

    public final void loadHistory() {
        // On a failed fetch only the empty-state check runs, and historyItems keeps its previous
        // contents.
        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database
                .d("Users/" + Neso.auth.a() + "/history")
                .b("time"), err -> {
            updateEmptyState();
        }).whenLoaded(historySnapshot -> {
            binding.emptyState.root.setVisibility(View.GONE);
            dateHeaders.clear();

            ArrayList<StoreItem> items = new ArrayList<>();
            this.historyItems.clear();

            // add all history into list
            for (DataSnapshot _item : historySnapshot.b()) {
                // The time must be numeric, because Long.parseLong throws NumberFormatException
                // otherwise.
                long time = Long.parseLong(_item.a("time").d().toString());
                // type 66 marks a history entry
                StoreItem item = new StoreItem(_item.a("vid").d().toString(), 66, false);
                item.setTime(String.valueOf(time));
                item.setKEY(_item.c());
                // Recorded per key so that restoreItem can write the original history time back,
                // even after a quiz lookup has replaced the item's time.
                historyTimes.put(_item.c(), String.valueOf(time));

                items.add(item);
            }

            // The fetched order is reversed before grouping, so headers and entries appear in the
            // opposite order to the snapshot.
            Collections.reverse(items);

            for (StoreItem item : items) {
                long time = Long.parseLong(item.getTime());
                String header;
                // A time that lands today once shifted forward by DAY_IN_MILLIS fell on the
                // previous day, so it is labelled Yesterday. Anything older gets the device-locale
                // "dd MMMM yyyy" label.
                if (DateUtils.isToday(time)) {
                    header = "Today";
                } else if (DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)) {
                    header = "Yesterday";
                } else {
                    header = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                            .format(new Date(time));
                }

                // A header is added only for the first entry carrying its label, so each label
                // appears once.
                if (!dateHeaders.contains(header)) {
                    dateHeaders.add(header);
                    StoreItem headerItem = new StoreItem();
                    headerItem.setTYPE(55);
                    headerItem.setEXTRAS(header);
                    historyItems.add(headerItem);
                }

                historyItems.add(item);
            }

            items.clear();

            final ArrayList<StoreItem> fitems = historyItems;
            // Reset before counting; headers add to it at once below, since they need no lookup.
            pendingCount = 0;

            // With no items, no lookup could ever reach the count, so the spinner is stopped and
            // the empty state shown here instead.
            if (fitems.isEmpty()) {
                binding.refreshLayout.setRefreshing(false);
                updateEmptyState();
                return;
            }

            // get video meta data
            for (StoreItem item : fitems) {

                // For [Today, a, b, Yesterday, c], the two headers count 2 at once and the three
                // lookups add 1 each. That reaches 5, which equals fitems.size(), and triggers
                // refreshAdapter.
                if (item.getTYPE() == 55) {
                    pendingCount++;
                    continue;
                }
                // The number of underscore parts picks the source: two parts is a chapter, and
                // three parts is a quiz ("q"), notes ("n") or a video. Ids of any other shape
                // start no lookup.
                String[] vText = item.getId().split("_");

                if (vText.length == 2) { // chapters
                    // Every path of this chapter lookup, whether success or either error, calls
                    // next exactly once, so the count stays in step.
                    ActionCallback next = () -> {
                        pendingCount++;
                        if (pendingCount == fitems.size()) {
                            refreshAdapter();
                        }

                    };

                    // get chapter data
                    FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Chapters/" + vText[0] + "/" + vText[1]), err -> {
                        next.call();
                    }).whenLoaded(task -> {

                        // Queries Videos with the bounds <chapter>_00 and <chapter>_99. The third
                        // id part of each returned key is stored as the total, so the last key
                        // returned wins.
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Videos")
                                .b().c(vText[0] + "_" + vText[1] + "_00")
                                .a(vText[0] + "_" + vText[1] + "_99").b(1), err -> {
                                    next.call();
                                }).whenLoaded(task2 -> {

                                    // find the total videos count from the video keys
                                    for (DataSnapshot v : task2.b()) {
                                        item.setTotalItems(v.c().split("_")[2]);
                                    }

                                    // Name, image and cost come from the chapter record fetched by
                                    // the outer query.
                                    item.setName(task.a("/name").d().toString());
                                    item.setImgUrl(task.a("/img").d().toString());
                                    item.setCost(task.a("/cost").d().toString());
                                    item.setLoaded(true);
                                    next.call();

                                });


                    });
                } else if (vText.length == 3) { // quiz or notes or videos
                    if (vText[2].equals("q")) { // quiz

                        ActionCallback next = () -> {
                            pendingCount++;
                            if (pendingCount == fitems.size()) {
                                refreshAdapter();
                            }

                        };


                        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("QuizNames/" + vText[0] + "/" + vText[1]), err -> {
                            next.call();
                        }).whenLoaded(task -> {
                            item.setImgUrl("");
                            item.setName(task.a("/name").d().toString());
                            item.setTotalItems(task.a("/tq").d().toString());
                            // This replaces the history time with the quiz's t value, which is why
                            // historyTimes keeps the original.
                            item.setTime(task.a("/t").d().toString());
                            item.setCost(task.a("/cost").d().toString());
                            item.setLoaded(true);
                            next.call();

                        });

                    } else if (vText[2].equals("n")) { // notes

                        ActionCallback next = () -> {

                            pendingCount++;
                            if (pendingCount == fitems.size()) {
                                refreshAdapter();
                            }

                        };

                        String[] noteIds = item.getId().split("_");

                        //load note data
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Notes/" + noteIds[0] + "_" + noteIds[1]), err -> {
                            next.call();
                        }).whenLoaded(task -> {

                            //find name of notes by querying chapters data
                            FirestoreOnceQuery.<String>fetchValueOnceOrError(Neso.database.d("Chapters/" + noteIds[0] + "/" + noteIds[1] + "/name"), err -> {
                                next.call();
                            })
                                    .whenLoaded(task2 -> {

                                        // setting notes data
                                        item.setImgUrl("");
                                        // The pdf value goes into EXTRAS, the same field that
                                        // headers use for their label.
                                        item.setEXTRAS(String.valueOf(task.a("pdf").d()));
                                        item.setName(task2);
                                        item.setLoaded(true);
                                        // Cost is "0" when paid equals "free" and "10" for any
                                        // other value, including a missing one, since
                                        // String.valueOf(null) gives "null".
                                        item.setCost(String.valueOf(task.a("paid").d()).equals("free") ? "0" : "10");
                                        next.call();

                                    });

                        });

                    } else { // videos


                        final String id = item.getId();
                        ActionCallback next = () -> {
                            pendingCount++;
                            if (pendingCount == fitems.size()) {
                                refreshAdapter();
                            }

                        };
                        String path = "Videos/" + id;
                        String[] x = id.split("_");

                        // Cost is read from the chapter named by the first two id parts; title and
                        // duration come from the video record itself.
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Chapters/" + x[0] + "/" + x[1] + "/cost"), err -> {
                            next.call();
                        }).whenLoaded(cst -> {
                            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(path), err -> {
                                next.call();
                            }).whenLoaded(t -> {
                                item.setName(t.a("vid_title").d().toString());
                                item.setVideoDuration(t.a("dur").d().toString());
                                item.setImgUrl("");
                                item.setCost(cst.d().toString());
                                item.setLoaded(true);
                                next.call();

                            });
                        });
                    }
                }
            }
        });
    }

    public void restoreItem(int i, StoreItem item, StoreItem headerItem, View view) {
        // put the item (and its date header) back
        boolean makeRecallCallback = adapter.items.isEmpty();
        if (headerItem != null) {
            // The header goes back first at i - 1, so the entry lands at i right after it. For
            // [Today, a] after removing b at 3, the header is inserted at 2 and b at 3.
            adapter.items.add(i - 1, headerItem);
        }
        adapter.items.add(i, item);

        if (headerItem != null) {
            adapter.a_5.b(i - 1, 2);
        } else {
            adapter.a_5.b(i, 1);
        }
        String id = item.getId();
        String key = item.getKEY();
        // Falls back to the item's own time when the key was not seen by the last load.
        String time = historyTimes.containsKey(key) ? historyTimes.get(key) : item.getTime();
        // The user node is fetched once and passed to CourseAdapter.saveToHistory together with
        // the entry's key, id and time.
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a())).whenLoaded(task1 -> {
            CourseAdapter.saveToHistory(key, id, time, task1);
        });
        // Notifies the adapter's empty listener only when the list was empty before the undo.
        if (makeRecallCallback) adapter.emptyListener.call();
    }

    public final void refreshAdapter() {
        // Reset so that the next load starts counting from zero.
        pendingCount = 0;
        SubscriptionManager subscriptionManager = new SubscriptionManager();

        // Everything below runs only when the purchases callback fires, so the list is not shown
        // before then.
        subscriptionManager.setPurchasesCallback(((subscriptionStatus, endDate, purchasedItems) -> {

            ArrayList<String> paidItems;
            if (purchasedItems != null) {
                paidItems = purchasedItems;
                for (StoreItem item : historyItems) {
                    if (item.getTYPE() == 55) continue;
                    // Three-part ids (quiz, notes, video) count as purchased only on an exact id
                    // match. Other ids match the chapter id or the first two parts, so "c1_c2" is
                    // purchased when the list holds "c1" or "c1_c2".
                    String[] parts = item.getId().split("_");
                    String chapid = parts[0];
                    String vid = parts[0] + "_" + parts[1];

                    if (parts.length == 3 && paidItems.contains(item.getId())) {
                        item.setPurchased(true);
                    } else if (parts.length != 3 &&
                            (paidItems.contains(chapid) || paidItems.contains(vid))) {
                        item.setPurchased(true);
                    }
                }
            }
            binding.historyLoader.setVisibility(View.INVISIBLE);

            if (binding.refreshLayout.c) {
                binding.refreshLayout.setRefreshing(false);
            }

            // A fresh adapter is built on every refresh, taking subscriptionStatus and
            // updateEmptyState as a callback.
            adapter = new CourseAdapter(i(), subscriptionStatus, historyItems, this::updateEmptyState);
            binding.recyclerView.scheduleLayoutAnimation();
            binding.recyclerView.setAdapter(adapter);


        }));

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Applies 100 to G when entering with slide_in_right and 0 in every other case. Returning
        // null leaves the animation to the default handling.
        if (G != null) {
            if (enter && nextAnim == R.anim.slide_in_right) {
                d.i.m.r.a(G, 100f);
            } else {
                d.i.m.r.a(G, 0f);
            }
        }
        return null;
    }

    public final void updateEmptyState() {
        // The loader is hidden in both branches, since this runs after loads, errors and clears
        // alike.
        binding.historyLoader.setVisibility(View.INVISIBLE);

        if (historyItems.isEmpty()) {
            binding.emptyState.root.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            // Pull-to-refresh is off while the placeholder shows, and it is enabled again once
            // items exist.
            binding.refreshLayout.setEnabled(false);

        } else {
            binding.emptyState.root.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setEnabled(true);
        }
    }


}
