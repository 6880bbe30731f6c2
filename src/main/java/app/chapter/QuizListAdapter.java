/*
 * Shows a scrolling list of quiz cards mixed with ad slots, and opens the chosen quiz. The adapter
 * reads the shared items list on every view-type check, bind and click. Quiz cards open
 * immediately when free; paid cards open only after the subscription callback reports access.
 * openQuiz then shows either a start dialog or a results screen, depending on Neso.auth.f and the
 * result of a stored-attempt lookup.
 */
package app.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import e.g.b.d.a.v.k_2;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.quiz.QuizInfo;
import app.quiz.QuizResultFragment;
import app.quiz.QuizStartDialog;
import app.auth.SubscriptionManager;
import app.auth.FirestoreOnceQuery;

import org.belvetec.Neso;
import org.belvetec.R;

/**
 * items holds QuizInfo entries, k_2 entries and nulls; positions are read from it on every bind
 * and on every later click.
 */
public class QuizListAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<Object> items;


    public QuizListAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates the quiz card, and any other value
        // inflates the ads layout.
        switch (viewType) {
            case 0:
                return new QuizViewHolder(LayoutInflater.from(context).inflate(R.layout.component_quiz_card, parent, false));
            default:
                return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_list_layout, parent, false));
        }

    }

    // 0 = quiz card, 1 = native ad (or an empty slot)
    @Override
    public int getItemViewType(int position) {
        // Any element that is neither k_2 nor null is treated as type 0, and onBindViewHolder
        // later casts it to QuizInfo.
        if (items.get(position) instanceof k_2 || items.get(position)==null) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) == null || items.get(position) instanceof k_2) {
            // A null slot gets an ad holder but nothing is bound to it, so the inflated layout is
            // shown as it is.
            if(items.get(position) != null) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                k_2 nativeAd = (k_2) items.get(position);
                UnifiedNativeAdView adView = adViewHolder.adView;
                // The child views are registered with the ad view before setNativeAd is called at
                // the end of this block.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                adView.setBodyView(adView.findViewById(R.id.ad_body_text));
                adView.setMediaView((MediaView) adView.findViewById(R.id.media_view));
                adView.setCallToActionView(adView.findViewById(R.id.add_call_to_action));
                adView.getMediaView().setMediaContent(nativeAd.e());
                ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
                // Empty optional fields use INVISIBLE rather than GONE, so the ad keeps the same
                // layout space.
                if (nativeAd.b()!=null) {
                    ((TextView) adView.getBodyView()).setText(nativeAd.b());
                    adView.getBodyView().setVisibility(View.VISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                }
                if (nativeAd.a() != null) {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                } else {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                }
                if (nativeAd.c() != null) {
                    ((Button) adView.getCallToActionView()).setText(nativeAd.c());
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                }
                adView.setNativeAd(nativeAd);
            }

        } else {
            QuizViewHolder quizViewHolder = (QuizViewHolder) holder;

            // Both the chapter name and the quiz name views receive the same category value.
            quizViewHolder.chapterNameView.setText(((QuizInfo) items.get(position)).category);

            quizViewHolder.quizNameView.setText(((QuizInfo) items.get(position)).category);

            // quizId must contain an underscore. For example, "quiz_3" splits to ["quiz","3"],
            // giving "CHAPTER 3"; an id with no underscore throws ArrayIndexOutOfBoundsException.
            quizViewHolder.chapterLabel.setText(
                    new StringBuilder("CHAPTER ")
                            .append(((QuizInfo) items.get(position)).quizId.split("_")[1])
                            .toString()
            );

            // Paid quizzes only become clickable once an active subscription is confirmed
            if (!((QuizInfo) items.get(position)).title.equals("0")) {

                // The subscription badge is shown before the check returns. The click listener is
                // attached only inside the callback, and only when hasAccess is true, so the card
                // opens nothing on click until access is reported.
                quizViewHolder.subscriptionView.setVisibility(View.VISIBLE);

                (new SubscriptionManager()).setPurchasesCallback(
                        (hasAccess, isMonthly, activePurchases)->{
                            if(hasAccess) {
                                quizViewHolder.itemView.setOnClickListener(
                                        view -> openQuiz((QuizInfo) items.get(position))
                                );
                            }
                        }
                );

            } else {
                // A title of exactly "0" takes the free path, which needs no subscription check;
                // title must be non-null for the equals call above.
                quizViewHolder.itemView.setOnClickListener(view -> openQuiz((QuizInfo) items.get(position)));
            }
        }
    }

    public class QuizViewHolder extends RecyclerView.ViewHolder {

        public TextView quizNameView, chapterLabel, chapterNameView;

        public View ellipsisButton, subscriptionView;

        public QuizViewHolder(View itemView) {
            super(itemView);

            chapterLabel = itemView.findViewById(R.id.chapquiz);
            chapterNameView = itemView.findViewById(R.id.chapQuizName);
            quizNameView = itemView.findViewById(R.id.qname);
            ellipsisButton = itemView.findViewById(R.id.qellip);
            subscriptionView = itemView.findViewById(R.id.subs_quiz);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public UnifiedNativeAdView adView;

        public AdViewHolder(View view) {
            super(view);
            // The root of the ads layout must itself be a UnifiedNativeAdView, or this cast throws
            // ClassCastException.
            adView = (UnifiedNativeAdView) view;
        }

    }

    public final void openQuiz(QuizInfo quizInfo) {
        // When Neso.auth.f is null, no lookup is made and the start dialog opens directly with
        // isRetest false.
        if (Neso.auth.f == null) {
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            QuizStartDialog quizStartDialog = new QuizStartDialog();
            bundle.putBoolean("isRetest", false);
            bundle.putString("quizInfo", gson.toJson(quizInfo));
            // The bundle carries the quiz as a Gson JSON string under quizInfo, not as the object
            // itself.
            quizStartDialog.e(bundle);
            Neso.appSetup.showDialogFragment(quizStartDialog);
        } else {
            // Otherwise the path Users/<Neso.auth.a()>/attemptedQuiz/<quizId> is read, for example
            // Users/u1/attemptedQuiz/quiz_3. The lambda passed here builds the same start dialog
            // as above, while the one given to whenLoaded pushes the results screen instead.
            FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d(
                    new StringBuilder("Users/")
                            .append(Neso.auth.a())
                            .append("/attemptedQuiz/")
                            .append(quizInfo.quizId)
                            .toString()
            ), (quizAttemptInfo) -> {
                Gson gson = new Gson();
                Bundle bundle = new Bundle();
                QuizStartDialog quizStartDialog = new QuizStartDialog();
                bundle.putBoolean("isRetest", false);
                bundle.putString("quizInfo", gson.toJson(quizInfo));
                quizStartDialog.e(bundle);
                Neso.appSetup.showDialogFragment(quizStartDialog);
            }).whenLoaded((quizAttemptInfo)->{
                Gson gson = new Gson();
                Fragment quizResultFragment = new QuizResultFragment();
                Bundle bundle = new Bundle();
                bundle.putString("quizInfo", gson.toJson(quizInfo));
                // The results screen gets the quiz as JSON plus the string form of d() from the
                // loaded value, stored under the key analytic.
                bundle.putString("analytic", quizAttemptInfo.d().toString());
                quizResultFragment.e(bundle);
                Neso.appSetup.pushFragment(quizResultFragment);
                    });
        }
    }
}
