// Stand-in for androidx.lifecycle.Lifecycle with its LifecycleRegistry: holds a state and tells observers of changes.
package d.r;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j {
    public static final int DESTROYED = 0, INITIALIZED = 1, CREATED = 2, STARTED = 3, RESUMED = 4;
    private int state = INITIALIZED;
    private final List<k> observers = new CopyOnWriteArrayList<>();

    public int getCurrentState() { return state; }

    /**
     * A new observer gets no call for the current state, unlike LifecycleRegistry, which brings it
     * up to that state at once.
     */
    public void addObserver(k observer) { observers.add(observer); }

    public void removeObserver(k observer) { observers.remove(observer); }

    public void setCurrentState(int newState) {
        if (newState == state) return;
        state = newState;
        for (k observer : observers) observer.onStateChanged(newState);
    }
}
