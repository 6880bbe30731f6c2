/*
 * Runs offline lecture downloads as a foreground service, one video at a time, writing each stream
 * through an AES/CTR cipher into a file in the app's files directory. A START intent takes the
 * next queued entry from OffvideosDatabase and posts a progress notification. startDownload then
 * decides between a single video and a whole chapter, requestDownloadUrl resolves the stream
 * address, and DownloadTask copies the bytes. In onPostExecute, DownloadTask moves on to the next
 * video in the chapter or the queue. The current id, cipher stream, counters and chapter queue are
 * all shared fields, so only one download runs at a time. Progress and stop events are broadcast
 * to the lecture and downloads screens.
 */
package org.belvetec.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import d.i.e.f_2;
import d.i.e.h_2;
import d.i.e.i_2;

import app.auth.FirestoreOnceQuery;
import app.database.OffvideosDatabase;
import app.lecture.LectureUrlLoader;

import e.g.d.p.k0.v0;
import e.g.d.y.g_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class ForegroundService extends Service {

    /**
     * currentVid is the id of the video being written, and it is also the output file name:
     * getFilesDir()/currentVid.mp4.
     */
    public String currentVid = "";
    public String contentTitle = "";

    public OffvideosDatabase downloader;
    public NotificationManager notificationManager;
    public i_2 notificationBuilder;
    public OutputStream outputStream;
    public Cipher cipher;

    /**
     * lastProgress filters out repeated percentages in onProgressUpdate. onPostExecute treats a
     * downloadProgress of 100 as a finished video. chapterProgress holds the chapter-wide
     * percentage.
     */
    public int lastProgress = 0;
    public int downloadProgress = 0;
    public int chapterProgress = 0;
    /**
     * totalSize is the divisor for every percentage. bytesDownloaded is reset only when moving on
     * to another video, not on a retry.
     */
    public long totalSize;
    public long bytesDownloaded = 0;
    /**
     * stopDownloads sets cancelled, which the read loop, progress updates and onPostExecute all
     * check. Nothing in this class sets it back to false.
     */
    public boolean cancelled = false;
    public boolean isBatch = false;
    public String currentUrl = "";
    /**
     * pendingVideos holds the chapter videos not yet finished, and its head is the one being
     * downloaded. completedCount out of totalCount gives the chapter's finished share.
     */
    public Queue<String> pendingVideos;
    public int completedCount, totalCount;

    /**
     * Opens the encrypted output stream for currentVid, so currentVid must be set before calling
     * it. 19 + 13 characters give a 32-byte key for single-byte characters, which selects AES-256.
     * The substring call sits outside the try, so a user id shorter than 19 characters throws to
     * the caller.
     */
    public final void initCipher() {
        String userId = ((v0) Objects.requireNonNull(Neso.auth.f)).b.a;

        // Per-user AES key: first 19 characters of the user id plus a fixed suffix
        String decryptionKey = userId.substring(0, 19) + "1597498216871";
        try {
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(decryptionKey.getBytes(), "AES"), new IvParameterSpec(new byte[16]));
            outputStream = new CipherOutputStream(new FileOutputStream(getFilesDir() + "/" + currentVid + ".mp4"), cipher);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Queue entries have the form "<videoId>split<title>", so index 1 of split("split") is the
     * title for the notification. START_NOT_STICKY means the system does not recreate the service
     * after killing it, which is why a null intent is just ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (null != intent) {
            if ("STOP".equals(intent.getAction())) {
                // STOP reports every id removed from the queue as stopped, then ends the service.
                stopDownloads(downloader.removeQueuedIds());
            } else if ("START".equals(intent.getAction())) {

                downloader = new OffvideosDatabase(getApplicationContext());
                g_2.a("asia-east2");
                String videoId = downloader.takeNextQueued();
                // startDownload is called before the null check because it handles a null id
                // itself, by stopping the service.
                startDownload(videoId);
                if (videoId != null) {

                    contentTitle = videoId.split("split")[1];
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    String NOTIFICATION_CHANNEL_ID = "id";

                    // Notification channels exist only from Android O, so the silent,
                    // low-importance channel "id" is created only there; earlier versions use the
                    // builder alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelName = "an";
                        NotificationChannel notificationChannel = new NotificationChannel(
                                NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
                        notificationChannel.setDescription("no sound");
                        notificationChannel.setSound(null, null);
                        notificationChannel.enableLights(false);
                        notificationChannel.setLightColor(Color.BLUE);
                        notificationChannel.enableVibration(false);
                        notificationChannel.setBypassDnd(true);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    Intent resultIntent = new Intent(getApplicationContext(), BottomNav.class);
                    resultIntent.putExtra("page", "downloads");
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext()
                            , 0, resultIntent,
                            PendingIntent.FLAG_ONE_SHOT);

                    // The notification's Cancel action sends a STOP intent back to this same
                    // service.
                    Intent stopIntent = new Intent(this, ForegroundService.class);
                    stopIntent.setAction("STOP");
                    PendingIntent pendingIntent1 =
                            PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    notificationBuilder = new i_2(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
                    notificationBuilder.O.icon = android.R.drawable.stat_sys_download;
                    notificationBuilder.b(contentTitle);
                    notificationBuilder.a("Initializing download...");
                    notificationBuilder.a(0);
                    notificationBuilder.a(0, 0, true);
                    notificationBuilder.b_3.add(new f_2(R.drawable.ic_left, "Cancel download", pendingIntent1));
                    notificationBuilder.a(true);
                    notificationBuilder.f = pendingIntent;

                    // Uses notification id 1, and every later progress update reuses id 1, so this
                    // one notification is replaced in place.
                    startForeground(1, notificationBuilder.a());
                }

            }
        }
        return START_NOT_STICKY;
    }

    /** Stops the service and reports the given download rows as stopped. */
    public final void stopDownloads(ArrayList<String> videos) {
        // cancelled is set first so that a running DownloadTask leaves its read loop and its
        // onPostExecute saves a stopped status.
        cancelled = true;
        stopForeground(true);
        stopSelf();
        broadcastProgress(videos, "stopped", 0);
    }

    /** Stops after the current lecture failed: only its row, or its chapter's row in a batch, is stopped. */
    public final void stopCurrentDownload() {
        // In a chapter, the row key is the first two underscore-separated parts of the video id,
        // so ab_cd_03 gives ab_cd.
        stopDownloads(new ArrayList<>(Collections.singletonList(isBatch ? currentVid.split("_")[0] + "_" + currentVid.split("_")[1] : currentVid)));
    }

    /**
     * Sends the same intent to two actions, first the lecture screen and then the downloads view.
     * A stop carries the whole id list under "vids", while other stages send only the first id
     * under "vid", so the list must not be empty. In a chapter, chapProg folds the video's
     * progress into the chapter's: prog 50 with completedCount 1 and totalCount 4 gives (0.5 + 1)
     * × 100 / 4 = 37.
     */
    public final void broadcastProgress(ArrayList<String> videos, String stage, int prog) {
        Intent intent = new Intent();
        if (stage.equals("stopped")) {
            intent.putExtra("vids", videos);
        } else {
            intent.putExtra("vid", videos.get(0));
        }

        if (isBatch) {
            intent.putExtra("chapProg", (int) ((((prog / 100f) + completedCount) * 100f) / totalCount));
        }
        intent.putExtra("totalDownloadSize", totalSize);
        intent.putExtra("prog", prog);
        intent.putExtra("stage", stage);
        intent.setAction("org.belvetec.home.Lecture.downloadui");
        sendBroadcast(intent);

        intent.setAction("org.belvetec.downloads.view");
        sendBroadcast(intent);
    }


    /**
     * Takes a queue entry "<videoId>split<title>", or null. Resets isBatch and the chapter
     * counters for a chapter id and clears isBatch for a single video before starting. For a
     * chapter, the Videos query is built with the bounds ab_cd_00 and ab_cd_999, and the download
     * starts only once the result arrives.
     */
    public void startDownload(String videoId) {

        if (null != videoId) {
            String vid_string = videoId.split("split")[0];

            // An id with exactly two parts stands for a whole chapter of videos
            if (vid_string.split("_").length == 2) {
                isBatch = true;
                totalCount = 0;
                completedCount = 0;
                FirestoreOnceQuery.fetchSnapshotOnceOrError(
                        Neso.database.d("Videos")
                                .b()
                                .c(vid_string + "_00")
                                .a(vid_string + "_999")
                        , error -> {
                            // If the query fails, the whole chapter row is reported stopped and
                            // the service ends.
                            stopDownloads(new ArrayList<>(Collections.singletonList(vid_string)));
                        }
                ).whenLoaded(result -> {
                    // Each result child's c() value is queued in result order. The head becomes
                    // currentVid and is requested with the quality looked up by the chapter id.
                    pendingVideos = new LinkedList<>();
                    for (e.g.d.s.a child : result.b()) {
                        pendingVideos.add(child.c());
                    }
                    totalCount = pendingVideos.size();
                    currentVid = pendingVideos.peek();
                    contentTitle = videoId.split("split")[1];
                    ArrayList<String> videos = new ArrayList<>();
                    videos.add(currentVid);
                    broadcastProgress(videos, "initiate", 0);
                    // initCipher must run after currentVid is set, because it names the output
                    // file after currentVid.
                    initCipher();
                    requestDownloadUrl(currentVid, downloader.getQuality(vid_string));
                });
            } else {
                // Any other shape is a single video, and its row, file and quality are all keyed
                // by its own id.
                isBatch = false;
                currentVid = videoId.split("split")[0];
                contentTitle = videoId.split("split")[1];
                ArrayList<String> videos = new ArrayList<>();
                videos.add(currentVid);

                broadcastProgress(videos, "initiate", 0);

                initCipher();
                requestDownloadUrl(currentVid, downloader.getQuality(currentVid));
            }
        } else {
            // A null entry means the queue is empty, so whatever is left is reported stopped and
            // the service ends.
            stopDownloads(downloader.removeQueuedIds());
        }
    }

    /**
     * Works in two steps. getUrlFromDb finds the stored address for the id and quality, then a
     * LectureUrlLoader built on that address resolves the final URL through its callback. Only
     * when that succeeds is currentUrl saved for retries, the row marked onprogress and a
     * DownloadTask started. If the lookup fails, only the current row is stopped.
     */
    public final void requestDownloadUrl(String videoId, String quality) {
        LectureUrlLoader.getUrlFromDb(videoId, quality, (isDone, url, vid, quality1) -> {
            if (isDone) {
                Log.e("DGSGSDGSDG", "IS DONE");
                new LectureUrlLoader(url).callback = (isSuccess, finalUrl) -> {
                    if (isSuccess) {
                        currentUrl = finalUrl;
                        if (isBatch)
                            downloader.updateStatus(currentVid.split("_")[0] + "_" + currentVid.split("_")[1], "onprogress");
                        else
                            downloader.updateStatus(currentVid, "onprogress");
                        Log.e("AGSDGSDGDSGG", finalUrl + "sdgsg");
                        new DownloadTask().execute(new String[]{finalUrl});
                    }
                };
            } else {
                Log.e("DGSGSDGSDG", "IS NOT DONE");
                stopCurrentDownload();
            }
        });
    }

    /**
     * Copies one URL's bytes into outputStream on a background thread. Afterwards, on the main
     * thread, it decides whether the video is finished, cancelled or needs another pass.
     */
    public class DownloadTask extends AsyncTask {

        public long downloadedBytes = 0;

        @Override
        public Object doInBackground(Object[] object) {
            // The cast works because execute is always called with a String[], which arrives here
            // as the params array itself.
            String[] url = (String[]) object;
            try {
                Log.e("BBSDJKSF", url[0] + "utvyhj");
                HttpURLConnection connection = (HttpURLConnection) new URL(url[0]).openConnection();
                // An explicit empty Accept-Encoding stops Android's connection from asking for
                // gzip on its own, so the content length refers to the raw bytes that are written
                // out.
                connection.setRequestProperty("Accept-Encoding", "");
                File file = new File(getFilesDir() + "/" + currentVid + ".mp4");

                // Resume from the end of a partly written file
                if (!file.exists() || file.length() == 0) {
                    connection.setRequestProperty("Range", "bytes=0-");
                    totalSize = connection.getContentLength();
                    Log.d("dddddddddd", "Lenght of file: " + totalSize);
                } else {
                    downloadedBytes = file.length();
                    connection.setRequestProperty("Range", " bytes=" + downloadedBytes + "-");
                }
                connection.connect();

                BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());

                byte[] data = new byte[1024];
                int total;

                // Reads up to 1024 bytes per pass. The percentage is bytesDownloaded × 100 /
                // totalSize in long arithmetic, so 5,000,000 of 20,000,000 bytes gives 25. The
                // cancelled check comes after a read, so the block just read is not written.
                while ((total = inputStream.read(data)) != -1) {
                    if (cancelled)
                        break;
                    bytesDownloaded += total;
                    publishProgress(new String[]{"" + (int) ((bytesDownloaded) * 100 / totalSize)});
                    outputStream.write(data, 0, total);
                    downloadProgress = (int) ((bytesDownloaded) * 100 / totalSize);
                }
                // Reached when the loop ends or breaks on a cancel. Closing the cipher stream
                // finishes its output.
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                connection.disconnect();

            } catch (Exception e) {
                Log.e("EXCEPTION", e.getMessage() + " dsgg");
                // Any failure stops the current row and the service, so onPostExecute then sees
                // cancelled set.
                stopCurrentDownload();
            }
            return null;
        }


        @Override
        public void onPostExecute(Object object) {
            String result = (String) object;

            // There are three outcomes. A cancel saves a stopped status, with completedCount added
            // in a chapter, for example stopped_2. Full progress moves on to the next video.
            // Anything else retries the same URL.
            if (cancelled) {
                cancel(true);
                if (isBatch) {
                    downloader.updateStatus(currentVid.split("_")[0] + "_" + currentVid.split("_")[1], "stopped_" + completedCount);
                } else {
                    downloader.updateStatus(currentVid, "stopped");
                }
            } else if (downloadProgress >= 100) {
                // Pick the next video: the rest of the chapter first, then the download queue
                String videoId = null;
                if (isBatch) {
                    // After 2 of 5 chapter videos, the row reads onprogress_2. The next entry is
                    // rebuilt as "<id>split<title>" so it has the same form as a queue entry.
                    completedCount++;
                    pendingVideos.remove();
                    if (pendingVideos.isEmpty()) {
                        downloader.updateStatus(currentVid.split("_")[0] + "_" + currentVid.split("_")[1], "downloaded");
                        isBatch = false;
                        // isBatch is cleared before taking the next entry, so a plain queued video
                        // is not keyed by chapter.
                        videoId = downloader.takeNextQueued();
                    } else {
                        downloader.updateStatus(currentVid.split("_")[0] + "_" + currentVid.split("_")[1], "onprogress_" + completedCount);
                        videoId = pendingVideos.peek() + "split" + contentTitle;
                    }
                } else {
                    downloader.updateStatus(currentVid, "downloaded");
                    videoId = downloader.takeNextQueued();
                }
                // With nothing left, a completion notification is posted under the separate id
                // 5285 so it does not replace the progress notification with id 1, and then the
                // service stops.
                if (null == videoId) {
                    Intent resultIntent = new Intent(getApplicationContext(), BottomNav.class);
                    resultIntent.putExtra("page", "downloads");
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent,
                            PendingIntent.FLAG_ONE_SHOT);
                    i_2 builder = new i_2(getApplicationContext(), "id");
                    builder.O.icon = R.drawable.ic_neso_logo;
                    h_2 bigPictureStyle = new h_2();
                    bigPictureStyle.a("Offline lecture(s) are now downloaded. Click to manage offline videos!");
                    builder.a(bigPictureStyle);
                    builder.b("Offline lectures ready!");
                    builder.f = pendingIntent;
                    builder.a(true);
                    notificationManager.notify(5285, builder.a());
                    stopSelf();
                } else if (videoId.split("split")[0].split("_").length == 2) {
                    downloadProgress = 0;
                    bytesDownloaded = 0;
                    startDownload(videoId);
                    notificationBuilder.b(videoId.split("split")[1]);
                    notificationBuilder.a("Initializing download...");
                    notificationBuilder.a(0);
                    notificationBuilder.a(0, 0, true);
                    notificationBuilder.a(true);
                    notificationManager.notify(1, notificationBuilder.a());
                } else {
                    // The next entry is a single video, or the next video in the same chapter. The
                    // cipher stream is reopened here for the new currentVid, just as initCipher
                    // does. While isBatch is still true, the quality is looked up by the chapter
                    // id.
                    currentVid = videoId.split("split")[0];
                    downloadProgress = 0;
                    bytesDownloaded = 0;
                    try {
                        String userId = ((v0) FirebaseAuth.getInstance().f).b.a;
                        String decryptionKey;

                        if (isBatch) {
                            decryptionKey = userId.substring(0, 19) + "1597498216871";
                        } else {
                            decryptionKey = userId.substring(0, 19) + "1597498216871";
                        }
                        cipher = Cipher.getInstance("AES/CTR/NoPadding");
                        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(decryptionKey.getBytes(), "AES"), new IvParameterSpec(new byte[16]));
                        outputStream = new CipherOutputStream(new FileOutputStream(getFilesDir() + "/" + currentVid + ".mp4"), cipher);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isBatch) {
                        requestDownloadUrl(currentVid, downloader.getQuality(currentVid.split("_")[0] + "_" + currentVid.split("_")[1]));

                    } else {
                        requestDownloadUrl(currentVid, downloader.getQuality(currentVid));
                    }
                    notificationBuilder.b(videoId.split("split")[1]);
                    notificationBuilder.a("Initializing download...");
                    notificationBuilder.a(0);
                    notificationBuilder.a(0, 0, true);
                    notificationBuilder.a(true);
                    notificationManager.notify(1, notificationBuilder.a());
                }
            } else {
                // Progress below 100 without a cancel runs the same currentUrl again.
                // bytesDownloaded and the open cipher stream carry over into the new task.
                new DownloadTask().execute(new String[]{currentUrl});
                notificationBuilder.a(0, 0, true);
                notificationManager.notify(1, notificationBuilder.a());
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Object[] progress) {
            String[] values = (String[]) progress;
            // Only a changed percentage is passed on. The broadcast carries the video's own
            // percentage, while in a chapter the notification shows the chapter share: 40 percent
            // of the third of 4 videos (completedCount 2) shows (0.4 + 2) × 100 / 4 = 60 percent.
            if (lastProgress != Integer.parseInt(values[0]) && !cancelled) {
                int prog = Integer.parseInt(values[0]);
                ArrayList<String> videos = new ArrayList<>();
                videos.add(currentVid);
                broadcastProgress(videos, "update", prog);
                if (isBatch) {
                    prog = (int) ((((prog / 100f) + completedCount) * 100f) / totalCount);
                    chapterProgress = prog;
                }
                notificationBuilder.a(100, prog, false);
                notificationBuilder.a("Downloaded: " + prog + "%");
                notificationManager.notify(1, notificationBuilder.a());
                // lastProgress stores the video's own percentage, not the chapter share, because
                // that is what later values are compared with.
                lastProgress = Integer.parseInt(values[0]);
            } else {
                boolean wasCancelled = cancelled;
            }
        }
    }
}
