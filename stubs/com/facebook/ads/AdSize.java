// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves:
// the size of a banner view.
package com.facebook.ads;

public final class AdSize {

    private AdSize() {
    }
}
