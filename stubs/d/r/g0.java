// Stand-in for androidx.lifecycle.ViewModelStoreOwner.
package d.r;

public interface g0 {
    f0 getViewModelStore();
}
