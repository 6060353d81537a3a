// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves:
// an Audience Network ad.
package com.facebook.ads;

public interface Ad {
}
