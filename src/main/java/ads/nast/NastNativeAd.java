/*
 * Turns NAST mediation parameters into a native ad for the BidMachine unified pipeline. load
 * validates the parameters, then copies title, description, call to action, icon, main image,
 * video and click URL into a NativeAdapter. It hands the finished adapter to the callback. The
 * adapter reports video whenever either video markup or a video URL is present.
 */
package ads.nast;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.bidmachine.ContextProvider;
import io.bidmachine.ImageDataImpl;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.nast.NastParams;
import io.bidmachine.core.VisibilitySource;
import io.bidmachine.nativead.NativeNetworkAdapter;
import io.bidmachine.unified.UnifiedMediationParams;
import io.bidmachine.unified.UnifiedNativeAd;
import io.bidmachine.unified.UnifiedNativeAdCallback;
import io.bidmachine.unified.UnifiedNativeAdRequestParams;

public class NastNativeAd extends UnifiedNativeAd {

    @Override
    public void load(@NonNull ContextProvider contextProvider,
                     @NonNull UnifiedNativeAdCallback callback,
                     @NonNull UnifiedNativeAdRequestParams requestParams,
                     @NonNull UnifiedMediationParams mediationParams,
                     @NonNull NetworkAdUnit adUnit) throws Throwable {
        NastParams nastParams = new NastParams(mediationParams);
        // isValid receives the callback; when it returns false, load returns without calling
        // onAdLoaded.
        if (!nastParams.isValid(requestParams, callback)) {
            return;
        }

        // Sets BidMachine as the visibility source for this ad before the ad is delivered.
        callback.setVisibilitySource(VisibilitySource.BidMachine);

        // Each setter returns the adapter, so the chain builds it in one expression;
        // network-controlled asset loading is switched off at the end.
        NativeNetworkAdapter adapter = new NativeAdapter()
                .setTitle(nastParams.title)
                .setDescription(nastParams.description)
                .setCallToAction(nastParams.callToAction)
                .setIcon(new ImageDataImpl(nastParams.iconUrl))
                .setMainImage(new ImageDataImpl(nastParams.imageUrl))
                .setVideoUrl(nastParams.videoUrl)
                .setVideoAdm(nastParams.videoAdm)
                .setClickUrl(nastParams.clickUrl)
                .setNetworkControlLoadingAssets(false);

        // Rating is set only when present, so a missing rating leaves the adapter's default.
        if (nastParams.rating != null) {
            adapter.setRating(nastParams.rating);
        }
        callback.onAdLoaded(adapter);
    }

    public static final class NativeAdapter extends NativeNetworkAdapter {

        /**
         * Private constructor, so only the enclosing class creates adapters.
         */
        private NativeAdapter() {}

        @Override
        public boolean hasVideo() {
            // Either source is enough: markup with an empty URL still counts as video, and null
            // and empty both count as absent.
            return !TextUtils.isEmpty(getVideoAdm()) || !TextUtils.isEmpty(getVideoUrl());
        }
    }
}
