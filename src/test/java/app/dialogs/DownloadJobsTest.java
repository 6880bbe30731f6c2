/*
 * Checks downloading a lecture or a whole chapter, and managing downloads, from the player, the
 * latest list and the Downloads page. Downloads go through the download dialog, offvideos_table
 * rows and ForegroundService. Rows are read back through OffvideosDatabase by id, and files are
 * looked up in the app's files dir as <id>.mp4. The service is built directly with Robolectric
 * from a START intent. Where bytes must really arrive, a loopback HttpServer serves them and the
 * test runs the service's own DownloadTask, while stopServer closes that server after each test.
 * Background results reach the screen only through the main looper, so await and the other wait
 * loops alternate sleeping and settling.
 */
package app.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.Backend;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.account.EmailSignInFragment;
import app.chapter.LectureFragment;
import app.chapter.LectureJobsTest;
import app.comments.LectureOptionsDialog;
import app.database.OffvideosDatabase;
import app.lecture.LectureController;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Screens;
import org.belvetec.Services.ForegroundService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J19 and J20: downloading a lecture or chapter (DownloadDialog, offvideos_table, ForegroundService) and managing downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * Created only by the tests that need a download source; otherwise it stays null, which
     * stopServer checks.
     */
    HttpServer server;

    @After
    public void stopServer() {
        // Stops with no delay, so no exchange outlives the test.
        if (server != null) server.stop(0);
    }

    @Before
    public void signedApp() {
        LectureJobsTest.signApp();
    }

    /** Taps the player's Download button on lecture 1 of the chapter. */
    static void tapDownload(BottomNav main, String chapter) {
        LectureJobsTest.open(main, chapter);
        main.findViewById(R.id.download).performClick();
        Screens.settle();
    }

    @Test
    public void aFreeLectureIsQueuedAtThePickedQualityAndTheServiceStartsButTheLicenceRefusalKeepsItWaiting() {
        LectureJobsTest.signIn();
        BottomNav main = Screens.startMain();
        tapDownload(main, "cs002_1");
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        // The 360 option shows a size of 20 MB for this lecture.
        assertEquals("20 MB", ((TextView) dialog.findViewById(R.id.tv360)).getText().toString());
        dialog.findViewById(R.id.qualRadio360).performClick();
        dialog.findViewById(R.id.okButton).performClick();
        Screens.settle();
        OffvideosDatabase db = new OffvideosDatabase(main);
        // Picking 360 and pressing OK queues row cs002_1_01 at quality 360.
        assertEquals(List.of("queued", "360"), List.of(db.getStatus("cs002_1_01"), db.getQuality("cs002_1_01")));
        assertEquals("Download Initialized", ShadowToast.getTextOfLatestToast());

        // The dialog starts the service with action START, and the test builds the service from
        // that same intent.
        Intent start = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals("START", start.getAction());
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1);
        Screens.settle();
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification reports that the download is initializing, while the row stays queued
        // and the file has length 0, which File.length also returns for a missing file.
        assertEquals("Initializing download...", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("queued", db.getStatus("cs002_1_01"));
        assertEquals(0, new File(main.getFilesDir(), "cs002_1_01.mp4").length());

        main.findViewById(R.id.download).performClick();
        Screens.settle();
        // Tapping Download again for a queued lecture only tells the user it is waiting.
        assertEquals("Waiting in queue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadingNeedsASignInAndForAPaidChapterAnActiveSubscription() {
        BottomNav main = Screens.startMain();
        tapDownload(main, "cs002_1");
        // Signed out, the Download button opens the sign-in sheet.
        assertTrue(LectureJobsTest.lecture(main).k().findFragmentByTag("SIGN_IN") instanceof EmailSignInFragment);

        String uid = LectureJobsTest.signIn();
        tapDownload(main, "cs002_2");
        // Chapter cs002_2 is paid, so without a subscription the subscription page is pushed.
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof SubscriptionFragment);
        // Writes a subscription whose nextpay lies one day (86,400,000 ms) ahead, so the next tap
        // reaches the download dialog.
        Neso.database.d("Subscriptions").d(uid).a(Map.of("nextpay", System.currentTimeMillis() + 86_400_000L, "plan", "radium"));
        tapDownload(main, "cs002_2");
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDownloadedLectureIsListedPlaysOfflineAndDeletingRemovesItsFileAndRow() throws Exception {
        LectureJobsTest.signIn();
        BottomNav main = Screens.startMain();
        // A row marked downloaded plus a 2048-byte file make a finished download, and the list
        // shows 2048 bytes as 2.0 KB.
        storeRow(main, "cs002_1_01", "What is an array", "12:34", "Data Structures", "360", "false", "downloaded");
        File file = new File(main.getFilesDir(), "cs002_1_01.mp4");
        Files.write(file.toPath(), new byte[2048]);
        Screens.tap(main, "Profile");
        Screens.tap(main, "Downloads");
        assertTrue(Screens.show(main, "downloads.png").containsAll(List.of("Data Structures", "What is an array", "12:34", "Downloaded • 2.0 KB")));

        // The row plays the file offline: no licence call, and the player's position moves on.
        LectureJobsTest.signApp();
        Screens.tap(main, "What is an array");
        app.lecture.LectureController player = LectureJobsTest.lecture(main).playerManager;
        // Polls up to 20 times at 50 ms, about one second, until the position C0() moves off 0.
        for (int i = 0; i < 20 && player.player.C0() == 0; i++) {
            Thread.sleep(50);
            Screens.settle();
        }
        assertTrue(player.isOffline);
        assertTrue(player.player.C0() > 0);
        LectureJobsTest.tapRow(LectureJobsTest.lecture(main), 1); // not downloaded: it plays online again
        assertFalse(player.isOffline);
        // Back leaves the player and returns to the Downloads page.
        main.onBackPressed();
        Screens.settle();

        // Opens the row's options sheet, then clicks the parent of the Delete label, which is the
        // view holding the click listener.
        main.findViewById(R.id.ellipseBm).performClick();
        Screens.settle();
        ((View) Screens.find(((LectureOptionsDialog) Neso.appSetup.navigator.i).getView(), "Delete").getParent()).performClick();
        Screens.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm message names the lecture being removed.
        assertEquals("What is an array will be removed.", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // Confirming deletes both the file and the row, and with no rows left the page shows its
        // empty text.
        assertFalse(file.exists());
        assertNull(new OffvideosDatabase(main).getStatus("cs002_1_01"));
        assertTrue(Screens.texts(main).contains("Nothing here!"));
    }

    @Test
    public void aWholeChapterIsQueuedFromItsOptionsSheetInTheLatestList() {
        LectureJobsTest.signIn();
        BottomNav main = Screens.startMain();
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "Vectors", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.findViewById(R.id.latest_ellipseBm) == null) row = (View) row.getParent();
        row.findViewById(R.id.latest_ellipseBm).performClick();
        Screens.settle();
        ((LectureOptionsDialog) Neso.appSetup.navigator.i).binding.optionDownload.performClick();
        Screens.settle();
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        // Chapter Vectors has one lecture, so the count reads 1.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.lecCount)).getText().toString());
        dialog.findViewById(R.id.qualRadio240).performClick();
        dialog.findViewById(R.id.okButton).performClick();
        Screens.settle();
        OffvideosDatabase db = new OffvideosDatabase(main);
        // A whole chapter is queued as one row under the chapter id ma001_1 and listed under
        // course Mathematics.
        assertEquals(List.of("queued", "240"), List.of(db.getStatus("ma001_1"), db.getQuality("ma001_1")));
        assertEquals(1, db.getCourseVideos("Mathematics").getCount());
    }

    @Test
    public void aDownloadTheServerRefusesStopsWithItsRowStoppedAndKeepsTheRestOfTheQueue() throws Exception {
        LectureJobsTest.signIn();
        BottomNav main = Screens.startMain();
        OffvideosDatabase db = new OffvideosDatabase(main);
        for (String id : new String[]{"cs002_1_01", "cs002_1_02"})
            storeRow(main, id, "Arrays", "1:00", "Data Structures", "240", "false", "queued");
        // get() returns the created service, so the test can reach its inner DownloadTask.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, new Intent("START")).create().startCommand(0, 1).get();
        Screens.settle();
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Answers 404 with length -1, which in HttpServer means no response body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // This handler ignores the path, so every request gets the 404.
        service.new DownloadTask().execute(new String[]{"http://127.0.0.1:" + server.getAddress().getPort() + "/0"});
        // Waits up to about three seconds for the first row to turn stopped.
        await(() -> "stopped".equals(db.getStatus("cs002_1_01")));
        assertEquals(List.of("stopped", "queued"), Arrays.asList(db.getStatus("cs002_1_01"), db.getStatus("cs002_1_02")));
    }

    /** Waits for what a background thread hands to the main looper. */
    /** Stores a row of offvideos_table from its id, name, dur, course, quality, paid and status. */
    static void storeRow(Context context, String... values) {
        // Values go to the columns in this fixed order, so callers must pass at least seven
        // strings; any extras are ignored.
        ContentValues row = new ContentValues();
        String[] columns = {"id", "name", "dur", "course", "quality", "paid", "status"};
        for (int i = 0; i < columns.length; i++)
            row.put(columns[i], values[i]);
        // Inserts straight into the table, without going through the dialog or the service.
        new OffvideosDatabase(context).getWritableDatabase().insert("offvideos_table", null, row);
    }

    /**
     * Polls up to 60 times with a 50 ms sleep and a settle each time, about three seconds, and
     * returns quietly when time runs out, so the caller's next assertion reports the failure.
     */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Screens.settle();
        }
    }

    static byte[] playing(LectureController player) throws Exception {
        // currentUrl is parsed and its path taken as a local file; the result is null when no URL
        // is set or the file is missing.
        File file = player.currentUrl == null ? null : new File(Uri.parse(player.currentUrl).getPath());
        return file != null && file.exists() ? Files.readAllBytes(file.toPath()) : null;
    }

    @Test
    public void aChapterTheDownloadTaskFetchedPlaysOfflineFromDownloadsWithItsOwnBytesAtTheStoredSpeed() throws Exception {
        LectureJobsTest.signIn();
        LectureJobsTest.mechanics();
        Neso.preferences.edit().putInt("VIDEO_SPEED", 5).apply(); // 2.0x
        for (int n = 1; n <= 3; n++) // the lectures' addresses are found, so the service waits on the licence check
            Backend.get().firestore.get("newURI").put("ph001_1_0" + n, Map.of("paid", false, "subLink", "", "240", "file:///sdcard/lectures/p1" + n + "_240.mp4"));
        BottomNav main = Screens.startMain();
        // One chapter row, ph001_1 of Mechanics, queued at quality 240.
        storeRow(main, "ph001_1", "Motion", "360", "Mechanics", "240", "false", "queued");
        OffvideosDatabase db = new OffvideosDatabase(main);
        ForegroundService service = Robolectric.buildService(ForegroundService.class, new Intent("START")).create().startCommand(0, 1).get();
        Screens.settle();

        // The licence check refuses every stream, so the test hands the service's own download task a URL of its own.
        byte[][] bodies = {new byte[5000], new byte[3000], new byte[1000]};
        // Seeding each Random with the body's length fills the three bodies with fixed but
        // differing bytes, so a played file can be matched to its lecture.
        for (byte[] body : bodies) new java.util.Random(body.length).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The number in the path picks the body: /0 serves 5000 bytes, /1 serves 3000 and /2
            // serves 1000.
            byte[] body = bodies[Integer.parseInt(exchange.getRequestURI().getPath().substring(1))];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        for (int lecture = 0; lecture < 3; lecture++) {
            // Each turn records the status, hands the task one lecture's URL and waits until the
            // status changes, so the three downloads run one after another.
            String status = db.getStatus("ph001_1");
            service.new DownloadTask().execute(new String[]{"http://127.0.0.1:" + server.getAddress().getPort() + "/" + lecture});
            await(() -> !status.equals(db.getStatus("ph001_1")));
        }
        // After the third lecture, the chapter row is downloaded.
        assertEquals("downloaded", db.getStatus("ph001_1"));
        assertFalse(Arrays.equals(bodies[1], Files.readAllBytes(new File(main.getFilesDir(), "ph001_1_02.mp4").toPath())));

        Screens.tap(main, "Profile");
        Screens.tap(main, "Downloads");
        Screens.tap(main, "Motion");
        LectureFragment lecture = LectureJobsTest.lecture(main);
        LectureController player = lecture.playerManager;
        // Waits until the player has a URL before reading the file behind it.
        await(() -> player.currentUrl != null);
        // Lecture 1 plays a file holding exactly body 0.
        assertArrayEquals(bodies[0], playing(player));
        long start = player.player.C0();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of idle time moves the position by 2000 ms, matching the stored 2.0x speed.
        assertEquals(2000, player.player.C0() - start);

        LectureJobsTest.tapRow(lecture, 1);
        // Waits for the second lecture's file and treats any read error as not ready yet.
        await(() -> { try { return Arrays.equals(bodies[1], playing(player)); } catch (Exception e) { return false; } });
        assertArrayEquals(bodies[1], playing(player));

        // Fullscreen must keep the same stored speed.
        main.findViewById(R.id.fullscreen).performClick();
        Screens.texts(main); // lays out the speed list that fullscreen shows
        start = player.player.C0();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2000, player.player.C0() - start);
    }
}
