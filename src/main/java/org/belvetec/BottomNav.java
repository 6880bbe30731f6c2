/*
 * Hosts the app's tabbed main screen: it binds the layout, creates the TabNavigator held in
 * Neso.appSetup, and drives tab changes, the notification badge, the top-bar plan logo and the
 * profile icon on the bottom menu. onCreate also routes launch data to subject, chapter, quiz,
 * notes, PPT or lecture screens, where paid items pass a SubscriptionManager check first. It also
 * restarts queued offline downloads and installs the one UserManager listener that reacts to
 * sign-in and sign-out. Payment callbacks open ReceiptActivity with request code 8524, whose
 * result comes back through onActivityResult. Static fields set in onCreate, chiefly
 * fragmentManager, must exist before the static showLectureFragment runs.
 */
package org.belvetec;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import d.b.k.h_2;
import d.o.d.q;
import d.r.e0;

import e.b.a.c_2;
import app.auth.fallback.yb;
import e.g.d.p.k0.v0;
import e.g.d.p.r;
import e.g.d.s.m_2;

import java.io.ByteArrayOutputStream;

import app.trig.sample.CurrencyHelper;
import app.comments.BottomNavDrawableTarget;
import app.comments.BottomNavIconTarget;
import app.main.TransparentDialog;
import app.auth.UserManager;
import app.auth.FirestoreLiveData;
import app.auth.FirestoreOnceQuery;
import app.auth.NetworkChecker;
import app.auth.SubscriptionChecker;
import app.auth.SubscriptionManager;
import app.auth.TabNavigator;
import app.callbacks.PairCallback;
import app.database.OffvideosDatabase;
import app.main.databinding.BottomNavBinding;
import app.main.dialogs.SubscriptionCardDialog;
import app.dialogs.SubscriptionSuccessDialog;
import app.model.CourseItem;
import app.quiz.QuizFragment;
import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;
import app.subscription.Subscription;
import app.subscription.SubscriptionFragment;
import app.subscription.SubscriptionListener;
import app.subscription.SubscriptionViewModel;
import app.account.DownloadsFragment;
import app.account.EmailSignInFragment;
import app.account.NotificationFragment;
import app.account.ProfileFragment;
import app.account.UserFragment;
import app.chapter.ChapterFragment;
import app.chapter.HomeFragment;
import app.chapter.LectureFragment;
import app.chapter.SubjectFragment;
import app.notes.NotesFragment;
import app.search.SearchFragment;

import org.belvetec.Services.ForegroundService;
import org.belvetec.cart.ReceiptActivity;
import org.belvetec.supportchat.ChatActivity;

public class BottomNav extends h_2 implements PaymentResultWithDataListener {

    /**
     * Time in milliseconds of the previous back press, compared in onBackPressed; it starts at 0,
     * so the first press can never count as the second of a pair.
     */
    public long lastBackPressTime;
    public BottomNavBinding binding;
    /**
     * Order value of the last handled bottom-menu item; -1 matches no item, so the first selection
     * always takes the tab-switch path rather than the refresh path.
     */
    public int selectedNavOrder = -1;
    /**
     * darkUiSwitchKey is read from Neso.preferences in onResume, while darkModePrefKey names the
     * flag that onResume writes into the separate "NESO.NOTIFICATION" preferences file.
     */
    public String darkModePrefKey = "DARK_MODE";
    public String darkUiSwitchKey = "dark_ui_switch_key";
    public String intentTag = "INTENT";
    /**
     * Static reference to the same nav_view that binding.navView holds, reassigned on every
     * onCreate so code without an activity instance can reach it.
     */
    public static BottomNavigationView navView;

    public boolean darkModeEnabled = false;

    /**
     * Builder and dialog for the forced-update prompt; both are set only when the Version observer
     * decides an update is required.
     */
    public AlertDialog.Builder updateDialogBuilder;
    public AlertDialog updateDialog;

    /**
     * Static objects rebuilt on each onCreate, so after the activity is recreated they point at
     * the newest instance's views.
     */
    public static NetworkChecker homeCache;

    public static SubscriptionChecker dataStore;
    /**
     * Set in onCreate from g(); showLectureFragment builds its transaction from this field, so
     * that method depends on onCreate having run first.
     */
    public static q fragmentManager;



    /**
     * Passes the view to QuizFragment.buildTerm only when a QuizFragment is on top of the current
     * tab's stack; with any other fragment on top the call does nothing.
     */
    public void buildTerm(View view){
        if (Neso.appSetup.getCurrentStack().peek() instanceof QuizFragment) {
            ((QuizFragment) Neso.appSetup.getCurrentStack().peek()).buildTerm(view);
        }
    }


