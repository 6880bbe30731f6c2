/*
 * Receives Firestore query snapshots and turns new documents into ChatMessages. It first builds
 * the list of changes with their old and new indexes and caches it on the snapshot. Then, for each
 * change with an unseen timestamp, it appends a message to activity.messages and records the
 * timestamp in addedTimestamps, which the caller supplies so it persists across snapshots.
 */
package app.supportchat;

import android.util.Log;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;

import app.model.ChatMessage;

import e.g.d.n;
import e.g.d.x.b0;
import e.g.d.x.c0;
import e.g.d.x.k_2;
import e.g.d.x.l0.e1;
import e.g.d.x.l0.p;
import e.g.d.x.l0.p0;
import e.g.d.x.o;
import e.g.d.x.q0.a;
import e.g.d.x.v;

import java.util.ArrayList;
import java.util.Collections;

import org.belvetec.supportchat.ChatActivity;

public class ChatMessageListener implements k_2 {
    public final ChatActivity activity;
    public final ArrayList addedTimestamps;
    public final MessageAdapter adapter;

    public ChatMessageListener(ChatActivity activity,ArrayList addedTimestamps,MessageAdapter adapter) {
        this.activity = activity;
        this.addedTimestamps = addedTimestamps;
        this.adapter = adapter;
    }

    @Override
    public void a(Object value, o error) {
        c0 snapshot= (c0) value;
        // An error or a null snapshot is logged and the method returns, so neither the messages
        // nor the empty view change.
        if (error != null || snapshot == null) {
            Log.e("SUPPORT CHAT", "Listen failed", error);
            return;
        }
        e.g.d.x.n0.d_2 previousDocument = null;

        // document changes of the snapshot, computed once and cached on it
        v metadataChanges = v.EXCLUDE;
        if (v.INCLUDE.equals(metadataChanges) && snapshot.b.h) {
            throw new IllegalArgumentException("To include metadata changes with your document changes, you must also pass MetadataChanges.INCLUDE to addSnapshotListener().");
        }
        // The list is rebuilt only when none is cached on the snapshot or it was built with
        // another setting; a snapshot seen again reuses snapshot.d.
        if (snapshot.d == null || snapshot.e_4 != metadataChanges) {
            FirebaseFirestore firestore = snapshot.c;
            e1 viewSnapshot = snapshot.b;
            ArrayList<e.g.d.x.d_2> changes = new ArrayList<>();
            // When viewSnapshot.c is empty, every change is expected to be ADDED in ascending
            // comparator order. Each gets old index -1 and a new index equal to its position, so
            // three documents get 0, 1 and 2.
            if (viewSnapshot.c.isEmpty()) {
                int index = 0;
                for (p change : viewSnapshot.d) {
                    e.g.d.x.n0.d_2 document = change.b;
                    b0 documentSnapshot = b0.a(firestore, document, viewSnapshot.e_4, viewSnapshot.f.contains(document.a_5));
                    a.a(change.a_5 == p.a.ADDED, "Invalid added event for first snapshot", new Object[0]);
                    a.a(previousDocument == null || ((p0.b) viewSnapshot.a_5.a()).compare(previousDocument, document) < 0, "Got added events in wrong order",
                            new Object[0]);
                    changes.add(new e.g.d.x.d_2(documentSnapshot, e.g.d.x.d_2.a.ADDED, -1, index));
                    previousDocument = document;
                    index++;
                }
            } else {
                // Otherwise documents starts as viewSnapshot.c and is replaced after each change,
                // so each index is taken against the set left by the earlier changes.
                e.g.d.x.n0.i_2 documents = viewSnapshot.c;
                for (p change : viewSnapshot.d) {
                    if (metadataChanges == v.EXCLUDE && change.a_5 == p.a.METADATA) {
                        continue;
                    }
                    e.g.d.x.n0.d_2 document = change.b;
                    b0 documentSnapshot = b0.a(firestore, document, viewSnapshot.e_4, viewSnapshot.f.contains(document.a_5));
                    // Relies on the declaration order of p.a: ordinal 0 gives REMOVED, 1 gives
                    // ADDED, 2 or 3 give MODIFIED, and any other value throws.
                    int ordinal = change.a_5.ordinal();
                    e.g.d.x.d_2.a type;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2 && ordinal != 3) {
                                throw new IllegalArgumentException("Unknown view change type: " + change.a_5);
                            }
                            type = e.g.d.x.d_2.a.MODIFIED;
                        } else {
                            type = e.g.d.x.d_2.a.ADDED;
                        }
                    } else {
                        type = e.g.d.x.d_2.a.REMOVED;
                    }
                    int oldIndex;
                    // Changes that are not ADDED read their old index before documents is replaced
                    // through c; ADDED changes get -1.
                    if (type != e.g.d.x.d_2.a.ADDED) {
                        oldIndex = documents.b(document.a_5);
                        a.a(oldIndex >= 0, "Index for document not found", new Object[0]);
                        documents = documents.c(document.a_5);
                    } else {
                        oldIndex = -1;
                    }
                    int newIndex;
                    // Changes that are not REMOVED read their new index after documents is
                    // replaced through a; REMOVED changes get -1, so MODIFIED changes get both
                    // indexes.
                    if (type != e.g.d.x.d_2.a.REMOVED) {
                        documents = documents.a(document);
                        newIndex = documents.b(document.a_5);
                        a.a(newIndex >= 0, "Index for document not found", new Object[0]);
                    } else {
                        newIndex = -1;
                    }
                    changes.add(new e.g.d.x.d_2(documentSnapshot, type, oldIndex, newIndex));
                }
            }
            // Caching the list together with its setting lets the check above skip the rebuild.
            snapshot.d = Collections.unmodifiableList(changes);
            snapshot.e_4 = metadataChanges;
        }

        // Every cached change is visited, REMOVED and MODIFIED included; only b.a() and the
        // timestamp check decide what is appended.
        for (e.g.d.x.d_2 change : snapshot.d) {
            if(!change.b.a())continue;
            // A document whose timestamp is already shown is logged instead of appended, even if
            // its message differs.
            if (!addedTimestamps.contains(change.b.c("timestamp"))) {
                ChatMessage msg = new ChatMessage(change.b.b("message"), change.b.b("user"), (n) change.b.a("timestamp"));
                msg.setImg(change.b.b("img"));
                activity.messages.add(msg);
                adapter.a_5.b();
                addedTimestamps.add(change.b.c("timestamp"));
                // messages.size()-1 is the index of the message appended just above.
                activity.binding.recyclerView.c(activity.messages.size()-1);
            }
            else  {Log.e("SUPPORT CHAT","BUGGGG");}
        }
        if (activity.messages.size() == 0)
            activity.binding.emptyView.setVisibility(View.VISIBLE);


    }
}
