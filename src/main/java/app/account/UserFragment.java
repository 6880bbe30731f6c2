/*
 * Builds and drives the profile screen. The view-building method a(...) inflates fragment_user,
 * checks that every required child view exists and binds them. It then fills in the avatar, name
 * and email, and wires each row to a screen through Neso.appSetup. The avatar comes from a base64
 * image stored under "image_data" when that is non-empty; otherwise it comes from a URL read once
 * from the database. If that read fails, user.t() or a generated initial avatar is used instead.
 * The back-key handler and top-bar visibility are set while the view is built and set again by A,
 * B and E, and the subscription row acts on the latest subscription value.
 */
package app.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import d.b.k.g_2;
import d.r.e0;

import e.b.a.s.h.j_2;
import e.g.d.p.k0.v0;
import e.g.d.p.r;
import e.h.a.a;

import app.callbacks.ValueCallback;
import app.auth.FirestoreOnceQuery;
import app.auth.TabNavigator;
import app.auth.UserManager;
import app.binding.UserFragmentBinding;

import app.subscription.SubscriptionFragment;
import app.subscription.SubscriptionViewModel;
import app.trig.sample.CurrencyHelper;

import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.supportchat.ChatActivity;
import org.belvetec.ui.profile.Setting_Fragment;

public class UserFragment extends Fragment {

    /**
     * provider is read from the "provider" entry of f while the view is built. It decides the
     * fallback avatar in the database-error callback: "firebase" gives a generated avatar,
     * "facebook.com" a resized URL and anything else user.t() unchanged. darkUiSwitchKey names a
     * preference flag that, when true, opens settings once.
     */
    public String provider, darkUiSwitchKey = "dark_ui_switch_key";
    /**
     * Assigned only in a(...), after all twenty child views are found. E dereferences
     * binding.root, so a(...) must have run first.
     */
    public UserFragmentBinding binding;
    /**
     * Written only inside the database-error callback and then handed to the image chain; it stays
     * null until that callback takes a non-"firebase" branch.
     */
    public Uri imageUri;

    /**
     * Sets E, then hides R.id.space in i()'s view tree when i() is non-null. This undoes the
     * VISIBLE that a(...) sets on the same view; B repeats these steps.
     */
    @Override
    public void A() {
        E = true;
        if (i() != null)
            i().findViewById(R.id.space).setVisibility(View.GONE);
    }

    /**
     * Same steps as A, so after either one runs the space view is hidden again.
     */
    @Override
    public void B() {
        E = true;
        if (i() != null)
            i().findViewById(R.id.space).setVisibility(View.GONE);
    }

    /**
     * Each call makes the root focusable in touch mode and gives it focus, because a View's key
     * listener only receives key events while that view holds focus. It then installs the same
     * back-key handler as a(...), replacing the earlier listener.
     */
    @Override
    public void E() {
        E = true;
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener((view, i, keyEvent) -> {
            // Every event other than key-down is reported as handled at once, so only key-down
            // events reach the back-key check below.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            // Back selects navigation_home in nav_view when i() is non-null, then switches
            // Neso.appSetup to tab 0. Returning true stops further handling, while any other key
            // returns false and passes on.
            if (i == KeyEvent.KEYCODE_BACK) {
                if (i() != null) {
                    BottomNavigationView bv = i().findViewById(R.id.nav_view);
                    bv.setSelectedItemId(R.id.navigation_home);
                }
                Neso.appSetup.switchTab(0);
                return true;
            }

            return false;
        });
    }

