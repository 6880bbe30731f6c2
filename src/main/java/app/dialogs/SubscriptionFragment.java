/*
 * Shows three subscription plans and starts a payment for the one the user picked. Tapping a plan
 * card disables that card to mark it, and calls updatePrices, which stores selectedPlan and
 * relabels the buy button. Buy first checks for a non-null Neso.auth.f and a stored billing
 * address, and opens the sign-in or address dialog when one is missing. Otherwise it builds a JSON
 * options object with the amount, currency and notes and hands it to RazorpayHelper; a successful
 * callback saves the plan and amount to preferences. All prices come from
 * CurrencyHelper.paymentMethodsByCode, using price2/saved2 when usdMode is set and price/saved
 * otherwise.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.razorpay.Checkout;

import d.i.m.r;

import e.g.d.p.k0.v0;

import app.trig.sample.CurrencyHelper;
import app.binding.SubscriptionBinding;
import app.model.BillingAddress;
import app.auth.PreferenceStore;
import app.subscription.Plan;
import app.account.BillingAddressFragment;
import app.account.EmailSignInFragment;

import org.json.JSONException;
import org.json.JSONObject;
import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.statics.RazorpayHelper;

public class SubscriptionFragment extends Fragment {

    public Activity activity;
    public SubscriptionBinding binding;
    /**
     * Set only by updatePrices, when a plan card is tapped. The buy handler uses it as the key
     * into CurrencyHelper.paymentMethodsByCode.
     */
    public String selectedPlan;

    /**
     * Keeps the host activity so the top bar and navigation view, which sit outside this
     * fragment's layout, can be shown or hidden.
     */
    public SubscriptionFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets E and makes the activity's top bar and navigation view visible.
     */
    @Override
    public void D() {
        E = true;
        activity.findViewById(R.id.topBar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * Sets E and hides the activity's top bar and navigation view; D and G make them visible
     * again.
     */
    @Override
    public void E() {
        E = true;
        activity.findViewById(R.id.topBar).setVisibility(View.GONE);
        activity.findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void G() {
        E = true;
        activity.findViewById(R.id.topBar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the plan layout, wires the plan cards, buy, close and back key, fills the price
     * labels, and returns the root view.
     */
    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_getsubscription, container, false);
        binding = bindViews(root);

        // Each card handler disables the tapped card and enables the other two, so the disabled
        // card marks the current choice, then refreshes the buy label for it.
        binding.radium.setOnClickListener(v -> {
            binding.radium.setEnabled(false);
            binding.uranium.setEnabled(true);
            binding.plutonium.setEnabled(true);
            updatePrices("radium");
        });
        binding.uranium.setOnClickListener(v -> {
            binding.uranium.setEnabled(false);
            binding.radium.setEnabled(true);
            binding.plutonium.setEnabled(true);
            updatePrices("uranium");
        });
        binding.plutonium.setOnClickListener(v -> {
            binding.plutonium.setEnabled(false);
            binding.radium.setEnabled(true);
            binding.uranium.setEnabled(true);
            updatePrices("plutonium");
        });

        // The button stays disabled while the price labels below are filled and is enabled again
        // after them.
        binding.buyButton.setEnabled(false);
        binding.closeSubs.setOnClickListener(v -> Neso.appSetup.popFragment());
        binding.buyButton.setOnClickListener(view -> {
            // The checks run in order: a null Neso.auth.f opens the sign-in dialog, then a missing
            // billing address opens the address dialog. Payment starts only when both are present.
            if (Neso.auth.f != null) {
                // Reads the "billingdetails" entry, passing BillingAddress::decodeOldWay as the
                // fallback reader.
                BillingAddress address = PreferenceStore.readWithFallback("billingdetails", BillingAddress.class, BillingAddress::decodeOldWay);
                if (address != null) {

                    JSONObject options = new JSONObject();

                    try {
                        // Looks up the plan from the last card tap. usdMode picks price2 over
                        // price, the same field the labels show.
                        Plan selectedPlanObject = CurrencyHelper.paymentMethodsByCode.get(selectedPlan);
                        if (CurrencyHelper.usdMode) {
                            // The amount is sent in hundredths of the currency unit, so 299.0
                            // becomes 29900, rounded to the cent as the price label shows it.
                            options.put("amount", Math.round(selectedPlanObject.price2 * 100.0));
                            options.put("currency", CurrencyHelper.currencyCode);
                        } else {
                            // The same conversion to hundredths applies to the price field: 149.5
                            // becomes 14950.
                            options.put("amount", Math.round(selectedPlanObject.price * 100.0));
                            options.put("currency", CurrencyHelper.currencyCode);
                        }

                        JSONObject notes = new JSONObject();
                        notes.put("user_id", ((v0) Neso.auth.f).b.a);
                        notes.put("plan", selectedPlanObject.id);
                        // Validity counts 30-day months and turns them into milliseconds. The 30L
                        // makes the product a long, so 6 gives 6 × 30 × 24 × 3600 × 1000 =
                        // 15,552,000,000 without int overflow.
                        notes.put("validity", selectedPlanObject.validity * 30L * 24L * 3600L * 1000L);
                        // Address parts are joined with newlines in the order address, city,
                        // country, zip code.
                        notes.put("address", address.address + "\n" + address.city + "\n" + address.country + "\n" + address.zipcode);
                        options.put("notes", notes);

                        // Content is hidden and the progress bar shown; only the success branch of
                        // the callback restores them.
                        binding.contentRoot.setVisibility(View.INVISIBLE);
                        binding.subsProgress.setVisibility(View.VISIBLE);

                        Checkout.preload(activity);
                        // The helper gets the options, an empty string and the activity.
                        // paymentCallback is assigned right after construction.
                        RazorpayHelper razorpayHelper = new RazorpayHelper(options, "", activity);
                        razorpayHelper.paymentCallback = success -> {
                            if (success) {
                                // On success the lower-cased plan id is saved as PLAN_NAME.
                                Neso.preferences.edit().putString("PLAN_NAME", selectedPlanObject.id.toLowerCase()).apply();
                                try {
                                    // The amount is read back from the options in hundredths and
                                    // divided by 100. So 29900 is saved as the display currency,
                                    // the literal "split", then "299.00".
                                    float resultantAmt = Float.parseFloat(String.valueOf(options.getLong("amount") / 100f));
                                    Neso.preferences.edit().putString("AMOUNTT", CurrencyHelper.displayCurrency + "split" + String.format("%.02f", resultantAmt)).apply();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                binding.subsProgress.setVisibility(View.GONE);
                                binding.contentRoot.setVisibility(View.VISIBLE);
                            }
                        };
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // open billing address dialog
                    if (i() instanceof BottomNav) {
                        Neso.appSetup.showDialogFragment(BillingAddressFragment.newInstance(378, false, null));
                    } else {
                        BillingAddressFragment.newInstance(378, false, null).a(p(), "ADDRESS");
                    }
                }
            } else {
                // open sign-in dialog
                EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
            }
        });

        // Monthly rates divide the price by 6 for plutonium and by 3 for uranium, and show
        // radium's price as it is; a plutonium price of 600 reads " 600.00"-based as "
        // 100.00/month". Save labels show saved or saved2 directly, with two decimals after a
        // space.
        if (CurrencyHelper.usdMode) {
            binding.plutoniumSave.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("plutonium").saved2));
            binding.plutoniumRate.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("plutonium").price2 / 6f) + "/month");
            binding.uraniumSave.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("uranium").saved2));
            binding.uraniumRate.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("uranium").price2 / 3f) + "/month");
            binding.radiumRate.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("radium").price2) + "/month");
        } else {
            binding.plutoniumSave.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("plutonium").saved));
            binding.plutoniumRate.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("plutonium").price / 6f) + "/month");
            binding.uraniumSave.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("uranium").saved));
            binding.uraniumRate.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("uranium").price / 3f) + "/month");
            binding.radiumRate.setText(CurrencyHelper.displayCurrency + String.format(" %.02f", CurrencyHelper.paymentMethodsByCode.get("radium").price) + "/month");
        }

        binding.buyButton.setEnabled(true);

        // The root takes focus so that its key listener receives the back key.
        binding.rootView.setFocusableInTouchMode(true);
        binding.rootView.requestFocus();
        binding.rootView.setOnKeyListener((v, keyCode, event) -> {
            // Every event other than a key press is consumed. Back on press pops this fragment,
            // and other keys on press go on to default handling.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.popFragment();
                return true;
            }
            return false;
        });

        return binding.rootView;
    }

    // Looks up every view of the layout and fails with the id of the first one missing.
    private static SubscriptionBinding bindViews(View root) {
        String missingId;
        // The labeled block lets each failed lookup jump straight to the throw with its id
        // recorded. Reaching the return means every view was found.
        check:
        {
            LinearLayout activeAdsReward = root.findViewById(R.id.activeAdsReward);
            if (activeAdsReward == null) { missingId = "activeAdsReward"; break check; }
            ImageView ad1 = root.findViewById(R.id.ad1);
            if (ad1 == null) { missingId = "ad1"; break check; }
            ImageView ad2 = root.findViewById(R.id.ad2);
            if (ad2 == null) { missingId = "ad2"; break check; }
            ImageView ad3 = root.findViewById(R.id.ad3);
            if (ad3 == null) { missingId = "ad3"; break check; }
            ProgressBar adLoading = root.findViewById(R.id.adLoading);
            if (adLoading == null) { missingId = "adLoading"; break check; }
            MaterialButton buyButton = root.findViewById(R.id.buyButton);
            if (buyButton == null) { missingId = "buyButton"; break check; }
            ImageView closeSubs = root.findViewById(R.id.closeSubs);
            if (closeSubs == null) { missingId = "closeSubs"; break check; }
            FrameLayout contentRoot = root.findViewById(R.id.contentRoot);
            if (contentRoot == null) { missingId = "contentRoot"; break check; }
            View dividerTopBar = root.findViewById(R.id.dividerTopBar);
            if (dividerTopBar == null) { missingId = "dividerTopBar"; break check; }
            TextView expText = root.findViewById(R.id.expText);
            if (expText == null) { missingId = "expText"; break check; }
            TextView expText2 = root.findViewById(R.id.expText2);
            if (expText2 == null) { missingId = "expText2"; break check; }
            ImageView imageView2 = root.findViewById(R.id.imageView2);
            if (imageView2 == null) { missingId = "imageView2"; break check; }
            LinearLayout plutonium = root.findViewById(R.id.plutonium);
            if (plutonium == null) { missingId = "plutonium"; break check; }
            TextView plutoniumRate = root.findViewById(R.id.plutonium_rate);
            if (plutoniumRate == null) { missingId = "plutoniumRate"; break check; }
            TextView plutoniumSave = root.findViewById(R.id.plutoniumSave);
            if (plutoniumSave == null) { missingId = "plutoniumSave"; break check; }
            LinearLayout radium = root.findViewById(R.id.radium);
            if (radium == null) { missingId = "radium"; break check; }
            TextView radiumRate = root.findViewById(R.id.radium_rate);
            if (radiumRate == null) { missingId = "radiumRate"; break check; }
            LinearLayout rewardCont = root.findViewById(R.id.rewardCont);
            if (rewardCont == null) { missingId = "rewardCont"; break check; }
            ProgressBar subsProgress = root.findViewById(R.id.subsProgress);
            if (subsProgress == null) { missingId = "subsProgress"; break check; }
            TextView textView10 = root.findViewById(R.id.textView10);
            if (textView10 == null) { missingId = "textView10"; break check; }
            TextView textView11 = root.findViewById(R.id.textView11);
            if (textView11 == null) { missingId = "textView11"; break check; }
            TextView textView14 = root.findViewById(R.id.textView14);
            if (textView14 == null) { missingId = "textView14"; break check; }
            TextView textView19 = root.findViewById(R.id.textView19);
            if (textView19 == null) { missingId = "textView19"; break check; }
            TextView textView21 = root.findViewById(R.id.textView21);
            if (textView21 == null) { missingId = "textView21"; break check; }
            TextView textView3 = root.findViewById(R.id.textView3);
            if (textView3 == null) { missingId = "textView3"; break check; }
            TextView textView4 = root.findViewById(R.id.textView4);
            if (textView4 == null) { missingId = "textView4"; break check; }
            FrameLayout uranium = root.findViewById(R.id.uranium);
            if (uranium == null) { missingId = "uranium"; break check; }
            TextView uraniumRate = root.findViewById(R.id.uranium_rate);
            if (uraniumRate == null) { missingId = "uraniumRate"; break check; }
            TextView uraniumSave = root.findViewById(R.id.uraniumSave);
            if (uraniumSave == null) { missingId = "uraniumSave"; break check; }
            MaterialButton watchAd = root.findViewById(R.id.watchAd);
            if (watchAd == null) { missingId = "watchAd"; break check; }
            // root is cast to LinearLayout, so the layout's top view must be one.
            return new SubscriptionBinding((LinearLayout) root, activeAdsReward, ad1, ad2, ad3, adLoading,
                    buyButton, closeSubs, contentRoot, dividerTopBar, expText, expText2, imageView2,
                    plutonium, plutoniumRate, plutoniumSave, radium, radiumRate, rewardCont, subsProgress,
                    textView10, textView11, textView14, textView19, textView21, textView3, textView4,
                    uranium, uraniumRate, uraniumSave, watchAd);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Saves the plan for the buy handler and sets the buy label to the total price followed by its
     * monthly share.
     */
    @SuppressLint("SetTextI18n")
    public final void updatePrices(String selectedPlan) {
        this.selectedPlan = selectedPlan;
        float plCost;
        if (CurrencyHelper.usdMode) {
            plCost = CurrencyHelper.paymentMethodsByCode.get(selectedPlan).price2;
        } else {
            plCost = CurrencyHelper.paymentMethodsByCode.get(selectedPlan).price;
        }
        // With plCost 300, uranium reads "<currency> 300.00 (<currency> 100.00/month)". A name
        // other than the three listed leaves the label text unchanged but still shows the button.
        switch (selectedPlan) {
            case "radium":
                binding.buyButton.setText(
                        CurrencyHelper.displayCurrency + String.format(" %.02f", plCost)
                                + " ("
                                + CurrencyHelper.displayCurrency + String.format(" %.02f", plCost)
                                + "/month)"
                );
                break;
            case "uranium":
                binding.buyButton.setText(
                        CurrencyHelper.displayCurrency + String.format(" %.02f", plCost)
                                + " ("
                                + CurrencyHelper.displayCurrency + String.format(" %.02f", plCost / 3f)
                                + "/month)"
                );
                break;
            case "plutonium":
                binding.buyButton.setText(
                        CurrencyHelper.displayCurrency + String.format(" %.02f", plCost)
                                + " ("
                                + CurrencyHelper.displayCurrency + String.format(" %.02f", plCost / 6f)
                                + "/month)"
                );
                break;
        }
        binding.buyButton.setVisibility(View.VISIBLE);
    }

    /**
     * When G is non-null, r.a receives it with 100 on an entering transition and 0 otherwise. The
     * method returns null in every case.
     */
    @Nullable
    @Override
    public Animation a(int transit, boolean enter, int nextAnim) {
        if (G != null && enter) {
            r.a(G, 100);
        } else if (G != null) {
            r.a(G, 0);
        }
        return null;
    }
}
