/*
 * Gathers the widgets of the home screen into one object: a swipe-refresh root, a nested scroll,
 * an image-slider banner, several recycler lists with headings, shimmer placeholders, an ad view,
 * a group of cw-prefixed views and three nested binding objects. Like the other holders it has
 * only a constructor that copies its arguments, so the caller must locate and pass all forty-one
 * entries in declaration order.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.denzcoskun.imageslider.ImageSlider;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

public final class HomeScreenBinding {
    /**
     * root and refresh are both SwipeRefreshLayout and come from separate parameters; the
     * constructor does not require them to be the same view or different views.
     */
    public final SwipeRefreshLayout root;
    public final FrameLayout adsContainer;
    /**
     * authidle and authlogin hold whole child bindings of two different row types rather than
     * single views, so their widgets are reached one level deeper, through the child binding's own
     * fields.
     */
    public final ItemRowAltBinding authidle;
    public final ItemRowBinding authlogin;
    public final ImageSlider banner;
    /**
     * bannerAdLoader, cwLoader and loader are all ShimmerFrameLayout placeholders from the shimmer
     * library; this class only stores them and never starts or stops their animation.
     */
    public final ShimmerFrameLayout bannerAdLoader;
    public final FrameLayout bannerContainer;
    public final ProgressBar bannerLoader;
    public final LinearLayout body;
    public final RecyclerView courseList;
    public final TextView coursesHeading;
    /**
     * The cw-prefixed fields, from cwChapter to cwVideoTitle, are passed one by one like every
     * other view; nothing in this class ties them together beyond the shared prefix.
     */
    public final TextView cwChapter;
    public final FrameLayout cwContainer;
    public final TextView cwDuration;
    public final ImageView cwEllipseBm;
    public final ShimmerFrameLayout cwLoader;
    public final LinearLayout cwMainContent;
    public final ImageView cwThumbNail;
    public final TextView cwTitle;
    public final TextView cwVideoTitle;
    public final MaterialButton getSubs2;
    /**
     * homeAdView is a Google Mobile Ads AdView held as given; no ad request is made here.
     */
    public final AdView homeAdView;
    public final ImageView imageView7;
    public final LinearLayout latest;
    public final RecyclerView latestItemsBackDrop;
    public final ShimmerFrameLayout loader;
    public final RecyclerView logfacultyRv;
    public final ConstraintLayout logfacultyRvContainer;
    public final LinearLayout main;
    public final NestedScrollView mainScroll;
    public final TextView nesoFuelMessage;
    /**
     * noInternetHome is an EmptyRetryBinding, so if it was built through EmptyRetryBinding.bind,
     * all seven of its views, including the retry and download buttons, were found.
     */
    public final EmptyRetryBinding noInternetHome;
    public final TextView recChapHeading;
    public final TextView recLectHeading;
    public final RecyclerView recommendedChapRv;
    public final RecyclerView recommendedLecRv;
    public final SwipeRefreshLayout refresh;
    public final CoordinatorLayout rootLayout;
    public final ImageView subs;
    public final LinearLayout subscriptionAd;
    public final CardView thumbnailContainer;

    /**
     * Copies forty-one arguments in declaration order with no checks. Many neighbours share a
     * type, such as recChapHeading and recLectHeading or recommendedChapRv and recommendedLecRv,
     * so a swapped pair compiles and silently binds the wrong views.
     */
    public HomeScreenBinding(SwipeRefreshLayout root, FrameLayout adsContainer, ItemRowAltBinding authidle, ItemRowBinding authlogin, ImageSlider banner, ShimmerFrameLayout bannerAdLoader, FrameLayout bannerContainer, ProgressBar bannerLoader, LinearLayout body, RecyclerView courseList, TextView coursesHeading, TextView cwChapter, FrameLayout cwContainer, TextView cwDuration, ImageView cwEllipseBm, ShimmerFrameLayout cwLoader, LinearLayout cwMainContent, ImageView cwThumbNail, TextView cwTitle, TextView cwVideoTitle, MaterialButton getSubs2, AdView homeAdView, ImageView imageView7, LinearLayout latest, RecyclerView latestItemsBackDrop, ShimmerFrameLayout loader, RecyclerView logfacultyRv, ConstraintLayout logfacultyRvContainer, LinearLayout main, NestedScrollView mainScroll, TextView nesoFuelMessage, EmptyRetryBinding noInternetHome, TextView recChapHeading, TextView recLectHeading, RecyclerView recommendedChapRv, RecyclerView recommendedLecRv, SwipeRefreshLayout refresh, CoordinatorLayout rootLayout, ImageView subs, LinearLayout subscriptionAd, CardView thumbnailContainer) {
        this.root = root;
        this.adsContainer = adsContainer;
        this.authidle = authidle;
        this.authlogin = authlogin;
        this.banner = banner;
        this.bannerAdLoader = bannerAdLoader;
        this.bannerContainer = bannerContainer;
        this.bannerLoader = bannerLoader;
        this.body = body;
        this.courseList = courseList;
        this.coursesHeading = coursesHeading;
        this.cwChapter = cwChapter;
        this.cwContainer = cwContainer;
        this.cwDuration = cwDuration;
        this.cwEllipseBm = cwEllipseBm;
        this.cwLoader = cwLoader;
        this.cwMainContent = cwMainContent;
        this.cwThumbNail = cwThumbNail;
        this.cwTitle = cwTitle;
        this.cwVideoTitle = cwVideoTitle;
        this.getSubs2 = getSubs2;
        this.homeAdView = homeAdView;
        this.imageView7 = imageView7;
        this.latest = latest;
        this.latestItemsBackDrop = latestItemsBackDrop;
        this.loader = loader;
        this.logfacultyRv = logfacultyRv;
        this.logfacultyRvContainer = logfacultyRvContainer;
        this.main = main;
        this.mainScroll = mainScroll;
        this.nesoFuelMessage = nesoFuelMessage;
        this.noInternetHome = noInternetHome;
        this.recChapHeading = recChapHeading;
        this.recLectHeading = recLectHeading;
        this.recommendedChapRv = recommendedChapRv;
        this.recommendedLecRv = recommendedLecRv;
        this.refresh = refresh;
        this.rootLayout = rootLayout;
        this.subs = subs;
        this.subscriptionAd = subscriptionAd;
        this.thumbnailContainer = thumbnailContainer;
    }
}
