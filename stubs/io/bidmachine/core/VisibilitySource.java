// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// who tracks an ad's visibility.
package io.bidmachine.core;

public enum VisibilitySource {
    BidMachine
}
