// Stand-in for androidx.paging.PageResult: one loaded page.
package d.w;

import java.util.List;

public class h_2<T> {
    public final List<T> a;
    public final int b, c, d;

    public h_2(List<T> page, int leadingNulls, int trailingNulls, int positionOffset) {
        a = page;
        b = leadingNulls;
        c = trailingNulls;
        d = positionOffset;
    }
}
