// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (short names): keeps the media, play/pause, position
// (advancing with the clock while playing), duration where the file tells it, speed and audio settings; decodes nothing.
package e.g.b.b;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import e.g.b.b.c1.i_2;
import e.g.b.b.k1.c_2;
import e.g.b.b.m1.p;
import e.g.b.b.n1.f_2;

public class x0 {
    private static final int STATE_IDLE = 1, STATE_READY = 3, STATE_ENDED = 4;

    /** videoFormat: none, as nothing is decoded */
    public g0 r;
    private MediaSource media;
    private i_2 audioAttributes;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private float speed = 1f;
    private long duration = -1;
    private long basePosition;
    private long baseTime;

    public x0(Context context, z renderersFactory, c_2 trackSelector, x loadControl, Object drmSessionManager,
              p bandwidthMeter, e.g.b.b.b1.a analyticsCollector, f_2 clock, Looper looper) {
    }

    public x0(Context context, z renderersFactory, c_2 trackSelector, x loadControl,
              p bandwidthMeter, e.g.b.b.b1.a analyticsCollector, f_2 clock, Looper looper) {
        this(context, renderersFactory, trackSelector, loadControl, null, bandwidthMeter, analyticsCollector, clock, looper);
    }

    public void prepare(MediaSource mediaSource) {
        media = mediaSource;
        duration = durationOf(mediaSource.getUri());
        basePosition = 0;
        baseTime = SystemClock.elapsedRealtime();
        // Ready at once with no buffering state, unlike ExoPlayer, which buffers before it is
        // ready.
        state = STATE_READY;
    }

    private static long durationOf(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme())) return -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? -1 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void rebase() {
        basePosition = C0();
        baseTime = SystemClock.elapsedRealtime();
    }

    public void seekTo(long positionMs) {
        basePosition = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        baseTime = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED) state = STATE_READY;
    }

    /** setPlayWhenReady */
    public void c(boolean play) {
        rebase();
        playWhenReady = play;
    }

    /** getPlayWhenReady */
    public boolean i0() {
        return playWhenReady;
    }

    /** getPlaybackState */
    public int e0() {
        if (state == STATE_READY && duration > 0 && C0() >= duration) state = STATE_ENDED;
        return state;
    }

    /** getCurrentPosition */
    public long C0() {
        long position = basePosition;
        if (playWhenReady && state == STATE_READY) {
            position += (long) ((SystemClock.elapsedRealtime() - baseTime) * speed);
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** setPlaybackParameters */
    public void a(o0 parameters) {
        rebase();
        speed = parameters.a;
    }

    /** setAudioAttributes */
    public void a(i_2 attributes, boolean handleAudioFocus) {
        // handleAudioFocus is ignored; ExoPlayer requests and manages audio focus when it is true.
        audioAttributes = attributes;
    }

    /** stop(reset) */
    public void b(boolean reset) {
        rebase();
        state = STATE_IDLE;
        if (reset) {
            media = null;
            basePosition = 0;
            duration = -1;
        }
    }

    public void stop() {
        b(false);
    }

    /** release */
    public void b() {
        b(true);
        playWhenReady = false;
    }
}
