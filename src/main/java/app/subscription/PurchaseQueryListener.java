/*
 * Rebuilds viewModel.purchases from a result by mapping each entry's c() string to the long parsed
 * from d(), then hands activePurchases() to the callback. A failure or a false a() leaves an empty
 * map and gives the callback null.
 */
package app.subscription;

import android.util.Log;

import app.callbacks.ValueCallback;

import e.g.d.s.a;
import e.g.d.s.b;
import e.g.d.s.t;

import java.util.HashMap;

public class PurchaseQueryListener implements t {
    public final SubscriptionViewModel viewModel;
    public final ValueCallback callback;

    public PurchaseQueryListener(SubscriptionViewModel viewModel, ValueCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void a(a snapshot1) {
        // Each result gets a fresh map, so purchases is never null afterwards and
        // SubscriptionListener reuses it instead of querying again.
        viewModel.purchases = new HashMap<>();

        if (snapshot1.a()) {
            viewModel.purchases.clear();

            Iterable<? extends a> list = snapshot1.b();
            for (a snapshot : list) {
                // A null d() or c() ends the whole loop, not only that entry.
                if (snapshot.d() == null || snapshot.c() == null)
                    break;
                long time = Long.parseLong(snapshot.d().toString());
                String[] id = snapshot.c().split("_");


                boolean query = id.length == 3 && id[2].equals("q");
                if (time > System.currentTimeMillis() || (query && time > 0))
                    viewModel.purchases.put(snapshot.c(), time);
            }

            Log.d(viewModel.TAG, "PURCHASE QUERY " + viewModel.purchases.toString());
            callback.accept(viewModel.activePurchases());
        } else
            callback.accept(null);
    }

    @Override
    public void a(b error) {
        viewModel.purchases = new HashMap<>();
        callback.accept(null);
    }
}
