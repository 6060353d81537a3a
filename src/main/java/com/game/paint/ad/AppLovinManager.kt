/*
 * Sets up the AppLovin SDK with the application context, turns on MAX mediation unless the app is
 * ad-free, and provides status and debugger helpers. initialize2 must run before isInitialized2
 * can report true. It applies the privacy flags before calling initialize, so they are in place
 * when the SDK starts. The completion callback only logs the returned configuration.
 */
package com.game.paint.ad

import android.app.Activity
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.game.paint.GameApplication
import com.game.paint.tracking.CrashReporter
import com.game.paint.utils.AppLog

/**
 * AppLovin Ad
 */
class AppLovinManager {
    companion object {
        private fun logInitComplete(application: GameApplication, c: AppLovinSdkConfiguration) {
            AppLog.warn("tag_ad", " ApplovinSdk init complete $c")
        }

        /**
         * adFree only decides whether the MAX mediation provider is set; the SDK is initialized
         * either way. Any Exception thrown while building or starting is printed and swallowed, so
         * the caller gets no failure signal.
         */
        fun initialize2(application: GameApplication, adFree: Boolean) {
            // Applovin mediation
            val applovinKey =
                "YOUR_APPLOVIN_SDK_KEY"
            // An empty key stops here, before any SDK call, and the SDK stays uninitialized.
            if (applovinKey.isEmpty()) {
                AppLog.error("tag_ad", " ApplovinSdk sdkKey is Empty ")
                return
            }

            try {
                // init initialization config builder
                val initConfig = AppLovinSdkInitializationConfiguration.builder(
                    applovinKey,
                    application
                )
                if (!adFree) {
                    AppLog.debug("tag_ad", " ApplovinSdk support MAX ad")
                    initConfig.setMediationProvider("max")
                }

                // init privacy
                applyPrivacyConsent()

                AppLog.debug("tag_ad", " ApplovinSdk init params ")

                // final config
                AppLovinSdk.getInstance(application)
                    .initialize(initConfig.build()) { config ->
                        logInitComplete(application, config)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun isInitialized2(): Boolean {
            return AppLovinSdk.getInstance(GameApplication.getInstance()).isInitialized
        }

        /**
         * Always records consent as granted and the user as not age-restricted. Each setting has
         * its own try, so a NullPointerException in the first still lets the second run. Only that
         * exception type is caught and reported.
         */
        fun applyPrivacyConsent() {
            val application = GameApplication.getInstance()
            try {
                AppLovinPrivacySettings.setHasUserConsent(true, application)
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
                CrashReporter.reportThrowable(ex)
            }
            try {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, application)
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
                CrashReporter.reportThrowable(ex)
            }
        }

        /**
         * Opens the SDK's mediation debugger over the given activity.
         */
        fun showMediationDebugger2(activity: Activity) {
            AppLovinSdk.getInstance(activity).showMediationDebugger()
        }
    }


}
