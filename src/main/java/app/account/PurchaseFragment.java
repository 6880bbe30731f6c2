/*
 * Lists the signed-in user's purchases and the order receipts that contain them. The view builder
 * fetches UserPurchases for the current user, appends the item from loadSubscription and hands the
 * list to loadItemDetails, which fills in the name, image and cost by item type. loadItemDetails
 * counts finished loads in pendingCount and, when the count equals the list size, calls
 * loadPurchases. loadPurchases groups the user's Orders records into receipts of those loaded
 * items, sorts them and then refreshes the list. The purchases and receipts lists given to
 * CartAdapter are later filled in place, and the adapter is notified only at the end of
 * loadPurchases.
 */
package app.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.i.m.r;

import e.g.c.a.g_2;
import e.g.d.s.a;
import e.g.d.s.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.binding.EmptyStateBinding;
import app.binding.RecyclerScreenBinding;
import app.auth.FirestoreOnceQuery;
import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;
import app.model.Receipt;
import app.model.StoreItem;
import app.util.FieldReader;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.R.anim;
import org.belvetec.R.id;
import org.belvetec.R.layout;

public class PurchaseFragment extends Fragment {

    public RecyclerScreenBinding binding;

    /**
     * Recreated on every view build, and on the success path it ends with the subscription first
     * and the fetched purchases in reverse order.
     */
    public ArrayList<StoreItem> purchases;
    public ArrayList<Receipt> receipts;

    public CartAdapter adapter;

    /**
     * Number of item detail loads that have finished; it is reset at the start of both
     * loadItemDetails and loadPurchases.
     */
    public int pendingCount = 0;

    // Shows the fuel indicator in the top bar again when this screen comes back.
    @Override
    public void A() {
        super.A();
        if (i() != null) {
            // The fuel view is made invisible while this screen is built, so it has to be shown
            // again here.
            i().findViewById(R.id.neso_fuel).setVisibility(View.VISIBLE);
        }
    }

    // Builds the purchase list and starts loading the user's purchases and subscription.
    @Nullable
    @Override
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        final View root = inflater.inflate(layout.fragment_purchase, container, false);

        View placeholder = root.findViewById(id.noPurchasesPlaceholder);
        if (placeholder == null)
            throw new NullPointerException("Missing required view with ID: ".concat("noPurchasesPlaceholder"));
        EmptyStateBinding emptyState = EmptyStateBinding.bind(placeholder);
        ProgressBar purchaseLoader = root.findViewById(id.purchaseLoader);
        if (purchaseLoader == null)
            throw new NullPointerException("Missing required view with ID: ".concat("purchaseLoader"));
        RecyclerView purchaseRecycler = root.findViewById(id.purchaseRecycler);
        if (purchaseRecycler == null)
            throw new NullPointerException("Missing required view with ID: ".concat("purchaseRecycler"));

        binding = new RecyclerScreenBinding((FrameLayout) root,
                emptyState,
                purchaseLoader,
                purchaseRecycler
                );

        purchases = new ArrayList<>();

        receipts = new ArrayList<>();

        binding.purchaseRecycler.setLayoutManager(new LinearLayoutManager(l()));

        // The adapter gets both lists now, while they are still empty, and the callbacks below
        // fill them.
        adapter = new CartAdapter(l(), purchases, receipts);

        binding.purchaseRecycler.setAdapter(adapter);

        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();

