/*
 * Decides from a purchases snapshot whether one course key is currently purchased, and passes true
 * or false together with the stored expiry to callback. The key is looked up in three forms, and
 * the first present one is used: the full key, then the first two underscore parts joined, then
 * the first part alone. Keys with three parts ending in "q" use only the full key. For those keys
 * any positive value counts as purchased, while every other form is compared against the current
 * time in milliseconds.
 */
package app.auth;

import android.util.Log;

import androidx.annotation.NonNull;

import e.g.d.s.DataSnapshot;
import e.g.d.s.DatabaseError;
import e.g.d.s.ValueEventListener;

import app.callbacks.PairCallback;

public class PurchaseExpiryListener implements ValueEventListener {
    public final SubscriptionManager manager;
    public final String[] subscriptionParts;
    public final String purchaseKey;
    public final PairCallback<Boolean, Long> callback;

    public PurchaseExpiryListener(SubscriptionManager manager, String[] parts, String key, PairCallback<Boolean, Long> callback) {
        this.manager = manager;
        this.subscriptionParts = parts;
        this.purchaseKey = key;
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // At most one flag is set, by whichever lookup matched; the final check treats all three
        // the same.
        boolean purchased = false, notUnlimited = false, recentlyPurchased = false;
        long exp = 0;
        Log.d(manager.tag, "onDataChange: purchase ");
        // When snapshot.a() is false, none of the lookups run and the result is (false, 0).
        if (snapshot.a()) {


            // For example, parts ["math", "101", "q"] mark a study program, so the shorter
            // fallback keys are skipped.
            boolean isStudyProgram = subscriptionParts.length == 3 && subscriptionParts[2].equals("q");
            if (snapshot.child(purchaseKey).a()) {
                // A stored value that is not a plain integer makes parseLong throw out of
                // onDataChange.
                exp = Long.parseLong(
                        snapshot.child(purchaseKey).d().toString());
                // For example, exp = 1 counts as purchased for a study program but as expired for
                // any other key.
                purchased = isStudyProgram ? exp > 0 : exp > System.currentTimeMillis();
            } else if (subscriptionParts.length > 1 && snapshot.child(subscriptionParts[0] + "_" + subscriptionParts[1]).a() && !isStudyProgram) /* fall back to the key made of the first two parts */ {

                exp = Long.parseLong(
                        snapshot.child(subscriptionParts[0] + "_" + subscriptionParts[1]).d().toString());

                notUnlimited = exp > System.currentTimeMillis();
            } else if (snapshot.child(subscriptionParts[0]).a() && !isStudyProgram) /* fall back to the first part alone */ {
                exp = Long.parseLong(
                        snapshot.child(subscriptionParts[0]).d().toString());
                recentlyPurchased = exp > System.currentTimeMillis();
            }

            if (notUnlimited || recentlyPurchased || purchased) {
                callback.accept(true, exp);
            } else {

                // exp is still passed on failure, so the caller can see a past expiry and not only
                // zero.
                callback.accept(false, exp);

            }
        } else {
            callback.accept(false, 0L);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        callback.accept(false, 0L);
    }
}
