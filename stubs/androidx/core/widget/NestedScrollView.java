// Stand-in for androidx.core.widget.NestedScrollView, built on android.widget.ScrollView; tells both listener kinds of scroll changes.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Nested scrolling stays off unless android:nestedScrollingEnabled is set, whereas AndroidX
 * NestedScrollView enables it by default.
 */
public class NestedScrollView extends ScrollView {
    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /** OnScrollChangeListener (obfuscated name) */
    public interface b {
        void a(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeListener listener;
    private b shortListener;

    public NestedScrollView(Context context) { super(context); }

    public NestedScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) { this.listener = listener; }

    public void setOnScrollChangeListener(b listener) { shortListener = listener; }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScrollChange(this, l, t, oldl, oldt);
        if (shortListener != null) shortListener.a(this, l, t, oldl, oldt);
    }
}
