/*
 * A vertical LinearLayoutManager that logs each initial prefetch request under the "asdf" tag and
 * answers k with a fixed 200, also storing that value in extraLayoutSpace.
 */
package org.belvetec.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PrefetchingLinearLayoutManager extends LinearLayoutManager {

    public int extraLayoutSpace;

    public PrefetchingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void collectInitialPrefetchPositions(int adapterItemPosition, RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        Log.d("asdf", "collectInitialPrefetchPositions: " + adapterItemPosition);
        super.collectInitialPrefetchPositions(adapterItemPosition, layoutPrefetchRegistry);
    }

    @Override
    public void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
    }

    /**
     * Overwrites extraLayoutSpace with 200 on every call, so any earlier value is lost.
     */
    @Override
    public int k(RecyclerView.State state) {
        extraLayoutSpace = 200;
        return extraLayoutSpace;
    }

    public PrefetchingLinearLayoutManager(Context context) {
        // The context goes unused; the layout is vertical and not reversed.
        super(VERTICAL, false);
    }
}
