/*
 * Builds the home screen. It inflates and binds the layout by hand, connects the course,
 * latest-chapter, faculty and two recommendation lists to their adapters, and fills them from
 * Firebase Realtime Database queries in loadHomeData. A shared counter, loadedCount, tallies
 * finished requests: three when signed out and six when signed in. When the counter reaches that
 * total, the skeleton loader and the refresh spinner are cleared. The latest-chapters panel sits
 * behind a bottom-sheet backdrop, opened and closed by a toggle in the host activity's top bar.
 * The paused flag and the activity's darkModeEnabled flag decide whether onCreateView rebuilds
 * everything or returns the existing view.
 */
package app.chapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.database.DataSnapshot;

import e.g.b.d.a.v.k_2;

import java.util.ArrayList;
import java.util.Objects;

import app.comments.LectureOptionsDialog;
import app.comments.SubjectAdapter;
import app.auth.FirestoreLiveData;
import app.auth.FirestoreOnceQuery;
import app.auth.SubscriptionManager;
import app.auth.TabNavigator;
import app.binding.EmptyRetryBinding;
import app.binding.HomeScreenBinding;
import app.binding.ItemRowAltBinding;
import app.binding.ItemRowBinding;
import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;
import app.dialogs.SubscriptionFragment;
import app.core.model.Course;
import app.model.StoreItem;
import app.subscription.SubscriptionViewModel;
import app.courses.recommend.RecommendationAdapter;
import app.account.DownloadsFragment;
import app.account.EmailSignInFragment;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;
import org.belvetec.ui.PrefetchingLinearLayoutManager;
import org.belvetec.ui.home.BackDropBehavior;

