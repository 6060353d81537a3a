// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// the ad unit a network adapter loads for.
package io.bidmachine;

public interface NetworkAdUnit {
}