        // Events other than key-down are consumed, back on key-down navigates back, and other keys
        // on key-down are left unhandled by returning false.
        binding.root.setOnKeyListener((v, keyCode, event) -> {

            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.navigateBack();
                return true;
            }
            return false;
        });

        // The title, back button and top bar icons are changed only when i() is non-null.
        if (i() != null) {

            ((TextView) i().findViewById(id.titletv)).setText("Purchases");
            i().findViewById(id.back).setVisibility(View.VISIBLE);
            i().findViewById(id.back).setOnClickListener(v -> Neso.appSetup.navigateBack());
            i().findViewById(R.id.topbarIcon).setVisibility(View.GONE);
            i().findViewById(id.neso_fuel).setVisibility(View.INVISIBLE);
            i().findViewById(id.notification_btn_container).setVisibility(View.INVISIBLE);
            i().findViewById(id.latest_btn_container).setVisibility(View.INVISIBLE);
            i().findViewById(id.space).setVisibility(View.GONE);
        }

        // If this fetch fails, the screen shows only the subscription, or the empty state when
        // there is none; if it succeeds, each user purchase becomes an item before the
        // subscription is added.
        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(
                FieldReader.startBuilder("UserPurchases/").append(Neso.auth.a()).toString()),
                __ -> loadSubscription(subscription -> {

                    purchases.clear();

                    // With no subscription there is nothing to load, so the empty state replaces
                    // the loader here and loadItemDetails is never reached.
                    if (subscription == null) {
                        binding.emptyState.logo.setImageResource(R.drawable.ic_purchase_tag);
                        binding.emptyState.subtitle.setText("All your transactions will appear here");
                        binding.emptyState.root.setVisibility(View.VISIBLE);
                        binding.purchaseLoader.setVisibility(View.GONE);
                    } else {
                        binding.emptyState.root.setVisibility(View.GONE);
                        purchases.add(subscription);
                        loadItemDetails(purchases);
                    }

                })).whenLoaded(snapshot -> {

                    purchases.clear();

                    binding.emptyState.root.setVisibility(View.GONE);

                    for (a userPurchaseSnapshot : snapshot.b()) {

                        // Each record becomes a non-subscription item, and its expiry must parse
                        // as a long, or Long.parseLong throws NumberFormatException.
                        final StoreItem storeItem = new StoreItem(
                                userPurchaseSnapshot.c(),
                                false);
                        storeItem.setExpiry(Long.parseLong(userPurchaseSnapshot.d().toString()));

                        purchases.add(storeItem);
                    }

                    loadSubscription(storeItem -> {

                        if (storeItem != null)
                            purchases.add(storeItem);

                        // The subscription was appended last, so reversing puts it at the head:
                        // fetched [A, B] plus S becomes [S, B, A].
                        Collections.reverse(purchases);

                        loadItemDetails(purchases);

                    });
                });

        return binding.root;

    }

    //<editor-fold desc="LOAD SUBSCRIPTION">
    public final void loadSubscription(final ValueCallback<StoreItem> callback) {
        // Resolves the callback with null when the fetch fails or the plan is "reward", and
        // otherwise with an item built from the plan name and its nextpay expiry.
        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(
                FieldReader.startBuilder("Subscriptions/").append(Neso.auth.a()).toString()),
                __ -> callback.accept(null))
                .whenLoaded(subscription -> {
                    String plan = FieldReader.childString(subscription, "plan");
                    if (plan.equals("reward")) {
                        callback.accept(null);
                    } else {
                        StoreItem storeItem = new StoreItem(plan, false);
                        // Only the first letter is upper-cased, so plan "gold" is named "Lumen
                        // Fuel | Gold"; an empty plan string would make substring(0, 1) throw.
                        storeItem.setName(FieldReader.startBuilder("Lumen Fuel | ")
                                .append(plan.toUpperCase().substring(0, 1))
                                .append(plan.substring(1)).toString());
                        storeItem.setImgUrl(plan);
                        // A non-null EXTRAS value sends this item down the SubscriptionPlans
                        // branch of loadItemDetails rather than the id-splitting branches.
                        storeItem.setEXTRAS("SUBS");
                        storeItem.setExpiry(Long.parseLong(subscription.a("nextpay")
                                .d().toString()));
                        callback.accept(storeItem);
                    }
                });
    }
    //</editor-fold>

    //<editor-fold desc="LOAD_ITEM_DETAILS">
    public final void loadItemDetails(final ArrayList<StoreItem> orders) {

        // Each item load adds one to pendingCount: with three items, the third completion raises
        // it to 3 and triggers loadPurchases, whatever order the fetches finish in.
        pendingCount = 0;
        for (StoreItem storeItem : orders) {

            if (storeItem.getEXTRAS() != null) {
                String id = storeItem.getId();

                final ActionCallback actionCallback = () -> {
                    pendingCount++;
                    if (pendingCount == orders.size()) loadPurchases();
                };
                // A failed fetch here runs an empty handler, so the item is never counted.
                FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(
                        "SubscriptionPlans/" + id), __ -> {})
                        .whenLoaded(subscription -> {
                            // The isHighTier preference, false by default, picks priceTier1;
                            // otherwise the plain price field is used.
                            if (Neso.preferences.getBoolean("isHighTier", false)) {
                                storeItem.setCost(subscription.a("priceTier1").d().toString());
                            } else {
                                storeItem.setCost(subscription.a("price").d().toString());
                            }
                            storeItem.setLoaded(true);
                            actionCallback.call();
                        });


            } else {


                // The number of underscore-separated parts picks the item type: two means a
                // chapter, three a quiz or the "n" kind, one a course; other counts fetch nothing
                // and add no count.
                String[] split = storeItem.getId().split("_");
                // CHAPTER
                if (split.length == 2) {

                    final ActionCallback actionCallback = () -> {
                        pendingCount++;
                        if (pendingCount == orders.size()) loadPurchases();
                    };

                    // For id "ab_cd" this reads Chapters/ab/cd, then queries Videos over the key
                    // range "ab_cd_00" to "ab_cd_99".
                    FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d(
                            FieldReader.startBuilder("Chapters/").append(split[0]).append("/").append(split[1]).toString()))
                            .whenLoaded(chapterSnapshot ->
                                    FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Videos")
                                            .b()
                                            .c(split[0] + "_" + split[1] + "_00")
                                            .a(split[0] + "_" + split[1] + "_99")
                                            .b(1))
                                            .whenLoaded(videos -> {
                                                // Each video key's third part overwrites totalItems,
                                                // so the value from the last key returned is kept;
                                                // with no videos it stays unset.
                                                for (a videoSnapshot : videos.b()) {

                                                    storeItem.setTotalItems(videoSnapshot.c().split("_")[2]);

                                                }
                                                storeItem.setName(chapterSnapshot.a("/name").d().toString());
                                                storeItem.setImgUrl(chapterSnapshot.a("/img").d().toString());
                                                storeItem.setCost(chapterSnapshot.a("/cost").d().toString());
                                                storeItem.setLoaded(true);
                                                actionCallback.call();
                                            }));

                } else if (split.length == 3) {


                    // Only the "q" suffix loads a quiz from QuizNames/<first>/<second> and counts
                    // it; the "n" suffix makes no fetch and adds no count.
                    if (split[2].equals("q")) {

                        final ActionCallback actionCallback = () -> {
                            pendingCount++;
                            if (pendingCount == orders.size()) loadPurchases();
                        };
                        // For Quiz
                        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d(
                                FieldReader.startBuilder("QuizNames/").append(split[0])
                                        .append("/").append(split[1]).toString()))
                                .whenLoaded(quizSnapshot -> {
                                    storeItem.setImgUrl("");
                                    storeItem.setName(quizSnapshot.a("/name").d().toString());
                                    storeItem.setTotalItems(quizSnapshot.a("/tq").d().toString());
                                    storeItem.setTime(quizSnapshot.a("/t").d().toString());
                                    storeItem.setCost(quizSnapshot.a("/cost").d().toString());
                                    storeItem.setLoaded(true);
                                    actionCallback.call();
                                });

                    } else if (split[2].equals("n")) {
                        // nothing is loaded for this item type
                    }

                } else if (split.length == 1) {
                    // FOR COURSE

                    final ActionCallback actionCallback = () -> {
                        pendingCount++;
                        if (pendingCount == orders.size()) loadPurchases();
                    };

                    // The first two characters of the course id name the subject record, so
                    // "ph101" reads Subjects/ph and then Courses/<that value>/ph101; an id shorter
                    // than two characters makes substring throw.
                    final String courseId = storeItem.getId();

                    FirestoreOnceQuery.fetchValueOnce(Neso.database.d(
                            FieldReader.startBuilder("Subjects/").append(courseId.substring(0, 2)).toString()))
                            .whenLoaded(subject -> FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d(
                                    "Courses/" + subject + "/" + courseId))
                                    .whenLoaded(courseSnapshot -> {
                                        storeItem.setName(courseSnapshot.a("name").d().toString());
                                        storeItem.setImgUrl(courseSnapshot.a("img").d().toString());
                                        storeItem.setCost(courseSnapshot.a("price").d().toString());
                                        storeItem.setLoaded(true);
                                        actionCallback.call();
                                    }));


                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="LOAD PURCHASES">
    public final void loadPurchases() {

        // The counter is set back to zero here, so a later loadItemDetails pass starts counting
        // from zero.
        pendingCount = 0;

        // Runs once, either after every order has been turned into a receipt or when the orders
        // fetch fails, so the loader is hidden and the list refreshed in both cases.
        final ActionCallback actionCallback = () -> {
            binding.purchaseLoader.setVisibility(View.GONE);
            adapter.a_5.b();
            binding.purchaseRecycler.scheduleLayoutAnimation();
        };

        // Orders is queried by its user field, and the user id used as both ends of the range
        // limits the result to that user.
        final m_2 ordersQuery = Neso.database.d("Orders").b("user");
        final String userId = Neso.auth.a();
        // Matching on a single user: the same value is used as start and end of the range
        if (ordersQuery.c.i()) {
            throw new IllegalArgumentException("Can't call equalTo() and startAt() combined");
        }
        if (ordersQuery.c.g()) {
            throw new IllegalArgumentException("Can't call equalTo() and endAt() combined");
        }

        FirestoreOnceQuery.fetchSnapshotOnceOrError(ordersQuery
                .c(userId).a(userId), __ -> actionCallback.call())
                .whenLoaded(ordersSnap -> {

                    for (a orderItemData : ordersSnap.b()) {

                        String transactionId = "";

                        // trans_id is optional, and without it the receipt keeps an empty
                        // transaction id.
                        if (orderItemData.a("trans_id").d() != null)
                            transactionId = FieldReader.childString(orderItemData, "trans_id");

                        final String receiptId = orderItemData.c();

                        final String receiptCost = FieldReader.childString(orderItemData, "amt");

                        ArrayList<StoreItem> receiptStoreItems = new ArrayList<>();

                        // Each purchase entry in the order is resolved to the loaded item with the
                        // same id, and entries with no match are dropped, so a receipt can list
                        // fewer items than the order.
                        for (a receiptItem : orderItemData.a("purchases").b()) {

                            // First purchase whose id matches this receipt entry
                            e.g.c.b.c_2 purchaseItems = e.g.c.b.c_2.a(purchases);
                            // The predicate rejects null records before it compares ids.
                            e.g.c.a.i_2 matchesId = (e.g.c.a.i_2<StoreItem>) record ->
                                    record != null && record.getId().equals(receiptItem.c());
                            Iterator iterator = purchaseItems.a().iterator();
                            StoreItem storeItem = null;
                            g_2 firstMatch;
                            // The loop stops at the first candidate the predicate accepts, and if
                            // none does, storeItem stays null.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    firstMatch = e.g.c.a.a.a;
                                    break;
                                }
                                Object candidate = iterator.next();
                                if (matchesId.apply(candidate)) {
                                    firstMatch = g_2.b(candidate);
                                    break;
                                }
                            }
                            if (firstMatch.b()) {
                                storeItem = (StoreItem) firstMatch.a();
                            }

                            if (storeItem != null) receiptStoreItems.add(storeItem);

                        }

                        receipts.add(new Receipt(receiptStoreItems, receiptCost, transactionId, receiptId));
                    }

                    // Receipts are ordered by id with case ignored, so "a07" comes before "B12".
                    Collections.sort(receipts, (receipt, otherReceipt) -> receipt.getReceiptId().compareToIgnoreCase(otherReceipt.getReceiptId()));

                    actionCallback.call();

                });


    }
    //</editor-fold>

    // Transition hook: on slide-in the root view gets 100, otherwise 0; no custom animation is returned.
    @Override
    public Animation a(int transit, boolean enter, int nextAnim) {

        // The 100 value is applied only on entry with the slide_in_right animation, and the 0
        // value only when G is non-null.
        if (G != null && enter && nextAnim == anim.slide_in_right) {
            r.a(G, 100.0f);
        } else {
            if (G != null)
                r.a(G, 0.0f);
        }
        return null;
    }
}
