/*
 * Builds a bottom sheet of actions for one lecture and reports choices to the caller through
 * callback as strings. Which rows show, and what they do, depends on the integer codes in options,
 * which are read only while the view is built, so addOption, subjectName and window must be set
 * first. startDownload checks the subscription and chapter cost, then the local download status,
 * then fetches names, durations and a thumbnail to open a DownloadDialog. Bookmarks are edited in
 * the signed-in user's record by setBookmark, with feedback from showBookmarkSnackbar or
 * showLoginPrompt.
 */
package app.comments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import e.d.n0.c0;
import e.d.q;

import java.util.ArrayList;
import java.util.Objects;

import app.comments.binding.LectureOptionsBinding;
import app.dialogs.DownloadDialog;
import app.dialogs.DownloadItem;
import app.dialogs.SubscriptionFragment;
import app.callbacks.ValueCallback;
import app.callbacks.QuadCallback;
import app.auth.SubscriptionManager;
import app.auth.FirestoreOnceQuery;
import app.account.EmailSignInFragment;
import app.database.OffvideosDatabase;

import org.belvetec.Neso;
import org.belvetec.R;

public class LectureOptionsDialog extends e.g.b.e.s.e_2
{
    public String lectureId;
    /**
     * Option codes from the constants below (QUEUED 1, IMAGE_VIEW 2, DELETE 3, BOOKMARKED 4,
     * BOOKMARK_REMOVE 5); duplicates are harmless since only contains is checked.
     */
    public ArrayList<Integer> options;
    /**
     * Receives delete, bookmarkRemove, BOOKMARK_REMOVE or BOOKMARK_ADD, depending on the row
     * tapped.
     */
    public ValueCallback<String> callback;
    public String subjectName;
    /**
     * When set, bookmark snackbars attach to this window's root view instead of the owner
     * activity's.
     */
    public Window window;
    public LectureOptionsBinding binding;
    /**
     * Shared between the nested download callbacks: each path sets it just before downloadInit
     * reads it into the DownloadItem, and it keeps its previous value when the video thumbnail
     * lookup fails.
     */
    public String thumbnailUrl="";
    public LectureOptionsDialog(String lectureId, ValueCallback<String> callback) {
        this.callback =callback;
        this.lectureId = lectureId;
        options = new ArrayList<>();
    }

    public static int BOOKMARKED = 4;
    public static int IMAGE_VIEW = 2;
    public static int QUEUED = 1;
    public static int DELETE = 3;
    public static  int BOOKMARK_REMOVE =5;

