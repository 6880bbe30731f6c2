/*
 * Binds a mixed list of lecture entries and ad slots into a RecyclerView. Entries that are k_2 or
 * null use view type 1 and the ad layout, and all others are cast to Lecture and shown as cards.
 * Binding a card starts an asynchronous thumbnail-id lookup and wires click handlers that read the
 * holder's position again when they fire, because the list may change in between. The menu opens
 * an options dialog, first querying the user's bookmarks when Neso.auth.f is set.
 */
package app.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import e.b.a.c_2;
import e.g.b.d.a.v.k_2;
import e.g.d.s.a;

import app.comments.LectureOptionsDialog;
import app.auth.FirestoreOnceQuery;
import app.model.Lecture;

import java.util.ArrayList;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class LectureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    public Window window;
    /**
     * Entries are Lecture objects, k_2 entries or null; anything that is not k_2 or null must be a
     * Lecture, or the casts in binding fail.
     */
    public ArrayList<Object> items;
    public Boolean showSubs;

    public LectureListAdapter(Context context, Window window, ArrayList<Object> items, String parentNode, Boolean showSubs) {
        this.context = context;
        this.items = items;
        this.showSubs = showSubs;
        this.window = window;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 comes from getItemViewType for lecture entries; any other value inflates the
        // ad layout.
        if (viewType==0) {
            View view = LayoutInflater.from(context).inflate(R.layout.component_lecture_card, parent, false);
            return new LectureViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.ads_list_layout, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry takes the ad layout too, and onBindViewHolder leaves such a row
        // unpopulated.
        if (items.get(position) instanceof k_2 || items.get(position)==null){
            return 1;
        }
        else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(!(items.get(position) instanceof k_2) && items.get(position)!=null) {
            LectureViewHolder lectureViewHolder = (LectureViewHolder) holder;
            lectureViewHolder.shimmer.a();
            lectureViewHolder.durationView.setText(((Lecture) items.get(position)).getDur());
            lectureViewHolder.nameView.setText(((Lecture) items.get(position)).getName());
            if (showSubs) lectureViewHolder.subsView.setVisibility(View.VISIBLE);

            // Reads the thumbnail id stored under VideoThumbs/<lecture id>/id; the result arrives
            // later, after this bind call has returned.
            FirestoreOnceQuery.<String>fetchValueOnce(Neso.database.d("VideoThumbs")
                    .d(((Lecture) items.get(position)).getId())
                    .d("id"))
                    .whenLoaded(value -> {

                // The list may have shrunk or changed before the query returns, so the bind-time
                // position, the entry type and the holder's current position are checked again before the cast.
                if (items.size() > position && position >= 0 && items.get(position) instanceof Lecture && lectureViewHolder.c() == position) {
                    ((Lecture) items.get(position)).setImgurl(value);
                    // Builds the image address by placing the fetched id between a fixed prefix
                    // and a _295x166.jpg suffix, then loads it into the card with
                    // ThumbnailLoadListener attached to the request.
                    c_2.c(context)
                            .a("https://i.vimeocdn.com/video/" + value + "_295x166.jpg")
                            .b(new ThumbnailLoadListener(this, lectureViewHolder))
                            .a(lectureViewHolder.thumbnail);
                }
            });

            lectureViewHolder.itemView.setOnClickListener(view -> {
                // The index from holder.c() is checked against the current list size at click
                // time, because the bound position may no longer be valid.
                if (holder.c() < getItemCount() && holder.c() >= 0) {
                    int given_position = holder.c();
                    String lec_id = ((Lecture) items.get(given_position)).getId();
                    // Ids need at least three underscore-separated parts with an integer third;
                    // for id a_b_3 the fragment gets a_b and the string 2, while a shorter id or a
                    // non-numeric third part throws.
                    String[] lec_parsed_id = lec_id.split("_");
                    BottomNav.showLectureFragment(lec_parsed_id[0] + "_" + lec_parsed_id[1], Integer.toString(Integer.parseInt(lec_parsed_id[2]) - 1));
                }
            });

            // Long-press reuses the menu button's click handler and returns whether that click was
            // handled.
            lectureViewHolder.itemView.setOnLongClickListener(view -> lectureViewHolder.menuButton.performClick());

            lectureViewHolder.menuButton.setOnClickListener(view -> {
                if (holder.c() < getItemCount() && holder.c() >= 0) {
                    Lecture lecture = (Lecture) items.get(holder.c());

                    LectureOptionsDialog bookmark = new LectureOptionsDialog(lecture.getId(), window, LectureConstants.INSTANCE);
                    bookmark.subjectName = lecture.getName();

                    // With Neso.auth.f null, the bookmarks query is skipped and option 4 is never
                    // added.
                    if (Neso.auth.f != null) {

                        // Queries the bookmarks node under the user id from Neso.auth.a(); on
                        // failure BookmarkQueryListener receives the dialog, and on success the
                        // loop below runs before the dialog is shown.
                        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users/" + Neso.auth.a() + "/bookmarks"), new BookmarkQueryListener(bookmark)).whenLoaded(snapshot -> {
                            // Marks the lecture as already bookmarked when its id is among the user's bookmarks.
                            for (a child : snapshot.b()) {
                                if (child.d().toString().equals(lecture.getId())) {
                                    // The break ensures option 4 is added at most once, even if
                                    // the id matches more than one child.
                                    bookmark.addOption(4);
                                    break;
                                }
                            }
                            Neso.appSetup.showDialogFragment(bookmark);
                        });
                    } else {
                        Neso.appSetup.showDialogFragment(bookmark);
                    }
                }
            });
        } else {
            // Reached only for k_2 or null entries, whose holders were created as AdViewHolder.
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            if(items.get(position)!=null) {
                populateNativeAdView((k_2) items.get(position), adViewHolder.adView);
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up each child view once when the card is inflated, so binding only sets content.
     */
    public static class LectureViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView menuButton;
        public ImageView thumbnail;
        public TextView nameView;
        public TextView durationView;
        public ShimmerFrameLayout shimmer;
        public View subsView;

        public LectureViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            menuButton = this.itemView.findViewById(R.id.vellip);
            thumbnail = itemView.findViewById(R.id.vimg);
            nameView = itemView.findViewById(R.id.vname);
            durationView = itemView.findViewById(R.id.vdur);
            shimmer = itemView.findViewById(R.id.imgShimmer);
            subsView = itemView.findViewById(R.id.subs);
        }
    }
    /**
     * The cast requires the root of ads_list_layout to be a UnifiedNativeAdView.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView adView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = (UnifiedNativeAdView) itemView;
        }
    }

    /**
     * Asset views are registered first so the getters used below return them, and setNativeAd runs
     * last, after every asset view is filled.
     */
    private void populateNativeAdView(k_2 nativeAd, UnifiedNativeAdView adView) {
        // Register the asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setBodyView(adView.findViewById(R.id.ad_body_text));
        adView.setMediaView((MediaView) adView.findViewById(R.id.media_view));
        adView.setCallToActionView(adView.findViewById(R.id.add_call_to_action));

        adView.getMediaView().setMediaContent(nativeAd.e());

        // Set other ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        // These assets may be missing, so check before displaying them.
        if (nativeAd.b() == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
            // an asset is missing.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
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
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        adView.setNativeAd(nativeAd);
    }

}
