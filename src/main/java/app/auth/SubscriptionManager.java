/*
 * Works out whether the signed-in user has access and pushes the answer to whichever callbacks are
 * registered. Each constructor first reads "Subscriptions/" + Neso.auth.a() + "/nextpay" through
 * checkSubscription. A valid subscription is reported directly; otherwise it falls back to
 * "UserPurchases/" + Neso.auth.a(), using PurchaseExpiryListener for one course or
 * UserPurchasesListener for the whole list. Answers are cached in fields, so a callback set after
 * the answer arrives is called at once from the cache. When Neso.auth.f is null, false with expiry
 * 0 is reported without reading the database.
 */
package app.auth;

import android.util.Log;

import androidx.annotation.NonNull;

import e.g.d.s.DataSnapshot;
import e.g.d.s.DatabaseError;
import e.g.d.s.ValueEventListener;

import java.util.ArrayList;

import app.callbacks.ValueCallback;
import app.callbacks.PairCallback;
import app.callbacks.TripleCallback;

import org.belvetec.Neso;

@Deprecated
public class SubscriptionManager {
    public String tag = "SUBSCRIPTION_HEALTH";
    /**
     * subscribed means an answer has been recorded, not that the user is subscribed; active holds
     * the actual answer.
     */
    public boolean subscribed = false, active = false;
    public long expiry = 0;
    public ValueCallback<Boolean> statusCallback;
    public PairCallback<Boolean, Long> expiryCallback;
    public TripleCallback<Boolean, Long, ArrayList<String>> purchasesCallback;
    public ArrayList<String> purchases;

    /**
     * Reports through statusCallback and expiryCallback. Those can only be set after construction,
     * so answers that arrive first are replayed by the setters.
     */
    public SubscriptionManager(String courseid) {
        if (Neso.auth.f != null) {
            checkSubscription((subscribed, expiry) -> {
                Log.d(tag, "Subcription: " + subscribed + " exp " + expiry);
                if (subscribed) {
                    notifyState(true, expiry);
                } else {
                    PairCallback<Boolean, Long> observer = (purchased, exp) -> {
                        Log.d(tag, "PurchaseObserver:  " + courseid + " " + purchased + " exp  " + exp);
                        notifyState(purchased, exp);
                    };

                    // For example, "math_101" gives ["math", "101"]; the full key is checked
                    // first, then the shorter forms.
                    String[] ids = courseid.split("_");


                    Neso.database.d("UserPurchases/" + Neso.auth.a())
                            .a(new PurchaseExpiryListener(this, ids, courseid, observer));
                }
            });
        } else {
            notifyState(false, 0);
        }
    }

    /**
     * Reports only through purchasesCallback, adding the purchase list when the subscription is
     * not valid.
     */
    public SubscriptionManager() {
        if (Neso.auth.f != null) {
            checkSubscription((subscribed, expiry) -> {
                if (subscribed) {
                    // A valid subscription reports null purchases, so callers cannot use the list
                    // in that case.
                    notifyStateWithPurchases(true, expiry, null);
                } else {
                    ValueCallback<ArrayList<String>> callBack = (purchases) -> {
                        // The expiry passed here comes from nextpay, not from any purchase.
                        // purchases is null when there is no purchases data or the read is
                        // cancelled.
                        notifyStateWithPurchases(false, expiry, purchases);
                    };
                    Neso.database.d("UserPurchases/" + Neso.auth.a()).a(new UserPurchasesListener(this, callBack));
                }
            });
        } else {
            notifyStateWithPurchases(false, 0, null);
        }
    }

    public void setStatusCallback(ValueCallback<Boolean> statusCallback) {
        this.statusCallback = statusCallback;
        // Replays the cached answer to a callback registered late. If no answer has arrived yet,
        // notifyState calls the callback later.
        if (subscribed) {
            notifyState(active, expiry);
        }
    }

    public void setExpiryCallback(PairCallback<Boolean, Long> expiryCallback) {
        this.expiryCallback = expiryCallback;
        if (subscribed) {
            notifyState(active, expiry);
        }
    }


    public void setPurchasesCallback(TripleCallback<Boolean, Long, ArrayList<String>> purchasesCallback) {
        this.purchasesCallback = purchasesCallback;
        if (subscribed) {
            notifyStateWithPurchases(active, expiry, purchases);
        }
    }

    public final void checkSubscription(final PairCallback<Boolean, Long> callback) {
        Neso.database.d("Subscriptions/" + Neso.auth.a() + "/nextpay").a(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.a()) {
                    Log.d(tag, "subscription called from observer " + snapshot.d().toString());
                    long expiry = Long.parseLong(snapshot.d().toString());
                    // An expired nextpay sets PLAN_NAME to the text "null". An expiry exactly
                    // equal to now skips this reset but is still invalid on the next line.
                    if(expiry < System.currentTimeMillis()){
                        Neso.preferences.edit().putString("PLAN_NAME","null").apply();
                    }
                    boolean valid = expiry > System.currentTimeMillis();
                    callback.accept(valid, expiry);
                } else {
                    // A missing nextpay node and a cancelled read both give (false, 0).
                    callback.accept(false, (long) 0);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.d(tag, "onCancelled: error subs " + error.c + "  " + error.b);
                callback.accept(false, (long) 0);
            }
        });
    }

    public final void notifyState(boolean live, long expiry) {
        // The state is recorded before the callbacks run, so a setter called from inside a
        // callback replays the same answer.
        subscribed = true;
        active = live;
        this.expiry = expiry;
        if (statusCallback != null) {
            statusCallback.accept(live);
        }
        if (expiryCallback != null) {
            expiryCallback.accept(live, expiry);
        }
    }

    public final void notifyStateWithPurchases(boolean live, long expiry, ArrayList<String> purchases) {
        Log.d(tag, "SUBSCRIPTION LIVE " + live + " EXPIRY " + expiry + " PURCHASES " + purchases);
        // Shares its cached fields with notifyState, so setStatusCallback called after this answer
        // replays active and expiry.
        subscribed = true;
        active = live;
        this.expiry = expiry;
        this.purchases = purchases;
        if (purchasesCallback != null) {
            purchasesCallback.accept(live, expiry, purchases);
        }
    }
}
