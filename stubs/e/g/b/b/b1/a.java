// Stand-in for com.google.android.exoplayer2.analytics.AnalyticsCollector (short names): a type only.
package e.g.b.b.b1;

import e.g.b.b.n1.f_2;

public class a {
    public a(f_2 clock) {
    }
}
