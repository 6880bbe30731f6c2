/*
 * Shows one course's content as a free list and a paid list, for a page kind taken from the "page"
 * string: chapters, quiz, notes or ppts. onCreateView inflates the layout, checks that every
 * required view exists and wraps them in a CourseListBinding, then posts a task that runs 300 ms
 * later. That task waits for the SubscriptionManager purchases callback, rebuilds both
 * RecyclerViews with fresh adapters over freeItems and paidItems, and observes a database query
 * whose listener clears and refills those lists on each result. ignoreCache is shared by all four
 * branches and is passed into the query the next time one is built.
 */
package app.chapter;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import e.g.d.s.m_2;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.CourseListBinding;
import app.dialogs.SubscriptionFragment;
import app.model.CourseItem;
import app.model.KeyedItem;
import app.quiz.QuizInfo;
import app.auth.FirestoreLiveData;
import app.auth.SubscriptionManager;
import app.account.EmailSignInFragment;
import app.util.FieldReader;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.statics.Skeleton_loader;

public class CourseListFragment extends Fragment {

    /**
     * Holds only the adapter for the free list in the chapters branch; the paid-list adapters are
     * locals captured by the snapshot listeners.
     */
    public ChapterAdapter chapterAdapter;
    public QuizListAdapter quizAdapter;
    public ResourceAdapter resourceAdapter;

    /**
     * Written once per document in every snapshot, so the last document read decides its value:
     * documents [complete, incomplete] leave it true, [incomplete, complete] leave it false.
     */
    public boolean ignoreCache=false;


    public CourseListBinding binding;
    /**
     * Replaced with new lists each time a purchases callback runs; the listeners then clear and
     * refill these same instances, which the adapters also hold, so a notify call is enough to
     * show new data.
     */
    public ArrayList<Object> freeItems, paidItems;
    /**
     * Once true, onCreateView skips inflation and hands back the root of the binding it built
     * earlier.
     */
    public boolean viewDestroyed=false;

    @Override
    public void A() {

        E = true;
    }

