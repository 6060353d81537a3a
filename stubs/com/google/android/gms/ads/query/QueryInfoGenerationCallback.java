// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// the callback of QueryInfo.generate.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
