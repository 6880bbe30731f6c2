// Stand-in for com.google.android.gms.ads.AdListener: told how an ad load went.
package com.google.android.gms.ads;

/**
 * Holds only two callbacks, where the SDK's AdListener has more.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
