// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// the context handed to a network adapter.
package io.bidmachine;

public interface ContextProvider {
}
