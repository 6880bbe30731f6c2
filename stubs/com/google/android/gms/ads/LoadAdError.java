// Stand-in for com.google.android.gms.ads.LoadAdError: why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends e.g.b.d.a.a {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
