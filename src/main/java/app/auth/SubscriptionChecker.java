/*
 * Returns true if child(id).a() is false for any given id; an empty id list returns false.
 */
package app.auth;

import e.g.d.s.a;

public class SubscriptionChecker {

    public boolean anyMissing(a userDataSnapshot, String... purchases) {
        for (String ids : purchases) {

            if (!userDataSnapshot.child(ids).a()) {
                return true;
            }
        }
        return false;
    }
}
