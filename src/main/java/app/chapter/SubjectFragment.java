/*
 * Shows one course. onCreateView inflates and binds the layout, loads the course thumbnail, and
 * chains database reads: first the branch code is found from the course id, then the title,
 * instructor, duration, chapter count, quiz count and completion status are filled in. reloadData
 * rebuilds the four-tab pager and asks SubscriptionManager whether to show the subscription
 * banner. E() schedules it 300 ms later for as long as D() has not set wasStarted. Once wasStarted
 * is set, onCreateView also reuses the existing binding instead of inflating again. The app bar
 * offset callback switches the top title and swipe-to-refresh between the collapsed, expanded and
 * in-between states.
 */
package app.chapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;

import app.trig.sample.CurrencyHelper;
import app.binding.SubjectBinding;
import app.dialogs.SubscriptionFragment;
import app.auth.ImageRequestBuilder;
import app.auth.SubscriptionManager;
import app.auth.FirestoreLiveData;
import app.auth.FirestoreOnceQuery;
import app.auth.TabNavigator;
import app.account.EmailSignInFragment;
import app.util.FieldReader;

import org.belvetec.Neso;
import org.belvetec.R;

public class SubjectFragment extends Fragment implements AppBarLayout.d_2 {

    /**
     * Created once in onCreateView and kept across view recreations after wasStarted is set; every
     * other method reads views through it.
     */
    public SubjectBinding binding;

    /**
     * Read from the "course" argument. Its first two characters select the Subjects entry, so it
     * must be at least two characters long or substring throws.
     */
    public String courseId;
    /**
     * Filled asynchronously from the Subjects lookup; it is null until that read completes.
     */
    public String branchCode;
    /**
     * Set only in D(). While false, onCreateView builds a fresh view and E() schedules reloadData.
     */
    public boolean wasStarted = false;
    public boolean showTitleBar = false;
    /**
     * Only logged in reloadData; nothing in the shown code sets it.
     */
    public boolean isLoading = false;

    /**
     * Remembers the last offset band, so onOffsetChanged acts only when the band changes.
     */
    public CollapseState appBarState = CollapseState.IDLE;
    /**
     * Page index saved just before the pager adapter is replaced, so the same tab can be selected
     * again.
     */
    public int tabIndex = 0;

    public enum CollapseState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        i().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Bundle courseBundle = f;

        // Read again on every call, even when the existing binding is reused.
        courseId = courseBundle.getString("course");

        if (!wasStarted) {
            View view = inflater.inflate(R.layout.fragment_subject, container, false);
            TextView branchName = (TextView) view.findViewById(R.id.branch_name);
            TextView chapcount = (TextView) view.findViewById(R.id.chapcount);
            ImageView closesubs = (ImageView) view.findViewById(R.id.closesubs);
            ImageView courseImage = (ImageView) view.findViewById(R.id.course_image);
            TextView courseTitle = (TextView) view.findViewById(R.id.course_title);
            View divider13 = view.findViewById(R.id.divider13);
            View divider19 = view.findViewById(R.id.divider19);
            View divider21 = view.findViewById(R.id.divider21);
            View divider23 = view.findViewById(R.id.divider23);
            View divider34 = view.findViewById(R.id.divider34);
            View divider35 = view.findViewById(R.id.divider35);
            View divider36 = view.findViewById(R.id.divider36);
            View divider38 = view.findViewById(R.id.divider38);
            MaterialButton getSubs = (MaterialButton) view.findViewById(R.id.get_subs);
            ImageView imageView21 = (ImageView) view.findViewById(R.id.imageView21);
            ImageView imageView6 = (ImageView) view.findViewById(R.id.imageView6);
            LinearLayout infoLl = (LinearLayout) view.findViewById(R.id.info_ll);
            TextView insName = (TextView) view.findViewById(R.id.ins_name);
            LinearLayout instLl = (LinearLayout) view.findViewById(R.id.inst_ll);
            TextView nesoFuelMessage = (TextView) view.findViewById(R.id.nesoFuelMessage);
            ProgressBar progSub = (ProgressBar) view.findViewById(R.id.prog_sub);
            TextView quizcount = (TextView) view.findViewById(R.id.quizcount);
            TabLayout resultTab = (TabLayout) view.findViewById(R.id.resultTab);
            ShimmerFrameLayout shimmerCourseimage = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_courseimage);
            ImageView statusImg = (ImageView) view.findViewById(R.id.statusImg);
            TextView statusText = (TextView) view.findViewById(R.id.statusText);
            CoordinatorLayout subNs = (CoordinatorLayout) view.findViewById(R.id.sub_ns);
            SwipeRefreshLayout subfrag = (SwipeRefreshLayout) view.findViewById(R.id.subfrag);
            ImageView subjInstImg = (ImageView) view.findViewById(R.id.subj_inst_img);
            AppBarLayout subjectAppbar = (AppBarLayout) view.findViewById(R.id.subjectAppbar);
            LinearLayout subslinear = (LinearLayout) view.findViewById(R.id.subslinear);
            TextView textView50 = (TextView) view.findViewById(R.id.textView50);
            View thumbItem = view.findViewById(R.id.thumbItem);
            TextView totdur = (TextView) view.findViewById(R.id.totdur);
            ViewPager2 viewPagerSubject = (ViewPager2) view.findViewById(R.id.viewPagerSubject);

