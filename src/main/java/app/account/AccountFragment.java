/*
 * Builds the account screen from a Firebase-signed-in user. onCreateView looks up each required
 * view, stores them in the binding field, then fills the name, email, mobile, address and picture
 * rows from the user object, cached preferences and one-time reads under Users/<user id>. Row
 * clicks open AccountDialogFragment or BillingAddressFragment, whose callbacks write the new value
 * back into the row. The edit icon launches CropImageActivity with request code 203, and
 * onActivityResult uploads the cropped picture and sets the bottom navigation icon. Most methods
 * read binding, so onCreateView must have finished before they run.
 */
package app.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.auth.FirestoreOnceQuery;
import app.auth.PreferenceStore;
import app.auth.TabNavigator;
import app.auth.UserManager;
import app.binding.AccountViews;
import app.callbacks.ValueCallback;
import app.model.BillingAddress;
import app.trig.sample.CurrencyHelper;

import e.b.a.s.h.j_2;
import app.auth.fallback.eh;
import app.auth.fallback.uk;
import app.auth.fallback.zg;
import e.g.b.d.n.g_2;
import e.g.b.d.n.l_2;
import e.g.d.g0.e0;
import e.g.d.g0.k_2;
import e.g.d.p.k0.v0;
import e.g.d.p.r;
import e.g.d.p.y0;
import e.k.a.a.f_2;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import org.belvetec.Neso;
import org.belvetec.R;

public class AccountFragment extends Fragment {

    /**
     * Assigned only in onCreateView, after every required view has been found. showSnackbar,
     * showBillingAddress, E() and onActivityResult dereference it, so calling them before
     * onCreateView completes throws NullPointerException.
     */
    public AccountViews binding;

    @Override
    public void A() {
        super.A();
    }

    /**
     * Repeats the focus, back-key and top-bar setup that onCreateView does. A View's OnKeyListener
     * only receives key events while that view holds focus, so the focus steps must stay ahead of
     * the listener.
     */
    @Override
    public void E() {
        super.E();

        // In touch mode, requestFocus fails on a view that is not focusable in touch mode, so this
        // line is what lets the next one take focus.
        this.binding.rootView.setFocusableInTouchMode(true);
        this.binding.rootView.requestFocus();
        // Installs onBackKey here, while onCreateView installs onBackKeyFallback. The two methods
        // have identical bodies, so either one gives the same behaviour.
        this.binding.rootView.setOnKeyListener(AccountFragment::onBackKey);

        // setupTopBar calls i() for every lookup, so it is skipped whenever i() returns null.
        if (i() != null) {
            setupTopBar();
        }
    }

    /**
     * Prefers the address cached in preferences under "billingdetails", read through
     * PreferenceStore.readWithFallback with BillingAddress::decodeOldWay as the alternative
     * decoder. Only when that yields null does it read Users/<user id>/billaddress once. A
     * successful read is shown and then written back as JSON under the same key, so the next call
     * takes the local path. A failed read shows the "Select to add" placeholder.
     */
    public final void loadBillingDetails() {
        BillingAddress localAdr = PreferenceStore.readWithFallback("billingdetails", BillingAddress.class, BillingAddress::decodeOldWay);
        if (localAdr != null) {
            showBillingAddress(localAdr);
        } else {
            // The path is built one child at a time: "Users", then the user id from ((v0)
            // Neso.auth.f).b.a, then "billaddress".
            FirestoreOnceQuery.fetchSnapshotOnceOrError(
                    Neso.database.d("Users")
                            .d(((v0) Neso.auth.f).b.a)
                            .d("billaddress"),
                    error -> {
                        showBillingAddress((BillingAddress) null);
                    }
            ).whenLoaded(snapshot -> {
                // requireNonNull throws NullPointerException when the snapshot value converts to
                // null, so this branch expects a stored address to exist.
                showBillingAddress(Objects.requireNonNull(e.g.d.s.x.a1.p.a.a(snapshot.a_5.a.getValue(), BillingAddress.class)));

                // cache the address locally
                PreferenceStore store = PreferenceStore.createForDefaultPreferences();
                // The snapshot is converted a second time for the cache. The key must stay
                // "billingdetails" to match the read at the top of the method, otherwise the cache
                // is never hit.
                Object address = Objects.requireNonNull(e.g.d.s.x.a1.p.a.a(snapshot.a_5.a.getValue(), BillingAddress.class));
                store.editor.putString("billingdetails", PreferenceStore.gson.toJson(address));
                store.editor.apply();
            });
        }
    }

