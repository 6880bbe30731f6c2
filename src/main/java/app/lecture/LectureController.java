/*
 * Plays lectures. startPlayback sends a downloaded lecture to playOffline, which decrypts its file
 * through ProxyServer. Any other lecture goes to LectureUrlLoader at the chosen quality, and the
 * first licence answer decides whether play runs. play prepares the player, seeks, applies the
 * speed and starts the single PlayerListener. That listener polls every second for STATE_ENDED
 * and, after five seconds, selects the next lecture through loadVideo. currentVid is the shared
 * guard: every asynchronous callback compares its vid with it and drops answers for a lecture that
 * has since been replaced. player must be set before startPlayback, which returns at once while it
 * is null.
 */
package app.lecture;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.firebase.database.DataSnapshot;

import org.belvetec.Neso;
import org.belvetec.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.auth.FirestoreOnceQuery;
import app.binding.VideoScreenBinding;
import app.chapter.CommentFragment;
import app.database.OffvideosDatabase;
import app.comments.LectureAdapter;
import app.subscription.Subscription;
import e.g.b.b.o0;
import e.g.b.b.x0;
import e.g.d.p.k0.v0;

/**
 * Drives the lecture player: finds each lecture's stream (the paid check and the licence check of
 * LectureUrlLoader decide whether it plays), plays downloaded lectures from their encrypted file,
 * keeps position, speed and quality, and counts down to the next lecture at the end of one.
 */
public class LectureController {
    /** Stream quality per quality index: 1080p, 540p, 360p, 240p, Auto. */
    public static final String[] QUALITY_KEYS = {"1080", "540", "360", "240", "360"};
    /**
     * The value of player.e0() that PlayerListener treats as the end of a lecture.
     */
    public static final int STATE_ENDED = 4;

    public final Context context;
    public final d.o.d.e_2 activity;
    public final VideoScreenBinding binding;
    public final d.o.d.q fragmentManager;
    public final PlayerViews viewBinding;
    public final AdSettings playerView = new AdSettings();

    public x0 player;
    public e.g.b.b.k1.c_2 trackSelector;
    public e.g.b.b.k1.a.d_2 trackSelectionFactory;
    public View subtitleButton;
    public Subscription subscription;
    public ProxyServer proxyServer;
    public PlayerListener playerListener;
    /** A loaded interstitial ad; ads never load in this build, so it stays null. */
    public Object interstitialAd;

    /**
     * useOfflineFile stops startPlayback from restarting a lecture that already plays from its
     * file and stops changeQuality from refetching it. shouldAutoPlay and paused together make the
     * flag that play passes to player.c.
     */
    public boolean shouldAutoPlay = true, isLocked, isOffline, isSubscribed, paused, pendingAutoPlay, useOfflineFile;
    /**
     * In play, savedPosition wins over startPosition whenever it is above 0. loadVideo resets it
     * to 0 for a new lecture, and changeQuality fills it so that the new quality resumes at the
     * same point.
     */
    public long startPosition, savedPosition;
    /**
     * speedIndex indexes R.array.speed_list in play; it comes from the VIDEO_SPEED preference and
     * defaults to 1. videoQuality 4 picks the last QUALITY_KEYS entry.
     */
    public int currentIndex, speedIndex = Neso.preferences.getInt("VIDEO_SPEED", 1), videoQuality = 4, screenWidth;
    public String currentVid, currentUrl;
    public LectureAdapter navigator;

    public LectureController(Context context, d.o.d.e_2 activity, VideoScreenBinding binding, d.o.d.q fragmentManager) {
        this.context = context;
        this.activity = activity;
        this.binding = binding;
        this.fragmentManager = fragmentManager;
        this.viewBinding = new PlayerViews(binding.rootView);
    }

    /** The lecture-screen views the lecture list updates. */
    public static class PlayerViews {
        public final View overlay, descriptionLayout, downloadButton;
        public final TextView lectureTitle, descriptionText, downloadStatusText;
        public final ProgressBar downloadProgress, loading;
        public final ImageView bookmarkButton;
        public final TextView errorText;

