/*
 * Shows one instructor's profile in a collapsing header and lists the courses they authored.
 * onCreateView binds the layout, reads the instructorid string that FacultyAdapter puts in the
 * Bundle, and runs a one-time fetch under Faculty for that id; its callback fills the header
 * fields and then starts one more fetch per authored course under Courses. The four course lists
 * are created once and handed to a BranchAdapter, and each per-course callback refills them in
 * authored order before refreshing. onOffsetChanged, registered on the app bar, fades the photo
 * and switches the header tint and overlay as the bar collapses.
 */
package app.chapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import d.i.m.r;

import e.g.d.s.e_2;
import e.g.d.s.h_2;

import java.util.ArrayList;

import app.comments.BranchAdapter;
import app.binding.CollapsingHeaderBinding;
import app.callbacks.ValueCallback;
import app.auth.FirestoreOnceQuery;

import org.belvetec.Neso;
import org.belvetec.R;

public class FacultyFragment extends Fragment implements AppBarLayout.d_2 {
    /**
     * Set in onCreateView once every required view is found; onOffsetChanged and the click
     * handlers read collapsingToolbar, header, overlay, banner and iconTwo from it, so they depend
     * on onCreateView having finished.
     */
    public CollapsingHeaderBinding binding;
    /**
     * Obtained in onCreateView and reused for the faculty fetch and for every per-course fetch
     * started from its callback.
     */
    public e_2 firestore;
    /**
     * imgUrl, email, name, quote and stream, with instagram further down, are filled from the
     * faculty document in the load callback; email and instagram are read again by the click
     * handlers when a tap happens.
     */
    public String imgUrl;
    public ImageView imageView;
    public String email;
    public String name;
    public RecyclerView recyclerView;
    /**
     * The string 0 here means there is no quote, and the callback hides textView instead of
     * showing it.
     */
    public String quote;
    public TextView textView;
    /**
     * Falls back to INSTRUCTOR when the document's stream value is null.
     */
    public String stream;

    public FacultyFragment() {
    }

