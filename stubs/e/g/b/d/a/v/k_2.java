// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (short names): none is ever made here.
package e.g.b.d.a.v;

import com.google.android.gms.ads.MediaContent;

public abstract class k_2 {
    /** getAdvertiser */
    public abstract String a();

    /** getBody */
    public abstract String b();

    /** getCallToAction */
    public abstract String c();

    /** getHeadline */
    public abstract String d();

    /** getMediaContent */
    public abstract MediaContent e();
}
