// Stand-in for androidx.fragment.app.FragmentHostCallback (type of Fragment.s_2).
package d.o.d;

public class n {
}
