/*
 * Loads a native banner ad and inserts it at the top of a container, tracking progress in state.
 * attach stores the container weakly and either starts a load or reuses a recent ad. The ad
 * listener marks the controller shown and inserts a freshly inflated view. detach removes that
 * view, destroys the ad and returns to empty. attach must run before any show, because showAdView
 * reads the stored container reference.
 */
package app.push.alert;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.elrotix.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import core.AppContext;
import web.Config;

public class BannerAdController implements AlertContainerController {

    public static final int STATE_EMPTY = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SHOWN = 2;

    public NativeBannerAd bannerAd;
    public ViewGroup adView = null;
    public int state = STATE_EMPTY;
    /**
     * Millis of the load started from empty; attach uses it to decide whether a shown ad is recent
     * enough to reuse.
     */
    public long lastLoadTime = 0;
    /**
     * Weak, so the controller does not keep a removed container alive.
     */
    public WeakReference<ViewGroup> containerRef = null;

    public long pushId;

    public BannerAdController(long pushId) {
        this.pushId = pushId;
    }

    @Override
    public void attach(ViewGroup container) {
        containerRef = new WeakReference<>(container);
        // While a load runs, only the container is replaced, so a later load result shows into the
        // newest one.
        if (state == STATE_EMPTY) {
            state = STATE_LOADING;
            lastLoadTime = System.currentTimeMillis();
            loadBannerAd();
        } else if (state == STATE_SHOWN) {
            // 12 * 60 * 60 * 1000 is twelve hours in millis; an ad loaded within that window is
            // shown again, and an older one is loaded anew.
            if (lastLoadTime > System.currentTimeMillis() - 12 * 60 * 60 * 1000) {
                showAdView();
            } else {
                state = STATE_LOADING;
                loadBannerAd();
            }
        }
    }

    @Override
    public void detach() {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewManager) {
                ((ViewManager) parent).removeView(adView);
            }
        }
        destroyAd();
        this.adView = null;
        // Empty again, so the next attach starts a fresh load.
        state = STATE_EMPTY;
    }

    public final void showAdView() {
        ViewGroup container = containerRef.get();
        inflateAdView(bannerAd);
        if (container != null) {
            if (adView != null) {
                ViewParent parent = adView.getParent();
                // A view can have only one parent, so it is removed from any other parent first,
                // then added at index 0, ahead of the container's other children.
                if (parent != container) {
                    if (parent instanceof ViewManager) {
                        ((ViewManager) parent).removeView(adView);
                    }
                    container.addView(adView, 0, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                }
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void destroyAd() {
        if (bannerAd != null) {
            // Unbinds the ad from its views before destroying it; nulling the field makes repeated
            // calls no-ops.
            bannerAd.unregisterView();
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    public final void loadBannerAd() {
        int adId = Config.getInstance().getVersion();
        // The integer from Config is used as a string resource id for the placement; zero means
        // there is none, so the controller tears down and stays empty.
        if (adId == 0) {
            detach();
            return;
        }
        Context context = getContext();
        bannerAd = new NativeBannerAd(context, context.getString(adId));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On error the failed ad is kept in bannerAd and any current ad view is hidden;
                // state is left unchanged.
                setBannerAdOf(BannerAdController.this, (NativeBannerAd) ad);
                ViewGroup view = getAdViewOf(BannerAdController.this);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Marked shown before the view is inserted, so a later attach within twelve hours
                // reuses this ad.
                BannerAdController.this.state = STATE_SHOWN;
                showAdViewOf(BannerAdController.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                reportAdClickOf(BannerAdController.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = bannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build();
        bannerAd.loadAd(loadAdConfig);
    }

    public final Context getContext() {
        return AppContext.get();
    }


    /**
     * Builds a fresh ad unit view, binds the ad's advertiser name and call-to-action text to it,
     * and replaces adView with it.
     */
    public final void inflateAdView(NativeBannerAd nativeBannerAd) {
        Context context = getContext();

        // Unregister last ad
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_ad_unit, null);

        // Find the icon view
        ImageView iconView = (ImageView) adView.findViewById(R.id.nativeAdIcon);

        // Create native UI using the ad metadata.

        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdCallToAction = (TextView) adView.findViewById(R.id.nativeAdCallToAction);


        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action view is registered as clickable; the icon view is passed in its
        // own argument.
        nativeBannerAd.registerViewForInteraction(adView, iconView, clickableViews);
    }


    public final void reportAdShown() {
        Bundle bundle = new Bundle();
        bundle.putString("push_id", String.valueOf(pushId));
        Analytics.logEvent(getContext(), "push", "ad_show", "tech", bundle);
    }

    public static ViewGroup getAdViewOf(BannerAdController controller) {
        return controller.adView;
    }

    public static void setBannerAdOf(BannerAdController controller, NativeBannerAd nativeBannerAd) {
        controller.bannerAd = nativeBannerAd;
    }

    public static void showAdViewOf(BannerAdController controller) {
        controller.showAdView();
    }

    public static void reportAdClickOf(BannerAdController controller) {
        controller.reportAdShown();
    }
}
