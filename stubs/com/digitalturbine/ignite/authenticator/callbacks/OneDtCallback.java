// Stand-in for the Digital Turbine Ignite client (com.digitalturbine.ignite, shipped in
// com.fyber:marketplace-sdk), whose own names are obfuscated; named here from its callers:
// the callback through which the Ignite service answers a One DT (device token) request. It
// holds the authenticator that receives the answer; the stand-in service never answers.
package com.digitalturbine.ignite.authenticator.callbacks;

public final class OneDtCallback {
    private final Object authenticator;

    public OneDtCallback(Object authenticator) {
        this.authenticator = authenticator;
    }
}
