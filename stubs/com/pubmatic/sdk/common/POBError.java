// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), which no registry here serves:
// an error of loading an ad. The stand-in banner never fails, so none is made.
package com.pubmatic.sdk.common;

public final class POBError {
    private final String errorMessage;

    private POBError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
