// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// the mediation parameters of a network ad request.
package io.bidmachine.unified;

public interface UnifiedMediationParams {
}
