// Stand-in for the Digital Turbine Ignite client (com.digitalturbine.ignite, shipped in
// com.fyber:marketplace-sdk), whose own names are obfuscated; named here from its callers:
// the error codes reported with Ignite events.
package com.digitalturbine.ignite.authenticator.events;

public enum IgniteErrorCode {
    ONE_DT_EMPTY_ENTITY("one_dt_empty_entity");

    private final String code;

    IgniteErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