    /**
     * Reconfigures the shared top bar for this screen: it shows the back button, sets the title to
     * "Account", removes the icon and spacer, and hides the three header buttons. Those three use
     * INVISIBLE rather than GONE, so they still take up layout space. Callers must check i() !=
     * null first.
     */
    public final void setupTopBar() {
        (i().findViewById(R.id.topBar)).setVisibility(View.VISIBLE);
        (i().findViewById(R.id.back)).setVisibility(View.VISIBLE);
        ((TextView) i().findViewById(R.id.titletv)).setText("Account");
        // The on-screen back button and the hardware back key both end in
        // Neso.appSetup.navigateBack.
        i().findViewById(R.id.back).setOnClickListener(view -> Neso.appSetup.navigateBack());

        i().findViewById(R.id.topbarIcon).setVisibility(View.GONE);
        i().findViewById(R.id.space).setVisibility(View.GONE);
        (i().findViewById(R.id.latest_btn_container)).setVisibility(View.INVISIBLE);
        (i().findViewById(R.id.notification_btn_container)).setVisibility(View.INVISIBLE);
        (i().findViewById(R.id.neso_fuel)).setVisibility(View.INVISIBLE);
    }

    /**
     * Each required view is looked up in a fixed order. The first lookup that returns null drops
     * into the matching else branch, which records the name in missingId, and control then falls
     * through to the throw at the end. The method returns only when all lookups succeed. For
     * example, if pMobile is absent, deleteAccount through pEmail are found, missingId becomes
     * "pMobile", and the fragment fails with "Missing required view with ID: pMobile".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_account, container, false);

        int id;
        String missingId;
        id = R.id.deleteAccount;
        LinearLayout deleteAccount = root.findViewById(id);
        if (deleteAccount != null) {
            id = R.id.edit;
            ImageView edit = root.findViewById(id);
            if (edit != null) {
                id = R.id.emailTitle;
                TextView emailTitle = root.findViewById(id);
                if (emailTitle != null) {
                    id = R.id.mobileTitle;
                    TextView mobileTitle = root.findViewById(id);
                    if (mobileTitle != null) {
                        id = R.id.pAddress;
                        LinearLayout pAddress = root.findViewById(id);
                        if (pAddress != null) {
                            id = R.id.pEmail;
                            LinearLayout pEmail = root.findViewById(id);
                            if (pEmail != null) {
                                id = R.id.pMobile;
                                LinearLayout pMobile = root.findViewById(id);
                                if (pMobile != null) {
                                    id = R.id.pName;
                                    LinearLayout pName = root.findViewById(id);
                                    if (pName != null) {
                                        id = R.id.pPassword;
                                        LinearLayout pPassword = root.findViewById(id);
                                        if (pPassword != null) {
                                            id = R.id.profilPic;
                                            ImageView profilPic = root.findViewById(id);
                                            if (profilPic != null) {
                                                id = R.id.profile_address;
                                                TextView profileAddress = root.findViewById(id);
                                                if (profileAddress != null) {
                                                    id = R.id.profile_email;
                                                    TextView profileEmail = root.findViewById(id);
                                                    if (profileEmail != null) {
                                                        id = R.id.profile_mobile;
                                                        TextView profileMobile = root.findViewById(id);
                                                        if (profileMobile != null) {
                                                            id = R.id.profile_name;
                                                            TextView profileName = root.findViewById(id);
                                                            if (profileName != null) {
                                                                id = R.id.profile_password;
                                                                TextView profilePassword = root.findViewById(id);
                                                                if (profilePassword != null) {
                                                                    id = R.id.sharedProfileCard;
                                                                    CardView sharedProfileCard = root.findViewById(id);
                                                                    if (sharedProfileCard != null) {
                                                                        id = R.id.thumbContainer;
                                                                        FrameLayout thumbContainer = root.findViewById(id);
                                                                        if (thumbContainer != null) {

                                                                            // The inflated root is cast to ScrollView, so
                                                                            // fragment_account must have a ScrollView as its
                                                                            // root element or this line throws
                                                                            // ClassCastException.
                                                                            binding = new AccountViews((ScrollView) root, deleteAccount, edit, emailTitle, mobileTitle, pAddress, pEmail, pMobile, pName, pPassword, profilPic, profileAddress, profileEmail, profileMobile, profileName, profilePassword, sharedProfileCard, thumbContainer);

                                                                            if (i() != null) {
                                                                                setupTopBar();
                                                                            }

                                                                            // Must follow the binding assignment, because
                                                                            // showBillingAddress writes to
                                                                            // binding.profileAddress.
                                                                            loadBillingDetails();

                                                                            // "image_data" holds the Base64 JPEG written by
                                                                            // uploadProfilePicture. The default "" means nothing
                                                                            // is cached, which selects the remote imgURL read
                                                                            // below.
                                                                            String image_data = Neso.preferences.getString("image_data", "");
                                                                            // sign-in provider of the current user
                                                                            r val = Neso.auth.f;
                                                                            // Picks the provider tag that chooses the fallback
                                                                            // picture. A null user or a null t() gives
                                                                            // "firebase". A t() string containing "facebook"
                                                                            // gives "facebook.com". Any other non-null t() gives
                                                                            // "google.com".
                                                                            String t = val == null || val.t() == null ? "firebase" : Neso.auth.f.t().toString().contains("facebook") ? "facebook.com" : "google.com";
                                                                            if (image_data.equals("")) {
                                                                                // Reads Users/<user id>/imgURL once. The error
                                                                                // callback chooses a fallback picture from t, and
                                                                                // the success callback loads the stored value.
                                                                                FirestoreOnceQuery.fetchValueOnceOrError(Neso.database.d(new StringBuilder("Users/").append(((v0) Neso.auth.f).b.a).append("/imgURL").toString()), error -> {
                                                                                    if (t.equals("firebase")) {
                                                                                        // For the "firebase" tag, profilPic is loaded with
                                                                                        // the bitmap from
                                                                                        // CurrencyHelper.createInitialAvatar().
                                                                                        e.b.a.c_2.a(binding.profilPic).a(CurrencyHelper.createInitialAvatar()).a_6(e.b.a.s.e_2.i()).a(binding.profilPic);
                                                                                    } else {
                                                                                        final r userVal = Neso.auth.f;
                                                                                        // For Facebook, query parameters asking for a 150 by
                                                                                        // 150 image are appended to the t() URI. The Google
                                                                                        // case uses t() unchanged.
                                                                                        Uri profile = t.equals("facebook.com") ? Uri.parse(userVal.t().toString() + "?type=large&redirect=true&width=150&height=150") : userVal.t();
                                                                                        j_2 target = e.b.a.c_2.a(binding.profilPic).a(profile).a_6(e.b.a.s.e_2.i()).a(binding.profilPic);
                                                                                        // The CurrencyHelper.createInitialAvatar() bitmap is
                                                                                        // wrapped as a drawable here. It is set straight
                                                                                        // onto the target's view at the end of this branch,
                                                                                        // after b(null) is called on the target.
                                                                                        Drawable drawable = new BitmapDrawable(Neso.appContext.getResources(), CurrencyHelper.createInitialAvatar());
                                                                                        e.b.a.s.h.e_2 imageTarget = (e.b.a.s.h.e_2) target;
                                                                                        imageTarget.b((Object) null);
                                                                                        ((ImageView) imageTarget.b).setImageDrawable(drawable);
                                                                                    }
                                                                                }).whenLoaded(s -> {
                                                                                    // The stored URL is loaded only when i() is non-null
                                                                                    // and z_2 is false. The result goes to a
                                                                                    // ProfileImageTarget holding this fragment, not
                                                                                    // directly into profilPic.
                                                                                    if (i() != null) {
                                                                                        if (z_2 == false) {
                                                                                            e.b.a.c_2.a(binding.profilPic).b().a(s).a(new ProfileImageTarget(this));
                                                                                        }
                                                                                    }

                                                                                });
                                                                            } else {
                                                                                // Turns the cached string back into the JPEG bytes
                                                                                // that uploadProfilePicture stored and shows them
                                                                                // without any database read.
                                                                                // BitmapFactory.decodeByteArray returns null when
                                                                                // the bytes cannot be decoded.
                                                                                byte[] decodedString = Base64.decode(image_data, Base64.DEFAULT);
                                                                                final Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                                                                d.i.g.k.b roundedDrawable = c.a.b.b.a.a(q(), decodedByte);
                                                                                roundedDrawable.a(true);
                                                                                e.b.a.c_2.a(binding.profilPic).d(roundedDrawable).a_6(e.b.a.s.e_2.i()).a(binding.profilPic);
                                                                            }

                                                                            // Needs a signed-in user: a null Neso.auth.f makes
                                                                            // the user.b accesses below throw
                                                                            // NullPointerException.
                                                                            r val2 = Neso.auth.f;
                                                                            v0 user = (v0) val2;
                                                                            // A null or empty user.b.c shows the placeholder
                                                                            // "Select to add ", with a trailing space. Any other
                                                                            // value is shown as is.
                                                                            binding.profileName.setText(user.b.c != null ? (user.b.c != null && !user.b.c.isEmpty() ? user.b.c : "Select to add ") : "Select to add ");

                                                                            // When user.b.f holds an email, it is shown and
                                                                            // pEmail gets no click listener. Otherwise the title
                                                                            // becomes "Change email", the value is read once
                                                                            // from Users/<id>/mail (with the id taken from
                                                                            // Neso.auth.a()), and pEmail opens the "Email"
                                                                            // dialog.
                                                                            if (user.b.f != null && !user.b.f.isEmpty()) {
                                                                                binding.profileEmail.setText(user.b.f);
                                                                            } else {
                                                                                binding.emailTitle.setText("Change email");
                                                                                FirestoreOnceQuery.<String>fetchValueOnceOrError(Neso.database.d(new StringBuilder("Users/").append(Neso.auth.a()).append("/mail").toString()), (error) -> {
                                                                                    binding.profileEmail.setText("Add email");
                                                                                }).whenLoaded(s -> {
                                                                                    // An empty stored mail string shows the same "Add
                                                                                    // email" prompt as a failed read.
                                                                                    binding.profileEmail.setText(s.isEmpty() ? "Add email" : s);
                                                                                });
                                                                                // The callback runs when the dialog reports a new
                                                                                // value. It updates the row and shows a confirmation
                                                                                // snackbar.
                                                                                binding.pEmail.setOnClickListener(view21 -> {
                                                                                    l();
                                                                                    ValueCallback<String> callback = s -> {
                                                                                        showSnackbar("Your email has been added successfully");
                                                                                        binding.profileEmail.setText(s);
                                                                                    };

                                                                                    AccountDialogFragment dialog = new AccountDialogFragment("Email", callback);
                                                                                    Neso.appSetup.showDialogFragment(dialog);
                                                                                });
                                                                            }
                                                                            // There are three cases. With both a mobile and an
                                                                            // email, pMobile opens the "mobile" dialog. With a
                                                                            // mobile but no email, pMobile gets no listener and
                                                                            // the pPassword row is hidden. With no mobile, the
                                                                            // row shows "Add mobile number" and opens the
                                                                            // dialog.
                                                                            if (user.b.g != null && !user.b.g.isEmpty()) {
                                                                                binding.profileMobile.setText(user.b.g);
                                                                                if (user.b.f != null && !user.b.f.isEmpty()) {
                                                                                    binding.pMobile.setOnClickListener(view22 -> {
                                                                                        l();
                                                                                        ValueCallback<String> callback = s -> {
                                                                                            binding.profileMobile.setText(s);
                                                                                            showSnackbar("Your number has been added successfully");
                                                                                        };

                                                                                        AccountDialogFragment dialog = new AccountDialogFragment("mobile", callback);
                                                                                        Neso.appSetup.showDialogFragment(dialog);
                                                                                    });
                                                                                } else {
                                                                                    binding.pPassword.setVisibility(View.GONE);
                                                                                }
                                                                            } else {
                                                                                binding.profileMobile.setText("Add mobile number");
                                                                                binding.pMobile.setOnClickListener(view22 -> {
                                                                                    l();
                                                                                    ValueCallback<String> callback = s -> {
                                                                                        showSnackbar("Your number has been added successfully");
                                                                                        binding.profileMobile.setText(s);
                                                                                    };

                                                                                    AccountDialogFragment dialog = new AccountDialogFragment("mobile", callback);
                                                                                    Neso.appSetup.showDialogFragment(dialog);
                                                                                });
                                                                            }

                                                                            binding.edit.setOnClickListener(view23 -> {
                                                                                f_2 options = new f_2();
                                                                                options.d = CropImageView.d_2.ON;
                                                                                options.D = "Select";
                                                                                options.U = "Done";
                                                                                options.m = 1;
                                                                                options.n = 1;
                                                                                options.l = true;
                                                                                options.K = CropImageView.j_2.RESIZE_INSIDE;

                                                                                options.I = 400;
                                                                                options.J = 400;
                                                                                Context context = l();
                                                                                options.a();

                                                                                Intent intent = new Intent();
                                                                                intent.setClass(context, CropImageActivity.class);
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                                                                                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                                                                                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

                                                                                // 203 must match the request code checked in
                                                                                // onActivityResult. If only one of them changes, the
                                                                                // cropped image is ignored.
                                                                                startActivityForResult(intent, 203);
                                                                            });

                                                                            binding.pName.setOnClickListener(view23 -> {
                                                                                l();
                                                                                ValueCallback<String> callback = s -> {
                                                                                    binding.profileName.setText(s);
                                                                                    showSnackbar("Your name has been updated successfully");
                                                                                };
                                                                                AccountDialogFragment dialog = new AccountDialogFragment("name", callback);
                                                                                Neso.appSetup.showDialogFragment(dialog);
                                                                            });

                                                                            // The callback re-runs loadBillingDetails, which
                                                                            // checks the "billingdetails" preference before the
                                                                            // database, so the refreshed row shows whatever that
                                                                            // cache holds at that moment.
                                                                            binding.pAddress.setOnClickListener(view24 -> {
                                                                                BillingAddressFragment dialog = BillingAddressFragment.newInstance(378, false, data -> {
                                                                                    loadBillingDetails();
                                                                                    showSnackbar("Your address has been added successfully");
                                                                                });

                                                                                Neso.appSetup.showDialogFragment(dialog);
                                                                            });

                                                                            // The password dialog opens only when
                                                                            // FirebaseAuth.getInstance().f.t() is null. That is
                                                                            // the same t() value that selects the "firebase" tag
                                                                            // above; any other value gets an explanatory
                                                                            // snackbar.
                                                                            binding.pPassword.setOnClickListener(view26 -> {
                                                                                if (FirebaseAuth.getInstance().f.t() == null) {
                                                                                    l();
                                                                                    ValueCallback<String> callback = s -> {
                                                                                        // This success message calls Snackbar directly, so
                                                                                        // it skips the c(R.id.nav_view) call that
                                                                                        // showSnackbar makes.
                                                                                        Snackbar.a(binding.rootView, "Your password has been updated successfully", Snackbar.LENGTH_SHORT).g();
                                                                                    };

                                                                                    AccountDialogFragment dialog = new AccountDialogFragment("pass", callback);
                                                                                    Neso.appSetup.showDialogFragment(dialog);
                                                                                } else {
                                                                                    showSnackbar("Only for accounts signed in with email");
                                                                                }
                                                                            });

                                                                            // Same focus requirement as in E(): the root view
                                                                            // must be focused for its key listener to fire.
                                                                            binding.rootView.setFocusableInTouchMode(true);
                                                                            binding.rootView.requestFocus();
                                                                            binding.rootView.setOnKeyListener(AccountFragment::onBackKeyFallback);

                                                                            // Shows a confirmation dialog. Cancel only dismisses
                                                                            // it, and Accept runs the deletion chain. In that
                                                                            // chain each step starts only after the previous
                                                                            // step reports success: the Users entry first, then
                                                                            // the picture and account removal, then sign-out.
                                                                            binding.deleteAccount.setOnClickListener(view -> {
                                                                                e.g.b.e.z.b builder = new e.g.b.e.z.b(l());
                                                                                AlertController.b params = builder.a_5;
                                                                                params.f = "Confirm deleting current account";
                                                                                params.h = "This will permanently delete your account. Are you sure?";
                                                                                DialogInterface.OnClickListener cancelListener = (dialog, which) -> dialog.dismiss();
                                                                                params.k = "Cancel";
                                                                                params.l = cancelListener;
                                                                                DialogInterface.OnClickListener acceptListener = (dialog, which) -> {

                                                                                    // Cannot be dismissed by the user. It is cancelled
                                                                                    // only in the sign-out callback at the end of the
                                                                                    // chain.
                                                                                    ProgressDialog dialog2 = new ProgressDialog(l());
                                                                                    dialog2.setMessage("Loading..");
                                                                                    dialog2.setCanceledOnTouchOutside(false);
                                                                                    dialog2.setCancelable(false);
                                                                                    dialog2.show();

                                                                                    // The id is read once here and used for the Users
                                                                                    // path. The later steps read ((v0) Neso.auth.f).b.a
                                                                                    // again.
                                                                                    final String userId = ((v0) Neso.auth.f).b.a;

                                                                                    // Writes null at Users/<user id>. If the completion
                                                                                    // reports x.e() false, an "Internal Error!" toast is
                                                                                    // shown and no further step runs.
                                                                                    Neso.database.d("Users/" + userId)
                                                                                            .a((Object) null)
                                                                                            .a((e.g.b.d.n.e_2<Void>) x -> {
                                                                                                if (x.e() == false) {
                                                                                                    Toast.makeText(l(), "Internal Error!", Toast.LENGTH_SHORT).show();
                                                                                                } else {

                                                                                                    // delete the stored profile picture
                                                                                                    k_2 refer = Neso.storage.a(new StringBuilder("userProfilePics/").append(((v0) Neso.auth.f).b.a).append(".jpg").toString());
                                                                                                    // The picture removal is queued on the e0.c
                                                                                                    // executor, with kk as its task source. Nothing
                                                                                                    // waits on kk, so the account step below starts
                                                                                                    // whether or not the picture step succeeds.
                                                                                                    e.g.b.d.n.k_2<Void> kk = new e.g.b.d.n.k_2<>();
                                                                                                    e0.c.execute(new e.g.d.g0.c_2(refer, kk));

                                                                                                    // delete the signed-in user
                                                                                                    final r auth = Neso.auth.f;
                                                                                                    final FirebaseAuth manager = FirebaseAuth.getInstance(auth.X());

                                                                                                    // Builds the eh request for the current user with y0
                                                                                                    // as its listener and submits it through
                                                                                                    // manager.e_4. The completion of that submission
                                                                                                    // decides between a toast and sign-out.
                                                                                                    e.g.b.b.n1.e_2.b(auth);
                                                                                                    zg api = manager.e_4;
                                                                                                    y0 listener = new y0(manager, auth);
                                                                                                    uk request = new eh();
                                                                                                    request.a(auth);
                                                                                                    request.a((Object) listener);
                                                                                                    request.a(listener);
                                                                                                    api.a(request).a((e.g.b.d.n.e_2<Object>) result -> {
                                                                                                        if (result.e() == false) {
                                                                                                            Toast.makeText(l(), "Internal Error", Toast.LENGTH_SHORT).show();
                                                                                                        } else {

                                                                                                            // Signs out with the ACCOUNT_DELETION reason. Once
                                                                                                            // sign-out completes, the app goes back, a new
                                                                                                            // ProfileFragment is pushed through the navigator's
                                                                                                            // b method, and the progress dialog is closed.
                                                                                                            UserManager.signOut(
                                                                                                                    UserManager.ErrorReason.ACCOUNT_DELETION,
                                                                                                                    signedOut -> {
                                                                                                                        Neso.appSetup.navigateBack();
                                                                                                                        TabNavigator nav = Neso.appSetup;
                                                                                                                        ProfileFragment profileFragment = new ProfileFragment();
                                                                                                                        e.h.a.a controller = nav.navigator;
                                                                                                                        controller.b(profileFragment, controller.b);
                                                                                                                        dialog2.cancel();
                                                                                                                    }
                                                                                                            );
                                                                                                        }
                                                                                                    });
                                                                                                }
                                                                                            });
                                                                                };
                                                                                params.i = "Accept";
                                                                                params.j = acceptListener;
                                                                                builder.a().show();
                                                                            });

                                                                            // binding.rootView is the same inflated root, now
                                                                            // fully wired.
                                                                            return this.binding.rootView;
                                                                        }
                                                                        missingId = "thumbContainer";
                                                                    } else {
                                                                        missingId = "sharedProfileCard";
                                                                    }
                                                                } else {
                                                                    missingId = "profilePassword";
                                                                }
                                                            } else {
                                                                missingId = "profileName";
                                                            }
                                                        } else {
                                                            missingId = "profileMobile";
                                                        }
                                                    } else {
                                                        missingId = "profileEmail";
                                                    }
                                                } else {
                                                    missingId = "profileAddress";
                                                }
                                            } else {
                                                missingId = "profilPic";
                                            }
                                        } else {
                                            missingId = "pPassword";
                                        }
                                    } else {
                                        missingId = "pName";
                                    }
                                } else {
                                    missingId = "pMobile";
                                }
                            } else {
                                missingId = "pEmail";
                            }
                        } else {
                            missingId = "pAddress";
                        }
                    } else {
                        missingId = "mobileTitle";
                    }
                } else {
                    missingId = "emailTitle";
                }
            } else {
                missingId = "edit";
            }
        } else {
            missingId = "deleteAccount";
        }

        // Reached only when a lookup failed. The message names the first view, in lookup order,
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every confirmation message except the password one goes through here. The c(R.id.nav_view)
     * call is made before g() shows the bar.
     */
    public final void showSnackbar(String text) {
        BaseTransientBottomBar baseTransientBottomBar = Snackbar.a(binding.rootView, text, Snackbar.LENGTH_SHORT);
        baseTransientBottomBar.c(R.id.nav_view);
        ((Snackbar) baseTransientBottomBar).g();
    }

