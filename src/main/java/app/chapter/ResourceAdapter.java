/*
 * Adapts one list that mixes native ad objects and KeyedItem cards for a RecyclerView. k_2
 * instances and null entries map to view type 1, which inflates an ad layout; every other entry is
 * cast to KeyedItem and bound as a card. Cards show the item name, a "CHAPTER" label taken from
 * the key, and a notes or PPT thumbnail chosen by isNotes. Tapping a card opens NotesFragment
 * through openItem, and paid cards get that tap handler only when the purchases callback reports
 * success.
 */
package app.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import e.g.b.d.a.v.k_2;

import java.util.ArrayList;

import app.model.KeyedItem;
import app.auth.SubscriptionManager;
import app.notes.NotesFragment;
import app.util.FieldReader;

import org.belvetec.Neso;
import org.belvetec.R;

public class ResourceAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Object> items;
    /**
     * Chooses both the card thumbnail and the suffix openItem adds to the id, so one adapter type
     * serves both notes and PPT lists.
     */
    public boolean isNotes;



    public ResourceAdapter(Context context, ArrayList<Object> items,boolean isNotes) {
        this.context = context;
        this.items = items;
        this.isNotes=isNotes;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.component_quiz_card, parent, false));
        } else {
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_list_layout, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Null entries also map to type 1, so they inflate the ad layout but are never filled by
        // onBindViewHolder.
        return items.get(position) instanceof k_2 || items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (items.get(position) == null || items.get(position) instanceof k_2) {
            // A null entry skips all binding and leaves the inflated ad view empty.
            if (items.get(position) != null) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                k_2 nativeAd = (k_2) items.get(position);
                UnifiedNativeAdView adView = adViewHolder.adView;

                // The child views are registered with the ad view before any content is set,
                // because the lines below read them back through the getters.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                adView.setBodyView(adView.findViewById(R.id.ad_body_text));
                adView.setMediaView((MediaView) adView.findViewById(R.id.media_view));
                adView.setCallToActionView(adView.findViewById(R.id.add_call_to_action));

                adView.getMediaView().setMediaContent(nativeAd.e());
                ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

                // Body, advertiser and call to action are optional; each is filled and shown only
                // when its value is non-null, otherwise the layout's own visibility stays.
                if (nativeAd.b() != null) {
                    ((TextView) adView.getBodyView()).setText(nativeAd.b());
                    adView.getBodyView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.a() != null) {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.c() != null) {
                    ((Button) adView.getCallToActionView()).setText(nativeAd.c());
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                }

                // Assign native ad object to the native view.
                adView.setNativeAd(nativeAd);


            }

        } else {
            CardViewHolder cardViewHolder = ((CardViewHolder) holder);

            // The thumbnail is set on every bind, so a recycled holder always shows the icon for
            // this adapter's kind.
            if (isNotes)
                cardViewHolder.thumbFrame.setBackground(context.getResources().getDrawable(R.drawable.ic_notes));
            else
                cardViewHolder.thumbFrame.setBackground(context.getResources().getDrawable(R.drawable.ic_ppt));

            cardViewHolder.titleText.setText(((KeyedItem) items.get(position)).getName());


            // Title and name views both show the same name.
            cardViewHolder.nameText.setText( ((KeyedItem) items.get(position)).getName());
            // The chapter label is the second part of the key split on "_": key "phy_03" shows
            // "CHAPTER 03", and a key with no underscore throws ArrayIndexOutOfBoundsException.
            FieldReader.appendAndShow(FieldReader.newBuilder("CHAPTER "), ((KeyedItem) items.get(position)).getKey().split("_")[1], cardViewHolder.chapterText);

            // Paid cards show the lock icon and get a click handler only if the purchases callback
            // reports success; on failure no handler is set in this bind.
            if (((KeyedItem) items.get(position)).getPaid()) {
                cardViewHolder.lockIcon.setVisibility(View.VISIBLE);

                new SubscriptionManager().setPurchasesCallback((success, errText, storageStrLeft) -> {
                    if (success) {

                        cardViewHolder.itemView.setOnClickListener(v -> {


                            // The item is looked up again when clicked, using the position
                            // captured when this holder was bound.
                            openItem(((KeyedItem) items.get(position)).getKey());

                        });


                    }
                });
            } else {
                cardViewHolder.itemView.setOnClickListener(v ->
                       openItem(((KeyedItem) items.get(position)).getKey())
                );

            }
        }


    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView chapterText;
        public TextView titleText;
        public TextView nameText;
        public View moreButton;
        public View lockIcon;
        public FrameLayout thumbFrame;

        public CardViewHolder(View view) {
            super(view);

            // These ids come from component_quiz_card, the layout inflated for view type 0.
            chapterText = view.findViewById(R.id.chapquiz);
            titleText = view.findViewById(R.id.chapQuizName);
            nameText = view.findViewById(R.id.qname);
            moreButton = view.findViewById(R.id.qellip);
            lockIcon = view.findViewById(R.id.subs_quiz);
            thumbFrame = view.findViewById(R.id.thumbFrame);
        }
    }


    public class AdViewHolder extends RecyclerView.ViewHolder {

        public UnifiedNativeAdView adView;


        public AdViewHolder(View view) {
            super(view);

            // The root of ads_list_layout must be a UnifiedNativeAdView, or this cast throws
            // ClassCastException.
            this.adView = (UnifiedNativeAdView) view;
        }
    }

    /**
     * Adds "_n" for notes or "_p" for PPTs to the key, so "phy_03" becomes "phy_03_n" or
     * "phy_03_p", puts it under "id" in a Bundle and pushes a new NotesFragment.
     */
    public final void openItem(String id) {
        Fragment fragment = new NotesFragment();
        Bundle bundle = new Bundle();
        if (isNotes)
            bundle.putString("id", id + "_n");
        else
            bundle.putString("id", id + "_p");

        fragment.e(bundle);

        Neso.appSetup.pushFragment(fragment);
    }


}
