// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// an error of loading or showing an ad. The stand-in ads never fail, so none is made.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    protected AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
