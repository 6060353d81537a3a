// Stand-in for the Digital Turbine Ignite client (com.digitalturbine.ignite, shipped in
// com.fyber:marketplace-sdk), whose own names are obfuscated; named here from its callers:
// the events the Ignite client reports.
package com.digitalturbine.ignite.authenticator.events;

public enum IgniteEvent {
    RAW_ONE_DT_ERROR
}
