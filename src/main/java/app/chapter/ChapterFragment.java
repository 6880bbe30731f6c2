/*
 * Shows one chapter's detail screen. The layout is inflated and bound once, and the chapter
 * arrives as JSON in the arguments. Header actions (play all, bookmark, share, download, notes,
 * subscription prompts) are then wired up, and which ones appear depends on subscription callbacks
 * and one-shot remote reads. About 300 ms later, loadChapter fills the lecture list from a live
 * query and totals its length, while a second live query decides whether the quiz row is shown and
 * clickable. The lists, totalSeconds, hasQuiz and hasNotes are shared by these callbacks, and a
 * receiver registered in onResume and dropped in onPause mirrors this chapter's download progress.
 */
package app.chapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import d.i.m.r;

import e.d.n0.c0;
import e.d.q;
import e.g.d.s.a;

import java.util.ArrayList;
import java.util.Objects;

import app.auth.FirestoreLiveData;
import app.auth.FirestoreOnceQuery;
import app.auth.SubscriptionManager;
import app.account.EmailSignInFragment;
import app.binding.DetailScreenBinding;
import app.database.OffvideosDatabase;
import app.dialogs.DownloadDialog;
import app.dialogs.DownloadItem;
import app.dialogs.SubscriptionFragment;
import app.model.CourseItem;
import app.model.Lecture;
import app.notes.NotesFragment;
import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;
import app.trig.sample.CurrencyHelper;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.statics.Skeleton_loader;

/**
 * Also listens to app bar offsets so the overlay can be shown only when the header is fully
 * collapsed.
 */
