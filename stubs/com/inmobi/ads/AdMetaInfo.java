// Stand-in for the InMobi SDK (com.inmobi.ads); the served InMobi lacks the AdMetaInfo callback the code uses:
// the details of a loaded ad; the stand-in has none.
package com.inmobi.ads;

public final class AdMetaInfo {

    AdMetaInfo() {
    }
}
