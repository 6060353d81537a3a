// Stand-in for the InMobi SDK (com.inmobi.ads); the served InMobi lacks the AdMetaInfo callback the code uses:
// the status of a failed request. The stand-in banner never fails, so none is made.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    private final String message;

    private InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