    /**
     * Returns true for every key event, so no key reaches any other handler while this view is
     * focused. Navigation happens only on ACTION_DOWN of KEYCODE_BACK. A single back press
     * produces a DOWN and an UP event but navigates once.
     */
    public static boolean onBackKeyFallback(View v, int keyCode, KeyEvent event) {

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Neso.appSetup.navigateBack();
            }
            return true;
        }
    }

    /**
     * Same contract as onBackKeyFallback: consumes all keys and navigates back only on the back
     * key's ACTION_DOWN.
     */
    public static boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                Neso.appSetup.navigateBack();
            }
            return true;
        }
    }

    /**
     * Wraps the picture in a LayerDrawable inset by R.dimen.iconPadding on all four sides and uses
     * it as the icon of the fourth item (index 3) of nav_view. Any exception, such as a menu with
     * fewer than four items, is printed and otherwise ignored. Nothing happens when i() is null.
     */
    public final void setNavIcon(d.i.g.k.b drawable) {

        if (i() != null) {

            // getDimension returns pixels as a float, and the cast truncates, so 10.5 becomes 10.
            final int padding = (int) Neso.appContext.getResources().getDimension(R.dimen.iconPadding);

            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
            // mutate() gives this LayerDrawable its own state, so changes to it do not reach other
            // drawables built from the same resource.
            layerDrawable.setLayerInset(0, padding, padding, padding, padding);
            try {
                ((BottomNavigationView) (i().findViewById(R.id.nav_view))).getMenu().getItem(3).setIcon(layerDrawable.mutate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showBillingAddress(BillingAddress address) {
        StringBuilder fulladdress = new StringBuilder();
        if (address != null) {
            fulladdress.append(address.address).append("\n")
                    .append(address.city).append(" - ").append(address.zipcode).append("\n")
                    .append(address.state).append(",").append("\n").append(address.country);
        }
        binding.profileAddress.setText(address == null ? "Select to add" : fulladdress.toString());
    }

    /**
     * Compresses the bitmap once to JPEG at quality 100 and uses those bytes twice. They are
     * uploaded to userProfilePics/<user id>.jpg, whose download URL is then written to Users/<user
     * id>/imgURL. They are also Base64-cached under "image_data", which onCreateView prefers over
     * imgURL.
     */
    public final void uploadProfilePicture(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] data = byteArrayOutputStream.toByteArray();

        ProgressDialog dialog = new ProgressDialog(l());
        dialog.setMessage("Loading..");
        dialog.setCanceledOnTouchOutside(false);
        // Only outside touches are disabled. The dialog stays cancelable otherwise, unlike the one
        // in the deletion flow.
        dialog.show();

        e.g.d.g0.d_2.c()
                .b()
                .a(new StringBuilder("userProfilePics/").append(((v0) Neso.auth.f).b.a).append(".jpg").toString())
                .a(data)
                .a_6(uploadTask -> {
                    // The download URL is requested only inside the upload's success callback, so
                    // the URL exists by the time it is asked for.
                    e.g.b.d.n.j_2<Uri> urlTask = uploadTask.this$0.h().a();
                    g_2<Uri> onUrl = uri -> {
                        Neso.database
                                .d(new StringBuilder("Users/")
                                        .append(((v0) Neso.auth.f).b.a)
                                        .append("/imgURL")
                                        .toString()
                                )
                                .a((Object) uri.toString());
                        // Hides the dialog once the imgURL write has been issued. It does not wait
                        // for that write to complete.
                        dialog.hide();
                    };
                    urlTask.a(l_2.a, onUrl);
                });

        // Runs right after the upload is started, not after it finishes, so the local cache is
        // updated even if the upload later fails.
        String encoded = Base64.encodeToString(data, Base64.DEFAULT);
        Neso.preferences.edit().putString("image_data", encoded).apply();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Makes the same d.i.m.r.a call on the view that onCreateAnimation makes, using the
        // entering value 100.
        d.i.m.r.a(view, 100.0F);
    }

    /**
     * Handles only request code 203, from the edit button. On RESULT_OK, the image at result.d is
     * shown in profilPic. It is also decoded in full from the content resolver, uploaded, and set
     * as the navigation icon, in that order. Any exception inside the try stops the remaining
     * steps without a message. On result code 204, result.e is read into a local only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the crop request launched from the edit button.
        if (requestCode == 203) {
            CropImageView.b result = data != null ? (e.k.a.a.d_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = result.d;
                try {
                    e.b.a.c_2.c(l()).a(imageUri).a_6(e.b.a.s.e_2.i()).a(binding.profilPic);
                    Bitmap bitmap = BitmapFactory.decodeStream(l().getContentResolver().openInputStream(imageUri));

                    d.i.g.k.b pfpdrawable = c.a.b.b.a.a(q(), bitmap);
                    pfpdrawable.a(true);

                    uploadProfilePicture(bitmap);
                    setNavIcon(pfpdrawable);
                } catch (final Exception e) {
                }
            } else if (resultCode == 204) {
                Exception error = result.e;
            }
        }

    }

    /**
     * Calls d.i.m.r.a with 100 when entering and 0 otherwise, provided G is non-null. Returning
     * null leaves the transition animation to the Fragment default.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (G != null && enter) {
            d.i.m.r.a(G, 100.0F);
        } else if (G != null) {
            d.i.m.r.a(G, 0.0F);
        }
        return null;
    }
}
