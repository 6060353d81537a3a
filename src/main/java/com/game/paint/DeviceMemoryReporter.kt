/*
 * Classifies the device by model name, heap size, screen density and total RAM, sets
 * GameApplication flags, and reports a memory bucket to Firebase Analytics. The models2g check
 * runs first, and its result reaches the later 1 GB check through isSkipAdInit. Inside a try
 * block, the density, heap and RAM checks set isReady, and the RAM size picks a bucket tag. The
 * tag, or "NaN" on failure, becomes both a user property and an event name.
 */
package com.game.paint

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.game.paint.tracking.CrashReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.google.firebase.analytics.FirebaseAnalytics

class DeviceMemoryReporter {

    companion object {
        const val TAG = "DeviceDelegate"

        /**
         * Returns nothing. Its results land in GameApplication.isReady, isSkipAdInit and revenue,
         * plus two Firebase calls.
         */
        fun reportDeviceMemory(application: GameApplication) {
            // Devices that skip ad init when total memory is at most 1 GB
            val models =
                listOf(
                    "HWDRA-MG"
                    , "HWBG2"
                    , "Multilaser_E"
                    , "Multilaser_E_Lite"
                    , "ML-JI22-M7SQC_Plus"
                    , "ML-JI07-M7S-LITE"
                    , "pettyl"
                    ,"j4corelte"
                    ,"tiare"
                    ,"mmh6lm"
                    ,"A7_WF"
                    ,"fortuna3gdtv"
                    ,"fortunalte"
                    ,"titan_udstv"

                    )

            // Devices that are always treated as low-end and skip ad init
            val models2g = listOf(
                "HWDRA-MG"
                , "HWBG2"
                , "pokerp"
                , "pettyl"
                , "ali"
                , "ali_n"
                , "fiji"
                , "aljeter"
                , "jeter"
                , "aljeter_n"
                , "channel"
                , "albus"
                , "potter"
                , "potter_nt"
                , "potter_n"
                , "sanders"
                , "sanders_n"
                , "sanders_nt"
                , "montana"
                , "montana_n"
                , "titan_udstv"
                , "titan_umts"
                , "titan_umtsds"
                , "falcon_cdma"
                , "falcon_umts"
                , "falcon_umtsds"
                , "addison"
                , "ahannah"
                , "hannah"
                , "rhannah"
                , "VLE5"
                , "VLE5A"
                , "tiare"
                , "NE1"
                , "Multilaser_E"
                , "Multilaser_E_Lite"
                , "ML-TI-MS40G"
                , "j4corelte"
                , "fortuna3g"
                , "fortuna3gdtv"
                , "fortunalte"
                , "fortunave3g"
                , "grandprimevelteltn"
                , "grandprimeve3g"
                , "grandprimeve3gdtv"
                ,"bali"
                ,"IRM_sprout"
                ,"blackjack"
                ,"B130DL"
                ,"B131DL"
                ,"Z6252"
                ,"Z6251"
                ,"AKT"
                ,"Apollo_8_4G_TMO"
                ,"austin"
                ,"ellis"
                ,"M0176_ND"
                ,"DKT"
                ,"SV55216"
                ,"Jupiter"
                ,"Bangkok_TF"
                ,"tonga"
                ,"Stratus_C7"
            )
            // Compares each name with Build.DEVICE ignoring case and stops at the first hit. A
            // match sets both flags before any memory check runs.
            for (it in models2g) {
                if (it.equals(Build.DEVICE, true)) {
                    GameApplication.isReady = true
                    GameApplication.isSkipAdInit = true
                    break
                }
            }
            // The try expression yields the bucket tag. Any exception thrown inside is reported
            // and turns the value into "NaN".
            val systemMemorySize = try {
                // Averages the horizontal and vertical physical dpi, e.g. 400 and 420 give 410.
                val dpi = application.resources.displayMetrics.let { (it.xdpi + it.ydpi) / 2 }
                // Max heap size in MB
                val maxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024

                // Low heap on a modest screen counts here: dpi 410 with a 256 MB heap sets
                // isReady, while dpi 410 with a 512 MB heap does not. The SM-T510 model is flagged
                // regardless.
                if ((dpi <= 770 && maxMemory <= 384) || Build.MODEL == "SM-T510") {
                    GameApplication.isReady = true
                }

                // A null service, or one that is not an ActivityManager, skips the whole apply
                // block, leaving tag as "NaN".
                val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                var tag = "NaN"
                manager?.apply {
                    val info = ActivityManager.MemoryInfo()
                    getMemoryInfo(info)
                    // Total device memory in GB
                    GameApplication.revenue = (info.totalMem.toFloat() / 1024 / 1024 / 1024)
                    AppLog.debug(TAG, "totalMem ${GameApplication.revenue}")

                    // Under 1.5 GB of RAM also sets isReady. Nothing in this method clears it
                    // except the preference below.
                    if (GameApplication.revenue < 1.5) {
                        GameApplication.isReady = true
                    }
                    // When the preference key exists, its stored boolean replaces isReady. It can
                    // force the flag on or off whatever the model, heap and RAM checks decided.
                    if (SharedPrefsStore.contains("PalGames_prefForceLowDevice")) {
                        GameApplication.isReady = SharedPrefsStore.getBoolean(application, "PalGames_prefForceLowDevice", false)
                    }

                    // Skipped when the models2g loop already set isSkipAdInit, so a device in both
                    // lists is matched only once.
                    if (GameApplication.revenue <= 1f && !GameApplication.isSkipAdInit) {
                        for (it in models) {
                            if (it.equals(Build.DEVICE, true)) {
                                GameApplication.isSkipAdInit = true
                                // This return leaves reportDeviceMemory itself, not just the apply
                                // lambda. A match here therefore sends no user property or event
                                // to Firebase.
                                return
                            }
                        }
                    }



                    // Picks the first bucket whose upper bound covers the RAM: 1.6 GB fails <= 1.5
                    // and lands in "2G", 3.0 lands in "3G", and 6 lands in "BigThan5G".
                    tag = when {
                        GameApplication.revenue <= 1 -> "1G"
                        GameApplication.revenue <= 1.5 -> "1_5G"
                        GameApplication.revenue <= 2 -> "2G"
                        GameApplication.revenue <= 2.5 -> "2_5G"
                        GameApplication.revenue <= 3 -> "3G"
                        GameApplication.revenue <= 3.5 -> "3_5G"
                        GameApplication.revenue <= 4 -> "4G"
                        GameApplication.revenue <= 5 -> "5G"
                        else -> "BigThan5G"
                    }

                }
                tag
            } catch (e: Exception) {
                CrashReporter.reportThrowable(e)
                "NaN"
            }

            // The same tag feeds both calls, e.g. "2G" becomes the totalMemory property and the
            // event Mem_2G.
            FirebaseAnalytics.getInstance(application).setUserProperty("totalMemory", systemMemorySize)
            FirebaseAnalytics.getInstance(application).logEvent(
                "Mem_${systemMemorySize}",
                null
            )
        }
    }
}
