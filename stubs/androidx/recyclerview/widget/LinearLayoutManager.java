// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells the RecyclerView stand-in to stack items vertically or horizontally.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;
    /** mInitialPrefetchItemCount */
    public int F = 2;

    public LinearLayoutManager(Context context) { this(VERTICAL, false); }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { this(orientation, reverseLayout); }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(attrs != null ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL) : VERTICAL, false);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) { this.orientation = orientation; }

    public int getOrientation() { return orientation; }

    public boolean getReverseLayout() { return reverseLayout; }

    /** getExtraLayoutSpace */
    public int k(RecyclerView.State state) { return 0; }

    public void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        int extra = k(state);
        extraLayoutSpace[0] = extra;
        extraLayoutSpace[1] = extra;
    }

    @Override
    public void collectInitialPrefetchPositions(int adapterItemCount, LayoutPrefetchRegistry registry) {
        for (int i = 0; i < Math.min(F, adapterItemCount); i++) registry.addPosition(i, 0);
    }
}
