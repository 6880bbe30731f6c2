/*
 * Holds thirty-one views of a subscription dialog. They include three plan sections (plutonium,
 * radium, uranium) with rate and save texts, a buy button, a watch-ad button with its ProgressBar
 * and three ad ImageViews, reward containers, text views, a close control, and a second
 * ProgressBar. Fields are public final and assigned once by the constructor, which stores each
 * argument as given and checks nothing. No prices, visibility or click handling are set here; the
 * holder only carries references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/** Holds the views of dialog_getsubscription; the caller looks them up and passes them in. */
public final class SubscriptionBinding {
    public final LinearLayout rootView;
    public final LinearLayout activeAdsReward;
    public final ImageView ad1;
    public final ImageView ad2;
    public final ImageView ad3;
    /**
     * adLoading and subsProgress are both ProgressBars, so their order in the call decides which
     * field gets which view.
     */
    public final ProgressBar adLoading;
    public final MaterialButton buyButton;
    public final ImageView closeSubs;
    public final FrameLayout contentRoot;
    public final View dividerTopBar;
    public final TextView expText;
    public final TextView expText2;
    public final ImageView imageView2;
    /**
     * The three plan sections do not share a type: plutonium and radium are LinearLayouts while
     * uranium is a FrameLayout. Code that treats them alike has to use a common supertype such as
     * ViewGroup.
     */
    public final LinearLayout plutonium;
    public final TextView plutoniumRate;
    public final TextView plutoniumSave;
    public final LinearLayout radium;
    public final TextView radiumRate;
    public final LinearLayout rewardCont;
    public final ProgressBar subsProgress;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView14;
    public final TextView textView19;
    public final TextView textView21;
    public final TextView textView3;
    public final TextView textView4;
    public final FrameLayout uranium;
    public final TextView uraniumRate;
    public final TextView uraniumSave;
    public final MaterialButton watchAd;

    /**
     * Arguments are bound by position alone. With fourteen TextViews, five ImageViews, five
     * LinearLayouts and two MaterialButtons among them, swapping buyButton and watchAd, or any two
     * rate texts, compiles and only shows up at runtime.
     */
    public SubscriptionBinding(LinearLayout rootView, LinearLayout activeAdsReward, ImageView ad1, ImageView ad2, ImageView ad3, ProgressBar adLoading, MaterialButton buyButton, ImageView closeSubs, FrameLayout contentRoot, View dividerTopBar, TextView expText, TextView expText2, ImageView imageView2, LinearLayout plutonium, TextView plutoniumRate, TextView plutoniumSave, LinearLayout radium, TextView radiumRate, LinearLayout rewardCont, ProgressBar subsProgress, TextView textView10, TextView textView11, TextView textView14, TextView textView19, TextView textView21, TextView textView3, TextView textView4, FrameLayout uranium, TextView uraniumRate, TextView uraniumSave, MaterialButton watchAd) {
        this.rootView = rootView;
        this.activeAdsReward = activeAdsReward;
        this.ad1 = ad1;
        this.ad2 = ad2;
        this.ad3 = ad3;
        this.adLoading = adLoading;
        this.buyButton = buyButton;
        this.closeSubs = closeSubs;
        this.contentRoot = contentRoot;
        this.dividerTopBar = dividerTopBar;
        this.expText = expText;
        this.expText2 = expText2;
        this.imageView2 = imageView2;
        this.plutonium = plutonium;
        this.plutoniumRate = plutoniumRate;
        this.plutoniumSave = plutoniumSave;
        this.radium = radium;
        this.radiumRate = radiumRate;
        this.rewardCont = rewardCont;
        this.subsProgress = subsProgress;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView14 = textView14;
        this.textView19 = textView19;
        this.textView21 = textView21;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.uranium = uranium;
        this.uraniumRate = uraniumRate;
        this.uraniumSave = uraniumSave;
        this.watchAd = watchAd;
    }
}