            // the first view that is missing from the layout is reported
            String missingId = null;
            // Checks run in declaration order and stop at the first null, so only one id is
            // reported; a missing divider13 gives "Missing required view with ID: divider13".
            if (branchName == null) missingId = "branchName";
            else if (chapcount == null) missingId = "chapcount";
            else if (closesubs == null) missingId = "closesubs";
            else if (courseImage == null) missingId = "courseImage";
            else if (courseTitle == null) missingId = "courseTitle";
            else if (divider13 == null) missingId = "divider13";
            else if (divider19 == null) missingId = "divider19";
            else if (divider21 == null) missingId = "divider21";
            else if (divider23 == null) missingId = "divider23";
            else if (divider34 == null) missingId = "divider34";
            else if (divider35 == null) missingId = "divider35";
            else if (divider36 == null) missingId = "divider36";
            else if (divider38 == null) missingId = "divider38";
            else if (getSubs == null) missingId = "getSubs";
            else if (imageView21 == null) missingId = "imageView21";
            else if (imageView6 == null) missingId = "imageView6";
            else if (infoLl == null) missingId = "infoLl";
            else if (insName == null) missingId = "insName";
            else if (instLl == null) missingId = "instLl";
            else if (nesoFuelMessage == null) missingId = "nesoFuelMessage";
            else if (progSub == null) missingId = "progSub";
            else if (quizcount == null) missingId = "quizcount";
            else if (resultTab == null) missingId = "resultTab";
            else if (shimmerCourseimage == null) missingId = "shimmerCourseimage";
            else if (statusImg == null) missingId = "statusImg";
            else if (statusText == null) missingId = "statusText";
            else if (subNs == null) missingId = "subNs";
            else if (subfrag == null) missingId = "subfrag";
            else if (subjInstImg == null) missingId = "subjInstImg";
            else if (subjectAppbar == null) missingId = "subjectAppbar";
            else if (subslinear == null) missingId = "subslinear";
            else if (textView50 == null) missingId = "textView50";
            else if (thumbItem == null) missingId = "thumbItem";
            else if (totdur == null) missingId = "totdur";
            else if (viewPagerSubject == null) missingId = "viewPagerSubject";
            if (missingId != null) {
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            // The root view is the SwipeRefreshLayout itself; the binding receives every looked-up
            // view in a fixed positional order.
            binding = new SubjectBinding((SwipeRefreshLayout) view, branchName, chapcount, closesubs, courseImage,
                    courseTitle, divider13, divider19, divider21, divider23, divider34, divider35, divider36,
                    divider38, getSubs, imageView21, imageView6, infoLl, insName, instLl, nesoFuelMessage, progSub,
                    quizcount, resultTab, shimmerCourseimage, statusImg, statusText, subNs, subfrag, subjInstImg,
                    subjectAppbar, subslinear, textView50, thumbItem, totdur, viewPagerSubject);

            // The pager does not save its own state; reloadData restores the selected page from
            // tabIndex instead.
            binding.viewPagerSubject.setSaveEnabled(false);

            binding.subfrag.setEnabled(true);

            RequestManager glideRequests = CurrencyHelper.getRequestManager(l());
            // Thumbnail path is ImageResource/CourseThumbnails/<courseId>.png in storage.
            StorageReference pathReference = Neso.storage.a("ImageResource/CourseThumbnails/").a(courseId + ".png");

            RequestBuilder thumbnailRequest = (ImageRequestBuilder) glideRequests.c().load(pathReference);
            RequestListener thumbnailListener = new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                    Drawable d = (Drawable) resource;
                    // The shimmer placeholder is hidden and the real image shown only after the
                    // thumbnail has actually arrived.
                    binding.shimmerCourseimage.setVisibility(View.GONE);
                    binding.courseImage.setVisibility(View.VISIBLE);
                    binding.shimmerCourseimage.b();
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }
            };
            thumbnailRequest.G = null;
            thumbnailRequest.a(thumbnailListener);
            thumbnailRequest.into(binding.courseImage);

            binding.subjectAppbar.a(this);

            // Only the first two characters of courseId choose the Subjects entry; for "ab123" the
            // key is "ab". The value found becomes branchCode, which the Courses lookup below
            // needs.
            FirestoreOnceQuery.fetchValueOnce(Neso.database.d("Subjects").d(courseId.substring(0, 2))).whenLoaded(document -> {
                branchCode = document.toString();

                // The inner listener is registered only when G is non-null at the moment the
                // branch code arrives.
                if (G != null) {
                    // Observes the course document, so this block runs again on every change and
                    // fills the views again each time. A snapshot with no "name" is ignored
                    // entirely.
                    FirestoreLiveData.observeSnapshot(Neso.database.d("Courses").d(branchCode).d(courseId)).observe(t(), documentSnapshotFirestoreData -> {
                        if (documentSnapshotFirestoreData.a("name").d() != null) {

                            binding.courseTitle.setText(documentSnapshotFirestoreData.a("name").d().toString());
                            binding.branchName.setText(branchCode);
                            binding.subfrag.getLayoutTransition().enableTransitionType(4);
                            binding.subfrag.setRefreshing(false);

                            binding.subNs.setVisibility(View.VISIBLE);

                            if (documentSnapshotFirestoreData.b("type")) {
                                // A "type" field whose string value is anything other than
                                // "incomplete" switches the status to the completed icon and text.
                                // A missing field leaves the layout's default status.
                                if (!e.g.d.s.x.a1.p.a.a(documentSnapshotFirestoreData.a("type").a_5.a.getValue(), String.class)
                                        .equals("incomplete")) {
                                    binding.statusImg.setImageResource(R.drawable.ic_completed);
                                    binding.statusText.setText("Complete");
                                }
                            }
                            // The click handler reads inst_id from this snapshot, so it opens the
                            // instructor page that matches the latest data.
                            binding.instLl.setOnClickListener(v -> {
                                Fragment fragment = new FacultyFragment();
                                Bundle insbundle = new Bundle();
                                insbundle.putString("instructorid", documentSnapshotFirestoreData.a("inst_id").d().toString());
                                fragment.e(insbundle);
                                Neso.appSetup.pushFragment(fragment);
                            });

                            binding.infoLl.setOnClickListener(v -> {
                                SubjectInfoDialog subInfoFrag = new SubjectInfoDialog(courseId, branchCode, FieldReader.readString(documentSnapshotFirestoreData, "name"));
                                Neso.appSetup.showDialogFragment(subInfoFrag);
                            });

                            binding.insName.setText(documentSnapshotFirestoreData.a("instructor").d().toString());
                            binding.totdur.setText(documentSnapshotFirestoreData.a("totdur").d().toString());
                            // The parsed value is discarded, so a "qno" that is not numeric throws
                            // a NumberFormatException here.
                            if (documentSnapshotFirestoreData.a("qno").d() != null)
                                Integer.parseInt(documentSnapshotFirestoreData.a("qno").d().toString());

                            // the content is shown once both the chapter count and the instructor image are loaded
                            final Boolean[] dataStatus = {false, false};
                            try {
                                FirestoreLiveData.observeSnapshot(Neso.database.d("Chapters").d(courseId).b().b(1))
                                        .observe(t(), querySnapshotFirestoreData -> {

                                            // Each child overwrites the text, so the count shown
                                            // comes from the last child in the result.
                                            for (DataSnapshot ds : querySnapshotFirestoreData.b()) {
                                                binding.chapcount.setText(ds.c());
                                            }

                                            dataStatus[0] = true;
                                            if (dataStatus[1]) {
                                                binding.progSub.setVisibility(View.GONE);
                                                binding.subNs.setVisibility(View.VISIBLE);
                                            }
                                        });
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }

                            // Reads the instructor's imgURL under Faculty/<inst_id> and then loads
                            // it into subjInstImg. CourseImageListener makes that view visible
                            // once the image is ready.
                            FirestoreOnceQuery.fetchValueOnce(Neso.database.d("Faculty").d(documentSnapshotFirestoreData.a("inst_id").d().toString()).d("imgURL")).whenLoaded(fdoc -> {

                                Glide.with(Neso.appContext).load((Object) fdoc).b(new CourseImageListener(this)).apply(RequestOptions.i()).into(binding.subjInstImg);
                                dataStatus[1] = true;
                                if (dataStatus[0]) {
                                    binding.progSub.setVisibility(View.GONE);
                                    binding.subNs.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                }
            });

            FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("QuizNames").d(courseId)).whenLoaded(snapShot -> {

                // The long read from the snapshot is narrowed to int.
                int quizCount = (int) (long) snapShot.a_5.a.s();
                // Singular only for 0 and 1, so the text reads "0 Quiz", "1 Quiz" and then "5
                // Quizzes".
                if (quizCount == 0 || quizCount == 1) {
                    binding.quizcount.setText(quizCount + " Quiz");
                } else {
                    binding.quizcount.setText(quizCount + " Quizzes");
                }
                binding.quizcount.setVisibility(View.VISIBLE);
            });

            String priceDisplay = "";
            // The price comes from the "plutonium" entry divided by 6 and formatted to two
            // decimals; a price of 59.94 shows as 9.99. usdMode picks price2 instead of price.
            // With no payment methods loaded, the message has no amount.
            if (CurrencyHelper.paymentMethodsByCode != null && !CurrencyHelper.paymentMethodsByCode.isEmpty()) {
                if (CurrencyHelper.usdMode) {
                    priceDisplay = CurrencyHelper.displayCurrency + String.format("%.02f", CurrencyHelper.paymentMethodsByCode.get("plutonium").price2 / 6.0F);
                } else {
                    priceDisplay = CurrencyHelper.displayCurrency + String.format("%.02f", CurrencyHelper.paymentMethodsByCode.get("plutonium").price / 6.0F);
                }
            }
            binding.nesoFuelMessage.setText("Access our entire library at just " + priceDisplay + "/month");
            // Pull-to-refresh rebuilds the pager through reloadData.
            binding.subfrag.setOnRefreshListener(this::reloadData);
        }

        // Runs for both new and reused bindings, so the root takes focus and the back key handling
        // is installed again each time.
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            // Back on key down navigates back. Other keys on key down are not consumed. Every
            // event that is not a key down, such as a key up, is consumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Neso.appSetup.navigateBack();
                    return true;
                }
                return false;
            }
            return true;
        });
        // If the reused root is still inside a parent that is animating it out, the transition is
        // ended before the view is returned.
        ViewGroup parent = (ViewGroup) binding.root.getParent();
        if (parent != null) {
            parent.endViewTransition(binding.root);
        }
        return binding.root;
    }

    /**
     * Replaces the pager adapter and reattaches the tab titles, then refreshes the banner and
     * button handlers. Called on pull-to-refresh and once after a delay from E().
     */
    public final void reloadData() {
        Log.d("asdf", "loadData: " + isLoading);
        // Must be read before setAdapter so the current tab survives the new adapter.
        tabIndex = binding.viewPagerSubject.getCurrentItem();
        CoursePagerAdapter coursePagerAdapter = new CoursePagerAdapter(this, courseId);
        binding.viewPagerSubject.setAdapter(coursePagerAdapter);
        String[] tabTitles = new String[]{"Chapters", "Quizzes", "Notes", "PPTs"};
        // A new mediator links resultTab to the new adapter; without it the tabs would not match
        // the pages.
        new TabLayoutMediator(binding.resultTab, binding.viewPagerSubject, (tab, position) -> SubjectFragment.setTabTitle(tabTitles, tab, position)).a();
        binding.viewPagerSubject.setCurrentItem(tabIndex);
        binding.subfrag.setRefreshing(false);
        // The banner is shown or kept hidden by onSubsBannerChecked once the purchase state is
        // reported.
        new SubscriptionManager().setPurchasesCallback((subscribed, expiresAt, paymentPlatform) -> onSubsBannerChecked(subscribed, expiresAt, paymentPlatform));
        binding.closesubs.setOnClickListener(this::onDismissBanner);
        binding.getSubs.setOnClickListener(this::onGetSubsClick);
    }

    @Override
    public void A() {
        // Also makes topBarDivider visible when i() is non-null.
        E = true;
        if (i() != null)
            i().findViewById(R.id.topBarDivider).setVisibility(View.VISIBLE);
    }

    @Override
    public void C() {
        E = true;
    }

    @Override
    public void D() {
        // Only this method sets wasStarted, which stops later views from being inflated again and
        // stops E() from scheduling reloadData.
        wasStarted = true;
        if (i() != null)
            i().findViewById(R.id.topBarDivider).setVisibility(View.VISIBLE);
        E = true;
    }

    @Override
    public void E() {
        // Sets up the shared top bar for this screen: blank title, back button shown, divider,
        // icon and other buttons hidden, and back navigating.
        if (i() != null) {
            ((TextView) i().findViewById(R.id.titletv)).setText(" ");
            i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
            i().findViewById(R.id.topBarDivider).setVisibility(View.GONE);
            i().findViewById(R.id.back).setVisibility(View.VISIBLE);
            i().findViewById(R.id.topbarIcon).setVisibility(View.GONE);
            i().findViewById(R.id.latest_btn_container).setVisibility(View.GONE);
            i().findViewById(R.id.notification_btn_container).setVisibility(View.GONE);
            if (i() != null &&
                    i().findViewById(R.id.topBar) != null)
                i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
            i().findViewById(R.id.back).setOnClickListener(v -> Neso.appSetup.navigateBack());
        }
        // The first pager load is delayed by 300 ms, so reloadData runs after this method has
        // returned.
        if (!wasStarted) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SubjectFragment.this.reloadData();
                }
            }, 300);
        }
        // No shown code sets showTitleBar; when it is true the course title is copied into the top
        // bar.
        if (showTitleBar) {
            i().findViewById(R.id.topBarDivider).setVisibility(View.VISIBLE);
            ((TextView) i().findViewById(R.id.titletv)).setText(binding.courseTitle.getText());
        }
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        // Same back key rule as in onCreateView: back on key down navigates back, and any event
        // that is not a key down is consumed.
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Neso.appSetup.navigateBack();
                    return true;
                }
                return false;
            }
            return true;
        });
        E = true;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    public void onGetSubsClick(View v) {
        // When Neso.auth.f is set, the subscription screen opens. Otherwise a sign-in dialog is
        // shown with tag "SIGN_IN".
        if (Neso.auth.f != null) {
            TabNavigator tabNavigator = Neso.appSetup;
            l();
            FragmentActivity subscriptionFrag = i();
            tabNavigator.presentFragment(new SubscriptionFragment(subscriptionFrag));
        } else {
            EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
        }
    }

    public void onDismissBanner(View v) {
        // onSubsBannerChecked compares the stored time with the current time, so the banner stays
        // hidden until that time has passed.
        binding.subslinear.setVisibility(View.GONE);
        // the banner stays hidden for 15 days
        Neso.preferences.edit().putLong("subsBannerTime", System.currentTimeMillis() + 1296000000L).apply();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Zero offset means fully expanded: swipe-to-refresh is turned on again and the top title
        // cleared. Each branch runs its view changes only on entering its band.
        if (verticalOffset == 0) {
            if (appBarState != CollapseState.EXPANDED) {
                binding.subfrag.setEnabled(true);
                if (i() != null) {
                    ((TextView) i().findViewById(R.id.titletv)).setText("");
                }
            }
            appBarState = CollapseState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (appBarState != CollapseState.COLLAPSED) {
                if (i() != null)
                    ((TextView) i().findViewById(R.id.titletv)).setText(binding.courseTitle.getText());
                // Swipe-to-refresh is turned off in the collapsed and in-between states unless
                // binding.subfrag.c is set.
                if (!binding.subfrag.c)
                    binding.subfrag.setEnabled(false);
            }
            appBarState = CollapseState.COLLAPSED;
        } else {
            if (appBarState != CollapseState.IDLE) {
                if (i() != null)
                    ((TextView) i().findViewById(R.id.titletv)).setText("");
                if (!binding.subfrag.c)
                    binding.subfrag.setEnabled(false);
            }
            appBarState = CollapseState.IDLE;
        }
    }

    /**
     * Position indexes the four-title array, so the pager must not expose more than four pages.
     */
    public static void setTabTitle(String[] tabs, TabLayout.Tab tab, int position) {
        tab.a(tabs[position]);
    }

    /**
     * The banner is shown only for users who are not subscribed and whose stored hide-until time
     * is past. The default of 0 means it shows when it has never been dismissed.
     */
    public void onSubsBannerChecked(Boolean subscribed, Long expiredAt, ArrayList<String> paymentPlatform) {
        if (!subscribed) {
            if (Neso.preferences.getLong("subsBannerTime", 0) < System.currentTimeMillis()) {
                binding.subslinear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Passes 100 to d.i.m.r.a when entering with slide_in_right and 0 in every other case.
        // Returning null supplies no Animation from here.
        if (G != null) {
            if (enter) {
                if (nextAnim == R.anim.slide_in_right) {
                    d.i.m.r.a(G, 100.0f);
                } else {
                    d.i.m.r.a(G, 0);
                }
            } else {
                d.i.m.r.a(G, 0);
            }
        }
        return null;
    }

}
