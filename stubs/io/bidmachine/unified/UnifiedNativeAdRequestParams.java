// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// the parameters of a native ad request.
package io.bidmachine.unified;

public interface UnifiedNativeAdRequestParams {
}
