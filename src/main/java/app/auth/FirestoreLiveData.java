/*
 * Wraps a query as LiveData. The constructor builds one listener that, on each snapshot, either
 * passes the snapshot or its unwrapped value to b, or reports missing data and listener errors to
 * the optional onError callback. The overridden b and c hand that same listener object to query.b
 * and query.c, so what one registers is exactly what the other receives. The static factories fix
 * whether the value is unwrapped and whether errors are reported at all.
 */
package app.auth;

import androidx.lifecycle.LiveData;

import e.g.d.s.a;
import e.g.d.s.b;
import e.g.d.s.m_2;
import e.g.d.s.t;

import app.callbacks.ValueCallback;

import org.belvetec.BottomNav;

public class FirestoreLiveData<T> extends LiveData<T> {
    public final m_2 query;
    public final t snapshotListener;
    public FirestoreLiveData(m_2 query, ValueCallback<Throwable> onError, boolean unwrap)
    {
        // Triggers a connectivity check on the shared NetworkChecker when one exists; a null
        // homeCache simply skips it.
        NetworkChecker homeCache=BottomNav.homeCache;
        if(homeCache!=null)
            homeCache.checkInternet();
        this.query=query;
        this.snapshotListener=new t() {
            @Override
            public void a(a documentSnapshot) {
                // When documentSnapshot.a() is false, nothing is passed to b and only onError, if
                // given, hears of it, with the location from b.d() in the message.
                if(documentSnapshot.a()) {
                    try
                    {
                        // With unwrap true the value from d() is published, otherwise the snapshot
                        // object itself.
                        b(unwrap?(T) documentSnapshot.d():(T) documentSnapshot);

                    }
                    catch (ClassCastException e)
                    {
                        if(onError!=null)
                        {
                            onError.accept(e);
                        }
                    }
                }
                else
                {
                    if(onError!=null) {
                        onError.accept(new DataNotFoundException("Data does not Exists !"+" at" + documentSnapshot.b.d()));
                    }
                }
            }

            // Listener errors are passed to onError, when supplied, so observers learn the query failed.
            @Override
            public void a(b e) {
                if(onError!=null) {
                    onError.accept(new Exception(String.valueOf(e)));
                }
            }
        };
    }

    @Override
    public void b(){
        query.b(snapshotListener);
    }

    @Override
    public void c() {
        query.c(snapshotListener);
    }

    public static <R> FirestoreLiveData<R> observeValue(m_2 query)
    {
        return new FirestoreLiveData<>(query,null,true);
    }
    public static FirestoreLiveData<com.google.firebase.database.DataSnapshot> observeSnapshot(m_2 query)
    {
        return new FirestoreLiveData<>(query,null,false);
    }
    /**
     * Publishes the raw snapshot, not the unwrapped value, and is the only factory here that
     * reports errors.
     */
    public static FirestoreLiveData<com.google.firebase.database.DataSnapshot> observeValueOrError(m_2 query, ValueCallback onError)
    {
        return new FirestoreLiveData<>(query,onError,false);
    }
}
