package app.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import org.junit.Test;

public class SubscriptionTest {

    @Test
    public void subscriptionIsActiveOnlyBeforeItsExpiry() {
        long now = System.currentTimeMillis();
        assertTrue(new Subscription(now + 60_000, "radium").isActive());
        assertFalse(new Subscription(now - 60_000, "radium").isActive());
        assertFalse(new Subscription(new ArrayList<>()).isActive());
    }
}
