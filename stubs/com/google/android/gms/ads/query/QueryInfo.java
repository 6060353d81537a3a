// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// the signals of a bidding query. generate() succeeds at once with an empty query.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public final class QueryInfo {

    private QueryInfo() {
    }

    public static void generate(Context context, AdFormat format, AdRequest adRequest,
                                QueryInfoGenerationCallback callback) {
        callback.onSuccess(new QueryInfo());
    }

    public String getQuery() {
        return "";
    }
}
