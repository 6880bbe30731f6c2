// Stand-in for com.google.android.gms.ads.MobileAds: nothing to start, as ads never load here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike the SDK, which starts its ad services here.
     */
    public static void initialize(Context context) {
    }
}