public class HomeFragment
  extends Fragment
{
  /**
   * Replaced on every online loadHomeData call. The previous instance's observers are removed
   * first, so only one listener writes into the latest-chapter lists.
   */
  public FirestoreLiveData<DataSnapshot> latestChaptersLive;
  /**
   * The behavior of binding.main, assigned in onCreateView. Collapsing it reveals the latest panel
   * behind it, and expanding it covers that panel again.
   */
  public BackDropBehavior bottomSheet;
  /**
   * Created once and kept across view recreations. It is cleared when the login state changes
   * between views, or when the subscription is reported inactive.
   */
  public ArrayList<k_2> nativeAds;
  public HomeScreenBinding binding;
  public SubjectAdapter courseAdapter;
  public RecommendationAdapter chapterAdapter;
  public RecommendationAdapter lectureAdapter;
  public ChapterListAdapter latestAdapter;
  public FacultyAdapter facultyAdapter;
  /**
   * Parallel to courseNames: entry i holds the parsed courses of the i-th group under
   * "CoursesHome".
   */
  public ArrayList<ArrayList<Course>> courseLists;
  public ArrayList<StoreItem> latestItems;
  public ArrayList<ChapterItem> chapterItems;
  public ArrayList<ChapterItem> lectureItems;
  public ArrayList<String> courseNames;
  public ArrayList<String> latestNames;
  /**
   * Course prefixes of the latest chapters. Only names made of exactly two underscore-separated
   * parts add an entry, so this list can be shorter than latestNames.
   */
  public ArrayList<String> courseCodes;
  /**
   * facultyNames, facultyImages, facultyDepts and facultyIds are parallel lists. The same index
   * describes the same faculty entry, in query order.
   */
  public ArrayList<String> facultyNames;
  public ArrayList<String> facultyImages;
  public ArrayList<String> facultyDepts;
  public ArrayList<String> facultyIds;
  /**
   * Counts only the entries that passed the required-field check. chapterCount decides whether
   * earlier chapters are fetched and whether the first chapter entry is dropped.
   */
  public int lectureCount;
  public int chapterCount;
  public boolean loggedIn;
  /**
   * Set in onPause and cleared when an online load starts. While it is true, onCreateView skips
   * inflation and keeps the existing binding.
   */
  public boolean paused;
  /**
   * Parsed from the "curr_id" preference. For example, "cs002_1_1" gives course "cs002" and
   * chapter 1.
   */
  public int currentChapter;
  public String currentCourse;
  /**
   * True while the main scroll offset is zero. Pull-to-refresh is enabled only in that state.
   */
  public boolean scrollAtTop = true;
  /**
   * -1 until the first layout pass measures the screen. After that it is set from measured views,
   * and a collapse only ever lowers it.
   */
  public int sheetPeekHeight = -1;
  /**
   * Preferences key that holds the publish value the user last acknowledged. publishValue holds
   * the most recent value read from the server, and the two are compared to decide whether the
   * badge shows.
   */
  public String publishKeyPref = "publishKey";
  public String publishValue = "";
  public int lectureIndex = 0;
  /**
   * -1 before the first view is built, then 0 when signed out and 1 when signed in. A change
   * between two builds triggers a full reload.
   */
  public int loginState = -1;
  /**
   * Reset to 0 at the start of each online load. Each request adds one when it finishes, whether
   * it succeeded or failed.
   */
  public int loadedCount = 0;
  
  public HomeFragment() {}
  
  @Override
  public void onPause()
  {
    super.onPause();
    // Marking the fragment paused makes the next onCreateView reuse the existing binding instead
    // of inflating a new one.
    paused = true;
    SwipeRefreshLayout refreshLayout = binding.refresh;
    boolean refreshing = refreshLayout.isRefreshing();
    
    // Stops the pull-to-refresh spinner so it is not left showing while the screen is away.
    if (refreshing) {
      refreshLayout.setRefreshing(false);
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Reapplies the home variant of the top bar on every resume. This also unchecks the latest
    // toggle if it was left on.
    setupTopBar();
    BottomSheetBehavior behavior = bottomSheet;
    if (behavior != null) {
      int state = behavior.getState();
      // Returning to the screen always closes the latest
      // backdrop and reapplies the stored peek height.
      if (state == BottomSheetBehavior.STATE_COLLAPSED) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
      // Before the layout has been measured the value is -1, which BottomSheetBehavior treats as
      // its automatic peek height.
      bottomSheet.setPeekHeight(sheetPeekHeight, false);
    }
    // The null callback refreshes only the continue-watching card and leaves the loading counter
    // untouched.
    loadContinueWatching(null);
  }
  
  /**
   * Runs on the first build, on pull-to-refresh, on retry and after a login change. When offline,
   * it stops the spinner and swaps the body for a retry panel. When online, it starts every
   * request; each one reports completion once through a callback, and the callbacks advance the
   * shared counter until it reaches totalRequests.
   */
  public final void loadHomeData()
  {
    // The offline check comes from the activity's shared cache, not from a network call made here.
    boolean disconnected = BottomNav.homeCache.isOffline();
    if (disconnected) {
      SwipeRefreshLayout refreshLayout = binding.refresh;
      refreshLayout.setRefreshing(false);
      if (binding.noInternetHome.root.getVisibility() != View.VISIBLE) {
        setLoading(false);
        // INVISIBLE rather than GONE keeps the body's layout space.
        binding.body.setVisibility(View.INVISIBLE);
        // These listeners are attached only when the panel first appears. Retry runs the whole
        // load again, and the second button opens the downloads screen.
        binding.noInternetHome.retryButton.setOnClickListener((v) -> loadHomeData());
        binding.noInternetHome.downloadButton.setOnClickListener((v) -> Neso.appSetup.pushFragment(new DownloadsFragment()));
        binding.noInternetHome.root.setVisibility(View.VISIBLE);
      }
    } else if (binding.noInternetHome.root.getVisibility() == View.VISIBLE) {
      // Coming back online hides the retry panel and shows the loader, so the body reappears only
      // after the requests finish.
      setLoading(true);
      binding.noInternetHome.root.setVisibility(View.GONE);
    }
    if (!disconnected) {
      // The three shared requests are courses, latest chapters and faculty. Signed-in users add
      // three more: recommended chapters, recommended lectures and continue watching.
      int requests = loggedIn ? 6 : 3;
      paused = false;
      loadedCount = 0;
      final int totalRequests = requests;
      
      // Each request reports here; the loading state ends once all of them have finished.
      ActionCallback courseLoaded = () -> {
        loadedCount += 1;
        if (loadedCount == totalRequests) {
          SwipeRefreshLayout refreshLayout = binding.refresh;
          boolean refreshing = refreshLayout.isRefreshing();
          if (refreshing) {
            refreshLayout.setRefreshing(false);
          }
          setLoading(false);
        }
      };
      // The error handler also counts as completion, so a failed query cannot keep the loader on
      // screen.
      FirestoreOnceQuery<DataSnapshot> coursesQuery = FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.child("CoursesHome"), (e) -> courseLoaded.call());
      coursesQuery.whenLoaded((coursesSnapshot) -> {
        // Both lists are cleared before refilling so a reload does not duplicate groups. The
        // adapter is notified once, after the whole snapshot has been parsed.
        courseLists.clear();
        courseNames.clear();
        for (DataSnapshot group : coursesSnapshot.getChildren())
        {
          courseNames.add(group.getKey());
          ArrayList<Course> courses = new ArrayList<>();
          for (DataSnapshot item : group.getChildren())
          {
            // An item lacking name or img is skipped. Its group is still added, possibly with no
            // courses.
            if (BottomNav.dataStore.anyMissing(item, new String[] { "name", "img" })) {
              continue;
            }
            Course course = new Course(Objects.requireNonNull(item.child("name").getValue()).toString(), 
              Objects.requireNonNull(item.child("img").getValue()).toString(), item.getKey());
            // The priority field is optional. When present, its text goes straight to parseInt, so
            // it must be an integer string.
            if (item.hasChild("priority")) {
              course.setPriority(Integer.parseInt(Objects.requireNonNull(item.child("priority").getValue()).toString()));
            }
            courses.add(course);
          }
          courseLists.add(courses);
        }
        courseAdapter.notifyDataSetChanged();
        courseLoaded.call();
      });
      
      ActionCallback latestLoaded = () -> {
        loadedCount += 1;
        if (loadedCount == totalRequests) {
          SwipeRefreshLayout refreshLayout = binding.refresh;
          boolean refreshing = refreshLayout.isRefreshing();
          if (refreshing) {
            refreshLayout.setRefreshing(false);
          }
          setLoading(false);
        }
      };
      if (latestChaptersLive != null) {
        // Detaches the previous live data so its listener cannot keep rewriting the lists after a
        // reload.
        latestChaptersLive.removeObservers(getViewLifecycleOwner());
      }
      latestChaptersLive = FirestoreLiveData.observeValueOrError(Neso.database.child(
        "latestChapters"), (ValueCallback<Throwable>)(e) -> latestLoaded.call());
      // Runs for each value the live data delivers. Each run rebuilds the three latest lists and
      // calls latestLoaded.
      latestChaptersLive.observe(getViewLifecycleOwner(), (latestSnapshot) -> {
        latestNames.clear();
        latestItems.clear();
        courseCodes.clear();
        // Chapter names live under "chapts". For example, "cs002_4" splits into two parts and adds
        // "cs002" to courseCodes.
        for (DataSnapshot child : latestSnapshot.child("chapts").getChildren())
        {
          String chapterName = Objects.requireNonNull(child.getValue()).toString();
          latestNames.add(chapterName);
          latestItems.add(new StoreItem(chapterName, false));
          String[] parts = chapterName.split("_");
          if (parts.length == 2) {
            courseCodes.add(parts[0]);
          }
        }
        if (getActivity() != null) {
          // The badge is hidden first and shown again below only when its conditions hold, so a
          // stale count never stays on screen.
          getActivity().findViewById(R.id.latest_badge_num).setVisibility(View.GONE);
        }
        // publishN defaults to "0". If lastAdded or publish is missing, requireNonNull throws
        // inside the try. The rest of the block is then skipped, and publishValue keeps its
        // previous value.
        String publishN = "0";
        try
        {
          publishN = Objects.requireNonNull(latestSnapshot.child("lastAdded").getValue()).toString();
          publishValue = Objects.requireNonNull(latestSnapshot.child("publish").getValue()).toString();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        // The badge appears only when the stored value differs from the server's publish value.
        // Opening the latest panel stores the current value, which hides the badge until publish
        // changes again.
        boolean publishNeedsUpdate = !Neso.preferences.getString(publishKeyPref, "").equals(publishValue);
        if (getActivity() != null && !latestNames.isEmpty() && publishNeedsUpdate) {
          getActivity().findViewById(R.id.latest_badge_num).setVisibility(View.VISIBLE);
          ((TextView)getActivity().findViewById(R.id.latest_badge_num)).setText(publishN);
        }
        // Both adapters are notified because the course list also depends on courseCodes.
        latestAdapter.notifyDataSetChanged();
        // The course cards read courseCodes for their new-chapter badge.
        courseAdapter.notifyDataSetChanged();
        latestLoaded.call();
      });
      
      ActionCallback facultyLoaded = () -> {
        loadedCount += 1;
        if (loadedCount == totalRequests) {
          SwipeRefreshLayout refreshLayout = binding.refresh;
          boolean refreshing = refreshLayout.isRefreshing();
          if (refreshing) {
            refreshLayout.setRefreshing(false);
          }
          setLoading(false);
        }
      };
      // Ordering by the priority child fixes the order of the faculty carousel.
      FirestoreOnceQuery<DataSnapshot> facultyOnce = FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.child("Faculty").orderByChild("priority"), (e) -> {
        facultyLoaded.call();
      });
      facultyOnce.whenLoaded((facultySnapshot) -> {
        // The faculty section is revealed only after a successful load.
        binding.logfacultyRvContainer.setVisibility(View.VISIBLE);
        facultyDepts.clear();
        facultyNames.clear();
        facultyImages.clear();
        facultyIds.clear();
        for (DataSnapshot child : facultySnapshot.getChildren())
        {
          facultyIds.add(child.getKey());
          Object name = child.child("name").getValue();
          Object img = child.child("imgURL").getValue();
          Object dept = child.child("dept").getValue();
          // A missing field is replaced with a fixed placeholder, so the four parallel lists
          // always grow together.
          facultyNames.add(name != null ? name.toString() : "Example faculty");
          facultyImages.add(img != null ? img.toString() : "error");
          facultyDepts.add(dept != null ? dept.toString() : "other");
        }
        facultyAdapter.notifyDataSetChanged();
        facultyLoaded.call();
      });
      
      // Signed-out users stop here, which is why totalRequests is 3 for them.
      if (!loggedIn) return;
      ActionCallback continueLoaded = () -> {
        loadedCount += 1;
        if (loadedCount == totalRequests) {
          SwipeRefreshLayout refreshLayout = binding.refresh;
          boolean refreshing = refreshLayout.isRefreshing();
          if (refreshing) {
            refreshLayout.setRefreshing(false);
          }
          setLoading(false);
        }
      };
      try
      {
        // "curr_id" has the form course_chapter_lecture. The default "cs002_1_1" yields chapter 1
        // and course "cs002".
        currentChapter = Integer.parseInt(Neso.preferences.getString("curr_id", "cs002_1_1").split("_")[1]);
        currentCourse = Neso.preferences.getString("curr_id", "cs002_1_1").split("_")[0];
      }
      catch (NumberFormatException e) {
        // When the chapter segment is not numeric, the stored id is reset to the default string,
        // and currentCourse is set to that full string.
        currentCourse = "cs002_1_1";
        Neso.preferences.edit().putString("curr_id", currentCourse).apply();
      }
      if (binding.recommendedChapRv.getVisibility() == View.GONE) {
        // Shown again because an earlier load may have hidden the section after an error or an
        // empty result.
        binding.recommendedChapRv.setVisibility(View.VISIBLE);
        binding.recChapHeading.setVisibility(View.VISIBLE);
      }
      
      // Chapters are fetched inside the purchase callback so that isPremium and subsList are known
      // when each item's access type is set. The query takes at most seven keys, starting from the
      // current chapter.
      new SubscriptionManager().setPurchasesCallback((isPremium, details, subsList) -> FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.child("Chapters/" + currentCourse).orderByKey().startAt(Integer.toString(currentChapter)).limitToFirst(7), (e) ->
        {
          // On error the recommended-chapters section is hidden, and the request is still counted
          // as finished.
          binding.recChapHeading.setVisibility(View.GONE);
          binding.recommendedChapRv.setVisibility(View.GONE);
          continueLoaded.call();
        }).whenLoaded((chapterSnapshot) -> {
          String course = currentCourse.split("_")[0];
          chapterItems.clear();
          chapterCount = 0;
          
          for (DataSnapshot child : chapterSnapshot.getChildren())
          {
            if (BottomNav.dataStore.anyMissing(child, new String[] { "cost", "img", "name" })) {
              continue;
            }
            chapterCount += 1;
            // The first ChapterItem argument is 0 when cost is "0". A paid chapter gets 2 when the
            // user is premium, or when subsList contains either course_chapter or the course
            // alone; otherwise it gets 1. For example, course "cs002", key "3" and subsList
            // ["cs002"] give 2.
            boolean isFree = Objects.requireNonNull(child.child("cost").getValue()).toString().equals("0");
            if (isFree) {
              // The stored id points at the chapter's first lecture: course, chapter key, then
              // "_1".
              chapterItems.add(new ChapterItem(0, currentCourse.split("_")[0] + "_" + child.getKey() + "_1", 
                Objects.requireNonNull(child.child("img").getValue()).toString(), 
                Objects.requireNonNull(child.child("name").getValue()).toString()));
              continue;
            }
            String chapterId = course + "_" + child.getKey();
            boolean canWatch = isPremium || (subsList != null && (subsList.contains(chapterId) || subsList.contains(course)));
            chapterItems.add(new ChapterItem(canWatch ? 2 : 1, currentCourse.split("_")[0] + "_" + child.getKey() + "_1", 
              Objects.requireNonNull(child.child("img").getValue()).toString(), 
              Objects.requireNonNull(child.child("name").getValue()).toString()));
          }
          // When fewer than seven chapters exist from the current one onward, the remaining slots
          // are filled with earlier chapters ending at currentChapter-1. These are appended after
          // the later chapters.
          if (chapterCount < 7) {
            FirestoreOnceQuery<DataSnapshot> earlierChaptersQuery = FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.child("Chapters/" + currentCourse).orderByKey().endAt(Integer.toString(currentChapter - 1)).limitToLast(7 - chapterCount), (e) ->
            {
              // On error the current chapter is still dropped, unless it was the only one, and the
              // list is refreshed.
              if ((chapterCount != 1) && (!chapterItems.isEmpty())) {
                try {
                  chapterItems.remove(0);
                }
                catch (IndexOutOfBoundsException ex) {
                  ex.printStackTrace();
                }
              }
              chapterAdapter.notifyDataSetChanged();
              binding.recommendedChapRv.scheduleLayoutAnimation();
            });
            
            earlierChaptersQuery.whenLoaded((earlierSnapshot) -> {
              for (DataSnapshot child : earlierSnapshot.getChildren())
              {
                if (BottomNav.dataStore.anyMissing(child, new String[] { "cost", "img", "name" })) {
                  continue;
                }
                chapterCount += 1;
                if (Objects.requireNonNull(child.child("cost").getValue()).toString().equals("0")) {
                  chapterItems.add(new ChapterItem(0, currentCourse.split("_")[0] + "_" + child.getKey() + "_1", 
                    Objects.requireNonNull(child.child("img").getValue()).toString(), 
                    Objects.requireNonNull(child.child("name").getValue()).toString()));
                  continue;
                }
                String earlierChapterId = course + "_" + child.getKey();
                boolean canWatch = isPremium || (subsList != null && (subsList.contains(earlierChapterId) || subsList.contains(course)));
                chapterItems.add(new ChapterItem(canWatch ? 2 : 1, currentCourse.split("_")[0] + "_" + child.getKey() + "_1", 
                  Objects.requireNonNull(child.child("img").getValue()).toString(), 
                  Objects.requireNonNull(child.child("name").getValue()).toString()));
              }
              // The first entry is the current chapter, because the first query started at it. It
              // is removed unless it is the only chapter. For example, current chapter 5 with keys
              // 5 to 8 gives four entries, the follow-up fetch adds 2, 3 and 4, and the list shows
              // 6, 7, 8, 2, 3, 4.
              if ((chapterCount != 1) && (!chapterItems.isEmpty())) {
                try {
                  chapterItems.remove(0);
                }
                catch (IndexOutOfBoundsException ex) {
                  ex.printStackTrace();
                }
              }
              chapterAdapter.notifyDataSetChanged();
              binding.recommendedChapRv.scheduleLayoutAnimation();
            });
          }
          else
          {
            // With seven chapters already loaded, dropping the current one leaves the six that
            // follow it.
            if (!chapterItems.isEmpty()) {
              try {
                chapterItems.remove(0);
              }
              catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
              }
            }
            chapterAdapter.notifyDataSetChanged();
            binding.recommendedChapRv.scheduleLayoutAnimation();
          }
          
          // This check runs right after the first query, before any follow-up fetch completes. A
          // count of zero hides the section.
          if (chapterCount == 0) {
            binding.recommendedChapRv.setVisibility(View.GONE);
            binding.recChapHeading.setVisibility(View.GONE);
          }
          // The counter advances here rather than after the follow-up fetch, so the loader can
          // close before earlier chapters arrive.
          continueLoaded.call();
        }));
      
      ActionCallback recommendedLoaded = () -> {
        loadedCount += 1;
        if (loadedCount == totalRequests) {
          SwipeRefreshLayout refreshLayout = binding.refresh;
          boolean refreshing = refreshLayout.isRefreshing();
          if (refreshing) {
            refreshLayout.setRefreshing(false);
          }
          setLoading(false);
        }
      };
      
      // The third segment of curr_id is the lecture number; the default gives 1. A non-numeric
      // value leaves lectureIndex unchanged (initially 0), and the parse failure is only logged.
      String lectPrefix = Neso.preferences.getString("curr_id", "cs002_1_1").split("_")[2];
      try {
        lectureIndex = Integer.parseInt(lectPrefix);
      } catch (NumberFormatException e) {
        Log.d("asdf", "loadRecLects: " + e.getMessage());
      }
      lectPrefix = Integer.toString(lectureIndex);
      // Single-digit indexes are zero-padded to match the key format. For example, 3 becomes "03",
      // while 12 stays "12".
      if (lectureIndex / 10 == 0) {
        lectPrefix = "0" + lectureIndex;
      }
      
      // The start key is curr_id with its final "_digits" removed, followed by the padded index.
      // For example, "cs002_1_3" gives "cs002_1_03", and up to seven keys are read from there.
      FirestoreOnceQuery<DataSnapshot> lecturesQuery = FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.child("Videos").orderByKey()
        .startAt(Neso.preferences.getString("curr_id", "cs002_1_01").split("_[0-9]+$")[0] + "_" + lectPrefix)
        .limitToFirst(7), (e) ->
      {
        recommendedLoaded.call();
      });
      
      lecturesQuery.whenLoaded((lectureSnapshot) -> {
        lectureCount = 0;
        lectureItems.clear();
        for (DataSnapshot child : lectureSnapshot.getChildren())
        {
          // A key is kept only when its first segment matches the course in curr_id and it has
          // both dur and vid_title.
          if ((Objects.requireNonNull(child.getKey()).split("_")[0].equals(Neso.preferences.getString("curr_id", "cs002_1_1").split("_")[0])) && 
            (!BottomNav.dataStore.anyMissing(child, new String[] { "dur", "vid_title" }))) {
            lectureCount += 1;
            // For lectures, the ChapterItem image slot holds the duration text.
            ChapterItem lectureItem = new ChapterItem(0, child.getKey(), 
              Objects.requireNonNull(child.child("dur").getValue()).toString(), 
              Objects.requireNonNull(child.child("vid_title").getValue()).toString());
            lectureItems.add(lectureItem);
          }
        }
        // When fewer than seven lectures match, earlier keys are read, ending at the previous
        // index. A "0" pad is added when the index is at most 10. For example, index 3 ends at
        // "cs002_1_02", and index 0 ends at "..._00".
        if (lectureCount < 7) {
          FirestoreOnceQuery<DataSnapshot> earlierLecturesQuery = FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.child("Videos").orderByKey()
            .endAt(Neso.preferences.getString("curr_id", "cs002_1_1").split("_[0-9]+$")[0] + "_" + (lectureIndex > 10 ? "" : "0") + (lectureIndex != 0 ? lectureIndex - 1 : 0)).limitToLast(7 - lectureCount));
          
          earlierLecturesQuery.whenLoaded((earlierSnapshot) -> {
            for (DataSnapshot child : earlierSnapshot.getChildren())
            {
              if (!BottomNav.dataStore.anyMissing(child, new String[] { "dur", "vid_title" })) {
                ChapterItem lectureItem = new ChapterItem(0, child.getKey(), 
                  Objects.requireNonNull(child.child("dur").getValue()).toString(), 
                  Objects.requireNonNull(child.child("vid_title").getValue()).toString());
                lectureItems.add(lectureItem);
              }
            }
            try {
              // Drops the first entry, the current lecture. Removing from an empty list throws,
              // and that exception is caught here.
              lectureCount -= 1;
              lectureItems.remove(0);
            } catch (Exception e) {
              e.printStackTrace();
            }
            lectureAdapter.notifyDataSetChanged();
            binding.recommendedLecRv.scheduleLayoutAnimation();
          });
        }
        else
        {
          lectureCount -= 1;
          try {
            lectureItems.remove(0);
          } catch (Exception e) {
            e.printStackTrace();
          }
          lectureAdapter.notifyDataSetChanged();
          binding.recommendedLecRv.scheduleLayoutAnimation();
        }
        // Counted before the follow-up fetch finishes, as with the chapter list.
        recommendedLoaded.call();
      });
      
      // Continue watching is the sixth request. Its callback advances the same counter as the
      // others.
      loadContinueWatching(() -> {
        loadedCount += 1;
        if (loadedCount == totalRequests) {
          SwipeRefreshLayout refreshLayout = binding.refresh;
          boolean refreshing = refreshLayout.isRefreshing();
          if (refreshing) {
            refreshLayout.setRefreshing(false);
          }
          setLoading(false);
        }
      });
    }
  }
  
  /**
   * Switches the activity's shared top bar to its home form: the title is cleared, back and the
   * spacer are hidden, and the latest, notification and fuel controls are shown.
   */
  public final void setupTopBar() {
    if (getActivity() != null) {
      getActivity().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
      ((TextView)getActivity().findViewById(R.id.titletv)).setText("");
      
      getActivity().findViewById(R.id.back).setVisibility(View.GONE);
      getActivity().findViewById(R.id.latest_btn_container).setVisibility(View.VISIBLE);
      
      getActivity().findViewById(R.id.topbarIcon).setVisibility(View.VISIBLE);
      getActivity().findViewById(R.id.notification_btn_container).setVisibility(View.VISIBLE);
      getActivity().findViewById(R.id.neso_fuel).setVisibility(View.VISIBLE);
      
      getActivity().findViewById(R.id.space).setVisibility(View.GONE);
      if (getActivity() != null) {
        // If the latest toggle is still checked, clicking its container runs the listener set in
        // onCreateView. That listener unchecks the toggle and expands the sheet.
        CompoundButton latestToggle = (CompoundButton)getActivity().findViewById(R.id.latest_btn);
        boolean isChecked = latestToggle.isChecked();
        if (isChecked) getActivity().findViewById(R.id.latest_btn_container).performClick();
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    setupTopBar();
    
    // The view is only inflated again when the fragment was not paused.
    if (!paused) {
      View view = inflater.inflate(R.layout.fragment_home_page, container, false);
      String missingId;
      // Each lookup breaks out of this labeled block with the name of the missing view. Finishing
      // the block sets missingId to null, so a non-null value means the layout lacks a required
      // view and the method throws.
      bind:
      {
        FrameLayout adsContainer = (FrameLayout)view.findViewById(R.id.adsContainer);
        if (adsContainer == null) { missingId = "adsContainer"; break bind; }
        View authidleView = view.findViewById(R.id.authidle);
        if (authidleView == null) { missingId = "authidle"; break bind; }
        ItemRowAltBinding authidle = new ItemRowAltBinding((LinearLayout)authidleView);
        View authloginView = view.findViewById(R.id.authlogin);
        if (authloginView == null) { missingId = "authlogin"; break bind; }
        ItemRowBinding authlogin = new ItemRowBinding((LinearLayout)authloginView);
        ImageSlider banner = (ImageSlider)view.findViewById(R.id.banner);
        if (banner == null) { missingId = "banner"; break bind; }
        ShimmerFrameLayout bannerAdLoader = (ShimmerFrameLayout)view.findViewById(R.id.bannerAdLoader);
        if (bannerAdLoader == null) { missingId = "bannerAdLoader"; break bind; }
        FrameLayout bannerContainer = (FrameLayout)view.findViewById(R.id.banner_container);
        if (bannerContainer == null) { missingId = "bannerContainer"; break bind; }
        ProgressBar bannerLoader = (ProgressBar)view.findViewById(R.id.bannerLoader);
        if (bannerLoader == null) { missingId = "bannerLoader"; break bind; }
        LinearLayout body = (LinearLayout)view.findViewById(R.id.body);
        if (body == null) { missingId = "body"; break bind; }
        RecyclerView courseList = (RecyclerView)view.findViewById(R.id.course_list);
        if (courseList == null) { missingId = "courseList"; break bind; }
        TextView coursesHeading = (TextView)view.findViewById(R.id.courses_heading);
        if (coursesHeading == null) { missingId = "coursesHeading"; break bind; }
        TextView cwChapter = (TextView)view.findViewById(R.id.cwChapter);
        if (cwChapter == null) { missingId = "cwChapter"; break bind; }
        FrameLayout cwContainer = (FrameLayout)view.findViewById(R.id.cwContainer);
        if (cwContainer == null) { missingId = "cwContainer"; break bind; }
        TextView cwDuration = (TextView)view.findViewById(R.id.cwDuration);
        if (cwDuration == null) { missingId = "cwDuration"; break bind; }
        ImageView cwEllipseBm = (ImageView)view.findViewById(R.id.cwEllipseBm);
        if (cwEllipseBm == null) { missingId = "cwEllipseBm"; break bind; }
        ShimmerFrameLayout cwLoader = (ShimmerFrameLayout)view.findViewById(R.id.cwLoader);
        if (cwLoader == null) { missingId = "cwLoader"; break bind; }
        LinearLayout cwMainContent = (LinearLayout)view.findViewById(R.id.cwMainContent);
        if (cwMainContent == null) { missingId = "cwMainContent"; break bind; }
        ImageView cwThumbNail = (ImageView)view.findViewById(R.id.cwThumbNail);
        if (cwThumbNail == null) { missingId = "cwThumbNail"; break bind; }
        TextView cwTitle = (TextView)view.findViewById(R.id.cwTitle);
        if (cwTitle == null) { missingId = "cwTitle"; break bind; }
        TextView cwVideoTitle = (TextView)view.findViewById(R.id.cwVideoTitle);
        if (cwVideoTitle == null) { missingId = "cwVideoTitle"; break bind; }
        MaterialButton getSubs2 = (MaterialButton)view.findViewById(R.id.get_subs2);
        if (getSubs2 == null) { missingId = "getSubs2"; break bind; }
        AdView homeAdView = (AdView)view.findViewById(R.id.homeAdView);
        if (homeAdView == null) { missingId = "homeAdView"; break bind; }
        ImageView imageView7 = (ImageView)view.findViewById(R.id.imageView7);
        if (imageView7 == null) { missingId = "imageView7"; break bind; }
        LinearLayout latest = (LinearLayout)view.findViewById(R.id.latest);
        if (latest == null) { missingId = "latest"; break bind; }
        RecyclerView latestItemsBackDrop = (RecyclerView)view.findViewById(R.id.latestItemsBackDrop);
        if (latestItemsBackDrop == null) { missingId = "latestItemsBackDrop"; break bind; }
        ShimmerFrameLayout loader = (ShimmerFrameLayout)view.findViewById(R.id.loader);
        if (loader == null) { missingId = "loader"; break bind; }
        RecyclerView logfacultyRv = (RecyclerView)view.findViewById(R.id.logfacultyRv);
        if (logfacultyRv == null) { missingId = "logfacultyRv"; break bind; }
        ConstraintLayout logfacultyRvContainer = (ConstraintLayout)view.findViewById(R.id.logfacultyRvContainer);
        if (logfacultyRvContainer == null) { missingId = "logfacultyRvContainer"; break bind; }
        LinearLayout main = (LinearLayout)view.findViewById(R.id.main);
        if (main == null) { missingId = "main"; break bind; }
        NestedScrollView mainScroll = (NestedScrollView)view.findViewById(R.id.main_scroll);
        if (mainScroll == null) { missingId = "mainScroll"; break bind; }
        TextView nesoFuelMessage = (TextView)view.findViewById(R.id.nesoFuelMessage);
        if (nesoFuelMessage == null) { missingId = "nesoFuelMessage"; break bind; }
        View noInternetView = view.findViewById(R.id.noInternetHome);
        if (noInternetView == null) { missingId = "noInternetHome"; break bind; }
        EmptyRetryBinding noInternetHome = EmptyRetryBinding.bind(noInternetView);
        TextView recChapHeading = (TextView)view.findViewById(R.id.rec_chap_heading);
        if (recChapHeading == null) { missingId = "recChapHeading"; break bind; }
        TextView recLectHeading = (TextView)view.findViewById(R.id.rec_lect_heading);
        if (recLectHeading == null) { missingId = "recLectHeading"; break bind; }
        RecyclerView recommendedChapRv = (RecyclerView)view.findViewById(R.id.recommended_chap_rv);
        if (recommendedChapRv == null) { missingId = "recommendedChapRv"; break bind; }
        RecyclerView recommendedLecRv = (RecyclerView)view.findViewById(R.id.recommended_lec_rv);
        if (recommendedLecRv == null) { missingId = "recommendedLecRv"; break bind; }
        SwipeRefreshLayout refresh = (SwipeRefreshLayout)view.findViewById(R.id.refresh);
        if (refresh == null) { missingId = "refresh"; break bind; }
        CoordinatorLayout rootLayout = (CoordinatorLayout)view.findViewById(R.id.root_layout);
        if (rootLayout == null) { missingId = "rootLayout"; break bind; }
        ImageView subs = (ImageView)view.findViewById(R.id.subs);
        if (subs == null) { missingId = "subs"; break bind; }
        LinearLayout subscriptionAd = (LinearLayout)view.findViewById(R.id.subscriptionAd);
        if (subscriptionAd == null) { missingId = "subscriptionAd"; break bind; }
        CardView thumbnailContainer = (CardView)view.findViewById(R.id.thumbnailContainer);
        if (thumbnailContainer == null) { missingId = "thumbnailContainer"; break bind; }
        // The inflated view itself is cast to SwipeRefreshLayout and passed as the binding's root.
        binding = new HomeScreenBinding((SwipeRefreshLayout)view, adsContainer, authidle, authlogin, banner, 
          bannerAdLoader, bannerContainer, bannerLoader, body, courseList, coursesHeading, cwChapter, 
          cwContainer, cwDuration, cwEllipseBm, cwLoader, cwMainContent, cwThumbNail, cwTitle, 
          cwVideoTitle, getSubs2, homeAdView, imageView7, latest, latestItemsBackDrop, loader, 
          logfacultyRv, logfacultyRvContainer, main, mainScroll, nesoFuelMessage, noInternetHome, 
          recChapHeading, recLectHeading, recommendedChapRv, recommendedLecRv, refresh, rootLayout, 
          subs, subscriptionAd, thumbnailContainer);
        missingId = null;
      }
      if (missingId != null) {
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    if (nativeAds == null) {
      nativeAds = new ArrayList<>();
    }
    
    // 1 when a Firebase user is signed in, otherwise 0.
    int newLoginState = Neso.auth.getCurrentUser() != null ? 1 : 0;
    loggedIn = newLoginState != 0;
    if (loginState != newLoginState) {
      // A login change since the last view drops the cached native ads.
      nativeAds.clear();
    }
    if (Neso.auth.getCurrentUser() == null) {
      // Signed-out users see the prompt container and the subscription ad. The button opens the
      // email sign-in sheet with the argument 378.
      setLoginPromptVisible(true);
      binding.subscriptionAd.setVisibility(View.VISIBLE);
      binding.getSubs2.setOnClickListener((v) -> {
        EmailSignInFragment.newInstance(378).show(getChildFragmentManager(), "SIGN_IN");
      });
    }
    else if (getActivity() != null) {
      // The view model is scoped to the activity, so it outlives this view. Its observer is tied
      // to the view's lifecycle.
      SubscriptionViewModel subscriptionViewModel = 
        (SubscriptionViewModel)new ViewModelProvider(getActivity()).get(SubscriptionViewModel.class);
      subscriptionViewModel.subscriptionLiveData.observe(getViewLifecycleOwner(), (state) -> {
        // The values 8 and 0 are GONE and VISIBLE, so the subscription ad hides while the
        // subscription is active.
        binding.subscriptionAd.setVisibility(state.isActive() ? 8 : 0);
        if (!state.isActive()) {
          nativeAds.clear();
        }
        setLoginPromptVisible(!state.isActive());
        // The latest adapter's unlocked flag follows the subscription, and the whole list is
        // rebound to apply it.
        latestAdapter.unlocked = state.isActive();
        RecyclerView.Adapter adapter = latestAdapter;
        adapter.notifyDataSetChanged();
        // While the subscription is inactive, the button opens the subscription screen for a
        // signed-in user. When the subscription is active, the listener is removed.
        binding.getSubs2.setOnClickListener(!state.isActive() ? (v) -> {
          if (Neso.auth.getCurrentUser() != null) {
            TabNavigator navigator = Neso.appSetup;
            getContext();
            navigator.presentFragment(new SubscriptionFragment(getActivity()));
          }
        } : null);
      });
    }
    
    boolean isLoggedIn = loggedIn;
    binding.authidle.root.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
    binding.authlogin.root.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
    // The first build only records the state. A later change marks loading and reloads. This runs
    // before the list setup below, so the reload fills the existing lists and adapters.
    if (loginState < 0) {
      loginState = (isLoggedIn ? 1 : 0);
    } else {
      if (loginState != (isLoggedIn ? 1 : 0)) {
        loginState = (isLoggedIn ? 1 : 0);
        setLoading(true);
        loadHomeData();
      }
    }
    binding.recommendedChapRv.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    binding.recommendedLecRv.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    binding.cwContainer.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    binding.cwTitle.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    binding.recChapHeading.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    binding.recLectHeading.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    // The cast requires the main view's layout behavior to be a BackDropBehavior, otherwise it
    // fails with ClassCastException.
    bottomSheet = ((BackDropBehavior)BottomSheetBehavior.from(binding.main));
    binding.refresh.setNestedScrollingEnabled(true);
    // A reused root can still belong to its old parent. endViewTransition finishes any pending
    // removal transition there before the root is returned.
    if (binding.root.getParent() != null) {
      ((ViewGroup)binding.root.getParent()).endViewTransition(binding.root);
    }
    
    Context context = getContext();
    // The ads SDK is initialized and a banner ad is requested on every view creation.
    MobileAds.initialize(context);
    AdRequest adRequest = new AdRequest.Builder().build();
    binding.homeAdView.loadAd(adRequest);
    binding.homeAdView.setAdListener(new AdListener()
    {
      @Override
      public void onAdFailedToLoad(LoadAdError adError)
      {
        // A failure is only logged, and the ad view and its shimmer are left as they are.
        String errorMessage = adError.getCode() + " FAILED  " + adError.getMessage();
        Log.e("ADSSSSS", errorMessage);
      }
      
      @Override
      public void onAdLoaded()
      {
        // A loaded ad replaces its shimmer placeholder.
        binding.homeAdView.setVisibility(View.VISIBLE);
        binding.bannerAdLoader.stopShimmer();
        binding.bannerAdLoader.setVisibility(View.GONE);
      }
    });
    // When paused and the dark-mode flag is false, the reused root is returned. This skips all
    // list, adapter and listener setup below.
    if ((paused) && (getActivity() != null) && (!((BottomNav)getActivity()).darkModeEnabled))
    {
      return binding.root;
    }
    
    // Every full build creates fresh lists. The adapters made below must receive these new
    // instances, because the loaders write through the fields.
    facultyImages = new ArrayList<>();
    facultyDepts = new ArrayList<>();
    facultyIds = new ArrayList<>();
    facultyNames = new ArrayList<>();
    chapterItems = new ArrayList<>();
    lectureItems = new ArrayList<>();
    latestNames = new ArrayList<>();
    latestItems = new ArrayList<>();
    courseCodes = new ArrayList<>();
    courseLists = new ArrayList<>();
    courseNames = new ArrayList<>();
    
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.latestItemsBackDrop.setLayoutManager(manager);
    
    latestAdapter = new ChapterListAdapter(getActivity(), latestItems);
    
    binding.latestItemsBackDrop.setAdapter(latestAdapter);
    if (getActivity() != null) {
      getActivity().findViewById(R.id.latest_btn_container).setOnClickListener((v) -> {
        if (getActivity() == null) {
          return;
        }
        // The checked state is flipped by hand, because the click lands on the container rather
        // than on the toggle itself.
        boolean isChecked = !((CompoundButton)getActivity().findViewById(R.id.latest_btn)).isChecked();
        ((CompoundButton)getActivity().findViewById(R.id.latest_btn)).setChecked(isChecked);
        if (isChecked) {
          // Scrolls back to the top before collapsing, so the backdrop opens with the content at
          // its start.
          if (!scrollAtTop) {
            binding.mainScroll.fullScroll(View.FOCUS_UP);
          }
          if (getActivity() != null) {
            // Saving the current publish value marks the latest chapters as seen and keeps the
            // badge hidden until publish changes.
            Neso.preferences.edit().putString(publishKeyPref, publishValue).apply();
            getActivity().findViewById(R.id.latest_badge_num).setVisibility(View.GONE);
          }
          bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else
        {
          int behState = bottomSheet.getState();
          // Unchecking expands the sheet again, covering the panel.
          if (behState != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
          }
        }
      });
    }
    
    courseAdapter = new SubjectAdapter(getContext(), courseLists, courseNames, courseCodes);
    
    binding.courseList.setAdapter(courseAdapter);
    binding.courseList.setNestedScrollingEnabled(false);
    binding.courseList.setLayoutManager(new LinearLayoutManager(getContext()));
    bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
    {
      @Override
      public void onStateChanged(View sheet, int newState)
      {
        // State 3 is expanded. Refresh is allowed, dragging is locked, and the toggle is unchecked
        // to match.
        if (newState == 3) {
          binding.refresh.setEnabled(true);
          bottomSheet.dragEnabled = false;
          if (getActivity() != null) {
            ((CompoundButton)getActivity().findViewById(R.id.latest_btn)).setChecked(false);
          }
        } else if (newState == 4) {
          bottomSheet.dragEnabled = true;
          if (!scrollAtTop) {
            binding.mainScroll.fullScroll(View.FOCUS_UP);
          }
          binding.refresh.setEnabled(false);
          int latestHeight = binding.latest.getMeasuredHeight();
          int pos = sheet.getMeasuredHeight();
          int top = latestHeight - sheet.getTop();
          float px = 24 * getResources().getDisplayMetrics().density;
          // The sheet's top cancels out, so the result is sheet height minus latest height minus
          // 24dp. For example, 1800 - 600 - 72 at density 3 gives 1128.
          int peek = (int)(pos - sheet.getTop() - (px + top));
          boolean changed = peek < sheetPeekHeight;
          // Only a smaller value is applied. Posting defers the animated setPeekHeight until after
          // this callback returns.
          if (changed) {
            sheetPeekHeight = peek;
            new Handler().post(() -> bottomSheet.setPeekHeight(sheetPeekHeight, true));
          }
        }
      }
      
      @Override
      public void onSlide(View sheet, float slideOffset) {}
    });
    // Starts expanded, with the latest panel covered.
    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    binding.refresh.setEnabled(true);
    binding.mainScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)(v, scrollX, scrollY, prevX, prevY) -> {
      // At offset zero, pull-to-refresh is turned back on.
      if (scrollY == 0) {
        binding.refresh.setEnabled(true);
        scrollAtTop = true;
      } else if (scrollAtTop) {
        SwipeRefreshLayout refreshLayout = binding.refresh;
        boolean refreshing = refreshLayout.isRefreshing();
        // While a refresh is running, refresh stays enabled so the spinner is not cut off.
        if (refreshing) return;
        scrollAtTop = false;
        refreshLayout.setEnabled(false);
      }
    });
    // Pulling to refresh reruns the whole home load.
    binding.refresh.setOnRefreshListener(this::loadHomeData);
    
    // Both recommendation rows scroll horizontally. Nested scrolling is disabled so the outer
    // scroll view handles vertical movement.
    LinearLayoutManager manager2 = new PrefetchingLinearLayoutManager(getContext());
    manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.recommendedChapRv.setLayoutManager(manager2);
    binding.recommendedChapRv.setNestedScrollingEnabled(false);
    // The first argument is true for the chapter row and false for the lecture row. Only the
    // chapter adapter receives the activity.
    chapterAdapter = new RecommendationAdapter(true, getContext(), getActivity(), chapterItems);
    binding.recommendedChapRv.setAdapter(chapterAdapter);
    
    LinearLayoutManager manager3 = new PrefetchingLinearLayoutManager(getContext());
    manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.recommendedLecRv.setLayoutManager(manager3);
    binding.recommendedLecRv.setNestedScrollingEnabled(false);
    lectureAdapter = new RecommendationAdapter(false, getContext(), lectureItems);
    binding.recommendedLecRv.setAdapter(lectureAdapter);
    
    // The screen density in dpi is passed to the faculty adapter. The metrics stay zero-filled if
    // no activity is attached.
    DisplayMetrics metrics = new DisplayMetrics();
    if (getActivity() != null) {
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
    LinearLayoutManager sideManager = new LinearLayoutManager(getContext());
    sideManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.logfacultyRv.setLayoutManager(sideManager);
    
    facultyAdapter = new FacultyAdapter(getContext(), facultyIds, facultyNames, facultyDepts, facultyImages, metrics.densityDpi);
    
    binding.logfacultyRv.setAdapter(facultyAdapter);
    
    // Called only after every adapter exists, because the load callbacks notify them.
    loadHomeData();
    
    // Banners are a one-shot read with no error handler. Each child's string becomes a slide, the
    // slider advances every 3000 ms, and the progress bar is hidden once the banners arrive.
    FirestoreOnceQuery<DataSnapshot> bannerQuery = FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.child("Banners"));
    bannerQuery.whenLoaded((bannerSnapshot) -> {
      ArrayList<SlideModel> bannerList = new ArrayList<>();
      for (DataSnapshot child : bannerSnapshot.getChildren())
      {
        bannerList.add(new SlideModel(child.getValue(String.class), ScaleTypes.FIT));
      }
      binding.banner.setImageList(bannerList, ScaleTypes.FIT);
      binding.banner.startSliding(3000L);
      binding.bannerLoader.setVisibility(View.GONE);
    });
    
    binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      @Override
      public void onGlobalLayout()
      {
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
          getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        // Fixes the banner height at a 197:450 ratio of the root width. For example, 1080 px wide
        // gives 472.
        binding.banner.getLayoutParams().height = (binding.root.getWidth() * 197 / 450);
        
        float paddingPx = metrics.density * 32.0F;
        double available = binding.root.getWidth() - paddingPx;
        // Sizes the thumbnail at 16:9 of the width minus 32dp. For example, (1080 - 96) * 0.5625
        // at density 3 is 553.
        int byHeight = (int)(available * 0.5625D);
        if (byHeight != 0) {
          binding.cwThumbNail.getLayoutParams().height = byHeight;
        }
        float pillbarPx = metrics.density * 24.0F;
        if (bottomSheet != null) {
          // The distance from the latest panel's bottom to the root's bottom, minus 55dp and 24dp.
          // For example, 2000 - 800 - 165 - 72 = 963 at density 3. A result of 0 becomes -1 and is
          // not applied.
          sheetPeekHeight = ((int)(binding.root.getBottom() - binding.latest.getBottom() - metrics.density * 55.0F - pillbarPx));
          sheetPeekHeight = (sheetPeekHeight == 0 ? -1 : sheetPeekHeight);
          if (sheetPeekHeight != -1) {
            bottomSheet.setPeekHeight(sheetPeekHeight, false);
          }
        }
        // Removed after the first pass, so the sizing runs once per build.
        binding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
    ((BottomNav)getActivity()).darkModeEnabled = false;
    return binding.root;
  }
  
  /**
   * Loading shows the shimmer and makes the body INVISIBLE. Finishing hides the shimmer and shows
   * the body.
   */
  public final void setLoading(boolean isLoading)
  {
    if (!isLoading) {
      if (binding.loader.getVisibility() != View.GONE) {
        binding.loader.setVisibility(View.GONE);
      }
      binding.body.setVisibility(View.VISIBLE);
    } else {
      binding.loader.setVisibility(View.VISIBLE);
      binding.body.setVisibility(View.INVISIBLE);
    }
  }
  
  /**
   * Shows or hides the adsContainer view.
   */
  public final void setLoginPromptVisible(boolean loading) {
    if (!loading) {
      binding.adsContainer.setVisibility(View.GONE);
      return;
    }
    binding.adsContainer.setVisibility(View.VISIBLE);
  }
  
  /**
   * Both branches stop and hide the shimmer. The argument decides whether the card content and its
   * title appear.
   */
  public final void setContinueWatchingVisible(boolean visible) {
    if (visible) {
      binding.cwLoader.stopShimmer();
      binding.cwLoader.setVisibility(View.GONE);
      binding.cwMainContent.setVisibility(View.VISIBLE);
      binding.cwTitle.setVisibility(View.VISIBLE);
    } else {
      binding.cwLoader.stopShimmer();
      binding.cwLoader.setVisibility(View.GONE);
      binding.cwMainContent.setVisibility(View.GONE);
      binding.cwTitle.setVisibility(View.GONE);
    }
  }
  
  /**
   * Builds the continue-watching card from the "curr_id" preference through a chain of reads:
   * video details, then the chapter cost, then the thumbnail id. The optional callback is invoked
   * when the chain ends, either in a handled failure or with the thumbnail requested.
   */
  public final void loadContinueWatching(ActionCallback callback)
  {
    String lastWatched = Neso.preferences.getString("curr_id", "none");
    // "none" is the fallback used when nothing has been watched, and it hides the card.
    if (lastWatched.equals("none")) {
      setContinueWatchingVisible(false);
      if (callback != null) {
        callback.call();
      }
      return;
    }
    FirestoreOnceQuery<DataSnapshot> videoQuery = FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.child("Videos").child(lastWatched), (e) -> {
      setContinueWatchingVisible(false);
      if (callback != null) {
        callback.call();
      }
    });
    videoQuery.whenLoaded((videoSnapshot) -> {
      // A video missing its title or duration hides the card and ends the chain.
      if (BottomNav.dataStore.anyMissing(videoSnapshot, new String[] { "vid_title", "dur" })) {
        setContinueWatchingVisible(false);
        if (callback != null) {
          callback.call();
        }
        return;
      }
      String title = Objects.requireNonNull(videoSnapshot.child("vid_title").getValue()).toString();
      String duration = Objects.requireNonNull(videoSnapshot.child("dur").getValue()).toString();
      String[] parts = lastWatched.split("_");

      binding.cwVideoTitle.setText(title);
      binding.cwDuration.setText(duration);
      binding.cwEllipseBm.setOnClickListener(event -> addBookmark(lastWatched, title));
      binding.cwMainContent.setOnClickListener((v) -> {
        LectureFragment lectureFragment = new LectureFragment();
        Bundle cwArgs = new Bundle();
        // "selected" is zero-based. For example, "cs002_1_3" gives "tapped" = "cs002_1" and
        // "selected" = "2".
        cwArgs.putString("tapped", parts[0] + "_" + parts[1]);
        cwArgs.putString("selected", String.valueOf(Integer.parseInt(parts[2]) - 1));
        // Playback resumes from the position stored under "cw_start", or from 0.
        cwArgs.putLong("start_from", Neso.preferences.getLong("cw_start", 0L));
        lectureFragment.setArguments(cwArgs);
        Neso.appSetup.addFragmentToContainer(Objects.requireNonNull(getActivity()), lectureFragment);
      });
      // A long press opens the same options dialog as the ellipsis button.
      binding.cwMainContent.setOnLongClickListener(event -> {
        addBookmark(lastWatched, title);
        return true;
      });
      // The first two characters of the id select the subject node, and a second read resolves the
      // course name. This branch never invokes the callback.
      FirestoreOnceQuery<String> subjectsQuery = FirestoreOnceQuery.fetchValueOnce(Neso.database.child("Subjects/" + lastWatched.substring(0, 2)));
      subjectsQuery.whenLoaded((subject) -> {
        FirestoreOnceQuery<String> coursesQuery = FirestoreOnceQuery.fetchValueOnce(Neso.database.child("Courses/" + subject + "/" + parts[0] + "/name"));
        coursesQuery.whenLoaded((courseName) -> 
          binding.cwChapter.setText(courseName));
      });
      FirestoreOnceQuery<DataSnapshot> isFreeQuery = FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.child("Chapters/" + parts[0] + "/" + parts[1] + "/cost"));
      isFreeQuery.whenLoaded((costSnapshot) -> {
        // A cost other than "0" shows the subs icon (0 is VISIBLE). Otherwise the icon is
        // INVISIBLE (4), which keeps its space.
        binding.subs.setVisibility(!costSnapshot.getValue().toString().equals("0") ? 0 : 4);
        
        // If the thumbnail id cannot be read, the card is still shown without a new image, and the
        // chain ends.
        FirestoreOnceQuery<String> vimeoQuery = FirestoreOnceQuery.fetchValueOnceOrError(Neso.database.child("VideoThumbs").child(lastWatched).child("id"), (e) -> {
          setContinueWatchingVisible(true);
          if (callback != null) {
            callback.call();
          }
        });
        vimeoQuery.whenLoaded((thumbId) -> {
          if (getActivity() != null) {
            try {
              // A gray color stands in while loading and on error, and the loaded image
              // cross-fades in.
              RequestOptions requestOptions = new RequestOptions().placeholder(android.R.color.darker_gray).error(android.R.color.darker_gray);
              String vimeoUrl = "https://i.vimeocdn.com/video/" + thumbId + "_640x360.jpg";
              Glide.with(binding.cwThumbNail)
                .apply(requestOptions)
                .load(vimeoUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.cwThumbNail);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
            // The card is revealed and the callback invoked only while an activity is attached.
            setContinueWatchingVisible(true);
            if (callback != null) {
              callback.call();
            }
          }
        });
      });
    });
  }
  
  public final void addBookmark(String courseId, String subjectName)
  {
    // The dialog's result handler does nothing; only the options and subjectName are set here.
    LectureOptionsDialog lectureOptionsDialog = new LectureOptionsDialog(courseId, (result) -> {});
    
    lectureOptionsDialog.subjectName = subjectName;
    
    // Reads the signed-in user's bookmarks. On a read error, the dialog is shown without the extra
    // option.
    FirestoreOnceQuery<DataSnapshot> bookmarksQuery = FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.child(
      "Users/" + Neso.auth.getUid() + "/bookmarks"), 
      (e) -> Neso.appSetup.showDialogFragment(lectureOptionsDialog));
    
    bookmarksQuery.whenLoaded((bookmarksSnapshot) -> {
      for (DataSnapshot child : bookmarksSnapshot.getChildren())
      {
        // Adds option 4 when any stored bookmark equals the given id. The loop breaks after the
        // first match, so the option is added at most once.
        boolean isBookmark = Objects.requireNonNull(child.getValue()).toString().equals(courseId);
        if (isBookmark) {
          lectureOptionsDialog.addOption(4);
          break;
        }
      }
      
      Neso.appSetup.showDialogFragment(lectureOptionsDialog);
    });
  }
  
  /**
   * A non-static inner class holding one row of a recommendation list. For lecture rows, imageUrl
   * carries the duration text. Callers pass the access type as the first argument.
   */
  public class ChapterItem
  {
    public String chapterId;
    public String imageUrl;
    public String title;
    
    public ChapterItem(int serial, String chapterId, String imageUrl, String title)
    {
      this.chapterId = chapterId;
      this.imageUrl = imageUrl;
      this.title = title;
    }
  }
}
