/*
 * Checks how plan prices follow the currency lookup. loadWith points the http.data property at a
 * temporary file holding a canned lookup answer, then reloads the plans so CurrencyHelper
 * recomputes its static fields. defaultAnswers clears the property and reloads the plans. It runs
 * after each test here, and also when SubscriptionTest borrows loadWith.
 */
package app.trig.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.FirestoreOnceQuery;

/** J39: plan prices follow the currency the lookup service names, converted with the stored rate. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyJobsTest {

    /** Leaves the currency state as a normal start does, for the tests that follow. */
    @After
    public void defaultAnswers() {
        // Without the property, the lookup gets its normal answers.
        System.clearProperty("http.data");
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("SubscriptionPlans")).whenLoaded(CurrencyHelper::loadPaymentMethods);
        Screens.settle();
    }

    /** Loads the plans as BottomNav does, with the currency lookup answering `answer` (null: no answer). */
    public static void loadWith(String answer) throws Exception {
        File file = File.createTempFile("http", ".json");
        file.deleteOnExit();
        // A null answer writes an empty object, so the lookup finds no entry and is treated as
        // failed.
        Files.write(file.toPath(), (answer == null ? "{}" : "{\"api.example/fetchCurrencyDetails\": " + answer + "}").getBytes());
        System.setProperty("http.data", file.getPath());
        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("SubscriptionPlans")).whenLoaded(CurrencyHelper::loadPaymentMethods);
        Screens.settle();
    }

    @Test
    public void anIndianUserSeesRupeePlanPrices() {
        BottomNav main = Screens.startMain();
        assertFalse(CurrencyHelper.usdMode);
        assertEquals("INR", CurrencyHelper.displayCurrency);
        // On a default start prices are in rupees: plutonium costs 1499, with a second price of
        // 24.99.
        assertEquals(1499f, CurrencyHelper.paymentMethodsByCode.get("plutonium").price, 0.001f);
        assertEquals(24.99f, CurrencyHelper.paymentMethodsByCode.get("plutonium").price2, 0.001f);
        Screens.tap(main, "Data Structures");
        List<String> texts = Screens.texts(main);
        // 1499 over six months is 249.83, the monthly figure shown in the label.
        assertTrue(texts.toString(), texts.contains("Access our entire library at just INR249.83/month"));
    }

    @Test
    public void otherCurrenciesAreConvertedFromTheirTierAndAFailedLookupFallsBackToTheDevice() throws Exception {
        Screens.startMain();
        loadWith("{\"ioc\": \"IND\", \"currency_code\": \"XYZ\"}");
        assertFalse(CurrencyHelper.usdMode);
        assertEquals("USD", CurrencyHelper.displayCurrency);
        // An Indian country code with an unknown currency code keeps usdMode off but shows USD,
        // with radium's 199 multiplied by 0.012.
        assertEquals(199 * 0.012f, CurrencyHelper.paymentMethodsByCode.get("radium").price, 0.001f);

        loadWith("{\"ioc\": \"USA\", \"currency_code\": \"INR\"}");
        assertTrue(CurrencyHelper.usdMode);
        assertEquals("INR", CurrencyHelper.displayCurrency);
        // A US country code asking for INR turns usdMode on: the second price becomes 2.99 times
        // 83, while price stays at 199.
        assertEquals(2.99f * 83, CurrencyHelper.paymentMethodsByCode.get("radium").price2, 0.01f);
        assertEquals(199f, CurrencyHelper.paymentMethodsByCode.get("radium").price, 0.001f);

        loadWith(null);
        // With no answer, the helper stays in usdMode with currency code USD and the unconverted
        // 2.99.
        assertTrue(CurrencyHelper.usdMode);
        assertEquals("USD", CurrencyHelper.currencyCode);
        assertEquals(2.99f, CurrencyHelper.paymentMethodsByCode.get("radium").price2, 0.001f);
    }
}
