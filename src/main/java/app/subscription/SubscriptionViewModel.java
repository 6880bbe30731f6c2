/*
 * Holds the state shared by the subscription listeners: the latest Subscription, the field it is
 * posted to, and a purchase cache in which null means not yet loaded.
 */
package app.subscription;

import android.util.Log;

import d.r.d0;
import d.r.t;

import java.util.ArrayList;
import java.util.Map;

public class SubscriptionViewModel extends d0 {

    public t<Subscription> subscriptionLiveData = new t<>();
    public String TAG="zxcv";
    public Subscription subscription;
    public e.g.d.s.t listenerRegistrationHolder;
    public e.g.d.s.m_2 listenerRegistration;
    public Map<String, Long> purchases;

    public SubscriptionViewModel() {
        Log.d(TAG, "SubscriptionListenerViewmodel: ");
    }

    @Override
    public void b() {
        Log.d(TAG, "onCleared: ");
        // c is called only when both listener fields have been set.
        if (listenerRegistration != null && listenerRegistrationHolder != null)
            listenerRegistration.c(listenerRegistrationHolder);
    }

    /**
     * Applies the same filter as PurchaseQueryListener against the current time. At now 1000,
     * {a_b:2000, c_d_q:5, e:0} yields a_b and c_d_q, in map order.
     */
    public final ArrayList<String> activePurchases() {
        if (purchases == null)
            return null;

        ArrayList<String> purchased = new ArrayList<>();

        long time = System.currentTimeMillis();
        for (Map.Entry<String, Long> entry : purchases.entrySet()) {
            String[] id = entry.getKey().split("_");
            boolean query = id.length == 3 && id[2].equals("q");
            if (entry.getValue() > time || (query && entry.getValue() > 0))
                purchased.add(entry.getKey());
        }

        return purchased;
    }
}