    @Override
    public void D() {

        E = true;
        // Marks the view as gone so the next onCreateView reuses the existing binding instead of
        // inflating a new layout.
        viewDestroyed=true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When false, binding has not been built yet, so this branch must run first or the else
        // branch would fail on a null binding.
        if (!viewDestroyed) {

            // Inflate the layout for this fragment
            View rootView = inflater.inflate(R.layout.fragment_list, container, false);

            // Every required view must be present, otherwise the first missing id is reported
            String missingId = null;
            // Each lookup that finds nothing records its id and leaves the block, so only the
            // first missing id is reported and the binding is built only when all thirteen views
            // are found.
            lookup:
            {
                RecyclerView subjectRvFree = rootView.findViewById(R.id.SubjectRVFree);
                if (subjectRvFree == null) {
                    missingId = "SubjectRVFree";
                    break lookup;
                }
                RecyclerView subjectRvPaid = rootView.findViewById(R.id.SubjectRVPaid);
                if (subjectRvPaid == null) {
                    missingId = "SubjectRVPaid";
                    break lookup;
                }
                MaterialButton chapprice = rootView.findViewById(R.id.chapprice);
                if (chapprice == null) {
                    missingId = "chapprice";
                    break lookup;
                }
                LinearLayout comingSoon = rootView.findViewById(R.id.comingSoon);
                if (comingSoon == null) {
                    missingId = "comingSoon";
                    break lookup;
                }
                View divider4 = rootView.findViewById(R.id.divider4);
                if (divider4 == null) {
                    missingId = "divider4";
                    break lookup;
                }
                LinearLayout getSubsLayout = rootView.findViewById(R.id.getSubsLayout);
                if (getSubsLayout == null) {
                    missingId = "getSubsLayout";
                    break lookup;
                }
                ImageView img = rootView.findViewById(R.id.img);
                if (img == null) {
                    missingId = "img";
                    break lookup;
                }
                LinearLayout paidContent = rootView.findViewById(R.id.paidContent);
                if (paidContent == null) {
                    missingId = "paidContent";
                    break lookup;
                }
                FrameLayout rootFrame = rootView.findViewById(R.id.root);
                if (rootFrame == null) {
                    missingId = "root";
                    break lookup;
                }
                Skeleton_loader rvShimmer = rootView.findViewById(R.id.rvShimmer);
                if (rvShimmer == null) {
                    missingId = "rvShimmer";
                    break lookup;
                }
                NestedScrollView scroll = rootView.findViewById(R.id.scroll);
                if (scroll == null) {
                    missingId = "scroll";
                    break lookup;
                }
                TextView sub = rootView.findViewById(R.id.sub);
                if (sub == null) {
                    missingId = "sub";
                    break lookup;
                }
                TextView title = rootView.findViewById(R.id.title);
                if (title == null) {
                    missingId = "title";
                    break lookup;
                }
                // The inflated root is cast to FrameLayout, so the root element of fragment_list
                // must be a FrameLayout or this cast throws ClassCastException.
                binding = new CourseListBinding((FrameLayout) rootView, subjectRvFree, subjectRvPaid, chapprice,
                        comingSoon, divider4, getSubsLayout, img, paidContent, rootFrame, rvShimmer, scroll, sub, title);
            }
            if (missingId != null) {
                // Failing here keeps the code below from running against a null or stale binding.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            // The loading work is posted with a 300 ms delay, so the root is returned below before
            // any list is filled and the shimmer stays visible until the first result arrives.
            new Handler().postDelayed(() -> {
                // The same check is repeated after the adapters are set, just before the query is
                // built.
                if (G == null) return;
                // A page value other than the four handled here loads nothing, leaving both lists
                // empty and the shimmer showing.
                if (f.getString("page").equals("chapters")) {
                    String course = f.getString("course");

                    Log.d("asdf", "loadData: " + ignoreCache);
                    // The callback runs for both outcomes: a failure only makes the subscription
                    // banner visible and then continues to set up the lists like a success does.
                    new SubscriptionManager().setPurchasesCallback((success, errText, storageStrLeft) -> {
                        if (!success) {

                            Neso.preferences.getLong("subsBannerTime", 0);

                            binding.getSubsLayout.setVisibility(View.VISIBLE);
                        }

                        // Layout managers, lists and adapters are all recreated every time this
                        // callback fires, so a repeated callback starts from empty lists.
                        binding.subjectRvFree.setLayoutManager(new LinearLayoutManager(l()));
                        binding.subjectRvPaid.setLayoutManager(new LinearLayoutManager(l()));

                        freeItems = new ArrayList<>();
                        paidItems = new ArrayList<>();

                        // The free and paid lists each get their own ChapterAdapter over their own
                        // list; only the free one is kept in a field.
                        chapterAdapter = new ChapterAdapter(l(), freeItems, t());
                        ChapterAdapter paidAdapter = new ChapterAdapter(l(), paidItems, t());

                        binding.subjectRvFree.setAdapter(chapterAdapter);
                        binding.subjectRvPaid.setAdapter(paidAdapter);

                        if (G == null) return;

                        // The path is the course string appended to "Chapters/", for example
                        // "Chapters/phy" when course is "phy".
                        m_2 query = Neso.database.d("Chapters/" + course);
                        query.a(ignoreCache);

                        // Each snapshot delivered to this listener clears both lists and rebuilds
                        // them from scratch, so items are never duplicated across updates.
                        FirestoreLiveData.observeSnapshot(query).a(t(), task -> {

                            freeItems.clear();
                            paidItems.clear();

                            for (e.g.d.s.a cd : task.b()) {
                                // A document lacking any of cost, img, name or validity is skipped
                                // and flags ignoreCache, so it never reaches either list.
                                if(BottomNav.dataStore.anyMissing(cd,"cost","img","name","validity")){
                                    ignoreCache=true;
                                    continue;
                                }

                                ignoreCache=false;

                                CourseItem item = new CourseItem();

                                // Every field is stored as the toString of its value, so the cost
                                // comparison below is a string comparison.
                                item.setCost(cd.a("cost").d().toString());
                                item.setImgurl(cd.a("img").d().toString());
                                item.setTitle(cd.a("name").d().toString());
                                item.setValidity(cd.a("validity").d().toString());
                                // The id joins course and cd.c() with an underscore: course "phy"
                                // and a cd.c() value of "01" give "phy_01".
                                item.setId(course + "_" + cd.c());
                                item.setLeccount("2");
                                // Only the exact string "0" counts as free; "0.0", "free" or "00"
                                // all land in the paid list.
                                if (item.getCost().equals("0")) {

                                    freeItems.add(item);
                                } else {
                                    paidItems.add(item);
                                    // The paid section is made visible as soon as one paid item is
                                    // seen and is not hidden again here, even if a later snapshot
                                    // has no paid items.
                                    binding.paidContent.setVisibility(View.VISIBLE);
                                }

                            }
                            // Both adapters are notified only after the whole loop, so each
                            // snapshot produces a single refresh and layout animation per list.
                            chapterAdapter.notifyDataSetChanged();
                            binding.subjectRvFree.scheduleLayoutAnimation();

                            paidAdapter.notifyDataSetChanged();
                            binding.subjectRvPaid.scheduleLayoutAnimation();

                            binding.rvShimmer.setVisibility(View.GONE);

                        });

                        // Signed-in users get the subscription fragment; anyone else gets the
                        // sign-in dialog instead.
                        binding.chapprice.setOnClickListener(v -> {
                            if (Neso.auth.currentUser!= null) {

                                l();
                                Neso.appSetup.presentFragment(new SubscriptionFragment(i()));
                            } else {
                                EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
                            }


                        });


                    });
                } else if (f.getString("page").equals("quiz")) {
                    String course = f.getString("course");

                    // Same flow as the chapters branch, but reading "QuizNames/" plus the course
                    // and using QuizListAdapter, with an error handler attached to the query.
                    new SubscriptionManager().setPurchasesCallback((success, errText, storageStrLeft) -> {
                        if (!success) {

                            Neso.preferences.getLong("subsBannerTime", 0);

                            binding.getSubsLayout.setVisibility(View.VISIBLE);
                        }

                        binding.subjectRvFree.setLayoutManager(new LinearLayoutManager(l()));
                        binding.subjectRvPaid.setLayoutManager(new LinearLayoutManager(l()));

                        freeItems = new ArrayList<>();
                        paidItems = new ArrayList<>();

                        quizAdapter = new QuizListAdapter(l(), freeItems);
                        QuizListAdapter paidAdapter = new QuizListAdapter(l(), paidItems);
                        binding.subjectRvFree.setAdapter(quizAdapter);
                        binding.subjectRvPaid.setAdapter(paidAdapter);

                        if (G == null) return;

                        m_2 query = Neso.database.d("QuizNames/" + course);

                        query.a(ignoreCache);


                        // On error the shimmer is hidden and the coming-soon panel shows a
                        // quiz-specific empty message; the lists stay as they were.
                        FirestoreLiveData.observeValueOrError(query,(errSt)->{
                            binding.img.setImageResource(R.drawable.ic_quiz_empty);
                            binding.title.setText("Nothing here!");
                            binding.sub.setText("Quizzes will be added here soon.");
                            binding.rvShimmer.setVisibility(View.GONE);
                            binding.rvShimmer.setVisibility(View.GONE);
                            binding.comingSoon.setVisibility(View.VISIBLE);
                        }).a(t(), task -> {



                            freeItems.clear();
                            paidItems.clear();

                            for (e.g.d.s.a cd : task.b()) {
                                // Quiz documents need cost, name, t and tq; any one missing skips
                                // the document and flags ignoreCache.
                                if(BottomNav.dataStore.anyMissing(cd,"cost","name","t","tq")){
                                    ignoreCache=true;
                                    continue;
                                }

                                ignoreCache=false;

                                QuizInfo item = new QuizInfo();

                                // The "cost" field goes into title and "name" into category, so
                                // the free check below tests the cost value held in title.
                                item.title = FieldReader.readField(cd,"cost");
                                item.level = FieldReader.readField(cd,"t");
                                item.note = FieldReader.readField(cd,"tq");
                                item.category = FieldReader.readField(cd,"name");
                                // The quiz id adds "_q" to the chapters-style id: course "phy" and
                                // a cd.c() value of "01" give "phy_01_q".
                                item.quizId = course + "_" + cd.c() + "_q";

                                // As with chapters, only a title equal to "0" is free; every other
                                // value goes to the paid list.
                                if (item.title.equals("0")) {

                                    freeItems.add(item);
                                } else {
                                    paidItems.add(item);
                                    binding.paidContent.setVisibility(View.VISIBLE);
                                }

                            }

                            quizAdapter.notifyDataSetChanged();
                            binding.subjectRvFree.scheduleLayoutAnimation();

                            paidAdapter.notifyDataSetChanged();
                            binding.subjectRvPaid.scheduleLayoutAnimation();

                            binding.rvShimmer.setVisibility(View.GONE);

                        });

                        binding.chapprice.setOnClickListener(v -> {
                            if (Neso.auth.currentUser != null) {

                               l();
                               Neso.appSetup.presentFragment(new SubscriptionFragment(i()));
                            } else {
                                EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
                            }


                        });


                    });
                } else if (f.getString("page").equals("notes") ) {
                    String course = f.getString("course");

                    // Notes use ResourceAdapter with its flag set to true, which picks the notes
                    // icon and the "_n" id suffix there.
                    new SubscriptionManager().setPurchasesCallback((success, errText, storageStrLeft) -> {
                        if (!success) {

                            Neso.preferences.getLong("subsBannerTime", 0);

                            binding.getSubsLayout.setVisibility(View.VISIBLE);
                        }

                        binding.subjectRvFree.setLayoutManager(new LinearLayoutManager(l()));
                        binding.subjectRvPaid.setLayoutManager(new LinearLayoutManager(l()));

                        freeItems = new ArrayList<>();
                        paidItems = new ArrayList<>();

                        resourceAdapter = new ResourceAdapter(l(), freeItems,true);
                        ResourceAdapter paidAdapter = new ResourceAdapter(l(), paidItems,true);
                        binding.subjectRvFree.setAdapter(resourceAdapter);
                        binding.subjectRvPaid.setAdapter(paidAdapter);

                        if (G == null) return;

                        // The query is built with the bounds course + "_000" and course + "_999",
                        // for example "phy_000" and "phy_999" for course "phy".
                        m_2 query = Neso.database.d("Notes").b().c(course + "_000").a(course + "_999");
                        query.a(ignoreCache);

                        // On error the same empty state as the quiz branch is shown, with text
                        // naming notes.
                        FirestoreLiveData.observeValueOrError(query,(errSt)->{
                            binding.img.setImageResource(R.drawable.ic_quiz_empty);
                            binding.title.setText("Nothing here!");
                            binding.sub.setText("Notes will be added here soon.");
                            binding.rvShimmer.setVisibility(View.GONE);
                            binding.rvShimmer.setVisibility(View.GONE);
                            binding.comingSoon.setVisibility(View.VISIBLE);
                        }).a(t(), task -> {

                             freeItems.clear();
                            paidItems.clear();

                            for (e.g.d.s.a cd : task.b()) {
                                // pdf is required for a document to be listed even though only
                                // paid and name are read from it.
                                if(BottomNav.dataStore.anyMissing(cd,"pdf","paid","name")){
                                    ignoreCache=true;
                                    continue;
                                }

                                ignoreCache=false;

                                KeyedItem item = new KeyedItem();

                                // Boolean.parseBoolean is true only for "true" in any letter case,
                                // so "yes", "1" or a missing string value all make the item free.
                                item.setPaid(Boolean.parseBoolean(cd.a("paid").d().toString()));
                                item.setName(cd.a("name").d().toString());
                                // ResourceAdapter later splits this key on "_" and reads part 1 as
                                // the chapter number, so listed keys need at least one underscore.
                                item.setKey(cd.c());

                                if (!item.getPaid()) {

                                    freeItems.add(item);
                                } else {
                                    paidItems.add(item);
                                    binding.paidContent.setVisibility(View.VISIBLE);
                                }

                            }

                            // Only the paid list is sorted; free items keep the order in which the
                            // snapshot delivered them.
                            Collections.sort(paidItems,new ReverseKeySuffixComparator(this));

                            resourceAdapter.notifyDataSetChanged();
                            binding.subjectRvFree.scheduleLayoutAnimation();

                            paidAdapter.notifyDataSetChanged();
                            binding.subjectRvPaid.scheduleLayoutAnimation();

                            binding.rvShimmer.setVisibility(View.GONE);

                        });

                        binding.chapprice.setOnClickListener(v -> {
                            if (Neso.auth.currentUser!= null) {

                                l();
                                Neso.appSetup.presentFragment(new SubscriptionFragment(i()));
                            } else {
                                EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
                            }


                        });


                    });
                }else if (f.getString("page").equals("ppts")) {
                    String course = f.getString("course");

                    // Same flow as the notes branch, reading from "PPTs" with ResourceAdapter's
                    // flag false, which picks the PPT icon and the "_p" id suffix.
                    new SubscriptionManager().setPurchasesCallback((success, errText, storageStrLeft) -> {
                        if (!success) {

                            Neso.preferences.getLong("subsBannerTime", 0);

                            binding.getSubsLayout.setVisibility(View.VISIBLE);
                        }

                        binding.subjectRvFree.setLayoutManager(new LinearLayoutManager(l()));
                        binding.subjectRvPaid.setLayoutManager(new LinearLayoutManager(l()));

                        freeItems = new ArrayList<>();
                        paidItems = new ArrayList<>();

                        resourceAdapter = new ResourceAdapter(l(), freeItems,false);
                        ResourceAdapter paidAdapter = new ResourceAdapter(l(), paidItems,false);
                        binding.subjectRvFree.setAdapter(resourceAdapter);
                        binding.subjectRvPaid.setAdapter(paidAdapter);

                        if (G == null) return;

                        m_2 query = Neso.database.d("PPTs").b().c(course + "_000").a(course + "_999");
                        query.a(ignoreCache);

                        // On error the same empty state as the notes branch is shown, with text
                        // naming PPTs.
                        FirestoreLiveData.observeValueOrError(query,(errSt)->{
                            binding.img.setImageResource(R.drawable.ic_quiz_empty);
                            binding.title.setText("Nothing here!");
                            binding.sub.setText("PPTs will be added here soon.");
                            binding.rvShimmer.setVisibility(View.GONE);
                            binding.rvShimmer.setVisibility(View.GONE);
                            binding.comingSoon.setVisibility(View.VISIBLE);
                        }).a(t(), task -> {

                            Log.e("safsfasf",task.toString());

                            freeItems.clear();
                            paidItems.clear();

                            for (e.g.d.s.a cd : task.b()) {
                                // The same three fields as notes are required; a document without
                                // one is skipped and flags ignoreCache.
                                if(BottomNav.dataStore.anyMissing(cd,"pdf","paid","name")){
                                    ignoreCache=true;
                                    continue;
                                }

                                ignoreCache=false;

                                KeyedItem item = new KeyedItem();

                                item.setPaid(Boolean.parseBoolean(cd.a("paid").d().toString()));
                                item.setName(cd.a("name").d().toString());
                                item.setKey(cd.c());

                                if (!item.getPaid()) {

                                    freeItems.add(item);
                                } else {
                                    paidItems.add(item);
                                    binding.paidContent.setVisibility(View.VISIBLE);
                                }

                            }


                            // PPTs sort their paid list with a different comparator from the notes
                            // branch; free items stay unsorted.
                            Collections.sort(paidItems,new ReverseKeyIndexComparator(this));

                            resourceAdapter.notifyDataSetChanged();
                            binding.subjectRvFree.scheduleLayoutAnimation();

                            paidAdapter.notifyDataSetChanged();
                            binding.subjectRvPaid.scheduleLayoutAnimation();

                            binding.rvShimmer.setVisibility(View.GONE);

                        });

                        binding.chapprice.setOnClickListener(v -> {
                            if (Neso.auth.currentUser != null) {

                               l();
                               Neso.appSetup.presentFragment(new SubscriptionFragment(i()));
                            } else {
                                EmailSignInFragment.newInstance(378).a(k(), "SIGN_IN");
                            }


                        });


                    });
                }
            }, 300);


            // Returned at once, before the delayed task has run, so the caller always receives the
            // view with empty lists first.
            return binding.root;
        } else {

            // Returns the root of the binding built on an earlier call; no new layout or loading
            // task is created here.
            return binding.root;
        }

    }


}