        public PlayerViews(View root) {
            overlay = root.findViewById(R.id.upNextLayout);
            lectureTitle = root.findViewById(R.id.video_title);
            descriptionText = root.findViewById(R.id.vid_desc);
            // descriptionLayout is the parent of vid_desc, so if vid_desc is missing this line
            // throws, while the other lookups just leave a null field that the helpers check.
            descriptionLayout = (View) root.findViewById(R.id.vid_desc).getParent();
            downloadButton = root.findViewById(R.id.dows_lec_img);
            downloadProgress = root.findViewById(R.id.dows_lec_prog);
            downloadStatusText = root.findViewById(R.id.dows_tv);
            bookmarkButton = root.findViewById(R.id.bmimg);
            loading = root.findViewById(R.id.video_loading);
            errorText = root.findViewById(R.id.networkIssue);
        }
    }

    /** Which ad the lecture shows: "interstitial" or "reward". */
    public static class AdSettings {
        /**
         * Starts as "interstitial" until a caller changes it.
         */
        public String adType = "interstitial";
    }

    /** Serves a downloaded lecture: decrypts its file into the cache and deletes it when stopped. */
    public static class ProxyServer {
        public final File source, target;
        public final String key;
        /**
         * volatile, because stop runs on the main thread while the decrypt loop reads this flag on
         * its own thread.
         */
        public volatile boolean stopped;

        public ProxyServer(File source, File target, String key) {
            this.source = source;
            this.target = target;
            this.key = key;
        }

        /** Decrypts on a background thread and hands the playable file to done on the main thread. */
        public void start(app.callbacks.ValueCallback<File> done) {
            // The handler is created on the main looper, so done always runs on the main thread
            // even though decryption runs elsewhere.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    // CTR mode with no padding works as a stream, so each decrypted chunk has the
                    // same length as the chunk read, and the file can be copied in pieces.
                    Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    // The key's bytes are used as they are, so the key must give 16, 24 or 32
                    // bytes. The key built in startPlayback is 19 plus 13 characters, which is 32
                    // bytes when every character is single-byte; any other length makes init
                    // throw, and done then gets null.
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(new byte[16]));
                    try (InputStream in = new CipherInputStream(new FileInputStream(source), cipher);
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies 8 KB at a time until the stream ends or stop is called; a stop
                        // takes effect after the current chunk.
                        while (!stopped && (n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // A stopped run posts nothing, so a file that stop has deleted is never handed
                    // on.
                    if (!stopped) {
                        main.post(() -> done.accept(target));
                    }
                } catch (Exception e) {
                    Log.e("LectureController", "offline file unreadable", e);
                    main.post(() -> done.accept(null));
                }
            }).start();
        }

        public void stop() {
            // The flag is set before the delete, so the loop ends after its current chunk; target
            // is the decrypted copy being removed.
            stopped = true;
            target.delete();
        }

