/*
 * Adapts a GMA query-info callback to the SDK's signal callback. It forwards failures unchanged.
 * On success it passes the stored ad unit id, the query string and the full QueryInfo.
 */
package ads.scar.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.SignalCallback;

public class SignalQueryCallback extends QueryInfoGenerationCallback {

    public String adUnitId;
    public SignalCallback callback;

    public SignalQueryCallback(String adUnitId, SignalCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {

        callback.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
