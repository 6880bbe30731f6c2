// Stand-in for androidx.lifecycle.LiveData: keeps a value and delivers it on the main thread to observers whose owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import d.r.j;
import d.r.k;
import d.r.m_2;
import d.r.u;

public abstract class LiveData<T> {
    /** NOT_SET */
    public static final Object j = new Object();
    /** mData */
    public volatile Object d_5 = j;
    private int version;
    private int activeCount;
    private final Map<u<? super T>, Binding> bindings = new LinkedHashMap<>();
    private static Handler mainHandler;

    private class Binding implements k {
        final m_2 owner;
        final u<? super T> observer;
        boolean active;
        int seen = -1;

        Binding(m_2 owner, u<? super T> observer) { this.owner = owner; this.observer = observer; }

        @Override
        public void onStateChanged(int state) {
            if (state == d.r.j.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(state >= d.r.j.STARTED);
        }

        void setActive(boolean now) {
            if (now == active) return;
            active = now;
            activeCount += now ? 1 : -1;
            if (now && activeCount == 1) b();
            if (!now && activeCount == 0) c();
            if (now) deliver(this);
        }
    }

    private void deliver(Binding binding) {
        if (!binding.active || binding.seen >= version || d_5 == j) return;
        binding.seen = version;
        @SuppressWarnings("unchecked") T value = (T) d_5;
        binding.observer.a(value);
    }

    /** observe(owner, observer) */
    public void a(m_2 owner, u<? super T> observer) { observe(owner, observer); }

    public void observe(m_2 owner, u<? super T> observer) {
        d.r.j lifecycle = owner.getLifecycle();
        // Registering an observer that is already bound returns quietly, even with a different
        // owner, where the library throws IllegalArgumentException.
        if (lifecycle.getCurrentState() == d.r.j.DESTROYED || bindings.containsKey(observer)) return;
        Binding binding = new Binding(owner, observer);
        bindings.put(observer, binding);
        lifecycle.addObserver(binding);
        binding.setActive(lifecycle.getCurrentState() >= d.r.j.STARTED);
    }

    public void observeForever(u<? super T> observer) {
        if (bindings.containsKey(observer)) return;
        Binding binding = new Binding(null, observer);
        bindings.put(observer, binding);
        binding.setActive(true);
    }

    public void removeObserver(u<? super T> observer) {
        Binding binding = bindings.remove(observer);
        if (binding == null) return;
        if (binding.owner != null) binding.owner.getLifecycle().removeObserver(binding);
        binding.setActive(false);
    }

    public void removeObservers(m_2 owner) {
        for (Binding binding : new ArrayList<>(bindings.values())) {
            if (binding.owner == owner) removeObserver(binding.observer);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() { return d_5 == j ? null : (T) d_5; }

    /** postValue: sets the value on the main thread. */
    public void a(T value) {
        synchronized (LiveData.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        // Each call posts its own update, so every value is set in turn; the library coalesces
        // posts so only the latest pending value is set.
        mainHandler.post(() -> b(value));
    }

    /** setValue */
    public void b(T value) {
        // No main-thread check here, unlike the library, which throws when called from other
        // threads.
        d_5 = value;
        version++;
        for (Binding binding : new ArrayList<>(bindings.values())) deliver(binding);
    }

    /** onActive */
    public void b() { }

    /** onInactive */
    public void c() { }
}
