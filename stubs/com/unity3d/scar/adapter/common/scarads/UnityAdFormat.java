// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar), which no registry here serves:
// the ad formats a signal is collected for.
package com.unity3d.scar.adapter.common.scarads;

public enum UnityAdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
