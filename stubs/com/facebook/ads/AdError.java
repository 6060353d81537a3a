// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves:
// an error of loading an ad. The stand-in ads never fail, so none is made.
package com.facebook.ads;

public final class AdError {
    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
