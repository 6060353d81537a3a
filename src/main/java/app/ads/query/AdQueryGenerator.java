/*
 * Generates ad query info for a format. query resolves an ad id from the format, then
 * generateQuery builds a request from the factory, wraps both listeners in an AdQueryCallback and
 * hands everything to the SDK's QueryInfo.generate. Results come back through that callback, not
 * through a return value.
 */
package app.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import adload.AdLoadCallback;
import adquery.AdServiceLocator;
import adquery.QueryGenerator;
import adquery.QueryListener;
import adquery.StateListener;
import adrequest.AdRequestFactory;

public class AdQueryGenerator extends StateListener implements QueryGenerator {

    public AdRequestFactory requestProvider;

    public AdQueryGenerator(AdRequestFactory requestProvider) {
        this.requestProvider = requestProvider;
    }

    @Override
    public void query(Context context, UnityAdFormat format, AdLoadCallback adLoadListener, QueryListener queryListener) {
        String enrichId = resolveAdId(format);
        generateQuery(context, enrichId, format, adLoadListener, queryListener);
    }

    @Override
    public void generateQuery(Context context, String adId, UnityAdFormat format, AdLoadCallback adLoadListener, QueryListener queryListener) {
        AdRequest request = requestProvider.createRequest();
        // A fresh callback per call keeps each ad id tied to its own result.
        AdQueryCallback queryCallback = new AdQueryCallback(adId, new AdServiceLocator<>(adLoadListener, queryListener));
        QueryInfo.generate(context, toAdFormat(format), request, queryCallback);
    }


    /**
     * Any format other than BANNER or REWARDED falls to INTERSTITIAL; a null format throws
     * NullPointerException at the switch.
     */
    public AdFormat toAdFormat(UnityAdFormat format) {
        switch (format) {
            case BANNER:
                return AdFormat.BANNER;
            case REWARDED:
                return AdFormat.REWARDED;
            default:
                return AdFormat.INTERSTITIAL;
        }
    }


}
