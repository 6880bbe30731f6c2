/*
 * Runnable holding a SubscriptionFragment that calls its loadSubscriptions when run; the fragment
 * posts it for a delayed retry after a load error.
 */
package app.subscription;

public class SubscriptionRetry implements Runnable {

    public final SubscriptionFragment fragment;

    public SubscriptionRetry(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.loadSubscriptions();

    }
}
