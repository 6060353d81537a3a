/*
 * Bridges the ads SDK's query-generation callback to a QueryResultListener, tagging each
 * successful result with the ad id given at construction.
 */
package app.ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import adquery.QueryResultListener;

public class AdQueryCallback extends QueryInfoGenerationCallback {

    public String adId;
    public QueryResultListener listener;

    public AdQueryCallback(String adId, QueryResultListener stateListener) {
        this.adId = adId;
        this.listener = stateListener;
    }

    @Override
    public void onFailure(String error) {
        listener.onFailure(error);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // Passes both the extracted query string and the whole QueryInfo.
        listener.onQueryGenerated(adId, queryInfo.getQuery(), queryInfo);
    }
}
