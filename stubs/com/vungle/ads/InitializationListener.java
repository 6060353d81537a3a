// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads), which no registry here serves:
// the listener told when init() completes.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();
}
