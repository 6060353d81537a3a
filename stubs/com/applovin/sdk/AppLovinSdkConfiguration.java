// Stand-in for the AppLovin MAX SDK (com.applovin), which no served version fits (see shared/survey/LIBMAP.md):
// the configuration an initialized SDK reports.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {

    AppLovinSdkConfiguration() {
    }
}
