// Stand-in for androidx.lifecycle.LifecycleEventObserver (a plain state listener).
package d.r;

public interface k {
    void onStateChanged(int state);
}
