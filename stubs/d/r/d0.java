// Stand-in for androidx.lifecycle.ViewModel.
package d.r;

public abstract class d0 {
    /** onCleared */
    public void b() { }
}
