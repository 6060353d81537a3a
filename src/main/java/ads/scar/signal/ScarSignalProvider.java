/*
 * Collects Google Mobile Ads query signals for placements. collectPlacementSignal builds a default
 * ad request and maps the Unity ad format to a GMA format. QueryInfo.generate then reports back
 * through a SignalQueryCallback that wraps the request, generation and load callbacks. Signal
 * collection without a placement id is not supported and reports an error instead.
 */
package ads.scar.signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import listeners.AdRequestCallback;
import signals.AdServiceLocator;
import signals.GenerationCallback;
import signals.LoadCallback;
import signals.SignalLoader;
import signals.StateListener;

public class ScarSignalProvider extends StateListener implements SignalLoader {


    /**
     * Shared by every placement request made through this provider, since each request wraps the
     * same instance.
     */
    public GenerationCallback<QueryInfo> generationCallback;

    public ScarSignalProvider(GenerationCallback<QueryInfo> generationCallback) {
        this.generationCallback = generationCallback;
    }

    @Override
    public void collectSignal(Context context, UnityAdFormat unityAdFormat, AdRequestCallback adRequestCallback, LoadCallback loadCallback) {
        // Always reports an error through both callbacks; no query is generated.
        reportError("GMA v2000 - SCAR signal retrieval without a placementId not relevant", adRequestCallback, loadCallback);
    }

    @Override
    public void collectPlacementSignal(Context context, String placementId, UnityAdFormat unityAdFormat, AdRequestCallback adRequestCallback, LoadCallback loadCallback) {

        final AdRequest adRequest = new AdRequest.Builder().build();
        // The placement id travels with the callback so the result can be matched back to it.
        SignalQueryCallback callback = new SignalQueryCallback(placementId, new AdServiceLocator<>(adRequestCallback, generationCallback, loadCallback));
        // Results arrive later through the callback, not as a return value.
        QueryInfo.generate(context, toAdFormat(unityAdFormat), adRequest, callback);
    }

    public AdFormat toAdFormat(UnityAdFormat unityAdFormat) {
        // Any format other than the three listed falls back to banner.
        switch (unityAdFormat) {
            case BANNER:
                return AdFormat.BANNER;
            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;
            case REWARDED:
                return AdFormat.REWARDED;
            default:
                return AdFormat.BANNER;
        }
    }
}