        /**
         * Does the same as stop.
         */
        public void a() {
            stop();
        }
    }

    /** Watches the player for the end of a lecture and counts down to the next one. */
    public class PlayerListener implements Runnable {
        /**
         * Created on the main looper, so run and the countdown it starts stay on the main thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public CountDownTimer nextCountDown;

        @Override
        public void run() {
            // Returns without posting again, so polling ends once player is null. play only
            // creates a listener while playerListener is null, so this one is not restarted.
            if (player == null) {
                return;
            }
            // The null check keeps a second countdown from starting while one is running; onFinish
            // clears it again.
            if (player.e0() == STATE_ENDED && nextCountDown == null) {
                startNextCountDown();
            }
            handler.postDelayed(this, 1000);
        }

        public void startNextCountDown() {
            // Nothing follows the last lecture. For example, with 5 lectures and selectedIndex 4,
            // 4 + 1 >= 5, so no overlay and no countdown appear.
            if (navigator == null || navigator.selectedIndex + 1 >= navigator.lectures.size()) {
                return;
            }
            if (viewBinding.overlay != null) {
                viewBinding.overlay.setVisibility(View.VISIBLE);
            }
            // 5000 ms in total with ticks every 1000 ms; the ticks do nothing, and only onFinish
            // acts.
            nextCountDown = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Cleared before the next lecture is chosen, so the end of that lecture can
                    // start a new countdown.
                    nextCountDown = null;
                    // The next lecture is looked up by index when the timer finishes. loadVideo
                    // with a navigator only changes the selection and refreshes rows.
                    loadVideo(navigator.lectures.get(navigator.selectedIndex + 1).getVid(), navigator);
                }
            };
            nextCountDown.start();
        }
    }

    /** The subtitle button shows only for a lecture that has subtitles. */
    public void setupSubtitleButton() {
        // Always hides the button; startPlayback shows it again only when the lecture's subLink is
        // non-empty.
        if (subtitleButton != null) {
            subtitleButton.setVisibility(View.GONE);
        }
    }

    /** Shows the thumbnail of the lecture vid; its row starts playback once the lecture list is bound. */
    public void loadVideo(String vid, ImageView thumbnail) {
        if (thumbnail != null) {
            thumbnail.setVisibility(View.VISIBLE);
        }
    }

    /** Opens the lecture vid of the list, as a tap on its row would. */
    public void loadVideo(String vid, LectureAdapter navigator) {
        // The navigator is stored even when vid is not found, and the up-next overlay is hidden in
        // every case.
        this.navigator = navigator;
        if (viewBinding.overlay != null) {
            viewBinding.overlay.setVisibility(View.GONE);
        }
        // Takes the first row whose getVid equals vid; if no row matches, the selection stays as
        // it was.
        for (int i = 0; i < navigator.lectures.size(); i++) {
            if (navigator.lectures.get(i).getVid().equals(vid)) {
                int old = navigator.selectedIndex;
                navigator.selectedIndex = i;
                currentIndex = i;
                // Resetting savedPosition makes the new lecture start at startPosition rather than
                // at the previous lecture's position.
                savedPosition = 0;
                // Closes the previous lecture's comments before the rows refresh.
                removeCommentFrame();
                // The old row and the new row are both refreshed so that each redraws its
                // selection state; when they are the same row, it is refreshed twice.
                navigator.notifyItemChanged(old);
                navigator.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Finds the stream of vid at the chosen quality and plays it. A paid lecture needs a
     * subscription, and every stream must pass the licence check first.
     */
    public void startPlayback(String vid, LectureAdapter navigator) {
        // A null navigator keeps the previous navigator and index.
        if (navigator != null) {
            this.navigator = navigator;
            currentIndex = navigator.selectedIndex;
        }
        // Nothing happens without a player or a vid, and nothing happens when vid already plays
        // from its file.
        if (player == null || vid == null || (useOfflineFile && vid.equals(currentVid))) {
            return;
        }
        // Both offline flags are reset before the source is chosen again below.
        isOffline = useOfflineFile = false;
        if (proxyServer != null) {
            // Ends the previous decryption and deletes its cached copy before a new source is
            // chosen.
            proxyServer.stop();
            proxyServer = null;
        }
        // Only a change of lecture is written to history, so a quality change, which passes the
        // same vid, adds no entry.
        if (!vid.equals(currentVid)) {
            saveToHistory(vid);
        }
        // Set before any asynchronous call, because every callback below compares its vid with
        // currentVid.
        currentVid = vid;
        setLoading(true);
        showError(null);
        // The offline path needs Neso.auth.f to be non-null and the database state for vid to be
        // "downloaded".
        if (Neso.auth.f != null && "downloaded".equals(new OffvideosDatabase(context).getDownloadState(vid))) {
            // A downloaded lecture plays from its file, with the key the lecture screen uses on resume.
            isOffline = true;
            // The key is the first 19 characters of that field followed by a fixed 13-character
            // suffix, which makes 32 characters. playback resumes at savedPosition.
            playOffline(((v0) Neso.auth.f).b.a.substring(0, 19) + "1597498216871", vid, navigator, context, savedPosition);
            return;
        }
        // Clamps the index into the array: 4 gives "360", 7 is clamped to 4, and -1 is clamped to
        // 0, which gives "1080".
        String quality = QUALITY_KEYS[Math.max(0, Math.min(videoQuality, QUALITY_KEYS.length - 1))];
        LectureUrlLoader.getUrlFromDb(vid, quality, (found, url, paid, subLink) -> {
            // Drops an answer for a lecture that has since been replaced.
            if (!vid.equals(currentVid)) {
                return;
            }
            if (!found) {
                setLoading(false);
                // When nothing is found, a url of "not_purchased" gives the purchase message;
                // anything else means the lecture is unavailable.
                showError("not_purchased".equals(url) ? "Get Fuel to watch this lecture" : "This lecture is not available");
                return;
            }
            // Only an explicit TRUE counts as paid, so a null paid value is treated as free.
            if (Boolean.TRUE.equals(paid) && !isSubscribed) {
                setLoading(false);
                showError("Get Fuel to watch this lecture");
                return;
            }
            if (subtitleButton != null && subLink != null && !subLink.isEmpty()) {
                subtitleButton.setVisibility(View.VISIBLE);
            }
            // A one-element array lets the lambda record that it has already answered.
            boolean[] started = new boolean[1];
            // The loader's answer arrives through callback, which is set right after the loader is
            // constructed.
            new LectureUrlLoader(url).callback = (allowed, streamUrl) -> {
                // The loader also reports a bare "false" after a granted URL; only the first answer counts.
                if (!vid.equals(currentVid) || started[0]) {
                    return;
                }
                started[0] = true;
                if (allowed && streamUrl != null) {
                    play(Uri.parse(streamUrl));
                } else {
                    setLoading(false);
                    showError("This lecture can't be played on this device");
                }
            };
        });
    }

    /** Plays the downloaded lecture vid from its encrypted file, decrypted with key. */
    public void playOffline(String key, String vid, LectureAdapter navigator, Context context, Long position) {
        this.navigator = navigator;
        currentVid = vid;
        useOfflineFile = true;
        // A null position becomes 0, so playback starts at the beginning.
        savedPosition = position == null ? 0 : position;
        // The old server is stopped first because both servers write the same cache file.
        if (proxyServer != null) {
            proxyServer.stop();
        }
        // The source is vid + ".mp4" in the files directory. The target is one fixed cache file,
        // so only one offline lecture is decrypted at a time.
        ProxyServer server = proxyServer = new ProxyServer(new File(context.getFilesDir(), vid + ".mp4"),
                new File(context.getCacheDir(), "lecture_play.mp4"), key);
        setLoading(true);
        server.start(file -> {
            // Compares by identity: a server that a later playOffline has replaced is ignored,
            // even if its run reports an error.
            if (server != proxyServer) {
                // A later start replaced this one; its file is the one to play.
                return;
            }
            if (file == null) {
                setLoading(false);
                showError("The downloaded lecture can't be read");
            } else {
                play(Uri.fromFile(file));
            }
        });
    }

    public void play(Uri uri) {
        // Records the URI being played, which is the cache file's URI when the lecture plays
        // offline.
        currentUrl = uri.toString();
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "lectures"))
                .createMediaSource(uri));
        // seekTo is called right after prepare, so a saved position resumes playback and otherwise
        // startPosition is used.
        player.seekTo(savedPosition > 0 ? savedPosition : startPosition);
        // The speed is the speed_list entry at speedIndex, parsed as a float; an index outside the
        // array or an entry that is not a number throws here.
        player.a(new o0(Float.parseFloat(context.getResources().getStringArray(R.array.speed_list)[speedIndex])));
        // Playback starts on its own only when shouldAutoPlay is true and paused is false.
        player.c(shouldAutoPlay && !paused);
        setLoading(false);
        // Only one listener is created per controller; later calls to play reuse it.
        if (playerListener == null) {
            playerListener = new PlayerListener();
            playerListener.handler.postDelayed(playerListener, 1000);
        }
    }

    /** Plays the current lecture again at the chosen quality, from where it was. */
    public void changeQuality(Integer quality) {
        // quality must not be null, because unboxing it into the int field throws.
        videoQuality = quality;
        // A lecture that plays from its file is not refetched here; it keeps the file it has.
        if (player != null && currentVid != null && !useOfflineFile) {
            // The value of C0() becomes savedPosition, which play passes to seekTo.
            savedPosition = player.C0();
            // The same vid is passed again, so no history entry is added and the guards in
            // startPlayback let it run.
            startPlayback(currentVid, navigator);
        }
    }

    /** Shows a loaded interstitial ad; with none loaded, the lecture just goes on. */
    public void showInterstitialAd() {
        // Without an ad, playback is set to shouldAutoPlay, but only when the lecture is not
        // paused.
        if (interstitialAd == null && player != null && !paused) {
            player.c(shouldAutoPlay);
        }
    }

    /** Closes the comments of the previous lecture as the panel's close button does. */
    public void removeCommentFrame() {
        // Only a CommentFragment in comment_frame is closed; any other fragment, or none, is left
        // as it is.
        androidx.fragment.app.Fragment comments = fragmentManager.findFragmentById(R.id.comment_frame);
        if (comments instanceof CommentFragment) {
            // An open replies panel sits in the activity's manager; it goes first, as Back does.
            if (((CommentFragment) comments).dialogShown)
                new d.o.d.a(activity.g()).c(((CommentFragment) comments).replyFragment).a();
            ((CommentFragment) comments).binding.closeButton.performClick();
        }
    }

    /**
     * Enters vid in the watch history as QuizStartDialog.startQuiz enters a quiz: an entry it
     * already has gets a fresh time, else it takes slot historykey % 10.
     */
    public static void saveToHistory(String vid) {
        // Without Neso.auth.f, nothing is recorded.
        if (Neso.auth.f == null) {
            return;
        }
        // The time is stored as a string of epoch milliseconds.
        String time = String.valueOf(new Date().getTime());
        // The user node is read once, and every write below happens inside that callback.
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Users/" + Neso.auth.a())).whenLoaded(user -> {
            DataSnapshot history = user.child("history");
            // A vid that is already in history only gets a new time, and the slot counter does not
            // move.
            for (DataSnapshot entry : history.getChildren()) {
                if (vid.equals(String.valueOf(entry.child("vid").getValue()))) {
                    entry.getRef().child("time").setValue(time);
                    return;
                }
            }
            // Ten slots form a ring. For example, historykey 9 gives slot 9 and stores 10; the
            // next entry gets 10 % 10 = 0 and overwrites slot 0.
            int slot = Neso.preferences.getInt("historykey", 0) % 10;
            history.getRef().child(String.valueOf(slot)).child("vid").setValue(vid);
            history.getRef().child(String.valueOf(slot)).child("time").setValue(time);
            Neso.preferences.edit().putInt("historykey", slot + 1).apply();
        });
    }

    /**
     * The null check lets a layout without video_loading run without errors.
     */
    private void setLoading(boolean loading) {
        if (viewBinding.loading != null) {
            viewBinding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null message hides the error text; any other message shows it and sets its text.
     */
    private void showError(String message) {
        if (viewBinding.errorText != null) {
            viewBinding.errorText.setVisibility(message == null ? View.GONE : View.VISIBLE);
            if (message != null) {
                viewBinding.errorText.setText(message);
            }
        }
    }
}
