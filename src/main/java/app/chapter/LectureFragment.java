/*
 * Plays one chapter's lecture videos in a draggable player screen and wires the lecture list,
 * comments, bookmarks, downloads, quiz, notes, sharing and gesture controls around it. The first
 * view creation builds the binding, the LectureController with its player, and most listeners,
 * then loads the tapped video. The first E() posts loadLectures after 300 ms, which creates the
 * LectureAdapter and observes the chapter cost; each cost snapshot runs onChaptersLoaded, which
 * fills lectureList. The lifecycle overrides save the playback position and release the player,
 * and E() rebuilds it for offline videos. Most handlers share playerManager,
 * lectureAdapter.selectedIndex, lectureList, bookmarkedIds and isPaid.
 */
package app.chapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import d.o.d.y;
import d.r.e0;

import e.g.b.b.c1.i_2;
import e.g.b.b.g0;
import e.g.b.b.k1.a;
import e.g.b.b.k1.g_2;
import e.g.b.b.m1.p;
import e.g.b.b.n1.c0;
import e.g.b.b.o0;
import e.g.b.b.x;
import e.g.b.b.x0;
import e.g.b.b.z;
import e.g.d.p.k0.v0;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.VideoScreenBinding;
import app.dialogs.DownloadDialog;
import app.dialogs.DownloadItem;
import app.dialogs.SubscriptionFragment;
import app.model.Video;
import app.comments.QualityDialog;
import app.comments.QualitySheet;
import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;
import app.auth.SubscriptionManager;
import app.auth.FirestoreLiveData;
import app.auth.FirestoreOnceQuery;
import app.subscription.SubscriptionViewModel;
import app.account.EmailSignInFragment;
import app.comments.LectureAdapter;
import app.lecture.GestureController;
import app.lecture.LectureController;
import app.lecture.VideoListAdapter;
import app.callbacks.ValueCallback;
import app.database.OffvideosDatabase;
import app.subscription.Subscription;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.statics.Skeleton_loader;
import org.belvetec.videoplayer.DraggableLayout;

public class LectureFragment extends Fragment {

    public CommentFragment commentFragment;
    /**
     * Stays false until D() first runs. After that, view creation skips building the binding and
     * reuses rootView, and E() restores the top bar instead of scheduling loadLectures again.
     */
    public Boolean wasPaused = false;
    /**
     * isPaid holds "true" or "false" as text, not a Boolean. It starts as "true", and
     * onChaptersLoaded sets it to "false" only when the chapter cost reads "0". tappedId comes
     * from the "tapped" argument and is split on "_" for its course and chapter parts.
     */
    public String subjectName, tappedId, isPaid = "true";
    public ArrayList<Video> lectureList;
    public ArrayList<String> bookmarkedIds;
    /**
     * Static, so one value is shared by every instance of this fragment and outlives any single
     * one. toggleFullscreen flips it, and E() and the back key read it.
     */
    public static boolean isFullscreen;
    /**
     * Flipped on every subtitle-button tap, even when the controller has no track selector to
     * update.
     */
    public boolean subtitlesEnabled = true;
    /**
     * commentsOpened records that the CommentFragment has been added once, so later taps only hide
     * the lecture details again. commentsVisible tracks whether the comment panel currently
     * replaces the details, and the back key clears it.
     */
    public boolean  commentsOpened = false, commentsVisible = false;
    /**
     * Offline position saved when the player is released, and handed to playOffline when E()
     * rebuilds the offline player.
     */
    public long playbackPosition = 0;
    //Views
    public ImageView bookmarkImage, downloadImage;
    //Adapters
    public LectureAdapter lectureAdapter;
    public Spinner speedSpinner;
    public ProgressBar downloadProgress;
    public View rootView;
    public Animation slideInAnimation;
    /**
     * Created only by E() for offline playback and kept across pauses, so each rebuilt offline
     * player reuses the same selector. View creation stores its own selector on the controller
     * instead.
     */
    public g_2.b selectionFactory;
    public e.g.b.b.k1.c_2 trackSelector;
    /**
     * Set as the spinner's listener in view creation. Each selection updates both the stored speed
     * index and the player speed.
     */
    public PlaybackSpeedListener speedListener;
    //Custom classes
    public LectureController playerManager;
    public VideoScreenBinding viewBinding;
    public GestureController volumeTouchListener, brightnessTouchListener;

    // Stops playback and saves the continue-watching entry when the view goes away.
    @Override
    public void D() {
        super.D();
        // Marks the fragment as paused, so the next view creation and E() take their resume paths
        // instead of rebuilding and reloading.
        wasPaused = true;
        playerManager.shouldAutoPlay = false;
        playerManager.player.c(false);
        // Undoes the keep-screen-on and secure flags that E() adds.
        i().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        i().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // While the lecture is locked, the start position is kept only when the player reports
        // state 3. Any other state makes the next start begin at 0.
        if (playerManager.isLocked) {
            // 3 is the player's ready state
            if (playerManager.player.e0() == 3) {
                playerManager.startPosition = playerManager.player.C0();
                playerManager.startPosition = playerManager.player.C0();
            } else {
                playerManager.startPosition = 0;
                playerManager.startPosition = 0;
            }
        } else
            playerManager.startPosition = playerManager.player.C0();
        // For offline videos, the position is saved and the player released here. The player field
        // is cleared only at the very end, after the continue-watching entry has read its
        // position.
        if (playerManager.isOffline) {
            if (playerManager.player != null) {
                playbackPosition = playerManager.player.C0();
                playerManager.player.b(false);
                playerManager.player.b();
            }
            if (playerManager.proxyServer != null)
                playerManager.proxyServer.a();
        }
        // Any exception while saving the continue-watching entry is swallowed, for example a null
        // lectureAdapter or no current auth user. The offline cleanup below therefore still runs.
        try {
            SharedPreferences sharedPref = l().getSharedPreferences(
                    "neso", Context.MODE_PRIVATE);
            v0 current = (v0) FirebaseAuth.getInstance().f;
            e.g.d.s.e_2 ref = e.g.d.s.h_2.c().a("Users").d(current.b.a);
            // Pads the one-based index to two digits: selectedIndex 0 gives "01", 8 gives "09" and
            // 9 gives "10". curr then reads like tappedId_01.
            String adjVid = String.valueOf(lectureAdapter.selectedIndex + 1);
            if (adjVid.length() == 1) adjVid = "0" + adjVid;
            String curr = tappedId + "_" + adjVid;
            // The same id, subject and position are written twice: to the local "neso" preferences
            // as curr_sub, curr_id and cw_start, and to the "cw" fields id, subject and start of
            // the reference built from "Users" and the current auth user.
            if (!curr.contains("comments")) {
                sharedPref.edit().putString("curr_sub", subjectName).apply();
                sharedPref.edit().putString("curr_id", curr).apply();
                sharedPref.edit().putLong("cw_start", playerManager.player.C0()).apply();

                ref.d("cw").d("id").a((Object) curr);
                ref.d("cw").d("subject").a((Object) subjectName);
                ref.d("cw").d("start").a(Long.valueOf(playerManager.player.C0()));
            }
        } catch (Exception ignored) {
        }
        // Clearing the field makes E() build a fresh player for the offline video.
        if (playerManager.isOffline)
            playerManager.player = null;
    }

