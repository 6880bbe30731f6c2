// Stand-in for com.google.firebase.firestore.QuerySnapshot (obfuscated c0): b is the view, d/e_4 the cached changes.
package e.g.d.x;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import e.g.d.x.l0.e1;

public class c0 implements Iterable<b0> {
    public final e1 b;
    public final FirebaseFirestore c;
    public List<d_2> d;
    public v e_4;

    public c0(e1 view, FirebaseFirestore firestore) {
        b = view;
        c = firestore;
    }

    public int size() {
        return b.b.docs.size();
    }

    /** getDocuments */
    public List<j_2> a() {
        List<j_2> list = new ArrayList<>();
        for (b0 doc : this) {
            list.add(doc);
        }
        return list;
    }

    @Override
    public Iterator<b0> iterator() {
        List<b0> list = new ArrayList<>();
        for (e.g.d.x.n0.d_2 doc : b.b.docs) {
            // Documents are rebuilt on each pass and report no cache or pending-write state,
            // whatever the view holds.
            list.add(b0.a(c, doc, false, false));
        }
        return list.iterator();
    }
}
