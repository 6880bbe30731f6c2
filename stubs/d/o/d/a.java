// Stand-in for androidx.fragment.app.BackStackRecord: the transaction begun as new d.o.d.a(fragmentManager).
package d.o.d;

public class a extends y {
    public a(q manager) { super(manager); }
}
