package app.auth;

import e.g.d.s.DataSnapshot;

public class SubscriptionChecker {

    /**
     * Returns true as soon as one key has no child. Empty input gives false.
     */
    public boolean anyMissing(DataSnapshot userDataSnapshot, String... purchases) {
        for (String ids : purchases) {

            if (!userDataSnapshot.child(ids).a()) {
                return true;
            }
        }
        return false;
    }
}
