// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), which no registry here serves:
// the answer of a bid request; the stand-in answer carries no bid.
package com.amazon.device.ads;

public final class DTBAdResponse {

    DTBAdResponse() {
    }
}
