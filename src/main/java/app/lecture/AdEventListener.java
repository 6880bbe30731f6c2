/*
 * Relays ad callbacks to a shared LectureController: going by its log texts, a() runs on dismissal
 * and clears paused before calling player.c(true), while b() runs when the ad is shown, dropping
 * interstitialAd and setting paused.
 */
package app.lecture;

import android.util.Log;

import e.g.b.d.a.a;
import e.g.b.d.a.k_2;

public class AdEventListener extends k_2 {
    public final LectureController lectureController;

    public AdEventListener(LectureController lectureController) {
        this.lectureController = lectureController;
    }


    @Override
    public void a() {
        Log.d("TAGADSSSS", "The ad was dismissed.");
        lectureController.paused = false;
        lectureController.player.c(true);
    }

    @Override
    public void b() {
        lectureController.interstitialAd = null;
        lectureController.paused = true;
        Log.d("TAGADSSSS", "The ad was shown.");
    }

    @Override
    public void a(a adError) {
        // Failure only logs, leaving paused and interstitialAd as they were.
        Log.d("TAGADSSSS", "The ad failed to show.");
    }
}