    @NonNull
    @Override
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.botsheet_option, container, false);
        TextView bookmarkText = view.findViewById(R.id.bookmarktext);
        TextView downloadText = view.findViewById(R.id.downloadText);
        LinearLayout optionBookmark = view.findViewById(R.id.optionBookmark);
        LinearLayout optionCancel = view.findViewById(R.id.optionCancel);
        LinearLayout optionDelete = view.findViewById(R.id.optionDelete);
        LinearLayout optionDownload = view.findViewById(R.id.optionDownload);
        LinearLayout optionShare = view.findViewById(R.id.optionShare);
        // the first missing view, in layout order, is reported
        String missingId = null;
        if (bookmarkText == null) {
            missingId = "bookmarktext";
        } else if (downloadText == null) {
            missingId = "downloadText";
        } else if (optionBookmark == null) {
            missingId = "optionBookmark";
        } else if (optionCancel == null) {
            missingId = "optionCancel";
        } else if (optionDelete == null) {
            missingId = "optionDelete";
        } else if (optionDownload == null) {
            missingId = "optionDownload";
        } else if (optionShare == null) {
            missingId = "optionShare";
        }
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        binding=new LectureOptionsBinding((LinearLayout) view, bookmarkText, downloadText, optionBookmark,
                optionCancel, optionDelete, optionDownload, optionShare);
        // Without DELETE, the delete row keeps the layout's own visibility and gets no click
        // handler. The caller is told delete only after L() is called.
        if(options.contains(DELETE))
        {
            binding.optionDelete.setVisibility(View.VISIBLE);
            binding.optionDelete.setOnClickListener((view1)->
            {
                L();
                callback.accept("delete");
            });
        }
        // IMAGE_VIEW hides downloading. Otherwise a tap starts the download for signed-in users
        // and shows a login prompt for everyone else.
        if(options.contains(IMAGE_VIEW))
        {
            binding.optionDownload.setVisibility(View.GONE);
        }else {
            binding.optionDownload.setOnClickListener((view1)->
            {
                if (Neso.auth.currentUser==null)
                {
                    showLoginPrompt("Login to download lectures!");
                }
                else {
                    startDownload(lectureId);
                }
            });
        }
        // QUEUED is checked after IMAGE_VIEW, so it wins: with options 2 and 1 the download row is
        // shown again and relabelled, and its new listener retries without the sign-in check.
        if(options.contains(QUEUED))
        {
            binding.optionDownload.setVisibility(View.VISIBLE);
            binding.downloadText.setText("Retry downloading");
            binding.optionDownload.setOnClickListener((view1->{
                startDownload(lectureId);
            }));
        }
        // BOOKMARKED only changes the label here; the bookmark click handler below reads it again
        // to pick removal over adding.
        if(options.contains(BOOKMARKED))
        {
            binding.bookmarkText.setText("Remove from Bookmarks");
        }

        // BOOKMARK_REMOVE hands removal to the caller: there is no sign-in check, no stored
        // bookmark is touched and no snackbar is shown.
        if(options.contains(BOOKMARK_REMOVE))
        {
            binding.optionBookmark.setOnClickListener((view1)->{
                callback.accept("bookmarkRemove");
                L();
            });
        }
        else {
            binding.optionBookmark.setOnClickListener((view1)->
            {
                if (Neso.auth.currentUser == null) {
                    showLoginPrompt("Login to use bookmarks!");
                } else {
                    // BOOKMARKED picks removal. The caller gets the upper-case BOOKMARK_REMOVE or
                    // BOOKMARK_ADD, unlike the lower-case bookmarkRemove sent by the branch above.
                    if (options.contains(BOOKMARKED)) {
                        setBookmark(lectureId, false);
                        showBookmarkSnackbar(false);
                        callback.accept("BOOKMARK_REMOVE");
                    }
                    else {
                        setBookmark(lectureId, true);
                        showBookmarkSnackbar(true);
                        callback.accept("BOOKMARK_ADD");
                    }
                }
            });
        }

        binding.optionShare.setOnClickListener((view1)->{
            L();
            // A null subjectName leaves desc empty, so the text reads Learn, two spaces, then
            // from. The lecture id is appended to the end of a fixed watch link.
            String desc="";
            if (subjectName!=null) desc=subjectName;
            String someText="Learn "+desc+" from https://lectures.example/watch?id="+lectureId;
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Lecture Hub");
            intent.putExtra(Intent.EXTRA_TEXT, someText);
            a(Intent.createChooser(intent,"Share link"));
        });
        binding.optionCancel.setOnClickListener((view1)->{
            L();
        });
        return binding.root;
    }
    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }
    public LectureOptionsDialog(String lectureId, Window window, ValueCallback<String> callback)
    {
        this.callback =callback;
        this.lectureId = lectureId;
        this.window=window;
        options = new ArrayList<>();
    }
    public void addOption(int option)
    {
        options.add(option);
    }

    /**
     * The sheet's container and behaviour are set up in the show listener. If l() is null at that
     * point, the dialog calls L() instead of styling the sheet.
     */
    @Override
    public Dialog f(@Nullable Bundle savedInstanceState) {
        super.f(savedInstanceState);
        e.g.b.e.s.d_2 dialog = (e.g.b.e.s.d_2)super.f(savedInstanceState);
        dialog.setOnShowListener((dialogInterface) -> {
            FrameLayout bottomSheet = (FrameLayout)dialog.findViewById(R.id.design_bottom_sheet);
            if(l()==null){
                L();
            }
            else {
                bottomSheet.setBackgroundColor(q().getColor(android.R.color.transparent));
                BottomSheetBehavior behavior = BottomSheetBehavior.b(bottomSheet);
                behavior.x = true;
                behavior.b(3);
            }
        });
        return dialog;
    }

    /**
     * Builds, for example, Calculus has been added to bookmarks, or This item has been removed
     * from bookmarks when subjectName is null.
     */
    public final void showBookmarkSnackbar(boolean isAdded)
    {
        String text=(subjectName==null?"This item has been ":subjectName+" has been ");
        text+=(isAdded?"added to":"removed from");
        text+= " bookmarks";

        Activity activity=null;
        View view;
        // The snackbar's view comes from window first, then from i0_2's owner activity. activity
        // stays null in the window branch, so the View action then only switches the tab.
        if(window!=null) {
            view=window.getDecorView().getRootView();
        }
        else if (this.i0_2 != null && this.i0_2.getOwnerActivity() != null
                && this.i0_2.getOwnerActivity().getWindow() != null)
        {
            activity = this.i0_2.getOwnerActivity();
            view = activity.getWindow().getDecorView().getRootView();
        }
        else
        {
            // With no view to attach to, a toast is used instead, except when BOOKMARK_REMOVE is
            // set. The method returns before L() is called.
            if (!options.contains(BOOKMARK_REMOVE)) {
                Toast.makeText(Neso.appContext, text, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Snackbar snackbar = Snackbar.a(view, text, BaseTransientBottomBar.LENGTH_LONG);
        snackbar.d(q().getColor(R.color.snackbarActionText));
        snackbar.c(R.id.nav_view);
        // activity is assigned in the branches above, so the lambda needs this final copy.
        Activity ownerActivity = activity;
        snackbar.a("View", (viewX) ->
        {
            Neso.appSetup.switchTab(2);
            if(ownerActivity!=null) {
                BottomNavigationView bottomNavigationView=ownerActivity.findViewById(R.id.nav_view);
                bottomNavigationView.setSelectedItemId(R.id.navigation_bookmarks);
            }
        });
        snackbar.g();
        L();
    }


    /**
     * childId holds underscore-separated parts, and the first two must exist: ph_03_12 gives
     * course ph_03, whose subscription status gates everything below.
     */
    public final void startDownload(String childId) {
        String courseId = childId.split("_")[0] + "_" + childId.split("_")[1];
        SubscriptionManager SubscriptionManager = new SubscriptionManager(courseId);
        SubscriptionManager.setStatusCallback((isSubscribed)->
        {
            // The cost is read once from Chapters/<first part>/<second part>/cost; a null snapshot
            // ends the flow without any message.
            e.g.d.s.e_2 ref = Neso.database
                    .d("Chapters")
                    .d(childId.split("_")[0])
                    .d(childId.split("_")[1])
                    .d("cost");
            FirestoreOnceQuery.fetchSnapshotOnce(ref).whenLoaded((costSnapshot)->{
                if (costSnapshot != null) {
                    // Any cost other than the string 0 needs a subscription, and unsubscribed
                    // users get the subscription screen instead of a download.
                    if (!costSnapshot.d().toString().equals("0") && !isSubscribed) {
                        L();
                        SubscriptionFragment fragment = new SubscriptionFragment(i());
                        Neso.appSetup.presentFragment(fragment);
                    }
                    else if (l()==null)
                    {
                        // When l() is null, the flow stops here, before the download database is
                        // opened; l() is also what DownloadDialog is built with.
                        return;
                    }
                    else {
                        //Two id parts select a whole chapter, otherwise a single video
                        //Chapter State if false -->Lecture and true --> Chapter
                        String[] idSplitted = childId.split("_");
                        Context context = q.b();
                        OffvideosDatabase offvideosDatabase = new OffvideosDatabase(context);
                        boolean chapterState = idSplitted.length == 2;
                        // The status is keyed by the full childId. Null means no download exists
                        // yet, while any stored status only gets a toast.
                        String Status = offvideosDatabase.getStatus(childId);
                        if (Status == null) {
                            //Initiate download
                            QuadCallback<String ,String,String,String> downloadInit=(lectureName ,duration,subjectName,numberOfLecture)->
                            {
                                // New items start with the fixed values 360, false and queued, a
                                // millisecond timestamp, and whatever thumbnailUrl holds when this
                                // callback runs.
                                DownloadItem item = new DownloadItem(childId, lectureName, duration, subjectName, "360", "false", "queued", String.valueOf(System.currentTimeMillis()), thumbnailUrl);
                                DownloadDialog dialog = null;
                                // Single videos pass an empty count, which selects the
                                // DownloadDialog constructor without a lecture count.
                                if (numberOfLecture.isEmpty()) {
                                    dialog = new DownloadDialog(l(), item);
                                } else {
                                    dialog = new DownloadDialog(l(), item, numberOfLecture);
                                }
                                dialog.show();
                                L();
                            };

                            // The subject is looked up by the first two characters of childId, so
                            // ids shorter than two characters throw here.
                            e.g.d.s.e_2 subjectref = Neso.database
                                    .d("Subjects/" + childId.substring(0, 2));
                            FirestoreOnceQuery.<String>fetchValueOnce(subjectref).whenLoaded((subjectSnapshot)->
                            {
                                String nodeName;
                                if(chapterState)
                                {
                                    nodeName = "Chapters/" + idSplitted[0] + "/" + idSplitted[1];
                                }
                                else {
                                    nodeName = "Videos/"+childId;
                                }
                                // Built for every id but used only for chapters. For ph_03 it is
                                // built from ph_03_00 and ph_03_99, and its children are read as
                                // the chapter's videos.
                                e.g.d.s.m_2 videoref = Neso.database.d("Videos").b().c(childId + "_00").a(childId + "_99");
                                e.g.d.s.e_2 lectureRef=Neso.database.d(nodeName);
                                FirestoreOnceQuery.fetchSnapshotOnce(lectureRef).whenLoaded((snapshot)->
                                {
                                    String lectureName;
                                    // Chapters store their title under name, and single videos
                                    // under vid_title.
                                    if (chapterState) {
                                        lectureName = (String) e.g.d.s.x.a1.p.a.a(snapshot.a("name").a_5.a.getValue(), String.class);
                                    }
                                    else {
                                        lectureName = (String) e.g.d.s.x.a1.p.a.a(snapshot.a("vid_title").a_5.a.getValue(), String.class);
                                    }
                                    if (chapterState) {
                                        //Chapter Download
                                        FirestoreOnceQuery.fetchSnapshotOnce(videoref).whenLoaded((cVideoSnapshot)->
                                        {
                                            // Each dur is minutes:seconds and is summed in
                                            // seconds: 12:30 and 05:15 give 750 plus 315, so
                                            // duration is 1065 and the count is 2. A dur without a
                                            // colon or with non-digits throws.
                                            int sum = 0;
                                            int noVideos = 0;
                                            for (e.g.d.s.a videoSnapshot : (Iterable<? extends e.g.d.s.a>) cVideoSnapshot.b()) {
                                                String durStr = (String) e.g.d.s.x.a1.p.a.a(videoSnapshot.a("dur").a_5.a.getValue(), String.class);
                                                String[] minutes = durStr .split(":");
                                                sum += Integer.parseInt(minutes[0]) * 60;
                                                sum += Integer.parseInt(minutes[1]);
                                                ++noVideos;
                                            }
                                            String duration = String.valueOf(sum);
                                            // The chapter thumbnail comes from the chapter's img
                                            // field, set just before downloadInit reads it.
                                            thumbnailUrl = (String) e.g.d.s.x.a1.p.a.a(snapshot.a("img").a_5.a.getValue(), String.class);
                                            String noLects = String.valueOf(noVideos);
                                            downloadInit.accept(lectureName, duration, subjectSnapshot, noLects);
                                        });
                                    } else {
                                        // A single video's dur is passed on as stored, not
                                        // converted to seconds like a chapter's total.
                                        String duration = (String) e.g.d.s.x.a1.p.a.a(snapshot.a("dur").a_5.a.getValue(), String.class);
                                        // If the thumbnail id lookup fails, the download still
                                        // starts, using the thumbnailUrl left from before.
                                        FirestoreOnceQuery.fetchValueOnceOrError(Neso.database.d("VideoThumbs/" + childId + "/id"),
                                                (error -> downloadInit.accept(lectureName, duration, subjectSnapshot, "")))
                                                .whenLoaded(
                                                        (vimeoVideoId -> {
                                                            // On success, the thumbnail address is built from
                                                            // the fetched video id on the video host's image
                                                            // server.
                                                            thumbnailUrl = "https://i.vimeocdn.com/video/" + vimeoVideoId + "_295x166.jpg";
                                                            downloadInit.accept(lectureName, duration, subjectSnapshot, "");
                                                        })
                                        );
                                    }
                                });
                            });
                        }else {
                            //Its working on this id
                            if (Status.equals("queued")) {
                                c0.b();
                                Toast.makeText(q.k, "Waiting in queue", Toast.LENGTH_SHORT).show();
                            } else if (Status.matches("onprogress(.*)")) {
                                c0.b();
                                Toast.makeText(q.k, "Downloading", Toast.LENGTH_SHORT).show();
                            } else if (Status.equals("downloaded")) {
                                c0.b();
                                Toast.makeText(q.k, "Downloaded", Toast.LENGTH_SHORT).show();
                            }
                            L();
                        }
                    }
                }
            });
        });
    }



    /**
     * Reads the user's record at Users/<user id> once, then edits its bookmarks child.
     */
    public final void setBookmark(String lectureId, boolean bookMark) {
        e.g.d.s.e_2 ref = Neso.database
                .d("Users/" + Neso.auth.getUserId());
        FirestoreOnceQuery.fetchSnapshotOnce(ref).whenLoaded((snapshot)->
        {
            e.g.d.s.a bookmarks = snapshot.a("bookmarks");
            if (bookMark) {
                // Adding writes lectureId to a child reference of bookmarks whose key comes from
                // e().d(); requireNonNull throws NullPointerException if that key is null.
                e.g.d.s.e_2 ref1 = bookmarks.b.d(Objects.requireNonNull(bookmarks.b.e().d()));
                ref1.a((Object)lectureId);
            } else {
                // Removal runs only when bookmarks.a() is true. It compares each child's value, as
                // a string, against lectureId and writes null to the matching child.
                if (bookmarks.a()) {
                    // only the first matching bookmark is removed
                    for (e.g.d.s.a child : (Iterable<? extends e.g.d.s.a>) bookmarks.b()) {
                        if (child.d() != null && child.d().toString().equals(lectureId)) {
                            child.b.a((Object)null);
                            break;
                        }
                    }
                }
            }
        });

    }

    /**
     * The snackbar needs i0_2's owner activity window; without it only a toast is shown and L() is
     * not called. The Login action opens EmailSignInFragment through appSetup.
     */
    public final void showLoginPrompt(String message)
    {
        if (this.i0_2 != null && this.i0_2.getOwnerActivity() != null && this.i0_2.getOwnerActivity().getWindow() != null)
        {
            View view = this.i0_2.getOwnerActivity().getWindow().getDecorView().getRootView();
            Snackbar snackbar = Snackbar.a(view, message, BaseTransientBottomBar.LENGTH_LONG);
            snackbar.c(R.id.nav_view);
            snackbar.d(q().getColor(R.color.snackbarActionText));
            snackbar.a("Login", (viewX) ->
            {
                Neso.appSetup.showDialogFragment(EmailSignInFragment.newInstance(378));
            });
            snackbar.g();
            L();
        }
        else
        {
            Toast.makeText(Neso.appContext, message, Toast.LENGTH_SHORT).show();
        }
    }

}
