// Stand-in for com.google.firebase.database.Query (obfuscated m_2): a location (b_3) in a database (a_5) with its
// query parameters (c). Query methods return new queries; the order of the calls does not matter.
package e.g.d.s;

import e.g.d.s.x.b1.j_2;

public class m_2 {
    public final Object a_5;
    public final Object b_3;
    public final j_2 c;

    public m_2(Object database, Object path, j_2 params, boolean orderByCalled) {
        a_5 = database;
        b_3 = path;
        c = params;
    }

    h_2 db() {
        return (h_2) a_5;
    }

    private m_2 with(Object index, String start, String end, int limit, boolean last) {
        j_2 p = c.a();
        // orderByCalled is ignored, so a second orderBy replaces the index here, while the SDK
        // throws IllegalArgumentException when orderBy calls are combined.
        if (index != null) {
            p.g = index;
        }
        if (start != null) {
            p.start = start;
        }
        if (end != null) {
            p.end = end;
        }
        // A limit of zero or below is silently skipped here; the SDK throws
        // IllegalArgumentException for a limit that is not positive.
        if (limit > 0) {
            p.limit = limit;
            p.last = last;
        }
        return new m_2(a_5, b_3, p, true);
    }

    /** orderByKey */
    public m_2 b() {
        return with(e.g.d.s.z.s.a, null, null, 0, false);
    }

    public m_2 orderByKey() {
        return b();
    }

    /** orderByChild */
    public m_2 b(String child) {
        return with(child, null, null, 0, false);
    }

    public m_2 orderByChild(String child) {
        return b(child);
    }

    /** startAt */
    public m_2 c(String value) {
        return with(null, value, null, 0, false);
    }

    public m_2 startAt(String value) {
        return c(value);
    }

    /** endAt */
    public m_2 a(String value) {
        return with(null, null, value, 0, false);
    }

    public m_2 endAt(String value) {
        return a(value);
    }

    /** limitToLast */
    public m_2 b(int limit) {
        return with(null, null, null, limit, true);
    }

    public m_2 limitToLast(int limit) {
        return b(limit);
    }

    public m_2 limitToFirst(int limit) {
        return with(null, null, null, limit, false);
    }

    /** validateNoOrderByCall */
    public void c() {
    }

    /** keepSynced: everything is local */
    public void a(boolean keep) {
    }

    /** addListenerForSingleValueEvent */
    public void a(t listener) {
        db().once(this, listener);
    }

    /** addValueEventListener */
    public t b(t listener) {
        db().listen(this, listener);
        return listener;
    }

    /** removeEventListener */
    public void c(t listener) {
        db().unlisten(this, listener);
    }

    @Override
    public String toString() {
        return "/" + b_3 + (c.g != null || c.hasLimit() || c.i() || c.g() ? " " + c : "");
    }
}
