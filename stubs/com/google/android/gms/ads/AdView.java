// Stand-in for com.google.android.gms.ads.AdView: a banner frame whose loads always fail (no ads are served);
// the listener set by then hears onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * The SDK keeps this code, also 2, in AdRequest.
     */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NETWORK_ERROR, "Ads are not served in this build."));
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
