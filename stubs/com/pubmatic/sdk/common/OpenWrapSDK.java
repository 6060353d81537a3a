// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), which no registry here serves:
// the SDK's global settings; the stand-in keeps none.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public final class OpenWrapSDK {

    private OpenWrapSDK() {
    }

    public static void setApplicationInfo(POBApplicationInfo applicationInfo) {
    }
}