    // Blocks screenshots, keeps the screen on and rebuilds the player for offline videos.
    @Override
    public void E() {
        super.E();
        Window w = Objects.requireNonNull(i()).getWindow();
        viewBinding.dragLayout.setWindow(w);


        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // A locked lecture never autoplays on resume; an unlocked one does.
        playerManager.shouldAutoPlay = !playerManager.isLocked;
        i().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Offline playback needs a new player after D() released and cleared the old one. The
        // factory and selector are created only when missing, so later resumes reuse them.
        if (playerManager.isOffline) {
            i_2 audioAttributes = new i_2(3, 0, 1, 1, null);
            if (selectionFactory == null)
                selectionFactory = new a.d_2();
            if (trackSelector == null) {
                e.g.b.b.k1.c_2 selector = new e.g.b.b.k1.c_2(selectionFactory);
                trackSelector = selector;
                e.g.b.b.k1.c_2.e_2 parameters = selector.a();
                parameters.c();
                selector.a(parameters.a());
            }
            // A player is built only when the field is null, which D() arranges for offline
            // videos.
            if (playerManager.player == null) {
                Context mContext = l();
                e.g.b.b.k1.c_2 selector = trackSelector;
                z renderersFactory = new z(mContext);
                x loadControl = new x();
                Looper looper = c0.a();
                e.g.b.b.b1.a analyticsCollector = new e.g.b.b.b1.a(e.g.b.b.n1.f_2.a);
                p bandwidthMeter = p.a(mContext);
                playerManager.player = new x0(
                        mContext, renderersFactory, selector, loadControl,
                        null, bandwidthMeter, analyticsCollector, e.g.b.b.n1.f_2.a, looper);

            }
            playerManager.player.a(audioAttributes, true);
            viewBinding.playerView.setPlayer(playerManager.player);
            // Keeps the first 19 characters of the id string read from the current auth object, so
            // that string must hold at least 19 characters or substring throws. The fixed suffix
            // is appended unchanged, and the result goes to playOffline with the selected video
            // and the saved position.
            String vidNow = ((v0) Neso.auth.f).b.a.substring(0, 19) + "1597498216871";
            playerManager.playOffline(vidNow, lectureAdapter.getSelectedVid(), lectureAdapter, l(), Long.valueOf(playbackPosition));

        }
        // After a pause, the top bar, title and back button come back unless fullscreen hid them.
        // Only the very first resume schedules loadLectures.
        if (wasPaused) {
            if (!isFullscreen) {
                i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
                TextView heading = (TextView) i().findViewById(R.id.titletv);
                heading.setText(subjectName);
                i().findViewById(R.id.back).setVisibility(View.VISIBLE);
            }
        } else {
            // The handler runs on the current thread's looper. If G is still null after the 300
            // ms, loadLectures posts a PlayerRunnable for another 300 ms rather than building
            // anything.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                   loadLectures(LectureFragment.this);
                }
            }, 300);

        }
    }

    // Pauses and releases the player and lifts the screenshot block.
    @Override
    public void A() {
        // Unlike D(), this releases the player for online videos too. The offline branch also
        // stores the position into playbackPosition and stops the proxy server, as D() does.
        super.A();
        if (playerManager != null) {
            if (playerManager.player != null) {
                playerManager.shouldAutoPlay = false;
                playerManager.player.c(false);
                playerManager.player.b(false);
                playerManager.player.b();
                if (playerManager.isOffline) {
                    if (playerManager.player != null) {
                        playbackPosition = playerManager.player.C0();
                        playerManager.player.b(false);
                        playerManager.player.b();
                    }
                    if (playerManager.proxyServer != null)
                        playerManager.proxyServer.a();
                }
            }
        }

        // Lifts only the secure flag. Keep-screen-on is cleared in D().
        i().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    // Stops and releases the player.
    @Override
    public void C() {
        super.C();
        // Both checks matter: playerManager is only set on the first view creation, and D() nulls
        // the player for offline videos.
        if (playerManager != null && playerManager.player != null) {
            playerManager.player.b(false);
            playerManager.player.b();

        }
    }

    // Starts the slide-in animation and wires the player controls.
    @Override
    public void F() {
        super.F();
        // hasStarted keeps the slide-in from replaying on later F() calls once this animation
        // object has run. View creation loads a fresh object each time.
        if (!slideInAnimation.hasStarted())
            viewBinding.rootView.startAnimation(slideInAnimation);

        ((ImageButton) rootView.findViewById(R.id.fullscreen)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFullscreen(v);
                    }
                });
        rootView.findViewById(R.id.speedcontrol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet reports an index into this array: 0 is 0.75x, 3 is 1.5x and 5 is 2x.
                // The same index is stored as speedIndex, which the spinner also uses for its
                // selection and highlight, so both lists must hold the speeds in the same order.
                float speeds[] = {0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f};
                QualitySheet speedSheet = new QualitySheet(integer -> {
                    Float speed = speeds[integer];
                    playerManager.speedIndex = integer;
                    playerManager.player.a(new o0(speed));
                }, playerManager.speedIndex);
                speedSheet.a(k(), "speed");
            }

        });

        rootView.findViewById(R.id.player_minimize).setOnClickListener(v -> viewBinding.dragLayout.minimize());

        ((ImageButton) rootView.findViewById(R.id.playback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline videos only show a toast. Online ones open QualityDialog with the stored
                // quality and the current format's o value, or 0 while the player has no format.
                if (playerManager.isOffline) {
                    Toast.makeText(l(), "Cannot change quality for offline video",
                            Toast.LENGTH_LONG).show();
                } else {
                    g0 format = playerManager.player.r;
                    int selected = 0;
                    if (format != null) selected = format.o;
                    QualityDialog qualityDialog = new QualityDialog(value -> playerManager.changeQuality(value),
                            playerManager.videoQuality, playerManager.player.r != null ? playerManager.player.r.o : 0);
                    qualityDialog.a(k(), "quality");
                }
            }
        });

    }

    /**
     * On the first call, inflates and binds the layout, creates the controller and player, wires
     * most listeners and starts the tapped video. Once wasPaused is true, all of that is skipped.
     * The code after the wasPaused block rebinds the close, buy, back-key, gesture, description,
     * subtitle and pause listeners on the existing views.
     */
    @Override
    public View a(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Loaded on every call, so F() always sees an animation object that has not started yet.
        slideInAnimation = AnimationUtils.loadAnimation(l(), R.anim.slide_in_up);
        if (!wasPaused) {
            View view = inflater.inflate(R.layout.fragment_lecture, container, false); //Initialise view
            // Bind every view of the layout, failing on the first one that is missing
            ImageView bmimg = view.findViewById(R.id.bmimg);
            if (bmimg == null) throw new NullPointerException("Missing required view with ID: bmimg");
            LinearLayout book = view.findViewById(R.id.book);
            if (book == null) throw new NullPointerException("Missing required view with ID: book");
            ProgressBar brightnessProgress = view.findViewById(R.id.brightness_progress);
            if (brightnessProgress == null) throw new NullPointerException("Missing required view with ID: brightnessProgress");
            TextView chapQuizName = view.findViewById(R.id.chapQuizName);
            if (chapQuizName == null) throw new NullPointerException("Missing required view with ID: chapQuizName");
            TextView chapnname = view.findViewById(R.id.chapnname);
            if (chapnname == null) throw new NullPointerException("Missing required view with ID: chapnname");
            TextView chapqname = view.findViewById(R.id.chapqname);
            if (chapqname == null) throw new NullPointerException("Missing required view with ID: chapqname");
            TextView chapquiz = view.findViewById(R.id.chapquiz);
            if (chapquiz == null) throw new NullPointerException("Missing required view with ID: chapquiz");
            ImageView closeUpNext = view.findViewById(R.id.close_upNext);
            if (closeUpNext == null) throw new NullPointerException("Missing required view with ID: closeUpNext");
            FrameLayout commentFrame = view.findViewById(R.id.comment_frame);
            if (commentFrame == null) throw new NullPointerException("Missing required view with ID: commentFrame");
            LinearLayout commentParent = view.findViewById(R.id.comment_parent);
            if (commentParent == null) throw new NullPointerException("Missing required view with ID: commentParent");
            ImageView descToggle = view.findViewById(R.id.desc_toggle);
            if (descToggle == null) throw new NullPointerException("Missing required view with ID: descToggle");
            View divider24 = view.findViewById(R.id.divider24);
            if (divider24 == null) throw new NullPointerException("Missing required view with ID: divider24");
            LinearLayout download = view.findViewById(R.id.download);
            if (download == null) throw new NullPointerException("Missing required view with ID: download");
            ImageView dowsLecImg = view.findViewById(R.id.dows_lec_img);
            if (dowsLecImg == null) throw new NullPointerException("Missing required view with ID: dowsLecImg");
            ProgressBar dowsLecProg = view.findViewById(R.id.dows_lec_prog);
            if (dowsLecProg == null) throw new NullPointerException("Missing required view with ID: dowsLecProg");
            TextView dowsTv = view.findViewById(R.id.dows_tv);
            if (dowsTv == null) throw new NullPointerException("Missing required view with ID: dowsTv");
            DraggableLayout dragLayout = view.findViewById(R.id.dragLayout);
            if (dragLayout == null) throw new NullPointerException("Missing required view with ID: dragLayout");
            LinearLayout extrall = view.findViewById(R.id.extrall);
            if (extrall == null) throw new NullPointerException("Missing required view with ID: extrall");
            FrameLayout frameBright = view.findViewById(R.id.frame_bright);
            if (frameBright == null) throw new NullPointerException("Missing required view with ID: frameBright");
            LinearLayout getSubsLayoutExtra = view.findViewById(R.id.getSubsLayoutExtra);
            if (getSubsLayoutExtra == null) throw new NullPointerException("Missing required view with ID: getSubsLayoutExtra");
            MaterialButton getSubss = view.findViewById(R.id.getSubss);
            if (getSubss == null) throw new NullPointerException("Missing required view with ID: getSubss");
            LinearLayout headerFrame = view.findViewById(R.id.header_frame);
            if (headerFrame == null) throw new NullPointerException("Missing required view with ID: headerFrame");
            ImageView icClose = view.findViewById(R.id.ic_close);
            if (icClose == null) throw new NullPointerException("Missing required view with ID: icClose");
            ImageView icPause = view.findViewById(R.id.ic_pause);
            if (icPause == null) throw new NullPointerException("Missing required view with ID: icPause");
            ImageView imageView13 = view.findViewById(R.id.imageView13);
            if (imageView13 == null) throw new NullPointerException("Missing required view with ID: imageView13");
            ImageView imageView18 = view.findViewById(R.id.imageView18);
            if (imageView18 == null) throw new NullPointerException("Missing required view with ID: imageView18");
            MaterialButton lecBuy = view.findViewById(R.id.lec_buy);
            if (lecBuy == null) throw new NullPointerException("Missing required view with ID: lecBuy");
            NestedScrollView lectureDetails = view.findViewById(R.id.lecture_details);
            if (lectureDetails == null) throw new NullPointerException("Missing required view with ID: lectureDetails");
            FrameLayout leftFrame = view.findViewById(R.id.leftFrame);
            if (leftFrame == null) throw new NullPointerException("Missing required view with ID: leftFrame");
            LinearLayout linearLayout2 = view.findViewById(R.id.linearLayout2);
            if (linearLayout2 == null) throw new NullPointerException("Missing required view with ID: linearLayout2");
            FrameLayout lock = view.findViewById(R.id.lock);
            if (lock == null) throw new NullPointerException("Missing required view with ID: lock");
            LinearLayout lockFullscreen = view.findViewById(R.id.lock_fullscreen);
            if (lockFullscreen == null) throw new NullPointerException("Missing required view with ID: lockFullscreen");
            ImageView lockMiniplayer = view.findViewById(R.id.lock_miniplayer);
            if (lockMiniplayer == null) throw new NullPointerException("Missing required view with ID: lockMiniplayer");
            MaterialCardView miniControl = view.findViewById(R.id.mini_control);
            if (miniControl == null) throw new NullPointerException("Missing required view with ID: miniControl");
            ProgressBar miniProgress = view.findViewById(R.id.mini_progress);
            if (miniProgress == null) throw new NullPointerException("Missing required view with ID: miniProgress");
            ImageView nEllip = view.findViewById(R.id.n_ellip);
            if (nEllip == null) throw new NullPointerException("Missing required view with ID: nEllip");
            TextView networkIssue = view.findViewById(R.id.networkIssue);
            if (networkIssue == null) throw new NullPointerException("Missing required view with ID: networkIssue");
            TextView notesGet = view.findViewById(R.id.notes_get);
            if (notesGet == null) throw new NullPointerException("Missing required view with ID: notesGet");
            LinearLayout noteslay = view.findViewById(R.id.noteslay);
            if (noteslay == null) throw new NullPointerException("Missing required view with ID: noteslay");
            ImageView playUnlock = view.findViewById(R.id.playUnlock);
            if (playUnlock == null) throw new NullPointerException("Missing required view with ID: playUnlock");
            FrameLayout playerScreenIcons = view.findViewById(R.id.playerScreenIcons);
            if (playerScreenIcons == null) throw new NullPointerException("Missing required view with ID: playerScreenIcons");
            PlayerView playerView = view.findViewById(R.id.playerView);
            if (playerView == null) throw new NullPointerException("Missing required view with ID: playerView");
            FrameLayout playlistba = view.findViewById(R.id.playlistba);
            if (playlistba == null) throw new NullPointerException("Missing required view with ID: playlistba");
            ImageView qellip = view.findViewById(R.id.qellip);
            if (qellip == null) throw new NullPointerException("Missing required view with ID: qellip");
            LinearLayout quizlay = view.findViewById(R.id.quizlay);
            if (quizlay == null) throw new NullPointerException("Missing required view with ID: quizlay");
            FrameLayout rightframe = view.findViewById(R.id.rightframe);
            if (rightframe == null) throw new NullPointerException("Missing required view with ID: rightframe");
            Skeleton_loader rvShimmer = view.findViewById(R.id.rvShimmer);
            if (rvShimmer == null) throw new NullPointerException("Missing required view with ID: rvShimmer");
            LinearLayout sharell = view.findViewById(R.id.sharell);
            if (sharell == null) throw new NullPointerException("Missing required view with ID: sharell");
            MaterialButton subjectTitle = view.findViewById(R.id.subject_title);
            if (subjectTitle == null) throw new NullPointerException("Missing required view with ID: subjectTitle");
            ImageView subsNotes = view.findViewById(R.id.subs_notes);
            if (subsNotes == null) throw new NullPointerException("Missing required view with ID: subsNotes");
            ImageView subsQuiz = view.findViewById(R.id.subs_quiz);
            if (subsQuiz == null) throw new NullPointerException("Missing required view with ID: subsQuiz");
            TextView textView23 = view.findViewById(R.id.textView23);
            if (textView23 == null) throw new NullPointerException("Missing required view with ID: textView23");
            TextView textView5 = view.findViewById(R.id.textView5);
            if (textView5 == null) throw new NullPointerException("Missing required view with ID: textView5");
            TextView uidContainer = view.findViewById(R.id.uidContainer);
            if (uidContainer == null) throw new NullPointerException("Missing required view with ID: uidContainer");
            ConstraintLayout upNextLayout = view.findViewById(R.id.upNextLayout);
            if (upNextLayout == null) throw new NullPointerException("Missing required view with ID: upNextLayout");
            RecyclerView upNextRV = view.findViewById(R.id.upNextRV);
            if (upNextRV == null) throw new NullPointerException("Missing required view with ID: upNextRV");
            TextView vidDesc = view.findViewById(R.id.vid_desc);
            if (vidDesc == null) throw new NullPointerException("Missing required view with ID: vidDesc");
            MaterialCardView videoFrame = view.findViewById(R.id.video_frame);
            if (videoFrame == null) throw new NullPointerException("Missing required view with ID: videoFrame");
            ProgressBar videoLoading = view.findViewById(R.id.video_loading);
            if (videoLoading == null) throw new NullPointerException("Missing required view with ID: videoLoading");
            RecyclerView videoRv = view.findViewById(R.id.video_rv);
            if (videoRv == null) throw new NullPointerException("Missing required view with ID: videoRv");
            TextView videoTitle = view.findViewById(R.id.video_title);
            if (videoTitle == null) throw new NullPointerException("Missing required view with ID: videoTitle");
            ProgressBar volumeProgress = view.findViewById(R.id.volume_progress);
            if (volumeProgress == null) throw new NullPointerException("Missing required view with ID: volumeProgress");
            // Arguments must follow the VideoScreenBinding constructor's parameter order exactly.
            // Many neighbours share a type, so a swap would still compile and silently bind the
            // wrong view.
            viewBinding = new VideoScreenBinding((FrameLayout) view,
                    bmimg, book, brightnessProgress, chapQuizName, chapnname, chapqname,
                    chapquiz, closeUpNext, commentFrame, commentParent, descToggle,
                    divider24, download, dowsLecImg, dowsLecProg, dowsTv,
                    dragLayout, extrall, frameBright, getSubsLayoutExtra,
                    getSubss, headerFrame, icClose, icPause, imageView13,
                    imageView18, lecBuy, lectureDetails, leftFrame,
                    linearLayout2, lock, lockFullscreen, lockMiniplayer,
                    miniControl, miniProgress, nEllip, networkIssue, notesGet,
                    noteslay, playUnlock, playerScreenIcons, playerView,
                    playlistba, qellip, quizlay, rightframe,
                    rvShimmer, sharell, subjectTitle,
                    subsNotes, subsQuiz, textView23, textView5, uidContainer,
                    upNextLayout, upNextRV, vidDesc, videoFrame, videoLoading,
                    videoRv, videoTitle, volumeProgress);
            rootView = viewBinding.rootView;
            downloadProgress = rootView.findViewById(R.id.dows_lec_prog);
            downloadImage = rootView.findViewById(R.id.dows_lec_img);
            // Download progress runs on a 0 to 100 scale.
            downloadProgress.setMax(100);
            bookmarkImage = rootView.findViewById(R.id.bmimg);

            // f must carry "tapped" and a "selected" value that parses as an int, or view creation
            // throws. "start_from" is optional, and the start position defaults to 0.
            tappedId = f.getString("tapped"); //Get tapped vid id
            playerManager = new LectureController(l(), i(), viewBinding, k());
            playerManager.currentIndex = Integer.parseInt(Objects.requireNonNull(f.getString("selected"))); //Get index of tapped video
            if(f.containsKey("start_from"))
                playerManager.startPosition = f.getLong("start_from");
            else
                playerManager.startPosition = 0;

            // The lookup key is the first two characters of tappedId, so "C1_04" uses "C1", and
            // tappedId must have at least two characters. If the value is already in once.result,
            // the callback runs at once; otherwise it waits in pendingCallback.
            FirestoreOnceQuery once = FirestoreOnceQuery.fetchValueOnce(Neso.database
                    .d("Subjects")
                    .d(tappedId.substring(0, 2)));
            // Acts only while G is non-null. It observes the course name under Courses, shows it
            // on subjectTitle, and makes that title push a SubjectFragment. The fragment gets the
            // course part of tappedId and "1" prefixed to the looked-up value, then the player
            // minimizes.
            ValueCallback<String> cb = s -> {
                if(G != null) {
                    FirestoreLiveData.<String>observeValue(Neso.database.d("Courses")
                            .d(s).d(tappedId.split("_")[0]).d("name"))
                            .observe(t(), newVal -> {
                        subjectName = newVal;
                        viewBinding.subjectTitle.setText(subjectName);
                        viewBinding.subjectTitle.setOnClickListener(v1 -> {
                            Fragment cF = new SubjectFragment();
                            Bundle args = new Bundle();
                            args.putString("course", tappedId.split("_")[0]);
                            args.putString("subject", "1" + s);
                            cF.e(args);
                            Neso.appSetup.pushFragment(cF);
                            viewBinding.dragLayout.minimize();
                        });
                    });
                }

            };
            if(once.result != null)
                cb.accept((String) once.result);
            else once.pendingCallback = cb; //Get parent course of tapped video

            playerManager.currentIndex = Integer.parseInt(Objects.requireNonNull(f.getString("selected"))); //Get index of tapped video
            // Falls back to quality 4 when no VIDEO_QUALITY preference is stored.
            playerManager.videoQuality = Neso.preferences.getInt("VIDEO_QUALITY", 4);
            View commentView = rootView.findViewById(R.id.comment_parent);
            // The CommentFragment is created only on the first tap, with a slide animation into
            // comment_frame. Its id uses the unpadded one-based index, so selectedIndex 3 gives
            // tappedId_4. Later taps only hide lecture_details again.
            commentView.setOnClickListener(v -> {
                if (!commentsVisible) {
                    if (!commentsOpened) {
                        commentFragment = new CommentFragment(this, tappedId+"_"+(lectureAdapter.selectedIndex + 1), k());
                        rootView.findViewById(R.id.lecture_details).setVisibility(View.GONE);
                        commentsOpened = true;
                        y transition = new d.o.d.a(k());
                        transition.a((String) null);
                        transition.a(R.anim.slide_in_up, R.anim.slide_out_down);
                        transition.a(R.id.comment_frame, commentFragment, null, 1);
                        transition.a();
                    } else {
                        rootView.findViewById(R.id.lecture_details).setVisibility(View.GONE);
                    }
                    commentsVisible = true;
                }

            });

            //Initialise lectureList and data for initial video
            lectureList = new ArrayList<>();
            bookmarkedIds = new ArrayList<>();
            playerManager.videoQuality = Neso.preferences.getInt("VIDEO_QUALITY", 4);

            // Player setup: subtitle button, track selection and the player itself
            LectureController controller = playerManager;
            controller.subtitleButton = controller.binding.rootView.findViewById(R.id.subtitleButt);
            controller.setupSubtitleButton();
            i_2 audioAttributes = new i_2(3, 0, 1, 1, null);
            a.d_2 factory = new a.d_2();
            controller.trackSelectionFactory = factory;
            // This selector is stored as the controller's trackSelector, which the subtitle toggle
            // later edits, and is passed to the player built below.
            e.g.b.b.k1.c_2 selector = new e.g.b.b.k1.c_2(controller.context, factory);
            controller.trackSelector = selector;
            e.g.b.b.k1.c_2.e_2 parameters = selector.a();
            parameters.c();
            selector.a(parameters);
            Context playerContext = controller.context;
            z renderersFactory = new z(playerContext);
            new e.g.b.b.k1.c_2(playerContext, new a.d_2());
            x loadControl = new x();
            p bandwidthMeter = p.a(playerContext);
            // Falls back to the main looper when the current thread has none.
            Looper looper = Looper.myLooper();
            if (looper == null) looper = Looper.getMainLooper();
            e.g.b.b.b1.a analyticsCollector = new e.g.b.b.b1.a(e.g.b.b.n1.f_2.a);
            e.g.b.b.n1.f_2 clock = e.g.b.b.n1.f_2.a;
            e.g.b.b.k1.c_2 playerSelector = controller.trackSelector;
            e.g.b.b.n1.e_2.c(true);
            e.g.b.b.n1.e_2.c(true);
            controller.player = new x0(playerContext, renderersFactory, playerSelector, loadControl,
                    bandwidthMeter, analyticsCollector, clock, looper);
            controller.player.a(audioAttributes, true);
            // Player frame keeps a 16:9 ratio of the screen width
            DisplayMetrics metrics = new DisplayMetrics();
            controller.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            controller.screenWidth = metrics.widthPixels;
            ViewGroup.LayoutParams frameParams = controller.binding.videoFrame.getLayoutParams();
            // Integer arithmetic keeps the frame at 16:9 of the screen width. A 1080-pixel width
            // gives 1080 * 9 / 16 = 607 pixels, the .5 dropped.
            frameParams.height = controller.screenWidth * 9 / 16;
            controller.binding.videoFrame.setLayoutParams(frameParams);

            if (view != null) {
                // The quiz record is read under QuizNames by the two parts of tappedId around "_".
                // For "C1_04" that is "C1" then "04", so tappedId must contain an underscore or
                // split throws.
                FirestoreLiveData.observeSnapshot(Neso.database.d("QuizNames").d(tappedId.split("_")[0]).d(tappedId.split("_")[1]))
                        .observe(t(), s -> {

                    if (s.a()) {
                            viewBinding.quizlay.setVisibility(View.VISIBLE);

                            // A cost text of exactly "0" makes the quiz row open the quiz on tap.
                            // Any other cost shows subsQuiz and checks the subscription
                            // tappedId_q. The tap is wired only when the expiry callback reports
                            // true; otherwise the subscribe bar appears on a highlighted
                            // background.
                            if (s.a("cost").d().toString().equals("0")) {
                                viewBinding.quizlay.setOnClickListener(v -> {
                                    QuizInfo quizInfo = new QuizInfo();
                                    // QuizInfo is filled the same way in both branches: t goes to
                                    // level, name to category, tq to note, and cost to title.
                                    quizInfo.quizId = tappedId + "_q";
                                    quizInfo.level = s.a("t").d().toString();
                                    quizInfo.category = s.a("name").d().toString();
                                    quizInfo.note = s.a("tq").d().toString();
                                    quizInfo.title = s.a("cost").d().toString();
                                    startQuiz(quizInfo);
                                });
                            } else {
                                viewBinding.subsQuiz.setVisibility(View.VISIBLE);
                                String subId = tappedId + "_q";
                                SubscriptionManager manager = new SubscriptionManager(subId);
                                manager.setExpiryCallback((ans, d)-> {
                                    if (ans) {
                                           viewBinding.quizlay.setOnClickListener(v -> {
                                                QuizInfo quizInfo = new QuizInfo();
                                                quizInfo.quizId = tappedId + "_q";
                                                quizInfo.level = s.a("t").d().toString();
                                                quizInfo.category = s.a("name").d().toString();
                                                quizInfo.note = s.a("tq").d().toString();
                                                quizInfo.title = s.a("cost").d().toString();
                                                startQuiz(quizInfo);
                                            });
                                    } else {
                                        viewBinding.getSubsLayoutExtra.setVisibility(View.VISIBLE);
                                        viewBinding.extrall.setBackgroundColor(q().getColor(R.color.latestContainer));

                                    }
                                });
                            }
                        viewBinding.chapqname.setText(s.a("name").d().toString());
                        viewBinding.chapQuizName.setText(s.a("name").d().toString());
                            viewBinding.chapquiz.setText("CHAPTER "+ tappedId.split("_")[1]);
                        // cost must parse as an integer here, or the observer throws. A non-zero
                        // cost marks the quiz with subsQuiz; zero shows qellip instead.
                        if (Integer.parseInt(s.a("cost").d().toString()) != 0)
                            viewBinding.subsQuiz.setVisibility(View.VISIBLE);
                        else
                        viewBinding.qellip.setVisibility(View.VISIBLE);
                    } else
                        viewBinding.qellip.setVisibility(View.VISIBLE);
                });
                FirestoreLiveData.observeSnapshot(Neso.database.d("Notes").d(tappedId))
                        .observe(t(), (news -> {
                    // When the free field passes its a() check, only nEllip shows. Otherwise the
                    // notes row gets the subscriber marker and notesGet, and the subscribe bar
                    // appears on a highlighted background.
                    if (news.a()) {
                        if (news.a("free").a()) {
                            viewBinding.nEllip.setVisibility(View.VISIBLE);
                        } else {
                            viewBinding.subsNotes.setVisibility(View.VISIBLE);
                            viewBinding.getSubsLayoutExtra.setVisibility(View.VISIBLE);
                            viewBinding.extrall.setBackgroundColor(q().getColor(R.color.latestContainer));
                            viewBinding.notesGet.setVisibility(View.VISIBLE);
                        }
                    }
                }));
            }

            rootView.findViewById(R.id.download).setOnClickListener(view1 -> {
                // With no auth user, the player gets c(false) and the sign-in sheet opens instead
                // of starting a download.
                if (Neso.auth.f == null) {
                     if (playerManager.player != null)
                         playerManager.player.c(false);
                    EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
                } else {
                    String id = tappedId;
                    SubscriptionManager subManager = new SubscriptionManager(id);
                    subManager.setStatusCallback(paid -> {
                        // Downloading is allowed when the callback reports paid, or when isPaid is
                        // "false" for a free chapter. Otherwise the subscription screen is
                        // presented.
                        if (paid || !Boolean.parseBoolean(isPaid)) {
                            String adj = String.valueOf(lectureAdapter.selectedIndex + 1);
                            if (adj.length() == 1)
                                adj = "0" + adj;
                            Context context = e.d.q.b();
                            // The stored status of tappedId_NN decides the action. A missing
                            // status starts a new download. "queued", "onprogress" and
                            // "downloaded" each only show a short toast.
                            String status = new OffvideosDatabase(context).getStatus(tappedId + "_" + adj);
                            if (status == null) {
                                if (lectureList.size() != 0) {
                                    String vidId = tappedId + "_" + adj;
                                    String name = ((TextView) rootView.findViewById(R.id.video_title)).getText().toString();
                                    String dur = lectureList.get(lectureAdapter.selectedIndex).getDur();
                                    String subject = ((TextView) rootView.findViewById(R.id.subject_title)).getText().toString();
                                    // The new item carries quality text "240", status "queued",
                                    // the current time in milliseconds and the adapter's image
                                    // URL. Title and subject come from the on-screen text views.
                                    // Nothing happens while lectureList is still empty.
                                    DownloadItem item = new DownloadItem(vidId, name, dur, subject, "240", isPaid, "queued", String.valueOf(System.currentTimeMillis()), lectureAdapter.lectures.get(lectureAdapter.selectedIndex).getImgUrl());
                                    Context context1 = l();
                                    new DownloadDialog(context1, item).show();
                                }
                            } else if (status.equals("queued")) {
                                e.d.n0.c0.b();
                                Toast.makeText(e.d.q.k, "Waiting in queue", Toast.LENGTH_SHORT).show();
                            } else if (status.matches("onprogress")) {
                                e.d.n0.c0.b();
                                Toast.makeText(e.d.q.k, "Downloading", Toast.LENGTH_SHORT).show();
                            } else if (status.equals("downloaded")) {
                                e.d.n0.c0.b();
                                Toast.makeText(e.d.q.k, "Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Neso.appSetup.presentFragment(new SubscriptionFragment(i()));
                        }
                    });
                }
            });


            // Like the ids built from the adapter position, this pads currentIndex + 1:
            // currentIndex 5 gives "_06", 12 gives "_13".
            playerManager.loadVideo(tappedId + "_" + ((playerManager.currentIndex + 1) < 10 ? "0" + String.valueOf(playerManager.currentIndex + 1) : String.valueOf(playerManager.currentIndex + 1)), (ImageView) rootView.findViewById(R.id.controllerThumbnail));
            // For a signed-in user, bookmark ids are read once into bookmarkedIds, skipping null
            // values and duplicates. The same list object goes to the adapter in loadLectures and
            // to the bookmark button.
            if (Neso.auth.f != null) {
                FirestoreOnceQuery onceQuery = FirestoreOnceQuery.fetchSnapshotOnce(Neso.database
                        .d("Users/" + Neso.auth.a() + "/bookmarks"));
                ValueCallback<e.g.d.s.a> cq = value -> {
                    for (e.g.d.s.a child : value.b())
                    {
                        if(child.d() != null && !bookmarkedIds.contains(child.d().toString()))
                            bookmarkedIds.add(child.d().toString());
                    }
                };
                if(onceQuery.result != null)
                    cq.accept((e.g.d.s.a) onceQuery.result);
                else onceQuery.pendingCallback = cq;
            }
            // The share id pads like the others: selectedIndex 8 gives tappedId_09, and 9 gives
            // tappedId_10.
            rootView.findViewById(R.id.sharell).setOnClickListener(v -> {
                String vid;
                if ((lectureAdapter.selectedIndex + 1) < 10 ) {
                    vid = lectureList.get(lectureAdapter.selectedIndex).getName();
                    shareLecture(vid, tappedId + "_0" + (lectureAdapter.selectedIndex + 1));
                } else {
                    vid = lectureList.get(lectureAdapter.selectedIndex).getName();
                    shareLecture(vid, tappedId + "_" + (lectureAdapter.selectedIndex + 1));
                }

            });

            rootView.findViewById(R.id.controller_upnext).setOnClickListener(v -> {
                // Up next lists only the lectures after currentIndex: with 10 lectures and
                // currentIndex 3, it shows indices 4 to 9. On the last lecture, a toast points to
                // the next chapter instead.
                if (playerManager.currentIndex != (lectureList.size() - 1)) {
                    ArrayList<Video> shrinkedList = new ArrayList<>(lectureList.subList(playerManager.currentIndex + 1, lectureList.size()));
                    // The controller stays hidden while the list is open. In fullscreen, the back
                    // key hides the list and turns the controller back on.
                    viewBinding.playerView.setUseController(false);
                    viewBinding.upNextLayout.setVisibility(View.VISIBLE);
                    VideoListAdapter videoListAdapter = new VideoListAdapter(l(), shrinkedList, playerManager, lectureAdapter);
                    viewBinding.upNextRV.setLayoutManager(new LinearLayoutManager(l()));
                    viewBinding.upNextRV.setAdapter(videoListAdapter);
                    viewBinding.closeUpNext.setOnClickListener(new ControllerVisibilityClickListener(this));
                } else {
                    Toast.makeText(l(), "Please move to the next chapter", Toast.LENGTH_SHORT).show();
                }

            });

            // Locking hides the controller and detaches both gesture frames until playUnlock is
            // tapped, which restores both and calls f() on the player view. While playUnlock
            // shows, the back-key handler leaves back unhandled.
            View.OnClickListener rnrButtonLock = v -> {
                viewBinding.playerView.setUseController(false);
                viewBinding.playUnlock.setVisibility(View.VISIBLE);
                setTouchListenersEnabled(false);
                viewBinding.playUnlock.setOnClickListener(v1 -> {
                    viewBinding.playUnlock.setVisibility(View.GONE);
                    viewBinding.playerView.setUseController(true);
                    setTouchListenersEnabled(true);
                    viewBinding.playerView.f();
                });
            };

            rootView.findViewById(R.id.player_lock).setOnClickListener(rnrButtonLock);
            speedSpinner = rootView.findViewById(R.id.speedspin);
            String[] items = q().getStringArray(R.array.speed_list);
            // Highlights the current speedIndex row in light gray with bold dark-red text; other
            // rows only get a transparent background. Passing null as convertView to super means a
            // reused row never keeps an old highlighted text style.
            ArrayAdapter<String> adapterSpin = new ArrayAdapter<String>(i(), android.R.layout.simple_spinner_item, items) {
                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    View view = super.getDropDownView(position, null, parent);
                    if (position == playerManager.speedIndex) {
                        view.setBackgroundColor(Color.LTGRAY);
                        ((TextView) view).setTextColor(0xFF840015);
                        ((TextView) view).setTypeface(null, Typeface.BOLD);
                    } else {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return view;
                }
            };
            speedListener = new PlaybackSpeedListener();
            speedSpinner.setOnItemSelectedListener(speedListener);
            adapterSpin.setDropDownViewResource(R.layout.address_spinner_item);
            speedSpinner.setAdapter(adapterSpin);
            // Selecting the stored speed makes onItemSelected set the speed from that item's text.
            // Every entry of speed_list must parse as a float.
            speedSpinner.setSelection(playerManager.speedIndex);

        }
        // Everything from here runs on every view creation, including resumed ones, so these
        // listeners are rebound onto the existing views each time.
        LectureFragment self = this;
        viewBinding.icClose.setOnClickListener(v -> {
            if (playerManager.player != null) playerManager.player.b();
            // Fades the screen to transparent over 200 ms, with a FragmentSwapAnimatorListener
            // attached to the fade.
            viewBinding.rootView.animate().alpha(0).setDuration(200).setListener(new FragmentSwapAnimatorListener(this, self));

        });
        viewBinding.lecBuy.setOnClickListener(v -> {
            Neso.appSetup.presentFragment(new SubscriptionFragment(i()));
            // Clicking close right after presenting the subscription screen also sends the player
            // through the fade-out path above.
            viewBinding.icClose.performClick();
        });
        viewBinding.getSubss.setOnClickListener(v1 -> viewBinding.lecBuy.performClick());
        // The drag layout takes focus so that it receives key events, including back.
        viewBinding.dragLayout.setFocusableInTouchMode(true);
        viewBinding.dragLayout.requestFocus();
        viewBinding.dragLayout.setOnKeyListener((v, keyCode, event) -> {
            // Every non-down key event is reported as handled. Only the down event of back is
            // acted on, and other keys pass through on their down event only.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            // Back is handled in priority order. Fullscreen closes up next if it is open,
            // otherwise leaves fullscreen. Outside fullscreen, back first closes a shown reply
            // fragment or the comment panel, then minimizes the player. Once minimized, it calls
            // b() on the player and commits a transaction on this fragment.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && viewBinding.playUnlock.getVisibility() == View.GONE) {
                if (isFullscreen) {
                    if (viewBinding.upNextLayout.getVisibility() != View.VISIBLE) {
                        toggleFullscreen(rootView.findViewById(R.id.fullscreen));
                        return true;
                    } else {
                        viewBinding.upNextLayout.setVisibility(View.GONE);
                        viewBinding.playerView.setUseController(true);
                    }
                } else {
                    if (commentsVisible) {
                        if(commentFragment != null && commentFragment.dialogShown) {
                            commentFragment.dialogShown = false;
                            y transition = new d.o.d.a(i().g());
                            transition.c(commentFragment.replyFragment);
                            transition.a();
                        } else {
                            rootView.findViewById(R.id.lecture_details).setVisibility(View.VISIBLE);
                            commentsVisible = false;
                        }
                        return true;
                    }
                    if (!viewBinding.dragLayout.getIsMinimized()) {
                        viewBinding.dragLayout.minimize();
                    } else {
                        playerManager.player.b();
                        y transition = new d.o.d.a(i().g());
                        transition.c(LectureFragment.this);
                        transition.a();
                    }
                }
                return true;
            }
            return false;
        });


        // The volume bar uses the music stream's own maximum, so its progress counts volume steps
        // rather than percent.
        final AudioManager audioManager = (AudioManager) i().
                getSystemService(Context.AUDIO_SERVICE);
        viewBinding.volumeProgress.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        viewBinding.volumeProgress.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        Window window = i().getWindow();
        viewBinding.brightnessProgress.setMax(100);

        // Brightness -1 means no window override and maps to a full bar, since -100 * -1 = 100. An
        // override such as 0.5 shows as 50.
        if (window.getAttributes().screenBrightness == -1) {
            viewBinding.brightnessProgress.setProgress((int) (-100 * window.getAttributes().screenBrightness));
        } else
            viewBinding.brightnessProgress.setProgress((int) (100 * window.getAttributes().screenBrightness));

        brightnessTouchListener = new BrightnessGestureController(this, l(), window, viewBinding.rootView, window);
        volumeTouchListener = new VolumeGestureController(this, l(), viewBinding.rootView, audioManager);
        // Gestures start enabled; the lock button turns them off through setTouchListenersEnabled.
        setTouchListenersEnabled(true);

        viewBinding.descToggle.setOnClickListener(new View.OnClickListener() {
            // 0 means the description is hidden and 1 means it is shown. The arrow turns 180
            // degrees while shown.
            public int ezToggle = 0;

            @Override
            public void onClick(View view) {
                if (ezToggle == 0) {
                    viewBinding.descToggle.setRotation(180);
                    viewBinding.vidDesc.setVisibility(View.VISIBLE);
                    ezToggle = 1;
                } else {
                    viewBinding.descToggle.setRotation(0);
                    viewBinding.vidDesc.setVisibility(View.GONE);
                    ezToggle = 0;
                }
            }
        });
        rootView.findViewById(R.id.subtitleButt).setOnClickListener(view1 -> {
            // Starting from subtitlesEnabled true, a tap makes disableText true and puts true at
            // entry 2. The next tap deletes that entry. Entry 2 changes only when its value
            // differs from the wanted state, and the builder is passed back to the selector either
            // way.
            boolean showSubtitles = !subtitlesEnabled;
            e.g.b.b.k1.c_2 subtitleSelector = playerManager.trackSelector;
            if (subtitleSelector != null) {
                boolean disableText = !showSubtitles;
                e.g.b.b.k1.c_2.e_2 builder = subtitleSelector.a();
                // Renderer 2 is the text renderer
                if (builder.A.get(2) != disableText) {
                    if (disableText) {
                        builder.A.put(2, true);
                    } else {
                        builder.A.delete(2);
                    }
                }
                subtitleSelector.a(builder);
            }
            subtitlesEnabled ^= true;
        });
        rootView.findViewById(R.id.ic_pause).setOnClickListener(view12 -> {
            if (playerManager.player != null) {
            // Branches on i0(): when true, the player gets c(false) and the play icon; otherwise
            // it gets c(true) and the pause icon.
            if (playerManager.player.i0()) {
                playerManager.player.c(false);
                ((ImageView) rootView.findViewById(R.id.ic_pause)).setImageResource(R.drawable.ic_play);
            } else {
                playerManager.player.c(true);
                ((ImageView) rootView.findViewById(R.id.ic_pause)).setImageResource(R.drawable.ic_pause);
            }
            }
        });

        TextView rejectToken = rootView.findViewById(R.id.uidContainer);
        // With an auth user present, uidContainer shows the text from Neso.auth.a() and runs the
        // video_translation animation on it.
        if (Neso.auth.f != null) {
            rejectToken.setText(Neso.auth.a());
            Animation animation = AnimationUtils.loadAnimation(e.d.q.b(),
                    R.anim.video_translation);
            rejectToken.startAnimation(animation);
        }
        // On a resumed creation this returns the rootView built the first time, since the binding
        // block was skipped.
        return rootView;
    }

    /**
     * Called for each chapter cost snapshot, so it must run after loadLectures has created
     * lectureAdapter. The cost value must be non-null because toString is called on it.
     */
    public void onChaptersLoaded(e.g.d.s.a snapshot) {
        isPaid = String.valueOf(!snapshot.d().toString().equalsIgnoreCase("0"));
        viewBinding.videoRv.setLayoutManager(new LinearLayoutManager(l()));
        viewBinding.videoRv.setAdapter(lectureAdapter);
        if (G != null) {
            // The video query is bounded by the strings tappedId + "_" and tappedId + "_999", and
            // each result becomes one Video.
            FirestoreLiveData.observeSnapshot(Neso.database
                    .d("Videos").b()
                    .c(tappedId + "_")
                    .a(tappedId + "_999"))
                    .observe(t(), newVal -> {
                // Clearing first makes each new snapshot replace the list instead of appending.
                // Every video takes the chapter-wide isPaid flag.
                lectureList.clear();
                for (e.g.d.s.a val : newVal.b()) {
                    Video v = new Video();
                    v.setVid(val.c());
                    v.setDur(val.a("dur").d().toString());
                    v.setName(val.a("vid_title").d().toString());
                    v.setPaid(Boolean.parseBoolean(isPaid));
                    lectureList.add(v);
                    // The adapter is notified once per added video, and the details panel is shown
                    // as soon as one video exists. With no results, neither line runs.
                    lectureAdapter.a_5.b();
                    viewBinding.lectureDetails.setVisibility(View.VISIBLE);
                }
                viewBinding.rvShimmer.setVisibility(View.GONE);
                viewBinding.extrall.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.book).setOnClickListener(v3 ->
                {
                    // The bookmark id comes from currentIndex, while the snackbar text uses
                    // selectedIndex.
                    String vid = lectureList.get(playerManager.currentIndex).getVid();
                    ArrayList<String> whiteList = bookmarkedIds;
                    if (Neso.auth.f != null) {
                        // Reads the user's record once. A video already in bookmarkedIds has its
                        // matching bookmarks entry set to null and is removed locally. Otherwise
                        // it is written under a key from value.b.e().d(), added locally, and a
                        // snackbar offers a jump to the bookmarks tab.
                        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a()))
                                .whenLoaded(s -> {
                            e.g.d.s.a value = s.a("bookmarks");
                            if (whiteList.contains(vid)) {
                                if(value.a()) {
                                    for (e.g.d.s.a s1 : value.b()) {
                                        if (s1.d() != null && s1.d().toString().equals(vid)) {
                                            s1.b.a((Object) null);
                                            break;
                                        }
                                    }
                                }
                                whiteList.remove(vid);
                            } else {
                                if (!whiteList.contains(vid)) {
                                    value.b.d(Objects.requireNonNull(value.b.e().d())).a((Object) vid);
                                    whiteList.add(vid);
                                    Snackbar snackbar = Snackbar.a(viewBinding.rootView, lectureList.get(lectureAdapter.selectedIndex).getName() + " has been added to bookmarks.", 0);
                                    snackbar.a("VIEW", v1 -> {
                                        Neso.appSetup.switchTab(2);
                                        Neso.appSetup.refreshCurrentTab();
                                        BottomNavigationView navView = i().findViewById(R.id.nav_view);
                                        navView.setSelectedItemId(R.id.navigation_bookmarks);
                                        viewBinding.dragLayout.minimize();
                                    });
                                    snackbar.d(q().getColor(R.color.buttonColor));
                                    snackbar.d(q().getColor(R.color.snackbarActionText));
                                    snackbar.g();
                                }
                            }
                            // The icon follows the local list after the change, not the remote
                            // write.
                            if (whiteList.contains(vid)) {
                                bookmarkImage.setImageResource(R.drawable.ic_bookmarked);
                            } else {
                                bookmarkImage.setImageResource(R.drawable.ic_bookmarkunfilled);
                            }
                        });
                    } else {
                        if (playerManager.player != null)
                            playerManager.player.c(false);
                        EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
                    }
                });
                // When f holds "comments" set to true, each video snapshot clicks commentParent to
                // open the comment panel.
                if (f.containsKey("comments")) {
                    if (f.getBoolean("comments")) {
                        viewBinding.commentParent.performClick();
                    }
                }
            });
        }
    }

    /**
     * view must be the fullscreen ImageButton, since its icon is swapped. Entering fullscreen
     * switches to sensor landscape, fills the window with the video frame and hides the system
     * bars; leaving reverses each step.
     */
    public void toggleFullscreen(View view) {
        if (!isFullscreen) {
            rootView.findViewById(R.id.player_minimize).setVisibility(View.INVISIBLE);
            isFullscreen = true;
            rootView.findViewById(R.id.advanceoptions).setVisibility(View.VISIBLE);
            // Dragging is off while fullscreen and turned back on when leaving it.
            viewBinding.dragLayout.setDragEnabled(false);
            ViewGroup.LayoutParams params = viewBinding.videoFrame.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            viewBinding.videoFrame.setLayoutParams(params);
            ((ImageButton) view).setImageResource(R.drawable.ic_fullscreen_exit);
            i().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            View decorView = i().getWindow().getDecorView();
            i().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // hide status and navigation bars
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );

        } else {
            // Leaving fullscreen also hides frameBright and upNextLayout and brings back the
            // minimize button.
            isFullscreen = false;
            viewBinding.dragLayout.setDragEnabled(true);
            rootView.findViewById(R.id.advanceoptions).setVisibility(View.GONE);
            viewBinding.frameBright.setVisibility(View.GONE);
            viewBinding.upNextLayout.setVisibility(View.GONE);
            rootView.findViewById(R.id.player_minimize).setVisibility(View.VISIBLE);
            View decorView = i().getWindow().getDecorView();
            i().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            viewBinding.playerView.setUseController(true);
            // After portrait is restored, the controller hides itself 4000 ms after being shown.
            viewBinding.playerView.setControllerShowTimeoutMs(4000);
            i().setRequestedOrientation(ActivityInfo.
                    SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            ViewGroup.LayoutParams params = viewBinding.videoFrame.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewBinding.videoFrame.setLayoutParams(params);
            ((ImageButton) view).setImageResource(R.drawable.ic_fullscreen);
            WindowManager.LayoutParams newLayoutParams = i().getWindow().getAttributes();
            // Drops any window brightness override so the screen returns to the system brightness.
            newLayoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            i().getWindow().setAttributes(newLayoutParams);
            View v = viewBinding.rootView;
            Activity activity = i();
            // On API 23 and later the status bar turns white with dark icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = v.getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                v.setSystemUiVisibility(flags);
                activity.getWindow().setStatusBarColor(0xFFFFFFFF);
            }

        }
    }

    /**
     * Volume gestures go on the right frame and brightness on the left. Both are set or cleared
     * together, so either both or neither are active.
     */
    public void setTouchListenersEnabled(boolean enabled) {
        if (!enabled) {
            viewBinding.leftFrame.setOnTouchListener(null);
            viewBinding.rightframe.setOnTouchListener(null);
        } else {
            viewBinding.rightframe.setOnTouchListener(volumeTouchListener);
            viewBinding.leftFrame.setOnTouchListener(brightnessTouchListener);
        }
    }


    /**
     * Sends plain text through the system chooser. The text names the lecture and ends with the
     * fixed watch address followed by vidId.
     */
    public void shareLecture(String name, String vidId) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Lecture Hub");
        sendIntent.putExtra(Intent.EXTRA_TEXT, ("Learn " + name + " from https://lectures.example/watch?id=" + vidId));
        Intent shareIntent = Intent.createChooser(sendIntent, "Share link");
        a(shareIntent);
    }

    /**
     * Only an active plan other than "reward" marks the controller as subscribed, so an active
     * reward plan still counts as not subscribed. The subscription object is stored either way.
     */
    public void onSubscriptionChanged(Subscription subscription) {
        if (subscription.isActive() && !subscription.plan.equals("reward"))
            playerManager.isSubscribed = true;
        else playerManager.isSubscribed = false;
        playerManager.subscription = subscription;
    }

    /**
     * Signed-in users have their attempt looked up under attemptedQuiz/quizId. A loaded record
     * opens QuizResultFragment with the record as text; the error callback opens QuizStartDialog.
     * Signed-out users get the dialog directly. Each path then commits a transaction built with
     * c(this).
     */
    public final void startQuiz(QuizInfo quizInfo) {
        if (Neso.auth.f != null) {
            String postId = "Users/" + Neso.auth.a() + "/attemptedQuiz/" + quizInfo.quizId;
            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(postId), error -> {
                Gson gson = new Gson();
                QuizStartDialog dialog = new QuizStartDialog();
                Bundle args = new Bundle();
                args.putBoolean("isRetest", false);
                // The quiz info travels as JSON, and isRetest is always false here.
                args.putString("quizInfo", gson.toJson(quizInfo));
                dialog.e(args);
                Neso.appSetup.showDialogFragment(dialog);
                y transition = new d.o.d.a(i().g());
                transition.c(this);
                transition.a();
            }).whenLoaded(snapshot -> {
                Gson gson = new Gson();
                Fragment resultFragment = new QuizResultFragment();
                Bundle args = new Bundle();
                args.putString("quizInfo", gson.toJson(quizInfo));
                args.putString("analytic", snapshot.d().toString());
                resultFragment.e(args);
                Neso.appSetup.pushFragment(resultFragment);
                y transition = new d.o.d.a(i().g());
                transition.c(this);
                transition.a();
            });
        } else {
            Gson gson = new Gson();
            QuizStartDialog dialog = new QuizStartDialog();
            Bundle args = new Bundle();
            args.putBoolean("isRetest", false);
            args.putString("quizInfo", gson.toJson(quizInfo));
            dialog.e(args);
            Neso.appSetup.showDialogFragment(dialog);
            y transition = new d.o.d.a(i().g());
            transition.c(this);
            transition.a();
        }
    }

    // Storage permission result: explain with a dialog when a rationale is due, otherwise ask again.
    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 987 is handled, the same code both requests below use.
        if (requestCode != 987) {
            return;
        }
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (s_2 != null
                        && d.i.e.a.a(i(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                d.i.e.a.a(i(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 987);
                            }
                        }
                    };
                    if (l() != null) {
                        d.b.k.g_2.a bld = new d.b.k.g_2.a(l());
                        AlertController.b params = bld.a_5;
                        params.h = "Storage access is required to store offline lectures";
                        params.i = "OK";
                        params.j = listener;
                        params.k = "Cancel";
                        params.l = null;
                        bld.a().show();
                    }
                    return;
                }
            }
            // Reached on API levels below 23, or when the explanation branch above is not taken.
            // It requests storage access again with code 987.
            d.i.e.a.a(i(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 987);
        }
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    /**
     * The selected item's text must parse as a float, or onItemSelected throws. Its position is
     * stored as speedIndex so the drop-down highlight follows it.
     */
    public class PlaybackSpeedListener
            implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
            playerManager.speedIndex = pos;
            String itemName = (String) parent.getItemAtPosition(pos);
            o0 param = new o0(Float.valueOf(itemName));
            playerManager.player.a(param);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
    }

    /**
     * Finishes setup once G is non-null. It observes the subscription view model, creates the
     * LectureAdapter over the shared lectureList and bookmarkedIds at currentIndex, and observes
     * the chapter cost, whose snapshots reach onChaptersLoaded. While G is null, it posts a
     * PlayerRunnable 300 ms later instead.
     */
    public static void loadLectures(LectureFragment fragment) {
        //Initialise Adapters and load data
        if(fragment.G != null) {
            SubscriptionViewModel model = new e0(fragment.i()).a(SubscriptionViewModel.class);
            model.subscriptionLiveData.a(fragment.t(), fragment::onSubscriptionChanged);
            LectureController controller = fragment.playerManager;
            // The adapter must exist before onChaptersLoaded attaches it, and before the download,
            // share, comment and pause handlers read its selectedIndex.
            fragment.lectureAdapter = new LectureAdapter(fragment.rootView.getContext(), fragment.lectureList, controller.currentIndex, fragment.bookmarkedIds, controller);
            FirestoreLiveData.observeSnapshot(Neso.database.d("Chapters").d(fragment.tappedId.split("_")[0]).d(fragment.tappedId.split("_")[1]).d("cost"))
                    .observe(fragment.t(), fragment::onChaptersLoaded);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new PlayerRunnable(fragment), 300);
        }
    }
}
