// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// the AdMob adapter class, which names the network whose extras a request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