    /**
     * Returns null in every branch; the only work is the value handed to r.a, which is 100 when G
     * exists and this is an entering transition using slide_in_right, 0 for any other transition
     * with a non-null G, and no call at all when G is null.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (G == null || !enter || nextAnim != R.anim.slide_in_right) {
            View view = G;
            if (view != null) {
                r.a(view, 0.0f);
            }
        } else {
            r.a(G, 100.0f);
        }
        return null;
    }

    /**
     * Every lookup first stores its view name in missingId, so when a lookup returns null the
     * chain falls through to the final throw naming exactly that view; for example, a layout
     * without fc_rc raises a NullPointerException naming fcRc.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_faculty, container, false);
        String missingId = "appbarlayout";
        AppBarLayout appbarlayout = v.findViewById(R.id.appbarlayout);
        if (appbarlayout != null) {
            missingId = "back";
            ImageView back = v.findViewById(R.id.back);
            if (back != null) {
                missingId = "collapsingtoolbar";
                CollapsingToolbarLayout collapsingtoolbar = v.findViewById(R.id.collapsingtoolbar);
                if (collapsingtoolbar != null) {
                    missingId = "divider";
                    View divider = v.findViewById(R.id.divider);
                    if (divider != null) {
                        missingId = "email";
                        ImageView email = v.findViewById(R.id.email);
                        if (email != null) {
                            missingId = "facSview";
                            NestedScrollView facSview = v.findViewById(R.id.fac_sview);
                            if (facSview != null) {
                                missingId = "facultyFrame";
                                CoordinatorLayout facultyFrame = v.findViewById(R.id.faculty_frame);
                                if (facultyFrame != null) {
                                    missingId = "fcRc";
                                    RecyclerView fcRc = v.findViewById(R.id.fc_rc);
                                    if (fcRc != null) {
                                        missingId = "fimg";
                                        ImageView fimg = v.findViewById(R.id.fimg);
                                        if (fimg != null) {
                                            missingId = "insta";
                                            ImageView insta = v.findViewById(R.id.insta);
                                            if (insta != null) {
                                                missingId = "quote";
                                                TextView quote = v.findViewById(R.id.quote);
                                                if (quote != null) {
                                                    missingId = "stream";
                                                    TextView stream = v.findViewById(R.id.stream);
                                                    if (stream != null) {
                                                        missingId = "textView51";
                                                        TextView textView51 = v.findViewById(R.id.textView51);
                                                        if (textView51 != null) {
                                                            missingId = "toolbar";
                                                            Toolbar toolbar = v.findViewById(R.id.toolbar);
                                                            if (toolbar != null) {
                                                                // The root is cast to CoordinatorLayout, so
                                                                // fragment_faculty must have that as its root view.
                                                                this.binding = new CollapsingHeaderBinding((CoordinatorLayout) v, appbarlayout, back, collapsingtoolbar, divider, email, facSview, facultyFrame, fcRc, fimg, insta, quote, stream, textView51, toolbar);

                                                                // topBar is looked up through i() rather than in v,
                                                                // so it lies outside this fragment's own layout; it
                                                                // is hidden while this screen is built.
                                                                View nesoActivityRootView = i().findViewById(R.id.topBar);
                                                                nesoActivityRootView.setVisibility(View.GONE);
                                                                AppBarLayout appBarLayout = v.findViewById(R.id.appbarlayout);
                                                                // Registering this fragment makes onOffsetChanged
                                                                // run for every offset change of the app bar.
                                                                appBarLayout.addOnOffsetChangedListener(this);
                                                                // The key matches the one FacultyAdapter puts in the
                                                                // Bundle it passes to e before the fragment is
                                                                // pushed.
                                                                String instr = f.getString("instructorid");
                                                                this.firestore = h_2.c().b();
                                                                this.imageView = v.findViewById(R.id.fimg);
                                                                this.textView = v.findViewById(R.id.quote);
                                                                this.recyclerView = v.findViewById(R.id.fc_rc);
                                                                this.streamView = v.findViewById(R.id.stream);
                                                                // These four lists are created once and passed to
                                                                // BranchAdapter; the load callbacks below clear and
                                                                // refill these same objects rather than replacing
                                                                // them.
                                                                ArrayList<String> cName = new ArrayList<>();
                                                                ArrayList<String> ingredients_list = new ArrayList<>();
                                                                ArrayList<String> thumbnail = new ArrayList<>();
                                                                ArrayList<String> cid = new ArrayList<>();
                                                                BranchAdapter departmentsAdapter = new BranchAdapter(v.getContext(), ingredients_list, cName, null, thumbnail, cid);
                                                                this.recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
                                                                this.recyclerView.setAdapter(departmentsAdapter);
                                                                // Like topBar, this back view comes from i() rather
                                                                // than from v; it is made visible and wired to
                                                                // navigateBack.
                                                                View backBtn = i().findViewById(R.id.back);
                                                                backBtn.setVisibility(View.VISIBLE);

                                                                backBtn.setOnClickListener(new View.OnClickListener() {
                                                                    public void onClick(View view) {
                                                                        Neso.appSetup.navigateBack();
                                                                    }
                                                                });

                                                                // A single fetch of the document for this instructor
                                                                // id under Faculty.
                                                                FirestoreOnceQuery facultyQuery = FirestoreOnceQuery.fetchSnapshotOnce(this.firestore.d("Faculty").d(instr));
                                                                // Runs once the faculty snapshot is delivered. Every
                                                                // field except stream has toString called on its
                                                                // value without a null check, so imgURL, insta,
                                                                // email, quote and name must all be present in the
                                                                // document.
                                                                ValueCallback onFacultyLoaded = new ValueCallback<e.g.d.s.a>() {
                                                                    public void accept(e.g.d.s.a qs) {
                                                                        final ArrayList<String> journey = new ArrayList<>();
                                                                        FacultyFragment.this.imgUrl = qs.a("imgURL").d().toString();
                                                                        FacultyFragment.this.instagram = qs.a("insta").d().toString();
                                                                        FacultyFragment.this.email = qs.a("email").d().toString();
                                                                        FacultyFragment.this.quote = qs.a("quote").d().toString();
                                                                        FacultyFragment.this.name = qs.a("name").d().toString();
                                                                        FacultyFragment.this.stream = qs.a("stream").d() != null ? qs.a("stream").d().toString() : "INSTRUCTOR";
                                                                        FacultyFragment.this.streamView.setText(FacultyFragment.this.stream);
                                                                        FacultyFragment.this.binding.collapsingToolbar.setTitle(FacultyFragment.this.name);
                                                                        // The literal 0 serves as the empty marker for
                                                                        // quote, for email (compared ignoring case) and for
                                                                        // insta; a marked email or insta leaves banner or
                                                                        // iconTwo as they were.
                                                                        if (FacultyFragment.this.quote.equals("0")) {
                                                                            FacultyFragment.this.textView.setVisibility(View.GONE);
                                                                        } else {
                                                                            FacultyFragment.this.textView.setText(FacultyFragment.this.quote);
                                                                            FacultyFragment.this.textView.setVisibility(View.VISIBLE);
                                                                        }
                                                                        if (!FacultyFragment.this.email.equalsIgnoreCase("0")) {
                                                                            FacultyFragment.this.binding.banner.setVisibility(View.VISIBLE);
                                                                            FacultyFragment.this.binding.banner.setOnClickListener(new View.OnClickListener() {
                                                                                public void onClick(View v) {
                                                                                    // The address is read from the email field at the
                                                                                    // moment of the tap, logged, and sent as a mailto
                                                                                    // URI with the SENDTO action.
                                                                                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                                                                                    Log.e("MAIL ID", FacultyFragment.this.email);
                                                                                    emailIntent.setData(Uri.parse("mailto:" + FacultyFragment.this.email));
                                                                                    FacultyFragment.this.startActivity(emailIntent);
                                                                                }
                                                                            });
                                                                        }
                                                                        if (!FacultyFragment.this.instagram.equals("0")) {
                                                                            FacultyFragment.this.binding.iconTwo.setVisibility(View.VISIBLE);
                                                                            FacultyFragment.this.binding.iconTwo.setOnClickListener(new View.OnClickListener() {
                                                                                public void onClick(View v) {
                                                                                    FacultyFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(FacultyFragment.this.instagram)));
                                                                                }
                                                                            });
                                                                        }
                                                                        // Glide is given the application context here rather
                                                                        // than the fragment, and the image view is made
                                                                        // visible right after the request is issued, not
                                                                        // when the image arrives.
                                                                        Glide.with(Neso.appContext).load(FacultyFragment.this.imgUrl).into(FacultyFragment.this.imageView);
                                                                        FacultyFragment.this.imageView.setVisibility(View.VISIBLE);
                                                                        // Clearing all four lists first means that if this
                                                                        // callback is delivered again it starts from empty
                                                                        // rather than appending duplicates.
                                                                        cName.clear();
                                                                        ingredients_list.clear();
                                                                        thumbnail.clear();
                                                                        cid.clear();
                                                                        // One slot per authored course, added as null and
                                                                        // filled by that course's own fetch; a null slot
                                                                        // marks a course whose details have not arrived yet.
                                                                        final ArrayList<String> loadedNames = new ArrayList<>();
                                                                        final ArrayList<String> loadedThumbs = new ArrayList<>();
                                                                        // Each authored entry is a string of the form
                                                                        // first/second: the first part goes to cid, the
                                                                        // second to ingredients_list, and both parts address
                                                                        // the course fetched under Courses. For example,
                                                                        // math/ch1 adds math and ch1 and fetches Courses,
                                                                        // math, ch1. An entry without a slash throws
                                                                        // ArrayIndexOutOfBoundsException at index 1.
                                                                        for (e.g.d.s.a authoredCourse : qs.a("authored").b()) {
                                                                            // index is taken before the add, so it equals this
                                                                            // course's position in cid, ingredients_list,
                                                                            // loadedNames and loadedThumbs.
                                                                            final int index = cid.size();
                                                                            loadedNames.add(null);
                                                                            loadedThumbs.add(null);
                                                                            cid.add(authoredCourse.d().toString().split("/")[0]);
                                                                            ingredients_list.add(authoredCourse.d().toString().split("/")[1]);
                                                                            FirestoreOnceQuery.fetchSnapshotOnce(FacultyFragment.this.firestore.d("Courses").d(authoredCourse.d().toString().split("/")[0]).d(authoredCourse.d().toString().split("/")[1]))
                                                                                    .whenLoaded(new ValueCallback<e.g.d.s.a>() {
                                                                                        public void accept(e.g.d.s.a documentSnapshot) {
                                                                                            // Writing by index puts each reply in its own slot
                                                                                            // no matter in which order the replies arrive.
                                                                                            loadedThumbs.set(index, documentSnapshot.a("img").d().toString());
                                                                                            loadedNames.set(index, documentSnapshot.a("name").d().toString());
                                                                                            thumbnail.clear();
                                                                                            cName.clear();
                                                                                            // Copies only the unbroken run of loaded slots from
                                                                                            // the start, stopping at the first null, so the list
                                                                                            // grows in authored order. With three courses, if
                                                                                            // course 2 replies first the slots are null, null, X
                                                                                            // and nothing is copied; after course 0 replies only
                                                                                            // course 0 is copied; after course 1 replies all
                                                                                            // three are.
                                                                                            for (int k = 0; k < loadedNames.size() && loadedNames.get(k) != null; k++) {
                                                                                                thumbnail.add(loadedThumbs.get(k));
                                                                                                cName.add(loadedNames.get(k));
                                                                                            }
                                                                                            // fac_sview is made visible on the first course
                                                                                            // reply even when the copied run is still empty.
                                                                                            departmentsAdapter.a_5.b();
                                                                                            FacultyFragment.this.recyclerView.scheduleLayoutAnimation();
                                                                                            v.findViewById(R.id.fac_sview).setVisibility(View.VISIBLE);
                                                                                        }
                                                                                    });
                                                                        }
                                                                    }
                                                                };
                                                                // Deliver a result that is already loaded, otherwise wait for it.
                                                                Object loaded = facultyQuery.result;
                                                                if (loaded != null) {
                                                                    onFacultyLoaded.accept(loaded);
                                                                } else {
                                                                    facultyQuery.pendingCallback = onFacultyLoaded;
                                                                }
                                                                // The header in the binding and the back view from
                                                                // i() both lead to navigateBack.
                                                                this.binding.header.setOnClickListener(new View.OnClickListener() {
                                                                    public void onClick(View v) {
                                                                        Neso.appSetup.navigateBack();
                                                                    }
                                                                });
                                                                // faculty_frame is made focusable in touch mode and
                                                                // given focus so that it receives key events through
                                                                // the listener below.
                                                                View x = v.findViewById(R.id.faculty_frame);
                                                                x.setFocusableInTouchMode(true);
                                                                x.requestFocus();
                                                                // Returns true for every event, so all keys are
                                                                // consumed here; navigateBack runs only for an event
                                                                // whose action is 0 and whose key code is 4.
                                                                x.setOnKeyListener(new View.OnKeyListener() {
                                                                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                                                                        if (event.getAction() != 0) {
                                                                            return true;
                                                                        }
                                                                        if (keyCode != 4) {
                                                                            return true;
                                                                        }
                                                                        Neso.appSetup.navigateBack();
                                                                        return true;
                                                                    }
                                                                });
                                                                return this.binding.root;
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
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Like email, the value 0 leaves the Instagram icon untouched; any other value is opened as a
     * URI with a VIEW intent when iconTwo is tapped.
     */
    public String instagram;
    /**
     * Assigned from R.id.stream in onCreateView and written by the load callback.
     */
    public TextView streamView;

    /**
     * percentage is the absolute offset divided by the total scroll range; with a range of 300 and
     * an offset of -150 it is 0.5 and the photo alpha becomes 0.5, and at -300 it is 1.0, the
     * photo is fully transparent and the collapsed branch runs.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = ((float) Math.abs(i)) / ((float) maxScroll);
        Log.e("PERCENTAGEEOFSCROLL", percentage + " ");
        imageView.setAlpha((float) (((double) 1) - ((double) percentage)));
        // Only an exact 1.0, meaning the offset equals the full range, counts as collapsed: the
        // collapsed title color and drawableColor tint are set and the overlay shown; any smaller
        // value hides the overlay and tints the header with whitetext.
        if ((double) percentage == 1.0f) {
            binding.collapsingToolbar.setCollapsedTitleTextColor(q().getColor(R.color.blackDE0));
            binding.header.setImageTintList(ColorStateList.valueOf(q().getColor(R.color.drawableColor)));
            binding.overlay.setVisibility(View.VISIBLE);
        } else {
            binding.overlay.setVisibility(View.GONE);
            binding.header.setImageTintList(ColorStateList.valueOf(q().getColor(R.color.whitetext)));
        }
    }

}
