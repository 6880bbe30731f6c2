// Stand-in for com.google.firebase.firestore.Query (obfuscated a0): a core query (a_5) on a Firestore (b).
package e.g.d.x;

import android.app.Activity;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import e.g.b.d.n.j0;
import e.g.d.x.l0.p0;
import e.g.d.x.l0.r;

public class a0 {
    /** Query.Direction */
    public enum a {
        ASCENDING, DESCENDING
    }

    public final p0 a_5;
    public final FirebaseFirestore b;

    public a0(p0 query, FirebaseFirestore firestore) {
        a_5 = query;
        b = firestore;
    }

    private static List<Object[]> plus(Object list, Object[] item) {
        List<Object[]> out = new ArrayList<>((List<Object[]>) list);
        out.add(item);
        return out;
    }

    /** whereEqualTo */
    public a0 a(String field, Object value) {
        p0 q = a_5;
        return new a0(new p0(q.e_4, q.f, plus(q.d, new Object[]{field, value}), q.a_5, q.limit, q.limitType, q.i, q.j), b);
    }

    /** orderBy */
    public a0 a(String field, a direction) {
        p0 q = a_5;
        return new a0(new p0(q.e_4, q.f, q.d, plus(q.a_5, new Object[]{field, direction}), q.limit, q.limitType, q.i, q.j), b);
    }

    /** orderBy(FieldPath) */
    public a0 a(m_2 field, a direction) {
        return a(field.toString(), direction);
    }

    /** limit */
    public a0 a(long limit) {
        p0 q = a_5;
        // The value is not checked here; the SDK throws IllegalArgumentException for a limit that
        // is not positive.
        return new a0(new p0(q.e_4, q.f, q.d, q.a_5, limit, p0.a.LIMIT_TO_FIRST, q.i, q.j), b);
    }

    /** startAfter(DocumentSnapshot) */
    public a0 a(j_2 document) {
        p0 q = a_5;
        return new a0(new p0(q.e_4, q.f, q.d, q.a_5, q.limit, q.limitType, document, q.j), b);
    }

    /** get */
    public e.g.b.d.n.j_2<c0> a() {
        return j0.done(b.query(a_5), null);
    }

    /** addSnapshotListener(executor, options, activity, listener) */
    public u a(Executor executor, r.a options, Activity activity, k_2<c0> listener) {
        // The activity and options are dropped, so the listener is not removed when the activity
        // stops, as it is in the SDK.
        return b.listen(a_5, executor, listener);
    }
}
