// Stand-in for com.google.firebase.database.FirebaseDatabase (obfuscated h_2): references into the Backend's tree and
// the value listeners, which hear the value again after each write that changes it.
package e.g.d.s;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Backend;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class h_2 {
    /** One value listener on a query. */
    static class Listen {
        final m_2 query;
        final t listener;
        Object last;

        Listen(m_2 query, t listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    final Backend backend;
    private final List<Listen> listens = new ArrayList<>();

    private h_2(Backend backend) {
        this.backend = backend;
    }

    /** getInstance */
    public static h_2 c() {
        Backend backend = Backend.get();
        synchronized (backend) {
            return (h_2) backend.services.computeIfAbsent(h_2.class, k -> new h_2(backend));
        }
    }

    /** setPersistenceEnabled: the store is in memory */
    public void a(boolean enabled) {
    }

    /** getReference() */
    public e_2 b() {
        return new DatabaseReference(this, "");
    }

    /** getReference(path) */
    public e_2 a(String path) {
        return new DatabaseReference(this, path);
    }

    /** The snapshot a query gives now. */
    DataSnapshot snapshot(m_2 query) {
        return new DataSnapshot(new DatabaseReference(this, query.b_3.toString()), query.c.apply(backend.read(Backend.keys(query.b_3.toString()))));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    void once(m_2 query, t listener) {
        post(() -> listener.a(snapshot(query)));
    }

    void listen(m_2 query, t listener) {
        Listen l = new Listen(query, listener);
        DataSnapshot s = snapshot(query);
        l.last = s.d();
        synchronized (listens) {
            listens.add(l);
        }
        deliver(l, s);
    }

    void unlisten(m_2 query, t listener) {
        synchronized (listens) {
            listens.removeIf(l -> l.listener == listener && l.query.b_3.equals(query.b_3));
        }
    }

    private void deliver(Listen l, DataSnapshot s) {
        post(() -> {
            boolean active;
            synchronized (listens) {
                active = listens.contains(l);
            }
            if (active) {
                // Only onDataChange is ever called here; the SDK calls onCancelled when a listen
                // is refused, for example by security rules.
                l.listener.a(s);
            }
        });
    }

    void write(String path, Object value) {
        List<String> keys = Backend.keys(path);
        backend.write(keys, value);
        List<Listen> all;
        synchronized (listens) {
            all = new ArrayList<>(listens);
        }
        for (Listen l : all) {
            List<String> at = Backend.keys(l.query.b_3.toString());
            int n = Math.min(at.size(), keys.size());
            if (!at.subList(0, n).equals(keys.subList(0, n))) {
                continue;
            }
            DataSnapshot s = snapshot(l.query);
            if (!Objects.equals(s.d(), l.last)) {
                l.last = s.d();
                deliver(l, s);
            }
        }
    }
}
