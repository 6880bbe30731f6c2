// Stand-in for androidx.recyclerview.widget.RecyclerView: a ViewGroup that creates and binds one holder per adapter item and lays them out in a list or grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1, NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layout;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() { dataChanged(); }
    };
    private boolean building;
    ItemTouchHelper touchHelper;
    private int contentSize;
    private float lastX, lastY;
    private boolean dragging;
    private final int touchSlop;

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        dataChanged();
    }

    public Adapter getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() { return layout; }

    /** scrollToPosition */
    public void c(int position) { scrollToPosition(position); }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) return;
        View v = holders.get(position).itemView;
        if (vertical()) scrollTo(0, Math.max(0, Math.min(v.getTop(), contentSize - getHeight())));
        else scrollTo(Math.max(0, Math.min(v.getLeft(), contentSize - getWidth())), 0);
    }

    public void smoothScrollToPosition(int position) { scrollToPosition(position); }

    /** Drops all holders and builds one per adapter item. Notifications sent while binding are ignored. */
    void dataChanged() {
        if (building) return;
        building = true;
        try {
            for (ViewHolder h : holders) h.position = NO_POSITION;
            holders.clear();
            removeAllViews();
            if (adapter != null) {
                int count = adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    int type = adapter.getItemViewType(i);
                    ViewHolder h = adapter.onCreateViewHolder(this, type);
                    h.f = type;
                    h.owner = this;
                    h.position = i;
                    holders.add(h);
                    final ViewHolder holder = h;
                    h.itemView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) { if (holder.owner == RecyclerView.this && adapter != null) adapter.onViewAttachedToWindow(holder); }

                        @Override
                        public void onViewDetachedFromWindow(View v) { if (holder.owner == RecyclerView.this && adapter != null) adapter.onViewDetachedFromWindow(holder); }
                    });
                    adapter.onBindViewHolder(h, i);
                    addView(h.itemView);
                }
            }
        } finally {
            building = false;
        }
        requestLayout();
        invalidate();
    }

    boolean vertical() {
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).getOrientation() == VERTICAL;
    }

    private int span() {
        return layout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layout).getSpanCount()) : 1;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return vertical() ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean v = vertical();
        int span = span();
        int crossSpec = v ? widthSpec : heightSpec;
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / span;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, span > 1 && crossMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : crossMode);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int main = 0, cross = 0, line = 0, lineCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int mh = lp.leftMargin + lp.rightMargin, mv = lp.topMargin + lp.bottomMargin;
            if (c.getVisibility() != GONE) {
                if (v) c.measure(getChildMeasureSpec(cellSpec, mh, lp.width), getChildMeasureSpec(free, mv, lp.height));
                else c.measure(getChildMeasureSpec(free, mh, lp.width), getChildMeasureSpec(cellSpec, mv, lp.height));
                line = Math.max(line, v ? c.getMeasuredHeight() + mv : c.getMeasuredWidth() + mh);
                lineCross += v ? c.getMeasuredWidth() + mh : c.getMeasuredHeight() + mv;
            }
            if (i % span == span - 1 || i == getChildCount() - 1) {
                main += line;
                cross = Math.max(cross, lineCross);
                line = 0;
                lineCross = 0;
            }
        }
        contentSize = main + (v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());
        int w = v ? cross + crossPad : contentSize;
        int h = v ? contentSize : cross + crossPad;
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean v = vertical();
        int span = span();
        int cell = v ? (getWidth() - getPaddingLeft() - getPaddingRight()) / span : (getHeight() - getPaddingTop() - getPaddingBottom()) / span;
        int pos = v ? getPaddingTop() : getPaddingLeft(), line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int col = i % span;
            if (c.getVisibility() != GONE) {
                int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
                if (v) {
                    int x = getPaddingLeft() + col * cell + lp.leftMargin, y = pos + lp.topMargin;
                    c.layout(x, y, x + w, y + h);
                    line = Math.max(line, h + lp.topMargin + lp.bottomMargin);
                } else {
                    int x = pos + lp.leftMargin, y = getPaddingTop() + col * cell + lp.topMargin;
                    c.layout(x, y, x + w, y + h);
                    line = Math.max(line, w + lp.leftMargin + lp.rightMargin);
                }
            }
            if (col == span - 1 || i == getChildCount() - 1) {
                pos += line;
                line = 0;
            }
        }
        int max = Math.max(0, contentSize - (v ? getHeight() : getWidth()));
        if (v && getScrollY() > max) scrollTo(0, max);
        if (!v && getScrollX() > max) scrollTo(max, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (touchHelper != null) touchHelper.onDraw(canvas, this);
        super.dispatchDraw(canvas);
    }

    @Override
    protected int computeVerticalScrollRange() { return vertical() ? contentSize : getHeight(); }

    @Override
    protected int computeHorizontalScrollRange() { return vertical() ? getWidth() : contentSize; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (touchHelper != null && touchHelper.onTouch(this, e, true)) return true;
        return scroll(e, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (touchHelper != null && touchHelper.onTouch(this, e, false)) return true;
        scroll(e, false);
        return isEnabled();
    }

    /** Scrolls along the list when a drag goes that way and there is more content than room. */
    private boolean scroll(MotionEvent e, boolean intercept) {
        boolean v = vertical();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float d = v ? lastY - e.getY() : lastX - e.getX();
                float other = v ? lastX - e.getX() : lastY - e.getY();
                if (!dragging && Math.abs(d) > touchSlop && Math.abs(d) > Math.abs(other)
                        && (v ? canScrollVertically((int) d) : canScrollHorizontally((int) d))) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int max = Math.max(0, contentSize - (v ? getHeight() : getWidth()));
                    if (v) scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) d)));
                    else scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) d)), 0);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                return dragging;
            default:
                boolean was = dragging;
                dragging = false;
                return was && intercept;
        }
    }

    /** The holder whose item view is the given child, or null. */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h;
        return null;
    }

    public static class State {
    }

    /** RecyclerView.AdapterDataObservable (the type of Adapter.a_5): tells the views showing an adapter that its data changed. */
    public static class f {
        final List<AdapterDataObserver> observers = new ArrayList<>();

        /** notifyChanged */
        public void b() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        /** notifyItemRangeInserted */
        public void b(int start, int count) { b(); }

        /** notifyItemRangeRemoved */
        public void c(int start, int count) { b(); }

        /** notifyItemRangeChanged(start, count, payload) */
        public void a(int start, int count, Object payload) { b(); }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** mObservable */
        public final f a_5 = new f();

        public Adapter() { }

        public void registerAdapterDataObserver(AdapterDataObserver observer) { a_5.observers.add(observer); }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { a_5.observers.remove(observer); }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public long getItemId(int position) { return NO_POSITION; }

        public void onViewAttachedToWindow(VH holder) { b(holder); }

        /** onViewAttachedToWindow */
        public void b(VH holder) { }

        public void onViewDetachedFromWindow(VH holder) { c(holder); }

        /** onViewDetachedFromWindow */
        public void c(VH holder) { }

        public void onViewRecycled(VH holder) { }

        public final void notifyDataSetChanged() { a_5.b(); }

        /** notifyDataSetChanged */
        public final void c() { a_5.b(); }

        public final void notifyItemChanged(int position) { a_5.a(position, 1, null); }

        /** notifyItemChanged */
        public final void c(int position) { a_5.a(position, 1, null); }

        public final void notifyItemRangeChanged(int start, int count) { a_5.a(start, count, null); }

        public final void notifyItemInserted(int position) { a_5.b(position, 1); }

        /** notifyItemInserted */
        public final void d(int position) { a_5.b(position, 1); }

        public final void notifyItemRemoved(int position) { a_5.c(position, 1); }

        /** notifyItemRemoved */
        public final void e(int position) { a_5.c(position, 1); }

        public final void notifyItemRangeInserted(int start, int count) { a_5.b(start, count); }

        public final void notifyItemRangeRemoved(int start, int count) { a_5.c(start, count); }
    }

    /** RecyclerView.Adapter under its short name: the app implements a(ViewGroup,int), a(VH,int) and b(). */
    public abstract static class e_2<VH extends b0> extends Adapter<VH> {
        public e_2() { }

        /** onCreateViewHolder */
        public abstract VH a(ViewGroup parent, int viewType);

        /** onBindViewHolder */
        public abstract void a(VH holder, int position);

        /** getItemCount */
        public abstract int b();

        /** getItemViewType */
        public int b(int position) { return 0; }

        /** getItemId */
        public long a(int position) { return NO_POSITION; }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) { return a(parent, viewType); }

        @Override
        public void onBindViewHolder(VH holder, int position) { a(holder, position); }

        @Override
        public int getItemCount() { return b(); }

        @Override
        public int getItemViewType(int position) { return b(position); }

        @Override
        public long getItemId(int position) { return a(position); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        /** itemView */
        public final View a_5;
        /** mItemViewType */
        public int f;
        int position = NO_POSITION;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
            this.a_5 = itemView;
        }

        public final int getAdapterPosition() { return owner != null && owner.holders.contains(this) ? position : NO_POSITION; }

        /** getAdapterPosition */
        public final int c() { return getAdapterPosition(); }

        public final int getLayoutPosition() { return position; }

        public final int getItemViewType() { return f; }
    }

    /** RecyclerView.ViewHolder under its short name. */
    public abstract static class b0 extends ViewHolder {
        public b0(View itemView) { super(itemView); }
    }

    public abstract static class LayoutManager {
        public interface LayoutPrefetchRegistry {
            void addPosition(int layoutPosition, int pixelDistance);
        }

        public void collectInitialPrefetchPositions(int adapterItemCount, LayoutPrefetchRegistry registry) { }
    }
}
