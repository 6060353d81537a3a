// Stand-in for the AppLovin MAX SDK (com.applovin), which no served version fits (see shared/survey/LIBMAP.md):
// the privacy flags. The stand-in sends nothing anywhere, so it only accepts them.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }
}
