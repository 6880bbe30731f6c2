// Stand-in for com.google.firebase.firestore.FirebaseFirestore: documents kept in the Backend (collection path ->
// id -> fields); queries run over them, and snapshot listeners hear the changes after each write to their collection.
package com.google.firebase.firestore;

import com.google.firebase.Backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import e.g.d.x.c0;
import e.g.d.x.c_2;
import e.g.d.x.k_2;
import e.g.d.x.u;
import e.g.d.x.l0.e1;
import e.g.d.x.l0.p;
import e.g.d.x.l0.p0;
import e.g.d.x.n0.d_2;
import e.g.d.x.n0.i_2;

public class FirebaseFirestore {
    private static class Listen {
        final p0 query;
        final Executor executor;
        final k_2<c0> listener;
        i_2 last;
        boolean active = true, heard;

        Listen(p0 query, Executor executor, k_2<c0> listener) {
            this.query = query;
            this.executor = executor;
            this.listener = listener;
        }
    }

    private final Backend backend;
    private final List<Listen> listens = new ArrayList<>();

    private FirebaseFirestore(Backend backend) {
        this.backend = backend;
    }

    /** getInstance */
    public static FirebaseFirestore b() {
        // One instance per Backend, so each new Application gets a fresh one with no listeners;
        // the real getInstance keeps one per FirebaseApp.
        Backend backend = Backend.get();
        synchronized (backend) {
            return (FirebaseFirestore) backend.services.computeIfAbsent(FirebaseFirestore.class, k -> new FirebaseFirestore(backend));
        }
    }

    /** collection(path) */
    public c_2 a(String path) {
        return new c_2(this, String.join("/", Backend.keys(path)));
    }

    /** A bean or map as document fields. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> fields(Object data) {
        return (Map<String, Object>) Backend.plain(data, false);
    }

    public Map<String, Object> read(String collection, String id) {
        synchronized (backend) {
            Map<String, Map<String, Object>> docs = backend.firestore.get(collection);
            return docs == null ? null : docs.get(id);
        }
    }

    /** Stores (or with null deletes) a document, then tells the listeners of its collection. */
    public void write(String collection, String id, Map<String, Object> data) {
        synchronized (backend) {
            TreeMap<String, Map<String, Object>> docs = backend.firestore.computeIfAbsent(collection, k -> new TreeMap<>());
            if (data == null) {
                docs.remove(id);
            } else {
                docs.put(id, data);
            }
        }
        List<Listen> all;
        synchronized (listens) {
            all = new ArrayList<>(listens);
        }
        for (Listen l : all) {
            if (l.query.e_4.equals(collection)) {
                update(l);
            }
        }
    }

    private i_2 run(p0 query) {
        synchronized (backend) {
            Map<String, Map<String, Object>> docs = backend.firestore.get((String) query.e_4);
            return new i_2(query.run(docs == null ? Collections.emptyMap() : docs), query.a());
        }
    }

    /** The snapshot of a one-time get: every document is ADDED. */
    public c0 query(p0 query) {
        return new c0(view(query, new i_2(new ArrayList<>(), query.a()), run(query)), this);
    }

    private static e1 view(p0 query, i_2 old, i_2 now) {
        List<p> changes = new ArrayList<>();
        for (d_2 doc : old.docs) {
            if (now.b(doc.a_5) < 0) {
                changes.add(new p(p.a.REMOVED, doc));
            }
        }
        for (d_2 doc : now.docs) {
            int at = old.b(doc.a_5);
            if (at < 0) {
                changes.add(new p(p.a.ADDED, doc));
            } else if (!Objects.equals(old.docs.get(at).data, doc.data)) {
                changes.add(new p(p.a.MODIFIED, doc));
            }
        }
        return new e1(query, now, old, changes, false, new HashSet<>(), true);
    }

    public u listen(p0 query, Executor executor, k_2<c0> listener) {
        Listen l = new Listen(query, executor, listener);
        l.last = new i_2(new ArrayList<>(), query.a());
        synchronized (listens) {
            listens.add(l);
        }
        update(l);
        return new u(() -> {
            synchronized (listens) {
                l.active = false;
                listens.remove(l);
            }
        });
    }

    private void update(Listen l) {
        i_2 now = run(l.query);
        e1 view;
        synchronized (l) {
            view = view(l.query, l.last, now);
            if (view.d.isEmpty() && l.heard) {
                return;
            }
            l.last = now;
            l.heard = true;
        }
        c0 snapshot = new c0(view, this);
        l.executor.execute(() -> {
            if (l.active) {
                l.listener.a(snapshot, null);
            }
        });
    }
}
