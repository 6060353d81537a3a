// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here serves:
// the parameters of a consent update; the stand-in keeps none.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