    /**
     * Sets the icon of bottom-menu item 3 from one of four sources, tried in order: ic_profile
     * when user is null, a Base64 image cached under image_data, the imgURL stored under the
     * user's record, or, when that read fails, user.t() or an avatar from
     * CurrencyHelper.createInitialAvatar. Both remote paths finish asynchronously through the
     * BottomNavIconTarget or BottomNavDrawableTarget objects, which receive this activity.
     */
    public final void loadProfileIcon() {
        r user=Neso.auth.f;
        if (user==null){
            binding.navView.getMenu().getItem(3).setIcon(getResources().getDrawable(R.drawable.ic_profile));
            return;
        }
        // The default is an empty string, so only a missing or empty cache leads to the remote
        // lookup; saveProfileImage is what fills this key.
        String encodedImage=Neso.preferences.getString("image_data","");
        if (encodedImage.equals("")) {
            // The path is built as "Users/" + Neso.auth.a() + "/imgURL" and read once; the lambda
            // below runs when the read fails, and whenLoaded gets the URL string when it succeeds.
            FirestoreOnceQuery.fetchValueOnceOrError(
                    Neso.database.d(
                            "Users/"
                                    + Neso.auth.a()
                                    + "/imgURL"
                    ),
                    databaseError -> {
                        // On a failed read, a non-null user.t() is loaded through c_2 into a
                        // BottomNavIconTarget; otherwise a generated initial avatar is drawn at
                        // once with the same padding as the cached path.
                        if(user.t()!=null){
                            try {
                                c_2.c(getApplicationContext()).b().a(user.t()).a(new BottomNavIconTarget(BottomNav.this));
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }else{
                            // The iconPadding dimension is applied as an equal inset on all four
                            // sides, so the picture sits p pixels inside the menu icon's bounds.
                            int p = (int) Neso.appContext.getResources().getDimension(R.dimen.iconPadding);
                            d.i.g.k.b drawable = c.a.b.b.a.a(getResources(),CurrencyHelper.createInitialAvatar());
                            drawable.a(true);
                            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
                            layerDrawable.setLayerInset(0,p,p,p,p);
                            try {
                                // mutate() gives this LayerDrawable its own state, so later
                                // changes to it do not reach other drawables built from the same
                                // resources.
                                binding.navView.getMenu().getItem(3).setIcon(layerDrawable.mutate());
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
            ).whenLoaded(imageUrl -> {
                c_2.c(Neso.appContext).b().a(imageUrl).a(new BottomNavDrawableTarget(BottomNav.this));
            });
        } else {
            int p = (int) Neso.appContext.getResources().getDimension(R.dimen.iconPadding);
            // Base64.DEFAULT must match the flag used in saveProfileImage; a mismatch would make
            // this decode throw or produce bytes BitmapFactory cannot read.
            byte[] imageBytes = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            d.i.g.k.b drawable = c.a.b.b.a.a(getResources(),decodedImage);
            drawable.a(true);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
            layerDrawable.setLayerInset(0,p,p,p,p);
            try {
                // Failures while setting the icon are only printed, so a bad cached image leaves
                // the previous icon in place rather than stopping the caller.
                binding.navView.getMenu().getItem(3).setIcon(layerDrawable.mutate());
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }

    /**
     * Binds the fuel button and the top-bar logo to the user's subscription. When Neso.auth.f is
     * null the button only opens sign-in; otherwise it loads the profile icon, attaches one
     * listener to "Subscriptions/<uid>" through the SubscriptionViewModel, and registers a lambda
     * that rebuilds the button's click handler and logo for every Subscription delivered. The auth
     * listener in onCreate calls this method again after each auth event.
     */
    public final void observeSubscription() {
        if (Neso.auth.f == null) {
            // No listener is attached here; a later SIGN_IN event runs this method again and
            // replaces this click handler.
            binding.nesoFuel.setOnClickListener(v -> EmailSignInFragment.newInstance(378).a(g(), "SIGN_IN"));
            return;
        }
        loadProfileIcon();
        SubscriptionViewModel mSubViewModal = new e0(BottomNav.this).a(SubscriptionViewModel.class);
        // A non-null listenerRegistrationHolder means a listener is already attached, so repeated
        // calls do not stack listeners; the SIGN_OUT branch in onCreate resets it to null so the
        // next call can attach a fresh one.
        if(mSubViewModal.listenerRegistrationHolder==null){
            if (Neso.auth.a() != null) {
                mSubViewModal.listenerRegistration = Neso.database.d("Subscriptions/" + Neso.auth.a());
                SubscriptionListener subscriptionListener = new SubscriptionListener(mSubViewModal);
                mSubViewModal.listenerRegistration.b(subscriptionListener);
                mSubViewModal.listenerRegistrationHolder = subscriptionListener;
            }
        }
        // Each delivered Subscription rebuilds the click handler, so the button always acts on the
        // latest subscription state rather than the one present when the activity started.
        mSubViewModal.subscriptionLiveData.a(BottomNav.this, subscription -> {
            subscription.isActive();
            // && binds tighter than ||, so the test reads (plan is "reward") or not active or
            // expiryTime is 0. For example, an active "radium" plan with a non-zero expiry gives
            // false and the button opens SubscriptionFragment, while any "reward" plan shows
            // SubscriptionCardDialog.
            boolean checkSubscription= subscription.plan != null && subscription.plan.equals("reward") || !subscription.isActive() || subscription.expiryTime == 0L;
            binding.nesoFuel.setOnClickListener(v -> {
                // Checked again inside the click because auth state can change between the time
                // the handler is built and the time the button is tapped.
                if (Neso.auth.f != null) {
                    if(checkSubscription) {
                        Neso.appSetup.showDialogFragment(new SubscriptionCardDialog(BottomNav.this));
                    }else {
                        Neso.appSetup.pushFragment(new SubscriptionFragment());
                    }
                } else
                    EmailSignInFragment.newInstance(378).a(g(), "SIGN_IN");
            });
            updatePlanLogo(subscription.plan);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8524 pairs with the startActivityForResult call in onPaymentSuccess; after a 2000 ms
        // delay the success dialog is shown with the "plan" extra returned by ReceiptActivity.
        if (requestCode == 8524) {
            new Handler().postDelayed(() -> {
                SubscriptionSuccessDialog dialog = new SubscriptionSuccessDialog(BottomNav.this,data.getStringExtra("plan"));
                dialog.show();
            },2000);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back goes through navigateBack only when a SubjectFragment is on top and
            // navigator.d() is false; in every other case, including an exception here, control
            // reaches the double-press logic below.
            if (Neso.appSetup != null && !Neso.appSetup.navigator.d() && !Neso.appSetup.getCurrentStack().isEmpty() && Neso.appSetup.getCurrentStack().peek() instanceof SubjectFragment) {
                Neso.appSetup.navigateBack();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A second press within 2000 ms calls f.a(). For example, presses at 10000 and 11500 ms
        // pass the test because 10000 + 2000 > 11500, while a press at 12500 only shows the toast
        // again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) f.a();
        else {
            try {
                Toast.makeText(getBaseContext(), "Tap again to exit", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored){}
        }
        // Updated after every press, including the one that calls f.a(), so each press opens a
        // fresh 2000 ms window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind the layout's views; every one of them is required.
        View rootView = getLayoutInflater().inflate(R.layout.activity_bottomnav, null, false);
        ImageView back = (ImageView) rootView.findViewById(R.id.back);
        ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
        TextView latestBadgeNum = (TextView) rootView.findViewById(R.id.latest_badge_num);
        ToggleButton latestBtn = (ToggleButton) rootView.findViewById(R.id.latest_btn);
        FrameLayout latestBtnContainer = (FrameLayout) rootView.findViewById(R.id.latest_btn_container);
        FragmentContainerView lectureContainer = (FragmentContainerView) rootView.findViewById(R.id.lectureContainer);
        FrameLayout navHostFragment = (FrameLayout) rootView.findViewById(R.id.nav_host_fragment);
        BottomNavigationView bottomNavView = (BottomNavigationView) rootView.findViewById(R.id.nav_view);
        FrameLayout nesoFuel = (FrameLayout) rootView.findViewById(R.id.neso_fuel);
        TextView notifBadgeNum = (TextView) rootView.findViewById(R.id.notif_badge_num);
        ImageView notificationBtn = (ImageView) rootView.findViewById(R.id.notification_btn);
        FrameLayout notificationBtnContainer = (FrameLayout) rootView.findViewById(R.id.notification_btn_container);
        Space space = (Space) rootView.findViewById(R.id.space);
        TextView titletv = (TextView) rootView.findViewById(R.id.titletv);
        CardView topBar = (CardView) rootView.findViewById(R.id.topBar);
        View topBarDivider = rootView.findViewById(R.id.topBarDivider);
        ImageView topbarIcon = (ImageView) rootView.findViewById(R.id.topbarIcon);
        // Only the first null view in the order checked is recorded, so the exception names one ID
        // even when several are missing.
        String missingId = null;
        if (back == null) missingId = "back";
        else if (container == null) missingId = "container";
        else if (latestBadgeNum == null) missingId = "latestBadgeNum";
        else if (latestBtn == null) missingId = "latestBtn";
        else if (latestBtnContainer == null) missingId = "latestBtnContainer";
        else if (lectureContainer == null) missingId = "lectureContainer";
        else if (navHostFragment == null) missingId = "navHostFragment";
        else if (bottomNavView == null) missingId = "navView";
        else if (nesoFuel == null) missingId = "nesoFuel";
        else if (notifBadgeNum == null) missingId = "notifBadgeNum";
        else if (notificationBtn == null) missingId = "notificationBtn";
        else if (notificationBtnContainer == null) missingId = "notificationBtnContainer";
        else if (space == null) missingId = "space";
        else if (titletv == null) missingId = "titletv";
        else if (topBar == null) missingId = "topBar";
        else if (topBarDivider == null) missingId = "topBarDivider";
        else if (topbarIcon == null) missingId = "topbarIcon";
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Arguments are positional and must follow the binding constructor's parameter order;
        // swapping two views of the same type would compile but wire the wrong view.
        binding = new BottomNavBinding((ConstraintLayout) rootView, back, container, latestBadgeNum, latestBtn,
                latestBtnContainer, lectureContainer, navHostFragment, bottomNavView, nesoFuel, notifBadgeNum,
                notificationBtn, notificationBtnContainer, space, titletv, topBar, topBarDivider, topbarIcon);
        setContentView(binding.rootView);

        yb.b_3 = Neso.appContext.getApplicationContext();
        // The SubscriptionPlans snapshot is read once and handed to
        // CurrencyHelper.loadPaymentMethods, independent of Neso.auth.f, so payment methods load
        // for every user.
        FirestoreOnceQuery.fetchSnapshotOnce(
                Neso.database.d(
                        "SubscriptionPlans"
                )
        ).whenLoaded(CurrencyHelper::loadPaymentMethods);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Static fields are overwritten on each onCreate; showLectureFragment reads
        // fragmentManager, so lecture screens opened later use this instance's manager.
        fragmentManager = g();
        homeCache = new NetworkChecker(binding.rootView);
        dataStore=new SubscriptionChecker();

        navView = (BottomNavigationView) findViewById(R.id.nav_view);
        // Every later step in onCreate, and every listener set below, goes through Neso.appSetup,
        // so this TabNavigator must be created before any of them.
        Neso.appSetup = new TabNavigator(g(), R.id.nav_host_fragment,savedInstanceState);

        binding.navView.setOnNavigationItemSelectedListener(item -> {
            int newOrder = item.getOrder();
            // Tapping the tab already selected refreshes it instead of switching, and on the tab
            // with order 1 it also clears a SearchFragment's query when one is on top.
            if (selectedNavOrder == newOrder) {
                Neso.appSetup.refreshCurrentTab();
                try{
                    if(selectedNavOrder ==1){
                        if(Neso.appSetup.getCurrentStack()!=null && !Neso.appSetup.getCurrentStack().isEmpty() && Neso.appSetup.getCurrentStack().peek() instanceof SearchFragment){
                            ((SearchFragment) Neso.appSetup.getCurrentStack().peek()).clearSearch();
                        }
                    }
                }catch (Exception ignored){}
            } else {
                // Flush pending fragment transactions before switching tabs.
                e.h.a.a navigator = Neso.appSetup.navigator;
                // j_4 is set true around the flush and the block runs only while it is false, so a
                // nested entry during the flush skips it instead of running it again.
                if (!navigator.j_4) {
                    navigator.j_4 = true;
                    q navigatorFragmentManager = navigator.m;
                    navigatorFragmentManager.d(true);
                    navigatorFragmentManager.g();
                    navigator.j_4 = false;
                }
                // The switch happens after the flush, so pending transactions from the old tab are
                // done before the new tab's stack is shown.
                Neso.appSetup.switchTab(newOrder);
            }
            selectedNavOrder = newOrder;
            // Returning true makes the menu show the tapped item as selected.
            return true;
        });
        binding.notificationBtn.setOnClickListener(v -> {
            // The button toggles: it pushes a new NotificationFragment unless one is already on
            // top, in which case it navigates back off it.
            if (!(Neso.appSetup.getCurrentStack().peek() instanceof NotificationFragment)) {
                NotificationFragment notifications = new NotificationFragment();
                Neso.appSetup.pushFragment(notifications);
            } else {
                if (Neso.appSetup.getCurrentStack().peek() instanceof NotificationFragment)
                    Neso.appSetup.navigateBack();
            }
        });

        int notificationNum=0;
        try{
            notificationNum= Neso.preferences.getInt("NESO.NOTIFICATION",0);
        }catch (Exception ignore){
        }
        // The badge caps at two characters: 12 shows "9+", 7 shows "7", and 0 hides the badge with
        // INVISIBLE, which keeps its layout space.
        String plc=notificationNum>9 ? "9+" : notificationNum+"";
        binding.notifBadgeNum.setText(plc);
        binding.notifBadgeNum.setVisibility(notificationNum!=0?View.VISIBLE:View.INVISIBLE);
        // Runs whenever the notification count changes; if getCount throws, num stays 0 and the
        // badge is hidden.
        Neso.notificationHelper.onCountChanged = () -> {
            int num=0;
            try{
                num =  Neso.notificationHelper.getCount();
                // The count is saved under the key read above, so the next onCreate starts with
                // the latest badge value.
                Neso.preferences.edit().putInt("NESO.NOTIFICATION",num).apply();
            }catch (Exception ignore){
            }
            try{
                String p=num>9 ? "9+" : num+"";
                binding.notifBadgeNum.setText(p);
                binding.notifBadgeNum.setVisibility(num!=0?View.VISIBLE:View.INVISIBLE);
                // Two 200 ms animations per axis: the first scales 1 to 1.2, the second starts
                // after a 200 ms delay and scales 1.2 back to 1, giving a 400 ms pulse that ends
                // at normal size.
                runOnUiThread(() -> {
                    ObjectAnimator scaleDown1x = ObjectAnimator.ofFloat(binding.notifBadgeNum, "scaleX", 1f, 1.2f);
                    scaleDown1x.setDuration(200);
                    scaleDown1x.start();
                    ObjectAnimator scaleDown1y = ObjectAnimator.ofFloat(binding.notifBadgeNum, "scaleY", 1f, 1.2f);
                    scaleDown1y.setDuration(200);
                    scaleDown1y.start();
                    ObjectAnimator scaleDown2x = ObjectAnimator.ofFloat(binding.notifBadgeNum, "scaleX", 1.2f, 1f);
                    scaleDown2x.setDuration(200);
                    scaleDown2x.setStartDelay(200);
                    scaleDown2x.start();
                    ObjectAnimator scaleDown2y = ObjectAnimator.ofFloat(binding.notifBadgeNum, "scaleY", 1.2f, 1f);
                    scaleDown2y.setDuration(200);
                    scaleDown2y.setStartDelay(200);
                    scaleDown2y.start();
                });
            }catch (Exception ignore){
            }

        };



        Log.e("BOTTOM", "sub " + Neso.preferences.getString("curr_sub","sssss"));
        Log.e("BOTTOM", "id " + Neso.preferences.getString("curr_id","id"));
        Log.e("BOTTOM", "start " + Neso.preferences.getLong("cw_start", 0));

        // The lambda runs for each Version value delivered, so a value raised while the app is
        // open can still show the update prompt.
        FirestoreLiveData.<String>observeValue(
                Neso.database.d("Version")
        ).a(BottomNav.this,version -> {
            try {
                // Only values that parse to an integer above 41 show the prompt; a non-numeric
                // value throws NumberFormatException, which the catch below swallows, so no dialog
                // appears.
                if (41 < Integer.parseInt(version)) {
                    //Its a previous version
                    updateDialogBuilder = new AlertDialog.Builder(BottomNav.this)
                            .setTitle("Update required")
                            .setMessage("This version is no longer supported please update to continue")
                            .setPositiveButton(
                                    "Update",
                                    (dialog, which) -> {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.belvetec"));
                                        // Opens the app's store listing and then finishes this
                                        // activity, so the user must relaunch after updating.
                                        startActivity(i);
                                        finish();
                                    }
                            )
                            .setCancelable(false);
                    updateDialog = updateDialogBuilder.show();
                    updateDialog.setCanceledOnTouchOutside(false);
                    // The listener returns true for every key, so all keys are consumed; only back
                    // acts, dismissing the dialog and finishing the activity.
                    updateDialog.setOnKeyListener((dialog, keyCode, event) -> {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            finish();
                        }
                        return true;
                    });
                }
            }catch (Exception ignored){}
        });
        Intent intent=getIntent();
        if(intent.getExtras()!=null){
            Log.d(intentTag,"intents "+intent.getExtras().toString());
        }

        // This branch runs before the courseId, comments and supportchat checks, so a launch that
        // carries "page" as "downloads" skips those.
        if (getIntent().hasExtra("page") && getIntent().getStringExtra("page").equals("downloads")){
            Log.d(intentTag,"DOWNLOAD PAGE " + intent.getExtras().toString());
            // The extra is replaced with "" on the activity's own intent, so a later read of
            // getIntent() no longer matches "downloads" and does not push the downloads page
            // twice.
            getIntent().putExtra("page", "");
            Neso.appSetup.switchTab(3);
            binding.navView.setSelectedItemId(R.id.navigation_profile);
            DownloadsFragment downloadsFragment = new DownloadsFragment();
            Neso.appSetup.pushFragment(downloadsFragment);
        }

        else if (getIntent().hasExtra("courseId") && getIntent().getStringExtra("courseId")!=null){
            // "supportchat" is matched ignoring case and opens ChatActivity; any other courseId is
            // split on "_" and dispatched by how many parts it has.
            if (getIntent().getStringExtra("courseId") .equalsIgnoreCase( "supportchat")){
                Intent intent1 = new Intent(BottomNav.this, ChatActivity.class);
                startActivity(intent1);
            }else {
                String s = getIntent().getStringExtra("courseId");
                Log.d(intentTag,"NOTIFICATION for intent " + s);
                // Part count picks the screen: "c1" opens a subject, "c1_ch2" a chapter, and
                // "c1_ch2_x" a quiz, notes, PPTs or lecture by the third part; an id with four or
                // more parts opens nothing.
                String[] notificationSections = s.split("_");
                if (notificationSections.length == 1) {
                    // Course
                    Log.d(intentTag,"NOTIFICATION for Course " + notificationSections.toString());
                    SubjectFragment course = new SubjectFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("course", notificationSections[0]);
                    bundle.putString("subject", "NEW SUBJECT !");
                    course.e(bundle);
                    Neso.appSetup.pushFragment(course);
                } else if (notificationSections.length == 2) {
                    // Chapter
                    Log.d(intentTag,"NOTIFICATION for chapter " + notificationSections.toString());
                    // The chapter node is read once, and its name and cost fill a CourseItem whose
                    // lecture count is always "2"; a second query on Videos then supplies the
                    // image before the chapter screen opens.
                    m_2 databaseQuery = Neso.database.d("Chapters/" + (notificationSections)[0] + "/" + (notificationSections)[1]);
                    databaseQuery.a(true);
                    FirestoreOnceQuery.fetchSnapshotOnce(databaseQuery)
                            .whenLoaded(snapshot -> {

                                CourseItem courseItem = new CourseItem();
                                courseItem.setId(notificationSections[0] + "_" + notificationSections[1]);
                                courseItem.setTitle(snapshot.a("name").d().toString());
                                courseItem.setLeccount("2");
                                courseItem.setCost(String.valueOf(snapshot.a("cost").d()));

                                FirestoreOnceQuery
                                        .fetchSnapshotOnce(
                                                Neso.database.d("Videos")
                                                        .b().c(notificationSections[0] + "_" + notificationSections[1] + "_00")
                                                        .a(notificationSections[0] + "_" + notificationSections[1] + "_99")
                                                        .b(1)
                                        )
                                        .whenLoaded(snapshot1 -> {

                                            // Each child's key string from childSnapshot.c() is
                                            // split on "_" and its third part becomes the image,
                                            // so "c1_ch2_abc" gives "abc"; with several children,
                                            // the last one wins.
                                            for (e.g.d.s.a childSnapshot : snapshot1.b()){

                                                String imgUrl = childSnapshot.c();

                                                courseItem.setImgurl(imgUrl.split("_")[2]);
                                            }

                                            ChapterFragment chapterFragment = new ChapterFragment();
                                            Bundle bundle = new Bundle();
                                            // ChapterFragment receives the whole CourseItem as
                                            // JSON under "chapInfo", so field names in CourseItem
                                            // form the contract between this code and that
                                            // fragment.
                                            bundle.putString("chapInfo", new Gson().toJson(courseItem));
                                            chapterFragment.e(bundle);
                                            Neso.appSetup.pushFragment(chapterFragment);

                                        });

                            });
                } else if (notificationSections.length == 3) {
                    // The third part is compared exactly for "q" and "p" but ignoring case for
                    // "n"; any other value is treated as a lecture number.
                    if (notificationSections[2].equals("q")) {
                        //Quiz
                        Log.d(intentTag,"NOTIFICATION for quiz " + notificationSections.toString());
                        m_2 databaseQuery = Neso.database.d("QuizNames/" + (notificationSections)[0] + "/" + (notificationSections)[1]);
                        databaseQuery.a(true);
                        FirestoreOnceQuery.fetchSnapshotOnce(databaseQuery).whenLoaded(dataSnapshot -> {

                            // A cost string of exactly "0" opens the quiz directly; any other
                            // value, including "0.0", goes through the subscription check.
                            String isPaidQuiz = dataSnapshot.a("/cost").d().toString();
                            QuizInfo quizInfo = new QuizInfo();
                            quizInfo.quizId = s;
                            quizInfo.note = dataSnapshot.a("/tq").d().toString();
                            quizInfo.level = dataSnapshot.a("/t").d().toString();
                            quizInfo.title = isPaidQuiz;
                            quizInfo.category = dataSnapshot.a("/name").d().toString();
                            if (isPaidQuiz.equals("0")) {
                                openQuizFragment(quizInfo);
                                return;
                            }
                            // The manager is built with the full id s, and its expiry callback
                            // either opens the quiz or shows SubscriptionCardDialog.
                            SubscriptionManager managerSub = new SubscriptionManager(s);
                            managerSub.setExpiryCallback((isSub, expiryTime) -> {
                                if (isSub) {
                                    openQuizFragment(quizInfo);
                                    return;
                                }
                                SubscriptionCardDialog subscriptionCard = new SubscriptionCardDialog(BottomNav.this);
                                Neso.appSetup.showDialogFragment(subscriptionCard);
                            });
                        });
                    } else if (notificationSections[2].equalsIgnoreCase( "n")) {
                        // Notes
                        Log.d(intentTag,"NOTIFICATION for notes " + notificationSections.toString());
                        String noteId = "Notes/" + (notificationSections)[0] + "_" + (notificationSections)[1];
                        FirestoreOnceQuery.fetchSnapshotOnce(
                                Neso.database.d(noteId)
                        ).whenLoaded(dataSnapshot -> {
                            // Only a value whose string form is exactly "false" counts as free;
                            // "true", "False" or any other value is treated as paid and goes
                            // through setPurchasesCallback.
                            boolean paidNote = !String.valueOf(dataSnapshot.a("paid").d()).equals("false");
                            if (!paidNote){
                                openIdFragment(s);
                                return;
                            }
                            SubscriptionManager subscriptionManager = new SubscriptionManager();
                            subscriptionManager.setPurchasesCallback((isSubscribed, isExpired, subscriptionPlan) -> {
                                if (isSubscribed) {
                                    openIdFragment(s);
                                } else {
                                    SubscriptionCardDialog subscriptionCard = new SubscriptionCardDialog(this);
                                    Neso.appSetup.showDialogFragment(subscriptionCard);
                                }
                            });
                        });
                    } else if (notificationSections[2].equals("p")) {
                        // PPTs
                        Log.d(intentTag,"NOTIFICATION for ppts " + notificationSections.toString());
                        String pptsId = "PPTs/" + (notificationSections)[0] + "_" + (notificationSections)[1];
                        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d(pptsId)
                        ).whenLoaded(dataSnapshot -> {
                            boolean paidNote = !String.valueOf(dataSnapshot.a("paid").d()).equals("false");
                            if (!paidNote){
                                openIdFragment(s);
                                return;
                            }
                            SubscriptionManager subscriptionManager = new SubscriptionManager();
                            subscriptionManager.setPurchasesCallback((isSubscribed, isExpired, subscriptionPlan) -> {
                                if (isSubscribed) {
                                    openIdFragment(s);
                                } else {
                                    SubscriptionCardDialog subscriptionCard = new SubscriptionCardDialog(this);
                                    Neso.appSetup.showDialogFragment(subscriptionCard);
                                }
                            });
                        });
                    } else {
                        // Lecture
                        Log.d(intentTag,"NOTIFICATION for lecture " + notificationSections.toString());
                        // The third part is read as a 1-based lecture number and passed 0-based,
                        // so "c1_ch2_5" opens tapped "c1_ch2" with selected "4".
                        showLectureFragment((notificationSections)[0] + "_" + (notificationSections)[1], Integer.toString(Integer.parseInt(notificationSections[2]) - 1));
                    }
                }
            }

        } else if (getIntent().hasExtra("comments")){
            // The part after the first "split" is the comment id. For example, "xsplitc1_ch2_3"
            // gives cid "c1_ch2_3", tapped "c1_ch2" and selected "2".
            String comments = getIntent().getStringExtra("comments").split("split")[1];
            try {
                LectureFragment lectureFragment = new LectureFragment();
                Bundle b = new Bundle();
                b.putString("cid", comments);
                b.putBoolean("comments", true);
                b.putString("tapped",comments.split("_")[0] + "_" + comments.split("_")[1]);
                b.putString("selected", String.valueOf(Integer.parseInt(comments.split("_")[2]) - 1));
                lectureFragment.e(b);
                // Unlike the notification routes, this lecture goes through addFragmentToContainer
                // with this activity rather than through pushFragment.
                Neso.appSetup.addFragmentToContainer(BottomNav.this,lectureFragment);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else if (getIntent().hasExtra("supportchat")){
            // Opens ChatActivity on top of this activity, which stays underneath with its tabs
            // already set up.
            Intent intent1 = new Intent(BottomNav.this, ChatActivity.class);
            startActivity(intent1);
        }
        // Deep-link data is checked on its own after the extras above, so a launch carrying both
        // can open two screens.
        Uri data = this.getIntent().getData();
        if(data!=null) {
            String itemId = data.getQueryParameter("id");
            if(itemId != null && !itemId.equals("")){
                // Checks run in order: two parts, then "_q", then "_n" or "_p", then more than two
                // parts. Because the substring tests come before the part count, an id such as
                // "c1_qa_5" takes the quiz path, not the lecture path.
                if (itemId.split("_").length == 2) {
                    FirestoreOnceQuery.fetchSnapshotOnce(
                            Neso.database.d("Chapters").d(itemId.split("_")[0]).d(itemId.split("_")[1])
                    ).whenLoaded(dataSnapshot -> {
                        CourseItem courseItem = new CourseItem();
                        courseItem.setCost(dataSnapshot.a(
                                "cost"
                        ).d().toString());
                        courseItem.setImgurl(dataSnapshot.a(
                                "img"
                        ).d().toString());
                        courseItem.setTitle(dataSnapshot.a(
                                "name"
                        ).d().toString());
                        courseItem.setValidity(dataSnapshot.a(
                                "validity"
                        ).d().toString());
                        courseItem.setId(itemId);
                        courseItem.setLeccount("2");
                        ChapterFragment chapterFragment = new ChapterFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("chapInfo", new Gson().toJson(courseItem));
                        chapterFragment.e(bundle);
                        Neso.appSetup.pushFragment(chapterFragment);
                    });
                } else if (itemId.contains("_q")) {
                        // Quiz
                        String[] quizId = itemId.split("_");
                        // Same cost and subscription rules as the notification quiz route, keyed
                        // by the deep-link itemId.
                        m_2 databaseQuery = Neso.database.d("QuizNames/" + (quizId)[0] + "/" + (quizId)[1]);
                        databaseQuery.a(true);
                        FirestoreOnceQuery.fetchSnapshotOnce(databaseQuery).whenLoaded(dataSnapshot -> {
                            String isPaidQuiz = dataSnapshot.a("/cost").d().toString();
                            QuizInfo quizInfo = new QuizInfo();
                            quizInfo.quizId = itemId;
                            quizInfo.note = dataSnapshot.a("/tq").d().toString();
                            quizInfo.level = dataSnapshot.a("/t").d().toString();
                            quizInfo.title = isPaidQuiz;
                            quizInfo.category = dataSnapshot.a("/name").d().toString();
                            if (isPaidQuiz.equals("0")) {
                                openQuizFragment(quizInfo);
                                return;
                            }
                            SubscriptionManager managerSub = new SubscriptionManager(itemId);
                            managerSub.setExpiryCallback((isSub, expiryTime) -> {
                                if (isSub) {
                                    openQuizFragment(quizInfo);
                                    return;
                                }
                                SubscriptionCardDialog subscriptionCard = new SubscriptionCardDialog(BottomNav.this);
                                Neso.appSetup.showDialogFragment(subscriptionCard);
                            });
                        });
                    }else if (itemId.contains("_n")||itemId.contains("_p")) {
                        // Notes / PPTs
                        String[] contentId = itemId.split("_");
                        // "_n" is tested first, so "c1_ch2_n" reads "Notes/c1_ch2", "c1_ch2_p"
                        // reads "PPTs/c1_ch2", and an id containing both substrings uses Notes.
                        String contentPath = (itemId.contains("_n") ? "Notes/" : "PPTs/") + contentId[0] + "_" + contentId[1];
                        FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d(contentPath)
                        ).whenLoaded(dataSnapshot -> {
                            boolean paidNote = !String.valueOf(dataSnapshot.a("paid").d()).equals("false");
                            if (!paidNote){
                                openIdFragment(itemId);
                                return;
                            }
                            SubscriptionManager subscriptionManager = new SubscriptionManager();
                            subscriptionManager.setPurchasesCallback((isSubscribed, isExpired, subscriptionPlan) -> {
                                if (isSubscribed) {
                                    openIdFragment(itemId);
                                } else {
                                    SubscriptionCardDialog subscriptionCard = new SubscriptionCardDialog(BottomNav.this);
                                    Neso.appSetup.showDialogFragment(subscriptionCard);
                                }
                            });
                        });
                    }else if (itemId.split("_").length > 2) {

                    // Same 1-based to 0-based conversion as the notification lecture branch:
                    // "c1_ch2_5" gives selected "4". An id of one part opens nothing.
                    showLectureFragment(itemId.split("_")[0] + "_" + itemId.split("_")[1], Integer.toString(Integer.parseInt(itemId.split("_")[2]) - 1));
                }
            }
        }

        // Relaunch foreground service if its stopeed
        if(Neso.auth.f!=null) {
            // The offline-video database is opened only when Neso.auth.f is non-null, so
            // signed-out launches never restart downloads.
            SQLiteOpenHelper offvideosDatabase = new OffvideosDatabase(getApplicationContext());

            boolean queued = false;
            ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Since Android 8, getRunningServices reports only the caller's own services, which is
            // all this loop needs to find this app's ForegroundService.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ForegroundService.class.getName().equals(service.service.getClassName())) {
                    queued = true;
                    break;
                }
            }
            if (!queued) {

                SQLiteDatabase db = offvideosDatabase.getWritableDatabase();
                // The rows themselves are not read; the count alone decides whether any download
                // was waiting or in progress.
                Cursor cursor = db.rawQuery("SELECT id from offvideos_table where status = 'queued' or status = 'onprogress'", null);
                if (cursor.getCount() == 0) {
                    cursor.close();
                } else {
                    // Rows left as "onprogress" are set back to "queued", so the restarted service
                    // starts them again instead of treating them as running.
                    db.execSQL("UPDATE offvideos_table SET status = 'queued' where id in (SELECT id from offvideos_table where status = 'onprogress')");
                    cursor.close();
                    queued = true;
                }

                // The service is started only when rows were found and the d.i.f.a.a check returns
                // PERMISSION_GRANTED; otherwise the queued rows stay as they are until a later
                // launch.
                if (queued && d.i.f.a.a(BottomNav.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1 = new Intent(Neso.appContext, ForegroundService.class);
                    intent1.setAction("START");
                    // From Android 8 a background start must use startForegroundService, while
                    // older releases use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        getApplicationContext().startForegroundService(intent1);
                    } else {
                        getApplicationContext().startService(intent1);
                    }
                }

            }
        }
        // Runs once at startup; afterwards the auth listener below calls it again after every auth
        // event.
        observeSubscription();
        // Clearing the shared static list first drops any listener added earlier, so the check
        // below passes and only this instance's listener is added.
        UserManager.listeners.clear();
        if(UserManager.listeners.size()==0) {
            PairCallback<UserManager.AuthEvent, UserManager.ErrorReason> authListener = (event, reason) -> {

                // Rebinding on every event keeps the fuel button and logo in line with the new
                // auth state before the event-specific handling runs.
                observeSubscription();
                if (event == UserManager.AuthEvent.SIGN_IN) {
                    // The HomeFragment on top is replaced by a new one only when Neso.auth.f is
                    // set, so the home tab is rebuilt for the signed-in user.
                    if ((!Neso.appSetup.getCurrentStack().isEmpty() && Neso.appSetup.getCurrentStack().peek() instanceof HomeFragment) && (Neso.auth.f != null)) {
                        HomeFragment homeFragment = new HomeFragment();
                        e.h.a.a navigator = Neso.appSetup.navigator;
                        navigator.b(homeFragment, navigator.b);
                    }
                    CurrencyHelper.refreshInstanceId();
                    // Clear the stacks of the first three tabs.
                    e.h.a.a navigator = Neso.appSetup.navigator;
                    for (int tab = 0; tab < 3; tab++) {
                        navigator.a(tab, navigator.b);
                    }
                    try {
                        String displayName=Neso.auth.f != null ? ((v0) Neso.auth.f).b.c:"";
                        Snackbar snackbar = Snackbar.a(binding.rootView, "Welcome back " + displayName + "!", Snackbar.LENGTH_SHORT);
                        snackbar.c(R.id.nav_view);
                        snackbar.g();
                    } catch (Exception ignored) {}

                }
                if (event == UserManager.AuthEvent.SIGN_OUT) {

                    // The listener attached in observeSubscription is removed with its stored
                    // holder, and the holder is set to null so a later sign-in attaches a new one.
                    SubscriptionViewModel mSubViewModal = new e0(BottomNav.this).a(SubscriptionViewModel.class);
                    if (mSubViewModal.listenerRegistration != null && mSubViewModal.listenerRegistrationHolder != null) {
                        mSubViewModal.listenerRegistration.c(mSubViewModal.listenerRegistrationHolder);
                    }
                    // If this value reaches the lambda in observeSubscription, expiryTime 0 makes
                    // checkSubscription true and plan "null" selects the default logo.
                    mSubViewModal.subscriptionLiveData.b(new Subscription(0L, "null"));
                    mSubViewModal.listenerRegistrationHolder = null;
                    binding.topbarIcon.setImageResource(R.drawable.ic_nesologo);
                    binding.navView.getMenu().getItem(3).setIcon(R.drawable.ic_profile);

                    // Clear the stacks of the first three tabs.
                    e.h.a.a navigator = Neso.appSetup.navigator;
                    for (int tab = 0; tab < 3; tab++) {
                        navigator.a(tab, navigator.b);
                    }
                    // Reasons are told apart by their position in ErrorReason.
                    switch (reason.ordinal()) {
                        // Each case matches an ErrorReason position, so reordering that enum's
                        // constants changes which message a sign-out shows.
                        case 3: {
                            Snackbar snackbar = Snackbar.a(binding.rootView, "something gone wrong, please try again later!", Snackbar.LENGTH_SHORT);
                            snackbar.c(R.id.nav_view);
                            snackbar.g();
                            break;
                        }
                        case 2: {
                            Snackbar snackbar = Snackbar.a(binding.rootView, "Your account was deleted successfully", Snackbar.LENGTH_SHORT);
                            snackbar.c(R.id.nav_view);
                            snackbar.g();
                            break;
                        }
                        // Case 0 moves to tab 3 with the profile item selected, resets its icon,
                        // replaces a UserFragment on top with ProfileFragment, and shows
                        // TransparentDialog.
                        case 0: {
                            Neso.appSetup.switchTab(3);
                            binding.navView.setSelectedItemId(R.id.navigation_profile);

                            MenuItem profileItem = binding.navView.getMenu().findItem(R.id.navigation_profile);
                            profileItem.setIcon(R.drawable.ic_profile);

                            if ((!Neso.appSetup.getCurrentStack().isEmpty() && Neso.appSetup.getCurrentStack().peek() instanceof UserFragment)) {
                                ProfileFragment profileFragment = new ProfileFragment();
                                navigator.b(profileFragment, navigator.b);
                            }
                            TransparentDialog p = new TransparentDialog(BottomNav.this);
                            // ColorDrawable(0) is fully transparent, so only the dialog's own
                            // content is visible over the screen.
                            p.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            p.show();
                            break;
                        }
                        // Any other reason also swaps a UserFragment on top for ProfileFragment
                        // and confirms the logout.
                        default: {
                            if ((!Neso.appSetup.getCurrentStack().isEmpty() && Neso.appSetup.getCurrentStack().peek() instanceof UserFragment)) {
                                ProfileFragment profileFragment = new ProfileFragment();
                                navigator.b(profileFragment, navigator.b);
                            }
                            Snackbar snackbar = Snackbar.a(binding.rootView, "Logout successful !", Snackbar.LENGTH_SHORT);
                            snackbar.c(R.id.nav_view);
                            snackbar.g();
                        }
                    }
                }
            };
            UserManager.listeners.add(authListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Payment success callback: the logo updates at once from PLAN_NAME, and after 200 ms the top
     * fragment is popped and ReceiptActivity opens for result 8524, which onActivityResult turns
     * into the success dialog.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        try {
            Log.e("PAYMENT", "SUCCESS " + s);
            updatePlanLogo(Neso.preferences.getString("PLAN_NAME","null"));
            new Handler().postDelayed(() -> {
                try {
                    // A failure to pop is only printed, so the receipt screen still opens.
                    Neso.appSetup.popFragment();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                Intent intent1 = new Intent(BottomNav.this, ReceiptActivity.class);
                startActivityForResult(intent1,8524);
            },200);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Payment error callback: ReceiptActivity opens as a failure, with the plan name and the error
     * description read from the JSON string s.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        Log.e("PAYMENT", "ERROR " + s);
        try{
            Intent intent1 = new Intent(BottomNav.this, ReceiptActivity.class);
            intent1.putExtra("isFailed",true);
            // The plan is read before PLAN_NAME is removed; swapping these lines would always send
            // "radium".
            intent1.putExtra("plan",Neso.preferences.getString("PLAN_NAME","radium"));
            Neso.preferences.edit().remove("PLAN_NAME").apply();
            // The reason comes from error.description in s; a non-JSON s or a missing field throws
            // into the catch below, and then no receipt screen opens at all.
            JsonElement error = JsonParser.parseString(s).getAsJsonObject().get("error");
            JsonElement description = ((JsonObject) error).get("description");
            // toString on a Gson element gives its JSON form, so a string description arrives with
            // its surrounding quotes.
            intent1.putExtra("failReason",description.toString());
            startActivity(intent1);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // While the dark-UI switch preference is on, each resume records the current mode flag and
        // returns to tab 3 with the profile item selected.
        if(Neso.preferences.getBoolean(darkUiSwitchKey,false)){
            darkModeEnabled=true;
            // 2 is the night mode setting
            Neso.appContext.getSharedPreferences("NESO.NOTIFICATION",Context.MODE_PRIVATE).edit().putBoolean(darkModePrefKey,(d.b.k.j_2.a_5 == 2)).apply();
            Neso.appSetup.switchTab(3);
            binding.navView.setSelectedItemId(R.id.navigation_profile);
        }

        if (Neso.auth.f!=null){
            // Signed in and the icon check passes, the profile picture is loaded again through
            // loadProfileIcon.
            if(binding.navView.getMenu().findItem(R.id.navigation_profile).getIcon().equals(getResources().getDrawable(R.drawable.ic_profile))) {
                loadProfileIcon();
            }
        }

    }

    /**
     * Maps a plan name to its top-bar logo; the match is exact and case-sensitive, so "Radium"
     * falls to the default logo.
     */
    public final void updatePlanLogo(String plan){
        // A switch on a null String throws NullPointerException, so null is mapped to "null",
        // which reaches the default branch.
        if(plan==null){
            plan="null";
        }
        switch (plan){
            case "radium":
                binding.topbarIcon.setImageResource(R.drawable.ic_heading_radium);
                break;
            case "uranium":
                binding.topbarIcon.setImageResource(R.drawable.ic_heading_uranium);
                break;
            case "plutonium":
                binding.topbarIcon.setImageResource(R.drawable.ic_heading_plutonium);
                break;
            default:
                binding.topbarIcon.setImageResource(R.drawable.ic_nesologo);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Immersive flags are set again only while a lecture is fullscreen and the window regains
        // focus, so the system bars are hidden again after focus returns, for example when a
        // dialog closes.
        if(LectureFragment.isFullscreen){
            if (hasFocus) {
                // In full screen mode
                int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Takes the full id, such as "c1_ch2_n", not a split array, and opens NotesFragment with it
     * under "id"; notes and PPT routes both use this method.
     */
    public final void openIdFragment(String notificationSections) {
        NotesFragment idFragment = new NotesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", notificationSections);
        idFragment.e(bundle);
        Neso.appSetup.pushFragment(idFragment);
    }

    /**
     * Stores the bitmap as a quality-100 JPEG encoded with Base64.DEFAULT under image_data, the
     * key and flag loadProfileIcon reads; the activity argument is not read.
     */
    public static void saveProfileImage(BottomNav activity, Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Neso.preferences.edit().putString("image_data",encodedImage).apply();
    }

    /**
     * When Neso.auth.f is null, the start dialog opens at once with isRetest false. Otherwise the
     * user's attemptedQuiz entry for quizId is read: a failed read also opens the start dialog,
     * and a loaded snapshot opens QuizResultFragment with its value as "analytic".
     */
    public final void openQuizFragment(QuizInfo quizInfo) {
        if (Neso.auth.f == null) {
            Gson gson = new Gson();
            QuizStartDialog oldFragment = new QuizStartDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRetest", false);
            bundle.putString("quizInfo", gson.toJson(quizInfo));
            oldFragment.e(bundle);
            Neso.appSetup.showDialogFragment(oldFragment);
            return;
        }
        FirestoreOnceQuery.fetchSnapshotOnceOrError(
                Neso.database.d(
                        "Users/" + Neso.auth.a() + "/"
                                + "attemptedQuiz/" + quizInfo.quizId
                ),
                databaseError -> {
                    Gson gson = new Gson();
                    QuizStartDialog oldFragment = new QuizStartDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRetest", false);
                    bundle.putString("quizInfo", gson.toJson(quizInfo));
                    oldFragment.e(bundle);
                    Neso.appSetup.showDialogFragment(oldFragment);
                }
        ).whenLoaded(dataSnapshot -> {
            Gson gson = new Gson();
            QuizResultFragment oldFragment = new QuizResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("quizInfo", gson.toJson(quizInfo));
            // The snapshot's value is passed as its toString form, so QuizResultFragment must
            // parse that text rather than a typed object.
            bundle.putString("analytic", dataSnapshot.d().toString());
            oldFragment.e(bundle);
            Neso.appSetup.pushFragment(oldFragment);
        });
    }
    /**
     * Opens a lecture in lectureContainer, a separate container from the tab host, using the
     * static fragmentManager; tapped is "<course>_<chapter>" and selected is a 0-based index in
     * string form.
     */
    public static void showLectureFragment(String tapped,String selected){
            Fragment oldFragment = new LectureFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tapped", tapped);
            bundle.putString("selected", selected);
            oldFragment.e(bundle);
            d.o.d.y transaction = new d.o.d.a(fragmentManager);
            transaction.a((String) null);
        try {
            // 2 is the replace operation
            transaction.a(R.id.lectureContainer,oldFragment,null, 2);
            // A failure here is only logged, so the caller gets no sign that the lecture did not
            // open.
            transaction.a();
        }catch (Exception ex){
            Log.e("ERROR",ex.toString());
        }
    }

}