public class ChapterFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Assigned only on the first pass through onCreateView; later passes reuse this same binding
     * and its views.
     */
    public DetailScreenBinding binding;
    public CourseItem chapter;
    /**
     * Cleared and refilled together with lectureItems on every snapshot of the lecture query.
     */
    public ArrayList<Lecture> lectures;
    /**
     * Handed to the adapter, so it is mutated in place rather than replaced; reassigning it would
     * leave the adapter showing a stale list after notifyDataSetChanged.
     */
    public ArrayList<Object> lectureItems;
    /**
     * Sum of all lecture durations in seconds, rebuilt on each lecture snapshot; the download row
     * passes its current value to DownloadItem, so it is 0 if tapped before lectures load.
     */
    public int totalSeconds;
    /**
     * Set to true by the quiz observer and never reset here; the lecture observer reads it to
     * build the footer, so the footer only shows the quiz once the quiz result arrived first or
     * the lecture query fires again.
     */
    public boolean hasQuiz = false;
    public boolean hasNotes = false;
    public LectureListAdapter lectureAdapter;
    /**
     * Set in onPause and not cleared in this class, so every later onCreateView skips the build
     * block and returns the existing root.
     */
    public boolean receiverPaused = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before unregistering so the next onCreateView knows a binding already
        // exists.
        receiverPaused = true;
        // Pairs with the registration in onResume; each resume registers again, so each pause must
        // unregister.
        Neso.appContext.unregisterReceiver(progressReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver only hears the downloads view action, which the download progress
        // broadcasts use.
        IntentFilter filter = new IntentFilter();
        filter.addAction("org.belvetec.downloads.view");
        Neso.appContext.registerReceiver(progressReceiver, filter);

        // Repeated here because returning to this fragment may resume it without rebuilding its
        // views.
        Objects.requireNonNull(getActivity()).findViewById(R.id.topBar).setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Outside the build branch so the activity's top bar is hidden on every view creation,
        // reused or not.
        getActivity().findViewById(R.id.topBar).setVisibility(View.GONE);
        // The views are built once; after a pause the existing binding is reused
        if (!receiverPaused) {
            View rootView = inflater.inflate(R.layout.fragment_chapter, container, false);
            // Stays null only if every lookup below succeeds, which is also the only case in which
            // binding is assigned.
            String missingId = null;
            // Bind the layout's views, stopping at the first one that is missing
            bindViews:
            {
                MaterialButton addToCart = rootView.findViewById(R.id.addToCart);
                if (addToCart == null) { missingId = "addToCart"; break bindViews; }
                AppBarLayout appbarlayout = rootView.findViewById(R.id.appbarlayout);
                if (appbarlayout == null) { missingId = "appbarlayout"; break bindViews; }
                ImageView back = rootView.findViewById(R.id.back);
                if (back == null) { missingId = "back"; break bindViews; }
                ImageView bmimg = rootView.findViewById(R.id.bmimg);
                if (bmimg == null) { missingId = "bmimg"; break bindViews; }
                LinearLayout bookmarkButton = rootView.findViewById(R.id.bookmarkButton);
                if (bookmarkButton == null) { missingId = "bookmarkButton"; break bindViews; }
                TextView chapNotesName = rootView.findViewById(R.id.chapNotesName);
                if (chapNotesName == null) { missingId = "chapNotesName"; break bindViews; }
                TextView chapQuizName = rootView.findViewById(R.id.chapQuizName);
                if (chapQuizName == null) { missingId = "chapQuizName"; break bindViews; }
                TextView chapnname = rootView.findViewById(R.id.chapnname);
                if (chapnname == null) { missingId = "chapnname"; break bindViews; }
                TextView chapnotes = rootView.findViewById(R.id.chapnotes);
                if (chapnotes == null) { missingId = "chapnotes"; break bindViews; }
                MaterialButton chapprice = rootView.findViewById(R.id.chapprice);
                if (chapprice == null) { missingId = "chapprice"; break bindViews; }
                TextView chapqname = rootView.findViewById(R.id.chapqname);
                if (chapqname == null) { missingId = "chapqname"; break bindViews; }
                TextView chapqprice = rootView.findViewById(R.id.chapqprice);
                if (chapqprice == null) { missingId = "chapqprice"; break bindViews; }
                TextView chapquiz = rootView.findViewById(R.id.chapquiz);
                if (chapquiz == null) { missingId = "chapquiz"; break bindViews; }
                CoordinatorLayout chaproot = rootView.findViewById(R.id.chaproot);
                if (chaproot == null) { missingId = "chaproot"; break bindViews; }
                CollapsingToolbarLayout collapsingtoolbar = rootView.findViewById(R.id.collapsingtoolbar);
                if (collapsingtoolbar == null) { missingId = "collapsingtoolbar"; break bindViews; }
                LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
                if (contentLayout == null) { missingId = "contentLayout"; break bindViews; }
                View divider24 = rootView.findViewById(R.id.divider24);
                if (divider24 == null) { missingId = "divider24"; break bindViews; }
                View divider8 = rootView.findViewById(R.id.divider8);
                if (divider8 == null) { missingId = "divider8"; break bindViews; }
                LinearLayout downloadButton = rootView.findViewById(R.id.downloadButton);
                if (downloadButton == null) { missingId = "downloadButton"; break bindViews; }
                LinearLayout extrall = rootView.findViewById(R.id.extrall);
                if (extrall == null) { missingId = "extrall"; break bindViews; }
                MaterialButton getSubs = rootView.findViewById(R.id.get_subs);
                if (getSubs == null) { missingId = "getSubs"; break bindViews; }
                LinearLayout getSubsLayout = rootView.findViewById(R.id.getSubsLayout);
                if (getSubsLayout == null) { missingId = "getSubsLayout"; break bindViews; }
                LinearLayout getSubsLayoutExtra = rootView.findViewById(R.id.getSubsLayoutExtra);
                if (getSubsLayoutExtra == null) { missingId = "getSubsLayoutExtra"; break bindViews; }
                ImageView nEllip = rootView.findViewById(R.id.n_ellip);
                if (nEllip == null) { missingId = "nEllip"; break bindViews; }
                TextView fuelMessage = rootView.findViewById(R.id.nesoFuelMessage);
                if (fuelMessage == null) { missingId = "nesoFuelMessage"; break bindViews; }
                LinearLayout noteslay = rootView.findViewById(R.id.noteslay);
                if (noteslay == null) { missingId = "noteslay"; break bindViews; }
                ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
                if (progressBar == null) { missingId = "progressBar"; break bindViews; }
                TextView progressStatus = rootView.findViewById(R.id.progress_status);
                if (progressStatus == null) { missingId = "progressStatus"; break bindViews; }
                ImageView qellip = rootView.findViewById(R.id.qellip);
                if (qellip == null) { missingId = "qellip"; break bindViews; }
                LinearLayout quizlay = rootView.findViewById(R.id.quizlay);
                if (quizlay == null) { missingId = "quizlay"; break bindViews; }
                RecyclerView rv = rootView.findViewById(R.id.rv);
                if (rv == null) { missingId = "rv"; break bindViews; }
                Skeleton_loader rvShimmer = rootView.findViewById(R.id.rvShimmer);
                if (rvShimmer == null) { missingId = "rvShimmer"; break bindViews; }
                LinearLayout shareButton = rootView.findViewById(R.id.shareButton);
                if (shareButton == null) { missingId = "shareButton"; break bindViews; }
                ImageView subsNotes = rootView.findViewById(R.id.subs_notes);
                if (subsNotes == null) { missingId = "subsNotes"; break bindViews; }
                ImageView subsQuiz = rootView.findViewById(R.id.subs_quiz);
                if (subsQuiz == null) { missingId = "subsQuiz"; break bindViews; }
                TextView textView5 = rootView.findViewById(R.id.textView5);
                if (textView5 == null) { missingId = "textView5"; break bindViews; }
                Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                if (toolbar == null) { missingId = "toolbar"; break bindViews; }
                View topBar = rootView.findViewById(R.id.topBar);
                if (topBar == null) { missingId = "topBar"; break bindViews; }
                TextView vcount = rootView.findViewById(R.id.vcount);
                if (vcount == null) { missingId = "vcount"; break bindViews; }
                // The inflated root must be a CoordinatorLayout or this cast throws
                // ClassCastException.
                binding = new DetailScreenBinding((CoordinatorLayout) rootView, addToCart,
                        appbarlayout, back, bmimg, bookmarkButton, chapNotesName,
                        chapQuizName, chapnname, chapnotes, chapprice, chapqname,
                        chapqprice, chapquiz, chaproot, collapsingtoolbar, contentLayout,
                        divider24, divider8, downloadButton, extrall,
                        getSubs, getSubsLayout, getSubsLayoutExtra, nEllip,
                        fuelMessage, noteslay, progressBar, progressStatus, qellip,
                        quizlay, rv, rvShimmer,
                        shareButton, subsNotes, subsQuiz, textView5,
                        toolbar, topBar, vcount);
            }
            // Fails at once with the name of the first missing view, instead of letting a later
            // call hit a null binding.
            if (missingId != null) {
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            // The price is shown only when the payment map is non-empty: the "plutonium" entry's
            // price2 (usdMode) or price is divided by 6 and formatted with two decimals. For
            // example, 599 gives 99.83. With an empty or null map the text becomes "...at just
            // /month". The map must hold that key when it is non-empty.
            binding.statusText.setText("Get Orbit Fuel to access following lectures at just " +
                    ((CurrencyHelper.paymentMethodsByCode != null && !CurrencyHelper.paymentMethodsByCode.isEmpty())
                            ? CurrencyHelper.usdMode ? CurrencyHelper.displayCurrency + String.format("%.02f", CurrencyHelper.paymentMethodsByCode.get("plutonium").price2 / 6f)
                            : CurrencyHelper.displayCurrency + String.format("%.02f", CurrencyHelper.paymentMethodsByCode.get("plutonium").price / 6f) : "")
                    + "/month");


            // The arguments must carry "chapInfo" as CourseItem JSON; without arguments or that
            // key, chapter cannot be built and the calls below fail.
            Bundle bundle = getArguments();
            String chapData = bundle.getString("chapInfo");
            chapter = new Gson().fromJson(chapData, CourseItem.class);
            // Tapping this view goes back through the app's own navigation rather than the
            // fragment manager.
            binding.coverImage.setOnClickListener(view -> {

                Neso.appSetup.navigateBack();
            });
            binding.collapsingToolbar.setTitle(chapter.getTitle());
            binding.collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.blackDE0));
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            lectures = new ArrayList<>();
            lectureItems = new ArrayList<>();

            // Cost is compared as a string with "0", so any other text, including "00", takes the
            // paid branch.
            if (!chapter.getCost().equals(0 + "")) {
                // Paid chapter
                new SubscriptionManager(chapter.getId()).setStatusCallback(subsActive -> {
                    if (subsActive) {
                        binding.backButton.setText("PLAY ALL");
                        binding.backButton.setVisibility(View.VISIBLE);
                        // Opens the lecture screen for this chapter with "0" as the second
                        // argument, the same call the free branch makes.
                        binding.backButton.setOnClickListener(view -> BottomNav.showLectureFragment(chapter.getId(), 0 + ""));
                    } else {
                        binding.shareButton.setText("GET FUEL");
                        binding.footerLayout.setVisibility(View.VISIBLE);
                        binding.shareButton.setOnClickListener(view -> {
                            // Signed-in users get the subscription screen; others get the sign-in
                            // dialog, created with the same argument used by every sign-in prompt
                            // in this class.
                            if (Neso.auth.getCurrentUser() != null) {
                                Neso.appSetup.presentFragment(new SubscriptionFragment(getActivity()));
                            } else {
                                EmailSignInFragment.newInstance(378).show(getParentFragmentManager(), "SIGN_IN");
                            }
                        });
                    }
                });


            } else {
                // Free chapters show PLAY ALL at once, with no subscription check.
                binding.backButton.setText("PLAY ALL");
                binding.backButton.setVisibility(View.VISIBLE);
                binding.backButton.setOnClickListener(view -> BottomNav.showLectureFragment(chapter.getId(), 0 + ""));
            }

            // Bookmark
            boolean isLoggedIn = Neso.auth.getCurrentUser() != null;


            // Local cache of bookmarked chapter ids, shared by the initial load and the toggle
            // handler; contains checks keep it free of duplicates.
            final ArrayList<String> bookmarks = new ArrayList<>();
            if (isLoggedIn) {
                // Reads the user's bookmarks collection once, collects each entry's value as a
                // string, then sets the icon from whether this chapter's id is among them.
                FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.getUid() + "/bookmarks"))
                        .whenLoaded(val -> {
                            for (a querySnapshot : val.b()) {
                                if (querySnapshot.d() != null) {
                                    if (!bookmarks.contains(querySnapshot.d().toString()))
                                        bookmarks.add(querySnapshot.d().toString());
                                }
                            }
                            setBookmarked(bookmarks.contains(chapter.getId()));
                        });
                // Each tap re-reads the user document and toggles based on the local cache, not on
                // the freshly read data.
                binding.headerLayout.setOnClickListener(h -> {
                    String chapterId = chapter.getId();
                    FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.getUid()))
                            .whenLoaded(val -> {
                                a bQuery = val.a("bookmarks");
                                // Removal handles only the first entry whose value equals this
                                // chapter id and then breaks. The id leaves the local cache even
                                // if no matching entry was found.
                                if (bookmarks.contains(chapterId)) {
                                    if (bQuery.a()) {
                                        for (a querySnapshot : bQuery.b()) {
                                            if (querySnapshot.d() != null && querySnapshot.d().toString().equals(chapterId)) {
                                                querySnapshot.b.a((Object) null);
                                                break;
                                            }
                                        }
                                    }
                                    bookmarks.remove(chapterId);
                                } else {
                                    if (!bookmarks.contains(chapterId)) {
                                        // Adding writes the chapter id through the bookmarks
                                        // reference, then records it locally so a second tap takes
                                        // the removal branch.
                                        bQuery.b.d(Objects.requireNonNull(bQuery.b.e().d())).a((Object) chapterId);
                                        bookmarks.add(chapterId);

                                        Snackbar snackbar = Snackbar.make(binding.getRoot(), chapter.getTitle() + " has been added to bookmarks.",
                                                Snackbar.LENGTH_LONG);
                                        // VIEW switches to tab index 2, refreshes it and selects
                                        // the bookmarks item so the bottom bar matches the shown
                                        // tab.
                                        snackbar.setAction("VIEW", view -> {
                                            Neso.appSetup.switchTab(2);
                                            Neso.appSetup.refreshCurrentTab();
                                            ((BottomNavigationView) getActivity().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_bookmarks);
                                        });
                                        snackbar.d(getResources().getColor(R.color.buttonColor));
                                        snackbar.d(getResources().getColor(R.color.snackbarActionText));
                                        snackbar.show();
                                    }
                                }
                                // The icon follows the local cache, which was already updated
                                // above, so it changes without waiting for another read.
                                setBookmarked(bookmarks.contains(chapterId));


                            });
                });
            } else {
                // Signed-out users can only open the sign-in dialog from the bookmark control.
                binding.headerLayout.setOnClickListener(h -> EmailSignInFragment.newInstance(378)
                        .show(getParentFragmentManager(), "SIGN_IN"));
            }

            // Notes

            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Notes").d(chapter.getId())).whenLoaded(docSnap -> {
                // Nothing in this callback runs unless docSnap.a() is true; in that case hasNotes
                // is set and the notes row is filled.
                if (docSnap.a()) {

                    binding.titleText.setText(chapter.getTitle());
                    binding.descriptionText.setText(chapter.getTitle());
                    // Chapter ids are split on "_" and the second part is shown, e.g. "ab_07"
                    // gives "CHAPTER 07"; an id without "_" throws ArrayIndexOutOfBoundsException
                    // here.
                    binding.viewsText.setText("CHAPTER " + chapter.getId().split("_")[1]);
                    hasNotes = true;
                    // A "paid" value of "free" makes the notes row open at once; any other value
                    // shows the lock icon and leaves the decision to the subscription callback.
                    if (docSnap.a("paid").d().toString().equals("free")) {


                        binding.extraLayout.setOnClickListener(view -> openNotes(chapter.getId()));
                    } else {
                        binding.iconOne.setVisibility(View.VISIBLE);
                        new SubscriptionManager(chapter.getId()).setStatusCallback(status -> {
                            if (status) {


                                binding.extraLayout.setOnClickListener(view -> openNotes(chapter.getId()));
                            } else {
                                // Without a subscription no click handler is set on the notes row,
                                // so tapping it does nothing and the subscribe prompt layout is
                                // shown instead.
                                binding.bottomLayout.setVisibility(View.VISIBLE);

                            }
                        });
                    }

                }


            });


            // Builds a plain-text message from the chapter title and a watch URL carrying its id,
            // and lets the user pick the target app.
            binding.emptyLayout.setOnClickListener(v -> {
                String name = chapter.getTitle();
                String shareId = chapter.getId();

                String msg = "Learn " + name + " from https://orbitlearning.example/watch?id=" + shareId;
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_SUBJECT, "Orbit Learning");
                intent2.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(intent2, "Share link"));

            });


            Log.e("GJNSGSGG", chapter.getId());

            // The chapter record path uses both parts of the id. The error callback is empty, so
            // on failure the download row keeps its layout state and gets no click handler.
            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Chapters").d(chapter.getId().split("_")[0]).d(chapter.getId().split("_")[1]), error -> {
            }).whenLoaded(snapshot -> {
                // When snapshot.b("type") is true the download row is hidden; otherwise tapping it
                // runs the sign-in and subscription checks below.
                if (snapshot.b("type")) {
                    binding.tagsLayout.setVisibility(View.GONE);
                } else {
                    binding.tagsLayout.setOnClickListener(v -> {
                        if (Neso.auth.getCurrentUser() == null) {
                            EmailSignInFragment.newInstance(378).show(getParentFragmentManager(), "SIGN_IN");
                        } else {


                            new SubscriptionManager(chapter.getId()).setStatusCallback(subscriptionStatus -> {
                                // Download is allowed if the subscription callback reports true or
                                // this record's cost is "0"; other cases open the subscription
                                // screen.
                                if (subscriptionStatus || snapshot.a("cost").d().toString().equals("0")) {
                                    Context context = q.b();
                                    OffvideosDatabase db = new OffvideosDatabase(context);
                                    // A null status means this chapter was never queued, so the
                                    // download dialog is offered. The three known statuses each
                                    // show a toast, and any other status does nothing.
                                    String vidStatus = db.getStatus(chapter.getId());
                                    if (vidStatus == null) {
                                        // The paid flag is "true" unless the chapter cost equals
                                        // "0" ignoring case. The duration is totalSeconds at tap
                                        // time, and the status starts as "queued" with the current
                                        // time in milliseconds.
                                        DownloadItem download = new DownloadItem(chapter.getId(), chapter.getTitle(), String.valueOf(totalSeconds), "course", "240", String.valueOf(!chapter.getCost().equalsIgnoreCase("0")), "queued", String.valueOf(System.currentTimeMillis()), chapter.getImgurl());
                                        new DownloadDialog(getContext(), download, chapter.getLeccount()).show();

                                    } else if (vidStatus.equals("queued")) {
                                        c0.b();
                                        Toast.makeText(q.k, "Waiting in queue", Toast.LENGTH_SHORT).show();


                                    } else if (vidStatus.matches("onprogress")) {
                                        c0.b();
                                        Toast.makeText(q.k, "Downloading", Toast.LENGTH_SHORT).show();

                                    } else if (vidStatus.equals("downloaded")) {
                                        c0.b();
                                        Toast.makeText(q.k, "Downloaded", Toast.LENGTH_SHORT).show();

                                    }


                                } else {
                                    Neso.appSetup.presentFragment(new SubscriptionFragment(getActivity()));
                                }

                            });
                        }
                    });
                }


            });
            // Lecture and quiz loading is deferred 300 ms on this thread's looper; loadChapter
            // returns early if the view is gone by then.
            new Handler().postDelayed(this::loadChapter, 300);
            // Signed-in users get the subscription screen; others are asked to sign in first.
            binding.subscribeButton.setOnClickListener(view -> {
                if (Neso.auth.getCurrentUser() != null) {
                    Neso.appSetup.presentFragment(new SubscriptionFragment(getActivity()));
                } else
                    EmailSignInFragment.newInstance(378).show(getParentFragmentManager(), "SIGN_IN");
            });

        }

        // Runs on every view creation, including the reuse path, so offset callbacks reach
        // onOffsetChanged.
        binding.appBar.addOnOffsetChangedListener(this);
        // The root must be focusable and focused to receive key events, including back, through
        // the key listener.
        binding.contentRoot.setFocusableInTouchMode(true);
        binding.contentRoot.requestFocus();
        binding.contentRoot.setOnKeyListener((v, keyCode, event) -> {
            // Every non-down event is consumed, so the key-up of back cannot reach other handlers
            // after navigation already happened on key-down.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true; // To ignore other actions
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.navigateBack();
                return true;
            }

            // Keys other than back are left for other handlers.
            return false;
        });

        // A reused root may still belong to the previous container during its removal transition.
        // Ending that transition detaches it, since a view that still has a parent cannot be added
        // to a new one.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).endViewTransition(binding.getRoot());
        }
        return binding.getRoot();
    }

    /**
     * Opens notes using the chapter id plus "_n", e.g. "ab_07" becomes "ab_07_n".
     */
    public final void openNotes(String chapterFinalId) {
        Fragment adf = new NotesFragment();
        Bundle args = new Bundle();
        args.putString("id", chapterFinalId + "_n");

        adf.setArguments(args);
        Neso.appSetup.pushFragment(adf);
    }

    /**
     * Switches the bookmark icon between its filled and outline drawables.
     */
    public void setBookmarked(boolean bookmarked) {
        if (bookmarked)
            binding.posterImage.setImageResource(R.drawable.ic_bookmarked);
        else
            binding.posterImage.setImageResource(R.drawable.ic_bookmarkunfilled);
    }

    /**
     * The work is chained: the subject name is read using the first two characters of the chapter
     * id, then the adapter is built, then the lecture query is observed inside the purchases
     * callback.
     */
    public final void loadChapter() {
        if (getView() == null) return;

        FirestoreOnceQuery.<String>fetchValueOnce(Neso.database.d("Subjects").d(chapter.getId().substring(0, 2)))
                .whenLoaded(branchName -> {
                    lectures.clear();
                    lectureItems.clear();
                    // A cost that does not parse as an integer throws NumberFormatException. A
                    // non-zero cost marks the adapter's lectures as paid, and the window is null
                    // if the fragment is detached.
                    lectureAdapter = new LectureListAdapter(getContext(), getActivity() == null ? null : getActivity().getWindow(), lectureItems, branchName, Integer.parseInt(chapter.getCost()) != 0);
                    // The adapter is attached only when this callback fires; the purchase values
                    // it receives are not used here.
                    new SubscriptionManager().setPurchasesCallback((premiumStatus, premiumExpiry, subStatuses) -> {
                        binding.recyclerView.setAdapter(lectureAdapter);
                        // The query is built from the bounds id_00 and id_99, and the observer is
                        // tied to the view lifecycle so emissions stop when the view is destroyed.
                        FirestoreLiveData.observeSnapshot(Neso.database.d("Videos").b().c(chapter.getId() + "_00").a(chapter.getId() + "_99"))
                                .observe(getViewLifecycleOwner(), querySnapshot -> {
                                    // Each emission rebuilds the total and both lists from
                                    // scratch, so repeated emissions do not double-count.
                                    totalSeconds = 0;
                                    lectures.clear();
                                    lectureItems.clear();
                                    for (a documentSnapshot : querySnapshot.b()) {
                                        // Documents lacking "dur" or "vid_title" are skipped, so
                                        // they neither appear nor add to the total.
                                        if (BottomNav.dataStore.anyMissing(documentSnapshot, "dur", "vid_title")) {
                                            continue;
                                        }


                                        Lecture lecture = new Lecture();
                                        lecture.setBranch(branchName);
                                        lecture.setDur(documentSnapshot.a("dur").d().toString());
                                        lecture.setId(documentSnapshot.c());
                                        lecture.setName(documentSnapshot.a("vid_title").d().toString());
                                        // Only the first two ":" parts count, as minutes and
                                        // seconds: "12:30" adds 60*12+30 = 750. A value without
                                        // ":" or with non-numeric parts throws.
                                        totalSeconds += 60 * Integer.parseInt(lecture.getDur().split(":")[0]) +
                                                Integer.parseInt(lecture.getDur().split(":")[1]);

                                        lectures.add(lecture);
                                        lectureItems.add(lecture);
                                    }

                                    // Called after both lists are rebuilt, since the adapter reads
                                    // lectureItems directly.
                                    lectureAdapter.notifyDataSetChanged();
                                    binding.skeletonLoader.setVisibility(View.GONE);
                                    // With a quiz known by now, 12 lectures read "12 Lectures • 1
                                    // Quiz" and the quiz row becomes visible; otherwise the footer
                                    // reads "12 Lectures".
                                    if (hasQuiz) {
                                        binding.listContainer.setVisibility(View.VISIBLE);
                                        binding.footerText.setText(lectures.size() + " Lectures • 1 Quiz");
                                    } else {
                                        binding.footerText.setText(lectures.size() + " Lectures");
                                    }
                                    // The notes row is made visible only after the lecture list
                                    // has loaded.
                                    if (hasNotes) {
                                        binding.extraLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                    });
                });

        // getViewLifecycleOwner throws IllegalStateException when no view exists; that case is
        // caught and only printed.
        try {
            FirestoreLiveData.observeSnapshot(Neso.database.d("QuizNames").
                    d((chapter.getId()).split("_")[0]).
                    d((chapter.getId()).split("_")[1])).observe(getViewLifecycleOwner(), documentSnapshot -> {
                // Only when documentSnapshot.a() is true does the chapter count as having a quiz
                // and its row get filled; otherwise only the thumb icon is shown.
                if (documentSnapshot.a()) {
                    hasQuiz = true;
                    // A cost of "0" makes the quiz open on tap with no subscription check.
                    if (documentSnapshot.a("cost").d().toString().equals("0")) {
                        binding.listContainer.setOnClickListener(view -> {

                            // The quiz id is the chapter id plus "_q", and the other fields come
                            // from the "t", "name", "tq" and "cost" entries of this record.
                            QuizInfo info = new QuizInfo();
                            info.quizId = chapter.getId() + "_q";
                            info.level = documentSnapshot.a("t").d().toString();
                            info.category = documentSnapshot.a("name").d().toString();
                            info.note = documentSnapshot.a("tq").d().toString();
                            info.title = documentSnapshot.a("cost").d().toString();
                            openQuiz(info);
                        });
                    } else {
                        Log.e("SJGNSG", "ss");
                        binding.iconTwo.setVisibility(View.VISIBLE);
                        // Paid quizzes check a subscription keyed by the chapter id plus "_q"; the
                        // row opens only if the status is true and amount is non-zero, otherwise
                        // the subscribe prompt layout is shown.
                        new SubscriptionManager(chapter.getId() + "_q").setExpiryCallback((chapterSubStatus, amount) -> {
                            Log.e("SJGNSG", chapterSubStatus + " ss " + amount + chapter.getId());
                            if (amount != 0 && chapterSubStatus) {

                                binding.listContainer.setOnClickListener(view -> {

                                    QuizInfo info = new QuizInfo();
                                    info.quizId = chapter.getId() + "_q";
                                    info.level = documentSnapshot.a("t").d().toString();
                                    info.category = documentSnapshot.a("name").d().toString();
                                    info.note = documentSnapshot.a("tq").d().toString();
                                    info.title = documentSnapshot.a("cost").d().toString();
                                    openQuiz(info);
                                });
                            } else {
                                Log.e("SJGNSG", "ss" + amount);
                                binding.bottomLayout.setVisibility(View.VISIBLE);
                            }

                        });
                    }


                    binding.quizTitleText.setText(documentSnapshot.a("name").d().toString());
                    binding.authorText.setText(documentSnapshot.a("name").d().toString());
                    binding.genreText.setText("CHAPTER " + chapter.getId().split("_")[1]);
                    // A non-integer cost throws here. A non-zero cost sets the price text but
                    // keeps it hidden, while zero shows the thumb icon instead.
                    int cost = Integer.parseInt(documentSnapshot.a("cost").d().toString());
                    if (cost != 0) {
                        binding.ratingText.setText("₹" + cost);
                        binding.ratingText.setVisibility(View.GONE);
                    } else
                        binding.thumbIcon.setVisibility(View.VISIBLE);

                } else {
                    binding.thumbIcon.setVisibility(View.VISIBLE);
                }

            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fraction of the header scrolled away, e.g. offset -300 with a range of 300 gives
        // 1.0. A range of 0 gives NaN, which is never equal to 1.0.
        float scrollPerc =
                (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        // The overlay shows only at exactly full collapse; any partial scroll hides it.
        if (scrollPerc == 1.0f) {
            binding.overlay.setVisibility(View.VISIBLE);
        } else {
            binding.overlay.setVisibility(View.INVISIBLE);
        }
    }

    public final void openQuiz(QuizInfo quizInfo) {
        // Signed-out users go straight to the start dialog as a first attempt, with no attempt
        // lookup.
        if (Neso.auth.getCurrentUser() == null) {
            Gson mapper = new Gson();
            QuizStartDialog qsd = new QuizStartDialog();
            Bundle args = new Bundle();
            args.putBoolean("isRetest", false);

            args.putString("quizInfo", mapper.toJson(quizInfo));

            qsd.setArguments(args);

            Neso.appSetup.showDialogFragment(qsd);
        } else
            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users/" + Neso.auth.getUid() + "/attemptedQuiz/" + quizInfo.quizId),
                            error -> {
                                Gson mapper = new Gson();
                                QuizStartDialog qsd = new QuizStartDialog();
                                Bundle args = new Bundle();
                                args.putBoolean("isRetest", false);

                                args.putString("quizInfo", mapper.toJson(quizInfo));

                                qsd.setArguments(args);

                                Neso.appSetup.showDialogFragment(qsd);

                            })
                    .whenLoaded(snapshot -> {
                        // A loaded attempt opens the result screen, passing the record as a string
                        // under "analytic" along with the quiz info JSON.
                        Gson mapper = new Gson();

                        QuizResultFragment rf = new QuizResultFragment();
                        Bundle args = new Bundle();

                        args.putString("quizInfo", mapper.toJson(quizInfo));
                        args.putString("analytic", snapshot.d().toString());

                        rf.setArguments(args);

                        Neso.appSetup.pushFragment(rf);
                    });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering with slide_in_right passes 100f to r.a, and any other case passes 0f; returning
        // null leaves the animation choice to the fragment framework.
        if (getView() != null && enter && nextAnim == R.anim.slide_in_right)
            r.a(getView(), 100f);
        else if (getView() != null) {
            r.a(getView(), 0f);
        }
        return null;
    }

    /**
     * Registered only while resumed, so progress broadcasts that arrive while paused are missed
     * and the text shows the last state seen.
     */
    public BroadcastReceiver progressReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts carrying both "chapProg" and "vid" are handled; those must also
            // carry "stage", or the comparisons below fail on null.
            if (intent.hasExtra("chapProg") && intent.hasExtra("vid")) {
                String msg = intent.getStringExtra("vid");
                // A substring match, so a vid containing this chapter's id anywhere, e.g. "ab_070"
                // for "ab_07", is treated as this chapter.
                if (msg.contains(chapter.getId())) {
                    String stage = intent.getStringExtra("stage");
                    if (stage.equals("initiate")) {
                        binding.loadingBar.setVisibility(View.VISIBLE);
                        binding.errorText.setText("Initializing..");
                        binding.errorText.setTextColor(context.getResources().getColor(R.color.grey1));
                    } else if (stage.equals("update")) {
                        int val = intent.getIntExtra("chapProg", 0);
                        binding.errorText.setTextColor(context.getResources().getColor(R.color.buttonColor));

                        // A value of 100 shows "Downloaded" instead of "100%"; other values show
                        // the percentage and move the bar to match.
                        if (val == 100) {
                            binding.errorText.setText("Downloaded");
                            binding.loadingBar.setProgress(100);
                        } else {
                            binding.errorText.setText(val + "%");
                            binding.loadingBar.setProgress(val);


                        }
                    } else if (stage.equals("stopped")) {
                        // A stopped download resets the label to "Download" and empties the bar;
                        // unknown stages change nothing.
                        binding.errorText.setText("Download");
                        binding.errorText.setTextColor(context.getResources().getColor(R.color.grey1));
                        binding.loadingBar.setProgress(0);
                    }
                }
            }
        }
    };
}