    /**
     * Returns binding.root only when every required view exists; otherwise control falls out of
     * the nested checks to the exception at the end. On success it also sets provider, may hand a
     * ProfileFragment to the navigator, starts the avatar load and fills in name and email. It
     * also wires every row's click and may open settings once for the dark UI flag.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);

        // missingId always holds the name of the view about to be checked, so a failed lookup
        // leaves that name for the exception. For example, if fuel_text and logout exist but
        // set_about does not, missingId has just become "setAbout" and the message ends in
        // "setAbout".
        String missingId = "fuelText";
        if (view.findViewById(R.id.fuel_text) != null) {
            missingId = "logout";
            if (view.findViewById(R.id.logout) != null) {
                missingId = "setAbout";
                if (view.findViewById(R.id.set_about) != null) {
                    missingId = "setAccount";
                    if (view.findViewById(R.id.set_account) != null) {
                        missingId = "setDownload";
                        if (view.findViewById(R.id.set_download) != null) {
                            missingId = "setHistory";
                            if (view.findViewById(R.id.set_history) != null) {
                                missingId = "setNotification";
                                if (view.findViewById(R.id.set_notification) != null) {
                                    missingId = "setPaymentSettings";
                                    if (view.findViewById(R.id.set_payment_settings) != null) {
                                        missingId = "setPurchase";
                                        if (view.findViewById(R.id.set_purchase) != null) {
                                            missingId = "setRate";
                                            if (view.findViewById(R.id.set_rate) != null) {
                                                missingId = "setSettings";
                                                if (view.findViewById(R.id.set_settings) != null) {
                                                    missingId = "setSupport";
                                                    if (view.findViewById(R.id.set_support) != null) {
                                                        missingId = "setWork";
                                                        if (view.findViewById(R.id.set_work) != null) {
                                                            missingId = "sharedCard";
                                                            if (view.findViewById(R.id.sharedCard) != null) {
                                                                missingId = "subscription";
                                                                if (view.findViewById(R.id.subscription) != null) {
                                                                    missingId = "userCard";
                                                                    if (view.findViewById(R.id.userCard) != null) {
                                                                        missingId = "userDetailContainer";
                                                                        if (view.findViewById(R.id.userDetailContainer) != null) {
                                                                            missingId = "userEmail";
                                                                            if (view.findViewById(R.id.userEmail) != null) {
                                                                                missingId = "userName";
                                                                                if (view.findViewById(R.id.userName) != null) {
                                                                                    missingId = "userThumb";
                                                                                    if (view.findViewById(R.id.userThumb) != null) {
                                                                                        // Reached only when all twenty lookups returned
                                                                                        // non-null. The inflated root is cast to ScrollView,
                                                                                        // so a layout with another root type fails here with
                                                                                        // ClassCastException instead of the missing-view
                                                                                        // message.
                                                                                        binding = new UserFragmentBinding(((ScrollView) view), view.findViewById(R.id.fuel_text),
                                                                                                view.findViewById(R.id.logout),
                                                                                                view.findViewById(R.id.set_about),
                                                                                                view.findViewById(R.id.set_account),
                                                                                                view.findViewById(R.id.set_download),
                                                                                                view.findViewById(R.id.set_history),
                                                                                                view.findViewById(R.id.set_notification),
                                                                                                view.findViewById(R.id.set_payment_settings),
                                                                                                view.findViewById(R.id.set_purchase),
                                                                                                view.findViewById(R.id.set_rate),
                                                                                                view.findViewById(R.id.set_settings),
                                                                                                view.findViewById(R.id.set_support),
                                                                                                view.findViewById(R.id.set_work), view.findViewById(R.id.sharedCard),
                                                                                                view.findViewById(R.id.subscription), view.findViewById(R.id.userCard),
                                                                                                view.findViewById(R.id.userDetailContainer),
                                                                                                view.findViewById(R.id.userEmail),
                                                                                                view.findViewById(R.id.userName),
                                                                                                view.findViewById(R.id.userThumb));
                                                                                        // provider must be non-null by the time the
                                                                                        // database-error callback runs, because that
                                                                                        // callback calls provider.equals on it.
                                                                                        provider = this.f.getString("provider");

                                                                                        // Hides the back button as soon as the view exists;
                                                                                        // the top-bar block further down hides it again
                                                                                        // along with the other buttons.
                                                                                        if (i() != null) {
                                                                                            i().findViewById(R.id.back).setVisibility(View.GONE);
                                                                                        }
                                                                                        // Same focus requirement and back-key handler as in
                                                                                        // E, installed here so the back key works before E
                                                                                        // runs.
                                                                                        binding.root.setFocusableInTouchMode(true);
                                                                                        binding.root.requestFocus();
                                                                                        binding.root.setOnKeyListener((view1, i, keyEvent) -> {
                                                                                            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                                                                                                return true;
                                                                                            if (i == KeyEvent.KEYCODE_BACK) {
                                                                                                if (i() != null) {
                                                                                                    BottomNavigationView bv = i().findViewById(R.id.nav_view);
                                                                                                    bv.setSelectedItemId(R.id.navigation_home);
                                                                                                }
                                                                                                Neso.appSetup.switchTab(0);
                                                                                                return true;
                                                                                            }
                                                                                            return false;
                                                                                        });
                                                                                        // When Neso.auth.f is null, a ProfileFragment is
                                                                                        // handed to navigator.navigator. This method still
                                                                                        // goes on to build the screen and return its root.
                                                                                        // The same hand-off happens after logout below.
                                                                                        if (Neso.auth.f == null) {
                                                                                            TabNavigator navigator = Neso.appSetup;
                                                                                            ProfileFragment profileFragment = new ProfileFragment();
                                                                                            a navController = navigator.navigator;
                                                                                            navController.b(profileFragment, navController.b);
                                                                                        }


                                                                                        // A non-empty "image_data" string is decoded as
                                                                                        // base64 and skips the database. An empty or absent
                                                                                        // value (the default is "") starts the database
                                                                                        // lookup instead.
                                                                                        String imgData = Neso.preferences.getString("image_data", "");
                                                                                        if (imgData.equals("")) {
                                                                                            // When Neso.auth.a() gives no uid, nothing is
                                                                                            // fetched and the thumbnail keeps whatever the
                                                                                            // layout gives it.
                                                                                            String uid = Neso.auth.a();
                                                                                            if (uid != null) {
                                                                                                // The URL is read once from "Users/<uid>/imgURL".
                                                                                                // The lambda passed here runs only when that read
                                                                                                // reports an error; a successful value is handled
                                                                                                // through query.result or query.pendingCallback
                                                                                                // below.
                                                                                                FirestoreOnceQuery query = FirestoreOnceQuery.fetchValueOnceOrError(Neso.database.d("Users/" + uid + "/imgURL"), error -> {
                                                                                                    r user = Neso.auth.f;
                                                                                                    // With Neso.auth.f null there is no user.t() to fall
                                                                                                    // back on, so the thumbnail is left unchanged.
                                                                                                    if (user == null) {
                                                                                                        return;
                                                                                                    }
                                                                                                    // Worked case: with provider "facebook.com" and
                                                                                                    // user.t() giving U, imageUri becomes U +
                                                                                                    // "?type=large&redirect=true&width=150&height=150".
                                                                                                    // "firebase" loads the avatar from
                                                                                                    // CurrencyHelper.createInitialAvatar() and returns
                                                                                                    // early, leaving imageUri untouched. Any other
                                                                                                    // provider uses user.t() as it is.
                                                                                                    if (provider.equals("firebase")) {
                                                                                                        e.b.a.c_2.a(binding.userThumb)
                                                                                                                .a(CurrencyHelper.createInitialAvatar())
                                                                                                                .a(e.b.a.o.p.e.c_2.a())
                                                                                                                .a_6(e.b.a.s.e_2.i()).a(binding.userThumb);
                                                                                                        return;
                                                                                                    } else if (provider.equals("facebook.com")) {
                                                                                                        imageUri = Uri.parse(user.t().toString() + "?type=large&redirect=true&width=150&height=150");
                                                                                                    } else {
                                                                                                        imageUri = user.t();
                                                                                                    }

                                                                                                    // This chain starts from binding.userThumb with
                                                                                                    // imageUri as its source and ends on the same view.
                                                                                                    // Its returned j_2 is used below to put the
                                                                                                    // generated avatar straight onto the ImageView.
                                                                                                    j_2 target = e.b.a.c_2.a(binding.userThumb)
                                                                                                            .a(imageUri)
                                                                                                            .a(e.b.a.o.p.e.c_2.a())
                                                                                                            .a_6(e.b.a.s.e_2.i()).a(binding.userThumb);
                                                                                                    // Show the generated avatar on the target view
                                                                                                    BitmapDrawable placeholder = new BitmapDrawable(Neso.appContext.getResources(),
                                                                                                            CurrencyHelper.createInitialAvatar());
                                                                                                    // The casts to e.b.a.s.h.e_2 and then of its b field
                                                                                                    // to ImageView require the chain to return that type
                                                                                                    // holding an ImageView; anything else fails with
                                                                                                    // ClassCastException.
                                                                                                    e.b.a.s.h.e_2 imageTarget = (e.b.a.s.h.e_2) target;
                                                                                                    imageTarget.b((Object) null);
                                                                                                    ((ImageView) imageTarget.b).setImageDrawable(placeholder);
                                                                                                });
                                                                                                // Receives the URL string from the database. Nothing
                                                                                                // happens when i() is null or z_2 is true. Otherwise
                                                                                                // two chains start from binding.userThumb with that
                                                                                                // string: the first ends on the thumbnail view, the
                                                                                                // second on a ProfileImageTarget constructed with
                                                                                                // this fragment.
                                                                                                ValueCallback<String> imageCallback = value -> {
                                                                                                    if (i() != null) {
                                                                                                        if (!z_2) {
                                                                                                            e.b.a.c_2.a(binding.userThumb).a(value).a(e.b.a.o.p.e.c_2.a()).a(binding.userThumb);

                                                                                                            // The second chain calls b() before taking the URL,
                                                                                                            // and its end target is a new ProfileImageTarget
                                                                                                            // built from UserFragment.this for each value
                                                                                                            // received.
                                                                                                            e.b.a.c_2.a(binding.userThumb).b().a(value).a(new ProfileImageTarget(UserFragment.this));

                                                                                                        }
                                                                                                    }

                                                                                                };
                                                                                                // Use the URL if it has already arrived, otherwise wait for it
                                                                                                Object cachedValue = query.result;
                                                                                                // Covers both orders of arrival. If the query
                                                                                                // finished before this line, its result is used now;
                                                                                                // if not, the callback waits in pendingCallback.
                                                                                                // result is cast to String, so any other stored type
                                                                                                // fails with ClassCastException.
                                                                                                if (cachedValue != null) {
                                                                                                    imageCallback.accept((String) cachedValue);
                                                                                                } else {
                                                                                                    // Plain field assignment, so only one callback waits
                                                                                                    // at a time and any earlier value in pendingCallback
                                                                                                    // is replaced.
                                                                                                    query.pendingCallback = imageCallback;
                                                                                                }

                                                                                            }
                                                                                        } else {

                                                                                            // Base64.decode throws IllegalArgumentException on
                                                                                            // malformed input, and BitmapFactory.decodeByteArray
                                                                                            // returns null for bytes it can't decode. The stored
                                                                                            // "image_data" string must therefore be a valid
                                                                                            // base64-encoded image.
                                                                                            byte[] decodedString = Base64.decode(imgData, Base64.DEFAULT);
                                                                                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                                                                            // The bitmap is wrapped with q() into a d.i.g.k.b
                                                                                            // drawable, and a(true) is called on that drawable
                                                                                            // before it is used.
                                                                                            d.i.g.k.b drawable = c.a.b.b.a.a(q(), decodedByte);
                                                                                            drawable.a(true);

                                                                                            // Uses the same option calls as the URL path, but
                                                                                            // the source is the drawable passed through d(...)
                                                                                            // instead of a URL, and the chain ends on
                                                                                            // binding.userThumb.
                                                                                            e.b.a.c_2.a(binding.userThumb)
                                                                                                    .d(drawable)
                                                                                                    .a(e.b.a.o.p.e.c_2.a())
                                                                                                    .a_6(e.b.a.s.e_2.i()).a(binding.userThumb);


                                                                                        }
                                                                                        // Sets the top bar for this screen on every build:
                                                                                        // back, latest, top-bar icon and notification
                                                                                        // containers hidden, neso_fuel and topBar shown. The
                                                                                        // title becomes "Profile", and space is made visible
                                                                                        // until A or B hides it again.
                                                                                        if (i() != null) {
                                                                                            i().findViewById(R.id.back).setVisibility(View.GONE);
                                                                                            i().findViewById(R.id.latest_btn_container).setVisibility(View.GONE);
                                                                                            i().findViewById(R.id.topbarIcon).setVisibility(View.GONE);
                                                                                            i().findViewById(R.id.notification_btn_container).setVisibility(View.GONE);
                                                                                            i().findViewById(R.id.neso_fuel).setVisibility(View.VISIBLE);
                                                                                            i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
                                                                                            TextView tv = i().findViewById(R.id.titletv);
                                                                                            tv.setText("Profile");
                                                                                            i().findViewById(R.id.space).setVisibility(View.VISIBLE);
                                                                                        }
                                                                                        // Neso.auth.f is cast to v0, so a non-null value of
                                                                                        // another type fails here with ClassCastException.
                                                                                        if (Neso.auth.f != null) {
                                                                                            v0 ss = (v0) Neso.auth.f;
                                                                                            // A null or empty ss.b.c opens an
                                                                                            // AccountDialogFragment for "name". Its callback
                                                                                            // writes the entered name into userName and shows a
                                                                                            // confirmation Snackbar on binding.root. A non-empty
                                                                                            // ss.b.c is shown as the name directly.
                                                                                            if (ss.b.c == null || ss.b.c.isEmpty()) {
                                                                                                l();
                                                                                                AccountDialogFragment ad = new AccountDialogFragment("name", name -> {
                                                                                                    binding.userName.setText(name);
                                                                                                    Snackbar.a(binding.root, "Your name has been updated successfully", -1)
                                                                                                            .c(R.id.nav_view).g();
                                                                                                });
                                                                                                // Shown with p() under tag "GET_NAME". The callback
                                                                                                // above only changes the on-screen text and shows
                                                                                                // the message; nothing else in this method is
                                                                                                // updated.
                                                                                                ad.a(p(), "GET_NAME");
                                                                                            } else {
                                                                                                binding.userName.setText(ss.b.c);
                                                                                            }
                                                                                            // Email falls back to ss.b.g only when ss.b.f is
                                                                                            // null or empty. For example, ss.b.f "" shows
                                                                                            // ss.b.g, while ss.b.f "x" shows "x".
                                                                                            if (ss.b.f != null && !ss.b.f.isEmpty()) {
                                                                                                binding.userEmail.setText(ss.b.f);
                                                                                            } else {
                                                                                                binding.userEmail.setText(ss.b.g);
                                                                                            }
                                                                                        }

                                                                                        // Each click builds a fresh fragment instance. These
                                                                                        // five rows go through pushFragment, while the
                                                                                        // settings row below goes through presentFragment.
                                                                                        binding.setPurchase.setOnClickListener(t -> Neso.appSetup.pushFragment(new PurchaseFragment()));
                                                                                        binding.setDownload.setOnClickListener(t -> Neso.appSetup.pushFragment(new DownloadsFragment()));
                                                                                        binding.setNotification.setOnClickListener(t -> Neso.appSetup.pushFragment(new NotificationFragment()));
                                                                                        binding.setAccount.setOnClickListener(t -> Neso.appSetup.pushFragment(new AccountFragment()));
                                                                                        binding.setHistory.setOnClickListener(t -> Neso.appSetup.pushFragment(new HistoryFragment()));
                                                                                        // Support starts ChatActivity with an Intent built
                                                                                        // from l(). The work and rate rows start ACTION_VIEW
                                                                                        // intents for fixed addresses, so the system chooses
                                                                                        // which app handles them.
                                                                                        binding.setSupport.setOnClickListener(t -> a(new Intent(l(), ChatActivity.class)));
                                                                                        // Settings opens with arguments (378, false, true);
                                                                                        // the dark-UI branch at the end opens the same
                                                                                        // fragment with (378, true, true).
                                                                                        binding.setSettings.setOnClickListener(t -> Neso.appSetup.presentFragment(Setting_Fragment.newInstance(378, false, true)));
                                                                                        binding.setPaymentSettings.setOnClickListener(t -> {
                                                                                        });
                                                                                        binding.setWork.setOnClickListener(t -> a(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.learning-portal.example/careers"))));
                                                                                        binding.setRate.setOnClickListener(t -> a(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.example.learningapp"))));
                                                                                        // The view model is obtained through an e0 built on
                                                                                        // i(), and its live data is observed with this.t()
                                                                                        // as the first argument. Each emitted value replaces
                                                                                        // the subscription row's click listener, so a click
                                                                                        // always acts on the latest value. This code sets no
                                                                                        // listener for that row before the first value
                                                                                        // arrives.
                                                                                        SubscriptionViewModel sv = new e0(i()).a(SubscriptionViewModel.class);
                                                                                        sv.subscriptionLiveData.a(this.t(), dat -> {

                                                                                            binding.subscription.setOnClickListener(
                                                                                                    v -> {
                                                                                                        // Decision on click: plan null or "reward" presents
                                                                                                        // the dialog app.dialogs.SubscriptionFragment. Any
                                                                                                        // other plan pushes the subscription page only if
                                                                                                        // isActive() or expiryTime > 0. For example, plan
                                                                                                        // "monthly" with isActive() false and expiryTime 0
                                                                                                        // presents the dialog, while the same plan with
                                                                                                        // expiryTime 5 pushes the page.
                                                                                                        if (dat.plan != null) {
                                                                                                            if (dat.plan.equals("reward")) {

                                                                                                                l();
                                                                                                                Neso.appSetup.presentFragment(new app.dialogs.SubscriptionFragment(i()));
                                                                                                            } else {
                                                                                                                // expiryTime > 0 on its own is enough to open the
                                                                                                                // subscription page, even when isActive() is false.
                                                                                                                if (dat.isActive() || dat.expiryTime > 0L) {
                                                                                                                    Neso.appSetup.pushFragment(new SubscriptionFragment());
                                                                                                                } else {

                                                                                                                    l();
                                                                                                                    Neso.appSetup.presentFragment(new app.dialogs.SubscriptionFragment(i()));
                                                                                                                }
                                                                                                            }
                                                                                                        } else {

                                                                                                            l();
                                                                                                            Neso.appSetup.presentFragment(new app.dialogs.SubscriptionFragment(i()));

                                                                                                        }
                                                                                                    });

                                                                                        });
                                                                                        // The About fragment gets mode 378 in a Bundle
                                                                                        // passed through about.e(b), then is shown with p()
                                                                                        // under tag "ABOUT_FRAGMENTS". The same value 378 is
                                                                                        // passed to Setting_Fragment.newInstance in both
                                                                                        // places.
                                                                                        binding.setAbout.setOnClickListener(t -> {
                                                                                            AboutFragment about = new AboutFragment();
                                                                                            Bundle b = new Bundle();
                                                                                            b.putInt("mode", 378);
                                                                                            about.e(b);
                                                                                            about.a(p(), "ABOUT_FRAGMENTS");
                                                                                        });
                                                                                        // Builds a confirmation dialog on i(). Only the
                                                                                        // listener stored in builder.a_5.j signs out;
                                                                                        // builder.a_5.l is set to null, and builder.b() is
                                                                                        // called after every field is assigned.
                                                                                        binding.logout.setOnClickListener(t -> {
                                                                                            g_2.a builder = new e.g.b.e.z.b(i());
                                                                                            builder.a_5.h = "Are you sure?";
                                                                                            builder.a_5.i = "LogOut";
                                                                                            builder.a_5.j = (DialogInterface dialog, int which) -> {
                                                                                                // On completion "logged" is set to false whatever
                                                                                                // isSuccessful holds. Then, if the current stack is
                                                                                                // non-empty and its top is a UserFragment, a
                                                                                                // ProfileFragment is handed to the navigator. The
                                                                                                // emptiness check keeps peek from running on an
                                                                                                // empty stack.
                                                                                                UserManager.signOut(UserManager.ErrorReason.USER_INPUT, isSuccessful -> {

                                                                                                    Neso.preferences.edit().putBoolean("logged", false).apply();

                                                                                                    if (!Neso.appSetup.getCurrentStack().isEmpty()) {
                                                                                                        if (Neso.appSetup.getCurrentStack().peek() instanceof UserFragment) {
                                                                                                            TabNavigator navigator = Neso.appSetup;
                                                                                                            ProfileFragment profileFragment = new ProfileFragment();
                                                                                                            a navController = navigator.navigator;
                                                                                                            navController.b(profileFragment, navController.b);


                                                                                                        }
                                                                                                    }
                                                                                                });
                                                                                            };
                                                                                            builder.a_5.k = "No";
                                                                                            builder.a_5.l = null;
                                                                                            builder.b();
                                                                                        });
                                                                                        // The flag is cleared before settings opens, so this
                                                                                        // block runs once per time the flag is set true, not
                                                                                        // on every later build of this view.
                                                                                        if (Neso.preferences.getBoolean(darkUiSwitchKey, false)) {
                                                                                            Neso.preferences.edit().putBoolean(darkUiSwitchKey, false).apply();
                                                                                            TabNavigator navigator = Neso.appSetup;
                                                                                            // Opened through navigator.navigator.a with an
                                                                                            // options object rather than presentFragment; the
                                                                                            // options carry fragment_fade_in and
                                                                                            // fragment_fade_out for all four animation slots.
                                                                                            Setting_Fragment settingFragment = Setting_Fragment.newInstance(378, true, true);
                                                                                            e.h.a.c_2.a optionsBuilder = new e.h.a.c_2.a();
                                                                                            optionsBuilder.a(R.anim.fragment_fade_in, R.anim.fragment_fade_out,
                                                                                                    R.anim.fragment_fade_in, R.anim.fragment_fade_out);
                                                                                            e.h.a.c_2 options = optionsBuilder.a();
                                                                                            navigator.navigator.a(settingFragment, options);

                                                                                        }
                                                                                        // Only successful path out of this method; every
                                                                                        // failed lookup ends at the throw below.
                                                                                        return binding.root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }

                                    }

                                }

                            }

                        }
                    }

                }

            }

        }
        // Reached from any failed lookup above. The message is the fixed prefix plus missingId,
        // e.g. "Missing required view with ID: userThumb" when only the last view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public Animation a(int transit, final boolean enter, final int nextAnim) {
        Animation anim = null;
        try {
            anim = AnimationUtils.loadAnimation(l(), nextAnim);
        } catch (Exception ignored) {

        }
        if (anim != null) {

            // At start the listener reads a value from G with d.i.m.r.t and writes it back with
            // d.i.m.r.b. For an exit animation (enter false) it writes the same saved value again
            // at the end. A null G skips both steps.
            anim.setAnimationListener(new Animation.AnimationListener() {
                // Set once per start and reused by onAnimationEnd. It holds 0 if the animation
                // ends without onAnimationStart having run with G non-null.
                private float savedAlpha;

                @Override
                public void onAnimationStart(Animation animation) {
                    if (G != null) {
                        savedAlpha = d.i.m.r.t(G);

                        if (nextAnim == R.anim.slide_in_right || nextAnim == R.anim.slide_out_right) {
                            d.i.m.r.b(G, savedAlpha);
                        } else {

                            d.i.m.r.b(G, savedAlpha);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Entering animations leave G as they end; only exit animations write
                    // savedAlpha back once they finish.
                    if (G != null && !enter) {
                        d.i.m.r.b(G, savedAlpha);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


        }

        // Null when loading failed above; otherwise the loaded animation with the listener
        // attached.
        return anim;

    }


}
