/*
 * Covers the subscription flow: the Subscription model's expiry rule, buying a plan through the
 * billing-address form and the checkout, the status page, the fuel button, and
 * SubscriptionManager's access checks. Tests sign in through signIn, whose returned key names the
 * user's Subscriptions and UserPurchases records. They write those records with put, then open the
 * screens or callbacks that read them. put and check settle after acting so listeners and
 * callbacks have run before the test asserts. One price check borrows the currency test's loader
 * and restores its defaults afterwards.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;
import com.razorpay.Checkout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.PreferenceStore;
import app.auth.SubscriptionManager;
import app.auth.UserManager;
import app.model.BillingAddress;
import app.trig.sample.CurrencyJobsTest;
import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.Screens;
import org.belvetec.cart.ReceiptActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * Milliseconds in a day, 86,400,000; every expiry time here is in epoch milliseconds.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private static String signIn() {
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:ann@example.org,Ann", "ann@example.org", "Ann"), (l, b, s) -> { });
        Screens.settle();
        // The returned key is used as the user part of the Subscriptions/ and UserPurchases/
        // paths.
        return Neso.auth.a();
    }

    private static void put(String path, Object value) {
        Neso.database.d(path).a(value);
        // Settling after the write lets the screens and models that react to it update before the
        // caller asserts.
        Screens.settle();
    }

    /**
     * The record shape read for a user's plan: the plan name, and nextpay as the expiry time in
     * milliseconds.
     */
    private static Map<String, Object> subscription(String plan, long nextpay) {
        Map<String, Object> sub = new HashMap<>();
        sub.put("plan", plan);
        sub.put("nextpay", nextpay);
        return sub;
    }

    /** Opens the account tab's "Subscription" row, as a signed-in user does. */
    private static BottomNav openSubscriptionRow() {
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Profile");
        Screens.tap(main, "Subscription");
        return main;
    }

    @Test
    public void subscriptionIsActiveOnlyBeforeItsExpiry() {
        long now = System.currentTimeMillis();
        // A minute on either side of now separates a live plan from an expired one; a subscription
        // built from an empty list is inactive.
        assertTrue(new Subscription(now + 60_000, "radium").isActive());
        assertFalse(new Subscription(now - 60_000, "radium").isActive());
        assertFalse(new Subscription(new ArrayList<>()).isActive());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choosingAPlanNeedsAnAddressAndOnlyAReportedPaymentGivesAPaidReceipt() throws Exception {
        signIn();
        BottomNav main = openSubscriptionRow();
        assertFalse("no Buy before a plan is chosen", Screens.show(main, "plan-picker.png").contains("Buy"));
        Screens.tap(main, "Uranium");
        // The Uranium price label: 499 spread over three months is 166.33 a month.
        Screens.tap(main, "INR 499.00 (INR 166.33/month)");
        app.account.BillingAddressFragment form = (app.account.BillingAddressFragment) Neso.appSetup.navigator.i;
        assertTrue(form.getDialog().isShowing()); // over the plans, which stay under it
        // With no stored billing address the form opens instead of the checkout, so no activity
        // has started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        form.getDialog().findViewById(R.id.addressBack).performClick();
        // Storing the address as the JSON the app reads lets the next attempt skip the form.
        Neso.preferences.edit().putString("billingdetails",
                PreferenceStore.gson.toJson(new BillingAddress("Ann", "1 Main St", "Pune", "MH", "India", "411001"))).apply();
        Screens.tap(main, "Uranium");
        Screens.tap(main, "INR 499.00 (INR 166.33/month)");
        Intent failed = shadowOf(main).getNextStartedActivity();
        // No payment is queued for the checkout yet, so this attempt ends in a receipt marked
        // failed.
        assertTrue(failed.getBooleanExtra("isFailed", false));
        Activity receipt = Robolectric.buildActivity(ReceiptActivity.class, failed).setup().get();
        List<String> texts = Screens.texts(receipt);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Payment failed", "Plan: uranium")));

        Checkout.setNextPaymentForTest("pay_T6");
        Screens.tap(main, "Uranium");
        Screens.tap(main, "INR 499.00 (INR 166.33/month)");
        Intent paid = shadowOf(main).getNextStartedActivity();
        assertFalse(paid.getBooleanExtra("isFailed", false));
        // Only the reported payment records the plan name in preferences.
        assertEquals("uranium", Neso.preferences.getString("PLAN_NAME", null));
        receipt = Robolectric.buildActivity(ReceiptActivity.class, paid).setup().get();
        Intent result = shadowOf(receipt).getResultIntent(); // DONE at once returns the plan too
        assertEquals("uranium", result.getStringExtra("plan"));
        texts = Screens.show(receipt, "receipt.png");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Payment successful", "Plan: uranium", "Amount: INR 499.00")));
        // Handing the receipt's result back to the main screen is what brings up the success
        // dialog.
        shadowOf(main).receiveResult(paid, 520, result);
        Screens.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialogs.SubscriptionSuccessDialog);
    }

    @Test
    public void theCheckoutGetsTheAmountThePriceLabelShows() throws Exception {
        signIn();
        Neso.preferences.edit().putString("billingdetails",
                PreferenceStore.gson.toJson(new BillingAddress("Ann", "1 Main St", "Pune", "MH", "India", "411001"))).apply();
        put("Currency/USD_EUR", 0.915);
        try {
            CurrencyJobsTest.loadWith("{\"ioc\": \"FRA\", \"currency_code\": \"EUR\"}");
            BottomNav main = openSubscriptionRow();
            Screens.tap(main, "Radium");
            Screens.tap(main, "EUR 2.74 (EUR 2.74/month)");
            // Radium's monthly 2.99 at the stored 0.915 rate is about 2.736, shown as 2.74. The
            // checkout amount is stored as the currency code and that figure joined by "split".
            assertEquals("EURsplit2.74", Neso.preferences.getString("AMOUNTT", ""));
        } finally {
            // Restores the currency defaults even if an assertion failed, because CurrencyHelper's
            // values are static and would leak into later tests.
            new CurrencyJobsTest().defaultAnswers();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statusPageShowsDaysLeftAndStoresTheChosenBadge() throws Exception {
        String uid = signIn();
        // The expiry is ten and a half days ahead. The page shows 10, so partial days are dropped,
        // and the half day keeps the count at 10 while the clock moves during the test.
        long nextpay = System.currentTimeMillis() + 10 * DAY + DAY / 2;
        put("Subscriptions/" + uid, subscription("radium", nextpay));
        BottomNav main = openSubscriptionRow();
        List<String> texts = Screens.show(main, "plan-status.png");
        String expiry = new SimpleDateFormat("MMM, dd yyyy").format(new Date(nextpay));
        assertTrue(texts.toString(), texts.contains(expiry));
        // The count is found by its text so that the two labels after it can be checked in order.
        int days = texts.indexOf("10");
        assertEquals(Arrays.asList("10", "DAYS / 30 DAYS", "Badges"), texts.subList(days, days + 3)); // no Refuel on a live plan
        assertFalse(texts.contains("Empty"));

        main.findViewById(R.id.radioButton3).performClick();
        Screens.settle();
        // The chosen radio button is written to the user's badge field as the string "3".
        assertEquals("3", Backend.get().read(Backend.keys("Subscriptions/" + uid + "/badge")));
    }

    @Test
    public void anEmptiedPlanOffersARefuelThatOpensThePlanPicker() {
        String uid = signIn();
        // This uranium plan ended three days ago, so the page shows 0 of 90 days with "Empty" and
        // a Refuel button.
        put("Subscriptions/" + uid, subscription("uranium", System.currentTimeMillis() - 3 * DAY));
        BottomNav main = openSubscriptionRow();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("0", "Empty", "DAYS / 90 DAYS")));
        Screens.tap(main, "Refuel");
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof app.dialogs.SubscriptionFragment);

        put("Subscriptions/" + uid, subscription("reward", System.currentTimeMillis() + 3 * DAY));
        Neso.appSetup.popFragment();
        // The two pops back out of the picker and the page under it, so the row is tapped again
        // with the new record. A live "reward" plan still opens the plan picker, not the status
        // page.
        Neso.appSetup.popFragment();
        Screens.tap(main, "Subscription");
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof app.dialogs.SubscriptionFragment);
    }

    @Test
    public void theFuelButtonShowsTheFuelCardUntilThePlanIsLiveThenTheStatusPage() {
        String uid = signIn();
        BottomNav main = Screens.startMain();
        main.findViewById(R.id.neso_fuel).performClick();
        Screens.settle();
        // Without a live plan, the fuel button opens the subscription card dialog.
        assertTrue(Neso.appSetup.navigator.i instanceof app.main.dialogs.SubscriptionCardDialog);
        assertTrue(((androidx.fragment.app.DialogFragment) Neso.appSetup.navigator.i).getDialog().isShowing());

        put("Subscriptions/" + uid, subscription("radium", System.currentTimeMillis() + DAY));
        main.findViewById(R.id.neso_fuel).performClick();
        Screens.settle();
        // Once a plan is live, the same button opens the status page: this package's
        // SubscriptionFragment, not the picker of the same name.
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof SubscriptionFragment);
    }

    /** What SubscriptionManager(id) reports for the id. */
    private static Object[] check(String id) {
        Object[] out = new Object[2];
        // The callback fills the two slots with the live flag and the expiry. If it never runs,
        // both stay null and the comparisons fail.
        new SubscriptionManager(id).setExpiryCallback((live, exp) -> { out[0] = live; out[1] = exp; });
        Screens.settle();
        return out;
    }

    @Test
    public void accessNeedsALiveSubscriptionOrAMatchingPurchase() {
        // Before any sign-in, the check reports not live with an expiry of 0.
        assertEquals(Arrays.asList(false, 0L), Arrays.asList(check("cs002_2")));

        String uid = signIn();
        long now = System.currentTimeMillis();
        put("Subscriptions/" + uid, subscription("radium", now + DAY));
        // A live subscription grants access to any id and reports its own expiry.
        assertEquals(Arrays.asList(true, now + DAY), Arrays.asList(check("cs002_3")));

        put("Subscriptions/" + uid + "/nextpay", now - DAY);
        assertEquals(false, check("cs002_3")[0]);
        // After the plan lapses, the stored plan name becomes the string "null".
        assertEquals("null", Neso.preferences.getString("PLAN_NAME", ""));
        Map<String, Object> bought = new HashMap<>();
        bought.put("cs002_2", now + 5 * DAY);
        bought.put("ma001", now + 9 * DAY);
        bought.put("cs003_1", now - DAY);
        // Keys ending in _q hold counts, not expiry times: 2 grants access and 0 does not.
        bought.put("cs002_1_q", 2L);
        bought.put("cs003_1_q", 0L);
        put("UserPurchases/" + uid, bought);
        // An id is matched through a purchased prefix: "cs002_2_3" through "cs002_2" and "ma001_1"
        // through "ma001". An expired purchase reports false along with its own expiry.
        assertEquals(Arrays.asList(true, now + 5 * DAY), Arrays.asList(check("cs002_2_3")));
        assertEquals(Arrays.asList(true, now + 9 * DAY), Arrays.asList(check("ma001_1")));
        assertEquals(Arrays.asList(false, now - DAY), Arrays.asList(check("cs003_1")));
        assertEquals(true, check("cs002_1_q")[0]);
        // A quiz id needs its own positive count, so owning "cs002_2" does not grant "cs002_2_q".
        assertEquals(false, check("cs002_2_q")[0]);
        assertEquals(false, check("cs003_1_q")[0]);
        assertEquals(false, check("cs003")[0]);

        List<Object> purchases = new ArrayList<>();
        new SubscriptionManager().setPurchasesCallback((live, exp, keys) -> purchases.add(keys));
        Screens.settle();
        // Of the five purchases only three are reported, and the expired "cs003_1" is not among
        // them.
        assertEquals(3, ((List<?>) purchases.get(0)).size());
        assertFalse(((List<?>) purchases.get(0)).contains("cs003_1"));
    }

    @Test
    public void theLiveSubscriptionFollowsTheStoreAndFallsBackToPurchases() {
        String uid = signIn();
        long now = System.currentTimeMillis();
        Map<String, Object> bought = new HashMap<>();
        bought.put("cs002_2", now + DAY);
        bought.put("cs003", now - DAY);
        bought.put("cs002_1_q", 1L);
        put("UserPurchases/" + uid, bought);
        BottomNav main = Screens.startMain();
        SubscriptionViewModel model = new d.r.e0(main).a(SubscriptionViewModel.class);
        // With purchases but no subscription record the model is inactive. Its SKUs keep the
        // unexpired purchase and the quiz with a count of 1, and drop the expired "cs003".
        assertFalse(model.subscription.isActive());
        assertEquals(new java.util.HashSet<>(Arrays.asList("cs002_2", "cs002_1_q")), new java.util.HashSet<>(model.subscription.purchasedSkus));

        put("Subscriptions/" + uid, subscription("plutonium", now + DAY));
        // The model follows later writes to the record: a live plutonium plan activates it, and
        // moving nextpay a millisecond into the past deactivates it.
        assertTrue(model.subscription.isActive());
        assertEquals("plutonium", model.subscription.plan);
        put("Subscriptions/" + uid + "/nextpay", now - 1);
        assertFalse(model.subscription.isActive());
    }
}
