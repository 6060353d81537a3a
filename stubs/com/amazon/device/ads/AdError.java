// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), which no registry here serves:
// an error of a bid request. The stand-in request never fails, so none is made.
package com.amazon.device.ads;

public final class AdError {

    private AdError() {
    }
}
