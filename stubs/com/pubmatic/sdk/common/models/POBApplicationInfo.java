// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), which no registry here serves:
// the app's details handed to the SDK; the stand-in keeps none.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public final class POBApplicationInfo {

    public void setStoreURL(URL storeURL) {
    }
}
