/*
 * Collects the keys of a purchases snapshot whose value is a future expiry, or any positive value
 * for keys with three underscore parts ending in "q", and hands the list to callback. The check on
 * each key matches PurchaseExpiryListener's full-key rule. Missing data or a cancelled read gives
 * null rather than an empty list.
 */
package app.auth;

import android.util.Log;

import androidx.annotation.NonNull;

import e.g.d.s.DataSnapshot;
import e.g.d.s.DatabaseError;
import e.g.d.s.ValueEventListener;

import java.util.ArrayList;

import app.callbacks.ValueCallback;

public class UserPurchasesListener implements ValueEventListener {
    public final SubscriptionManager manager;
    public final ValueCallback callback;

    public UserPurchasesListener(SubscriptionManager manager, final ValueCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ArrayList<String> courses = new ArrayList<>();
        if (snapshot.a()) {
            for (DataSnapshot purchase : snapshot.getChildren()) {

                // This is break, not continue: the first child with a null value or key ends the
                // scan, and only keys collected before it are kept.
                if (purchase.d() == null || purchase.getKey() == null) break;


                long exp = Long.parseLong(
                        purchase.d().toString());

                String[] ids = purchase.getKey().split("_");
                boolean isStudyProgram = ids.length == 3 && ids[2].equals("q");
                // For example, "math_101_q" with value 5 is kept, while "math_101" with value 5 is
                // dropped as long expired.
                if (exp > System.currentTimeMillis() || (isStudyProgram && exp >0)) {
                    courses.add(purchase.getKey());
                }

            }
            Log.d(manager.tag, "PURCHASE QUERY " + courses.toString());
            callback.accept(courses);
        } else {
            callback.accept(null);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        callback.accept(null);
    }
}
