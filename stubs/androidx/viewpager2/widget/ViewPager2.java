// Stand-in for androidx.viewpager2.widget.ViewPager2: shows one adapter page at a time (pages within the offscreen limit are built too), changes page on a horizontal swipe or setCurrentItem and tells page-change callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library pager, no page slides or animates: the smoothScroll flag is ignored,
 * onPageScrolled and onPageScrollStateChanged are never called, and page transformers get only
 * whole-number positions at layout.
 */
public final class ViewPager2 extends ViewGroup {
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private RecyclerView.Adapter adapter;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    /**
     * Only onChanged is handled, so item-range notifications such as notifyItemInserted or
     * notifyItemChanged leave the pages as they are, while the library pager updates them.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() { dataChanged(); }
    };
    private int current;
    private int offscreenLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean userInputEnabled = true;
    private boolean selectPending;
    private k transformer;
    private float downX, downY;
    private boolean swiping;

    public ViewPager2(Context context) { this(context, null); }

    public ViewPager2(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        for (int i = 0; i < pages.size(); i++) drop(pages.valueAt(i));
        pages.clear();
        removeAllViews();
        this.adapter = adapter;
        current = 0;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        selectPending = true;
        dataChanged();
    }

    public RecyclerView.Adapter getAdapter() { return adapter; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A host fragment may hand back the same view (and pager) once its view was destroyed: the pages are bound again.
        if (adapter != null) dataChanged();
    }

    @SuppressWarnings("unchecked")
    private void drop(RecyclerView.ViewHolder holder) {
        removeView(holder.itemView);
        if (adapter != null) adapter.onViewRecycled(holder);
    }

    /** Rebinds the pages that still exist, drops the others and builds the ones now needed. */
    @SuppressWarnings("unchecked")
    private void dataChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            RecyclerView.ViewHolder holder = pages.valueAt(i);
            if (position >= count) {
                drop(holder);
                pages.removeAt(i);
            } else {
                adapter.onBindViewHolder(holder, position);
            }
        }
        current = Math.max(0, Math.min(current, count - 1));
        populate();
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        // The default limit of -1 builds only the current page here, while the library leaves
        // caching to its RecyclerView.
        int reach = Math.max(offscreenLimit, 0);
        for (int p = Math.max(0, current - reach); p <= Math.min(count - 1, current + reach); p++) {
            if (pages.get(p) != null) continue;
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(p));
            pages.put(p, holder);
            addView(holder.itemView);
            adapter.onBindViewHolder(holder, p);
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).itemView.setVisibility(pages.keyAt(i) == current ? VISIBLE : INVISIBLE);
        }
        requestLayout();
    }

    public int getCurrentItem() { return current; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) return;
        item = Math.max(0, Math.min(item, count - 1));
        if (item == current && !selectPending) return;
        current = item;
        selectPending = false;
        populate();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) callback.onPageSelected(item);
    }

    /** setCurrentItem */
    public void a(int item, boolean smoothScroll) { setCurrentItem(item, smoothScroll); }

    /**
     * The library throws IllegalArgumentException for a limit below 1 other than the default; this
     * stub takes any value.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = limit;
        populate();
    }

    public int getOffscreenPageLimit() { return offscreenLimit; }

    public void setUserInputEnabled(boolean enabled) { userInputEnabled = enabled; }

    public boolean isUserInputEnabled() { return userInputEnabled; }

    public void setPageTransformer(k transformer) {
        this.transformer = transformer;
        requestLayout();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.add(callback); }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.remove(callback); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(getChildMeasureSpec(widthMeasureSpec, padW, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, padH, child.getLayoutParams().height));
            w = Math.max(w, child.getMeasuredWidth());
            h = Math.max(h, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(Math.max(w + padW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h + padH, getSuggestedMinimumHeight()), heightMeasureSpec));
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - padW), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - padH), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cw, ch);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.valueAt(i).itemView;
            page.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + page.getMeasuredWidth(), getPaddingTop() + page.getMeasuredHeight());
            if (transformer != null) transformer.transformPage(page, pages.keyAt(i) - current);
        }
        if (selectPending && adapter != null && adapter.getItemCount() > 0) post(() -> setCurrentItem(current, false));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!userInputEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!userInputEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            swiping = false;
            // The library snaps by fling or drag distance and reverses direction in right-to-left
            // layouts; here only a release beyond a quarter of the width turns the page, and
            // layout direction is ignored.
            if (dx < -getWidth() / 4f) setCurrentItem(current + 1, true);
            else if (dx > getWidth() / 4f) setCurrentItem(current - 1, true);
        }
        return true;
    }

    /** PageTransformer */
    public interface k {
        void transformPage(View page, float position);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        public void onPageSelected(int position) { }

        public void onPageScrollStateChanged(int state) { }
    }
}
