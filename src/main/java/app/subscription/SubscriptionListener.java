/*
 * Posts a Subscription to viewModel.subscriptionLiveData through two independent checks. When a()
 * is false it builds one from active purchases, querying UserPurchases through
 * PurchaseQueryListener only if none are cached. When nextpay and plan are present it builds one
 * from them. Errors change nothing.
 */
package app.subscription;

import android.util.Log;

import app.callbacks.ValueCallback;

import e.g.d.s.a;
import e.g.d.s.b;
import e.g.d.s.t;

import java.util.ArrayList;

import org.belvetec.BottomNav;
import org.belvetec.Neso;

public class SubscriptionListener implements t {
    public final SubscriptionViewModel viewModel;

    public SubscriptionListener(SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(a snapshot) {
        if (!snapshot.a()) {
            // PurchaseQueryListener can pass null here, which gives a Subscription with null
            // purchasedSkus.
            ValueCallback<ArrayList> callback = purchases -> {
                viewModel.subscription = new Subscription(purchases);
                viewModel.subscriptionLiveData.b(viewModel.subscription);
            };
            // the purchases are queried only while none are cached
            if (viewModel.purchases == null) {
                Neso.database.d("UserPurchases/" + Neso.auth.a()).a(new PurchaseQueryListener(viewModel, callback));
            } else {
                callback.accept(viewModel.activePurchases());
            }
        }
        // This check runs whether or not the branch above did.
        if (!BottomNav.dataStore.anyMissing(snapshot, "nextpay", "plan")) {

            // nextpay is converted to a Long expiry and plan to a String.
            Subscription subscription = new Subscription(
                    e.g.d.s.x.a1.p.a.a(snapshot.a("nextpay").a_5.a.getValue(), Long.class).longValue(),
                    e.g.d.s.x.a1.p.a.a(snapshot.a("plan").a_5.a.getValue(), String.class));

            Log.d(viewModel.TAG, "SUBSCRIPTION LISTENER" + subscription.isActive() + " " + subscription.expiryTime);
            viewModel.subscription = subscription;
            viewModel.subscriptionLiveData.b(subscription);
        }
    }

    @Override
    public void a(b error) {}
}
