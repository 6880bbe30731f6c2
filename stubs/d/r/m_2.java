// Stand-in for androidx.lifecycle.LifecycleOwner.
package d.r;

public interface m_2 {
    j getLifecycle();
}
