/*
 * Runs a query once from its constructor and caches the outcome. The listener stores the snapshot,
 * or its unwrapped value, in result and hands it to pendingCallback if one is waiting, or reports
 * a missing or failed read to onError. whenLoaded bridges both orders of events: called after the
 * result arrived it answers at once, called before it parks the callback for the listener to fire.
 * The static factories fix whether the value is unwrapped and whether errors are reported.
 */
package app.auth;

import android.util.Log;

import e.g.d.s.a;
import e.g.d.s.b;
import e.g.d.s.m_2;
import e.g.d.s.t;

import app.callbacks.ValueCallback;

import org.belvetec.BottomNav;

public class FirestoreOnceQuery<T> {
    public T result;
    public ValueCallback<? super T> pendingCallback;
    public boolean fetched=false;
    public String logTag="DBONCE_HEALTH";
    public FirestoreOnceQuery(m_2 query, ValueCallback<Throwable> onError,boolean unwrap)
    {
        NetworkChecker homeCache=BottomNav.homeCache;
        if(homeCache!=null)
            homeCache.checkInternet();
        if (fetched) {
            query.a(true);
        }
        Log.d(logTag,"DBOnce: onstack  "+query.toString());
        // Registration happens inside the constructor, so the read starts as soon as the object is
        // built, before any whenLoaded call can be made.
        query.a(new t() {
            @Override
            public void a(a documentSnapshot) {
                Log.d(logTag,"onDBonce: query finished "+query.toString());
                // Missing data leaves result null, so a callback passed to whenLoaded is never
                // called; only onError learns of it.
                if(documentSnapshot.a()) {
                    try {
                        result=unwrap?(T) documentSnapshot.d():(T) documentSnapshot;
                        if(pendingCallback!=null) {
                            pendingCallback.accept(result);
                        }
                    }
                    catch (ClassCastException e)
                    {
                        if(onError!=null)
                            onError.accept(e);
                    }
                }
                else {
                    if(onError!=null) {
                        onError.accept(new DataNotFoundException("Data does not Exists !"+" at" + documentSnapshot.b.d()));
                    }
                }
            }
            @Override
            public void a(b exception) {
                // Details of the failure go only to the log; onError is called with null here, not
                // with an exception object.
                Log.d(logTag,"DB once failed "+exception.b+" detail "+exception.c+" for Query "+query.toString());
                if(onError!=null)
                    onError.accept(null);
            }
        });
    }
    /**
     * Answers at once when result is set; otherwise stores the callback. Only one is kept, so a
     * second call before loading replaces the first.
     */
    public void whenLoaded(ValueCallback<? super T> callback)
    {
        if(result!=null)
            callback.accept(result);
        else pendingCallback=callback;
    }
    public static FirestoreOnceQuery<com.google.firebase.database.DataSnapshot> fetchSnapshotOnce(m_2 query)
    {
        return new FirestoreOnceQuery<com.google.firebase.database.DataSnapshot>(query,null,false);
    }
    public static <R> FirestoreOnceQuery<R> fetchValueOnce(m_2 query)
    {
        return new FirestoreOnceQuery<R>(query,null,true);
    }
    /**
     * Both OrError factories report errors; fetchSnapshotOnceOrError keeps the raw snapshot while
     * fetchValueOnceOrError unwraps it.
     */
    public static FirestoreOnceQuery<com.google.firebase.database.DataSnapshot> fetchSnapshotOnceOrError(m_2 query,ValueCallback onError)
    {
        return new FirestoreOnceQuery<com.google.firebase.database.DataSnapshot>(query,onError,false);
    }
    public static <R> FirestoreOnceQuery<R> fetchValueOnceOrError(m_2 query,ValueCallback onError)
    {
        return new FirestoreOnceQuery<R>(query,onError,true);
    }
}
