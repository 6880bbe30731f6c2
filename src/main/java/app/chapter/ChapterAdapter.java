/*
 * Binds a mixed list of chapter cards and native ads to a RecyclerView. Entries that are k_2
 * instances or null get view type 1 and an ad holder, and every other entry is read as a
 * CourseItem. A chapter bind starts an image request whose MyGenericListener swaps the shimmer for
 * the thumbnail, sets price and play-icon state, asks SubscriptionManager about paid chapters, and
 * observes a live query for the lecture count and click target under mactivity. Holders are
 * recycled, so per-card state lives in ChapterViewHolder fields and late callbacks check it.
 */
package app.chapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.r.m_2;

import e.b.a.o.a;
import e.b.a.o.n.r;
import e.b.a.s.d_2;
import e.b.a.s.h.i_2;
import e.g.b.d.a.v.k_2;

import java.util.ArrayList;

import app.auth.FirestoreLiveData;
import app.auth.SubscriptionManager;
import app.model.CourseItem;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class ChapterAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Object> items;
    public String courseId;
    public m_2 mactivity;


    /**
     * items is stored by reference, not copied, so the caller's list is the one counted and bound.
     */
    public ChapterAdapter(Context context, ArrayList<Object> u, m_2 activity) {
        this.context = context;
        items = u;
        this.courseId = courseId;
        mactivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a chapter card; any other type inflates ads_list_layout, whose root must
        // be a UnifiedNativeAdView for the AdViewHolder cast.
        if(viewType==0){
            View view = LayoutInflater.from(context).inflate(R.layout.component_chapter_card, parent, false);
            Log.e("YGUSIDGSGSG",viewType+" Chap");
            return new ChapterViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.ads_list_layout, parent, false);
            Log.e("YGUSIDGSGSG",viewType+" Ad");
            return new AdViewHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry also counts as an ad slot, so it gets an ad holder that onBindViewHolder
        // leaves unfilled.
        if(items.get(position)!=null) {
            if (!(items.get(position) instanceof k_2)) {
                return 0;
            } else {
                return 1;
            }
        }else{
            return 1;
        }
    }

    class MyGenericListener implements d_2 {

        ChapterViewHolder vh;

        MyGenericListener(ChapterViewHolder v) {
            vh = v;
        }

        @Override
        public boolean a(r e, Object model, i_2 target, boolean isFirstResource) {
            return false;
        }

        /**
         * The five-argument overload receives the resource: it reveals the thumbnail, calls
         * shimmer.b(), then hides the shimmer. Both overloads return false.
         */
        @Override
        public boolean a(Object resource, Object model, i_2 target, a dataSource, boolean isFirstResource) {
            vh.thumbnail.setVisibility(View.VISIBLE);
            vh.shimmer.b();
            vh.shimmer.setVisibility(View.GONE);

            return false;
        }
    };



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int po) {
        if(getItemViewType(po)==0) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
            CourseItem courseItem = (CourseItem) items.get(po);

            e.b.a.c_2.a(chapterViewHolder.root).a(courseItem.getImgurl())
                    .b(new MyGenericListener(chapterViewHolder))
                    .a(chapterViewHolder.thumbnail);


            chapterViewHolder.title.setText(courseItem.getTitle());
            // Set before any async work so later callbacks can tell whether this holder still
            // shows the same chapter.
            chapterViewHolder.boundChapId = courseItem.getId();
            // getCost() must parse as an int. Any non-zero cost marks a paid chapter whose play
            // icon stays hidden until a subscription check shows it.
            if(Integer.parseInt(courseItem.getCost()) != 0) {
                chapterViewHolder.validity.setText("Kestrel Fuel");
                chapterViewHolder.price.setVisibility(View.VISIBLE);
                chapterViewHolder.playIcon.setVisibility(View.INVISIBLE);

                // The check runs only when Neso.auth.f is non-null; otherwise a paid card keeps
                // its play icon hidden.
                if(Neso.auth.f != null) {
                    String chapId = courseItem.getId();
                    new SubscriptionManager(chapId).setStatusCallback((subscribed) -> {
                        // A holder may be rebound before the status arrives. If it was bound to
                        // "c_3" and then to "c_7", the "c_3" result finds boundChapId "c_7" and
                        // changes nothing.
                        if(subscribed && chapId.equals(chapterViewHolder.boundChapId))
                            chapterViewHolder.playIcon.setVisibility(View.VISIBLE);
                    });
                }
            } else {
                chapterViewHolder.playIcon.setVisibility(View.VISIBLE);
                chapterViewHolder.validity.setText("Free");
                chapterViewHolder.price.setVisibility(View.GONE);
            }

            // Videos are bounded by the chapter id plus "_00" and "_99". The third "_" part of the
            // document id is shown as the lecture count, e.g. "c_4_12" shows "12".
            // A recycled card first drops the observer of the chapter it showed before.
            if (chapterViewHolder.lectureCounts != null)
                chapterViewHolder.lectureCounts.removeObservers(mactivity);
            chapterViewHolder.lectureCounts = FirestoreLiveData.observeSnapshot(Neso.database.d("Videos").b().c(courseItem.getId()+"_00").a(courseItem.getId()+"_99").b(1));
            chapterViewHolder.lectureCounts.observe(mactivity, v -> {
                // Each delivered document overwrites the count text and the card's click listener,
                // so with several documents the last one wins. The id needs at least three "_"
                // parts, or indexing [2] throws.
                for(e.g.d.s.a doc : v.b()) {
                    chapterViewHolder.lectureCount.setText(doc.c().split("_")[2]);
                    chapterViewHolder.lectureCount.setVisibility(View.VISIBLE);
                    // Inside this lambda, this is the ChapterAdapter, passed on with the chapter
                    // and the matched document.
                    chapterViewHolder.root.setOnClickListener(new LectureClickListener(this, courseItem, doc));
                }
            });


            // Attached on every bind, paid or free, and opens the lecture view for this chapter at
            // index "0".
            chapterViewHolder.playIcon.setOnClickListener((View vw) -> BottomNav.showLectureFragment(courseItem.getId(), Integer.toString(0)));
        }
        else {
            AdViewHolder holder1 = (AdViewHolder) holder;
            if(items.get(po)!=null) {
                k_2 nativeAd = (k_2) items.get(po);

                UnifiedNativeAdView adView = holder1.adView;

                // Registers the asset views on adView first; setNativeAd runs last, after every
                // view has been filled.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                adView.setBodyView(adView.findViewById(R.id.ad_body_text));
                adView.setMediaView(adView.findViewById(R.id.media_view));
                adView.setCallToActionView(adView.findViewById(R.id.add_call_to_action));

                adView.getMediaView().setMediaContent(nativeAd.e());
                ((TextView) adView.getHeadlineView()).setText(nativeAd.d());


                // Each optional value sets VISIBLE again when present, because a recycled holder
                // may still carry INVISIBLE from an earlier ad. INVISIBLE rather than GONE keeps
                // the layout's space.
                if (nativeAd.b() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getBodyView()).setText(nativeAd.b());
                    adView.getBodyView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.a() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.c() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    ((Button) adView.getCallToActionView()).setText(nativeAd.c());
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                }

                adView.setNativeAd(nativeAd);

            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Only valid at CourseItem positions whose id has a numeric second "_" part, so "c_4"
        // yields 4. Ad entries fail the cast, and other ids throw while parsing.
        CourseItem courseItem = (CourseItem) items.get(position);
        return Long.parseLong(courseItem.getId().split("_")[1]);
    }

    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView title, validity, lectureCount;
        public View price, playIcon;
        public ImageView thumbnail;
        public com.facebook.shimmer.ShimmerFrameLayout shimmer;
        public View root;
        public String boundChapId;
        /**
         * Starts null on a new holder, which is why the bind tests for null before unregistering
         * the previous observer.
         */
        public FirestoreLiveData<com.google.firebase.database.DataSnapshot> lectureCounts;

        public ChapterViewHolder(View v) {
            super(v);
            root = v;
            title = v.findViewById(R.id.chapname);
            price = v.findViewById(R.id.chapprice);
            validity = v.findViewById(R.id.chapvalidity);
            lectureCount = v.findViewById(R.id.chapleccount);
            shimmer = v.findViewById(R.id.imgShimmer);
            thumbnail = v.findViewById(R.id.chapimg);
            playIcon = v.findViewById(R.id.playicon);

        }
    }



    public static class AdViewHolder extends RecyclerView.ViewHolder{
        public UnifiedNativeAdView adView;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView=(UnifiedNativeAdView)itemView;
        }
    }

}
