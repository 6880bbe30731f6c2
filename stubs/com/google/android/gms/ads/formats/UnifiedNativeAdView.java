// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView: a frame that knows its ad's asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import e.g.b.d.a.v.k_2;

public class UnifiedNativeAdView extends FrameLayout {
    private View headline, advertiser, body, callToAction;
    private MediaView media;
    private k_2 nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headline = view; }

    public View getHeadlineView() { return headline; }

    public void setAdvertiserView(View view) { advertiser = view; }

    public View getAdvertiserView() { return advertiser; }

    public void setBodyView(View view) { body = view; }

    public View getBodyView() { return body; }

    public void setCallToActionView(View view) { callToAction = view; }

    public View getCallToActionView() { return callToAction; }

    public void setMediaView(MediaView view) { media = view; }

    public MediaView getMediaView() { return media; }

    /**
     * Only stores the ad, unlike the SDK view, which also registers the asset views for clicks and
     * impressions.
     */
    public void setNativeAd(k_2 ad) { nativeAd = ad; }
}
