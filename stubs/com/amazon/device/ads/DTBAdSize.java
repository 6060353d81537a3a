// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), which no registry here serves:
// the size of a bid request's slot; the stand-in keeps none.
package com.amazon.device.ads;

public final class DTBAdSize {

    public DTBAdSize(int width, int height, String slotUuid) {
    }
}
