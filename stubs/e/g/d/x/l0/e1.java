// Stand-in for the Firestore ViewSnapshot (obfuscated e1): query a_5, documents b, old documents c, changes d.
package e.g.d.x.l0;

import java.util.List;
import java.util.Set;

import e.g.d.x.n0.i_2;

public class e1 {
    public final p0 a_5;
    public final i_2 b;
    public final i_2 c;
    public final List<p> d;
    public final boolean e_4;
    public final Set<Object> f;
    public final boolean h;

    public e1(p0 query, i_2 documents, i_2 oldDocuments, List<p> changes, boolean fromCache, Set<Object> mutatedKeys, boolean excludesMetadataChanges) {
        a_5 = query;
        b = documents;
        c = oldDocuments;
        d = changes;
        e_4 = fromCache;
        f = mutatedKeys;
        h = excludesMetadataChanges;
    }
}
