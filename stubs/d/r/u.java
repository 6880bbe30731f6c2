// Stand-in for androidx.lifecycle.Observer.
package d.r;

public interface u<T> {
    void a(T value);
}
