/*
 * Sends the app's analytics events and keeps per-id counters, all through a companion object
 * shared by the whole process. init should run first: it stores the application context, fills the
 * shared report's package, country, version and uid, and reads whether the local event cache is
 * on. The event helpers funnel into sendEvent, which stamps userType and Vuid into the bundle,
 * logs to Firebase Analytics, optionally records to EventTrackingCache, and triggers ReportHelper
 * content reports for a few event names. reportRaw and the card helpers also send a token report
 * through ReportHelper, while the increment methods only update counters in report.events.
 */
package com.game.paint.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.game.paint.GameApplication
import com.game.paint.config.EventTrackingCache
import com.game.paint.config.FlagStore
import com.game.paint.data.EventReport
import com.game.paint.data.ReportEvent
import com.game.paint.data.ReportEventItem
import com.game.paint.tracking.ReportHelper.ReportContent
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLinkUtils
import com.game.paint.utils.AppLog
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.SharedPrefsStore
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONException
import org.json.JSONObject

class EventReporter {
    companion object {
        const val TAG = "tag_tracking"
        /**
         * Zero at start, so the first reportIfDue call that finds events is due at once.
         */
        var lastReportTime: Long = 0
        private const val REPORT_INTERVAL = 10 * 60 * 1000L  // 10分钟

        /**
         * Set to the application context in init, or filled by ensureContext from AppContextHolder
         * if init has not run.
         */
        @SuppressLint("StaticFieldLeak")
        private lateinit var mContext: Context
        /**
         * Set once in init from days since install. sendEvent works out its own userType from
         * hours instead.
         */
        var userType: String = "new"
        /**
         * Shared aggregate: init fills its header fields, recordGaid replaces its uid and the
         * increment methods count into its events map.
         */
        val report = EventReport()
        /**
         * init overwrites this from a stored preference that defaults to false, so the true
         * default only holds until init runs; it gates the EventTrackingCache step in sendEvent.
         */
        var reportEnabled: Boolean = true
        /**
         * Computed once on first use and then kept, unlike report.uid, which recordGaid can
         * replace; sendEvent reads it when reporting is enabled.
         */
        val uid: String by lazy {
            DeviceUtils.getUid(AppContextHolder.getContext())
        }

        fun init(context: Context) {
            mContext = context.applicationContext
            // An install at least one day old is marked old; otherwise userType keeps its current
            // value.
            if (GameApplication.getDaysSinceInstall() > 0) {
                userType = "old"
            }
            report.packageName = context.packageName;
            report.country = AppLinkUtils.getCountryCode()
            report.version = 7
            reportEnabled = SharedPrefsStore.getBoolean(context, "PalGames_prefEventReportToServer", false)

            report.uid = DeviceUtils.getUid(context)
        }

        @JvmStatic
        @JvmOverloads
        fun sendEvent(string: String, params: Bundle? = Bundle()) {
            // The caller's bundle is written to directly, so after the call it also holds userType
            // and Vuid; a null bundle is swapped for a new empty one, which is why the !! below
            // cannot fail.
            var _params = params
            if (params == null) _params = Bundle()
            // Example: at 23 hours since install userType is new, at 24 hours it is old.
            _params!!.putString("userType", if(GameApplication.getHoursSinceInstall() < 24) "new" else "old")
            _params.putString("Vuid", GameApplication.getDeviceVuid())
            // Names over 40 characters are cut to their first 38: a 45-character name becomes 38
            // characters, while a 40-character name passes unchanged. The when below still matches
            // the uncut string.
            var name = string
            if (name.length > 40) {
                name = name.substring(0, 38)
            }
            // Without a context, neither Firebase nor the cache sees the event, yet the content
            // reports in the when below still run.
            if (ensureContext()) {
                if (FlagStore.flagFour) {
                    // The verbose log shows the original, untruncated name.
                    Log.v(TAG, "reportEvent name=$string params=$_params")
                }
                // Any exception from Firebase is printed and swallowed, so the cache step and the
                // content reports still happen.
                try {
                    FirebaseAnalytics.getInstance(mContext).logEvent(name, _params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (reportEnabled) {
                    // Seconds since the epoch, not milliseconds.
                    val time = System.currentTimeMillis() / 1000
                    val str = _params.toString()
                    val item = ReportEvent(name, str, time, uid)
                    // The cache receives the truncated name and the bundle already stamped with
                    // userType and Vuid.
                    EventTrackingCache.track(name, _params)
                }
            }
            when(string) {
                "Gallery_Image_onClick" -> {
                    // The click total is persisted and not reset here, so it spans sessions; only
                    // clicks 4 through 9 map to a token, e.g. the 5th click sends
                    // TokenGalleryImageClick4, and the 10th and later send nothing.
                    var clickCount = SharedPrefsStore.getInt("prefLibraryTaskClickCount", 0) + 1
                    SharedPrefsStore.putInt("prefLibraryTaskClickCount", clickCount)
                    val reportContent = when(clickCount) {
                        4 -> ReportContent.TokenGalleryImageClick3
                        5 -> ReportContent.TokenGalleryImageClick4
                        6 -> ReportContent.TokenGalleryImageClick5
                        7 -> ReportContent.TokenGalleryImageClick6
                        8 -> ReportContent.TokenGalleryImageClick7
                        9 -> ReportContent.TokenGalleryImageClick8
                        else -> null
                    }
                    if (reportContent != null) {
                        ReportHelper.reportContent(reportContent)
                    }
                }
                "TaskFinishedActivity_onCreate" -> {
                    ReportHelper.reportContent(ReportContent.TokenFinishCreate)
                }
                "RV_SpecialCard_Show" -> {
                    ReportHelper.reportContent(ReportContent.TokenUnlockAdShow)
                }
            }
        }

        /**
         * logEvent and postMainTab are plain aliases of sendEvent.
         */
        fun logEvent(string: String, params: Bundle? = Bundle()) = sendEvent(string, params)

        @JvmStatic
        fun reportEventWithParams(string: String, params: Bundle? = Bundle()) = sendEvent(string, params)

        fun postMainTab(string: String, params: Bundle) = sendEvent(string, params)

        fun reportRaw(string: String, bundle: Bundle = Bundle()) {
            // sendEvent has already added userType and Vuid to this bundle, so the token report
            // carries them too.
            sendEvent(string, bundle)
            if (!ensureContext()) {
                return
            }
            ReportHelper.reportToken(string, bundle)
        }

        fun reportCardEvent(
            eventName: String,
            cardId: String,
            size: String? = null
        ) {
            val params = Bundle().apply {
                putString("cardName", cardId)
                if (size != null) {
                    putString("size", size)
                }
            }
            sendEvent(eventName, params)
            if (!ensureContext()) {
                return
            }
            // A fresh bundle is built because params now carries userType and Vuid from sendEvent;
            // this one limits the token report to cardName and the optional size.
            val reportParams = Bundle().apply {
                putString("cardName", cardId)
                if (size != null) {
                    putString("size", size)
                }
            }
            ReportHelper.reportToken(eventName, reportParams)
        }

        fun reportCardDuration(
            eventName: String,
            cardId: String,
            duration: Long,
            oneTimeDone: Boolean,
        ) {
            val params = Bundle().apply {
                putString("cardName", cardId)
                putLong("duration", duration)
                putString("oneTimeDone", oneTimeDone.toString())
            }
            sendEvent(eventName, params)
            if (!ensureContext()) {
                return
            }
            // Same split as reportCardEvent, except the token copy carries duration as a String
            // while the analytics copy keeps it as a Long.
            val reportParams = Bundle().apply {
                putString("cardName", cardId)
                putString("duration", duration.toString())
                putString("oneTimeDone", oneTimeDone.toString())
            }
            ReportHelper.reportToken(eventName, reportParams)
        }

        // 颜色解锁埋点
        fun reportColorUnlock(type: String) {
            val params = Bundle().apply {
                putString("type", type)
            }
            sendEvent("PaintingTaskActivity_Color_unlock", params)
        }

        /**
         * Like the color and ad helpers around it, this sends a fixed event name with a one-key
         * bundle and no token report.
         */
        fun reportButtonClick(button: String) {
            val params = Bundle().apply {
                putString("button", button)  // 记录按钮名称
            }
            sendEvent("PaintingTaskActivity_onClick", params)
        }

        fun reportInterAdShow(type: String) {
            val params = Bundle().apply {
                putString("type", type)
            }
            sendEvent("InterAd_show", params)
        }

        fun reportRewardAdShow(type: String) {
            val params = Bundle().apply {
                putString("type", type)
            }
            sendEvent("RewardAd_show", params)
        }

        fun reportNativeAdShow(type: String) {
            val params = Bundle().apply {
                putString("type", type)
            }
            sendEvent("NativeAd_show", params)
        }

        /**
         * Returns true once a context is held; if init never ran it takes the context from
         * AppContextHolder instead, and callers skip their Firebase and token steps on false.
         */
        fun ensureContext(): Boolean {
            if (!::mContext.isInitialized) {
                mContext = AppContextHolder.getContext()
            }
            if (!::mContext.isInitialized) {
                Log.e("ensureContext", "Invalid context")
                return false
            }
            return true
        }

        /**
         * Moves lastReportTime to now when forced, or when at least 10 minutes have passed and
         * report.events is not empty; e.g. last at 0 ms, now at 600000 ms with one event means
         * due. Nothing is sent or cleared here.
         */
        fun reportIfDue(force: Boolean = false) {
            val now = System.currentTimeMillis()

            if ((now - lastReportTime >= REPORT_INTERVAL && report.events.isNotEmpty() ) ||
                force) {
                lastReportTime = now
            }
        }

        fun incrementCount(id: String) {
            // All increment methods share report.events keyed by id, so one id counted by several
            // methods accumulates into a single ReportEventItem; an id seen for the first time
            // stores a new item instead of incrementing.
            val existing = report.events[id]
            if (existing != null) {
                existing.clickCount = existing.clickCount + 1
            } else {
                report.events[id] = ReportEventItem(0, 1)
            }
        }

        /**
         * Field raised per method, going by the code: incrementTaskView raises showCount,
         * incrementTaskClick viewCount, incrementTaskStart finishCount, incrementTaskFinish
         * shareCount.
         */
        fun incrementTaskView(taskId: String) {
            val existing = report.events[taskId]
            if (existing != null) {
                existing.showCount = existing.showCount + 1
            } else {
                report.events[taskId] = ReportEventItem(0, 0, 1)
            }
        }

        fun incrementTaskClick(eventName: String, taskId: String) {
            val existing = report.events[taskId]
            if (existing != null) {
                existing.viewCount = existing.viewCount + 1
            } else {
                report.events[taskId] = ReportEventItem(1)
            }
        }

        fun incrementTaskStart(taskId: String) {
            val existing = report.events[taskId]
            if (existing != null) {
                existing.finishCount = existing.finishCount + 1
            } else {
                report.events[taskId] = ReportEventItem(0, 0, 0, 1)
            }
        }

        fun incrementTaskFinish(taskId: String) {
            val existing = report.events[taskId]
            if (existing != null) {
                existing.shareCount = existing.shareCount + 1
            } else {
                report.events[taskId] = ReportEventItem(0, 0, 0, 0, 1)
            }
        }

        /**
         * Replaces the uid that init set from DeviceUtils in the shared report; the lazy uid field
         * stays unchanged.
         */
        fun recordGaid(gaid: String) {
            report.uid = gaid
        }

        /**
         * Converts each bundle entry with JSONObject.wrap; a key whose put throws JSONException is
         * logged and left out, and a null bundle yields an empty object.
         */
        private fun toJsonObject(bundle: Bundle?): JSONObject {
            val jsonObject = JSONObject()
            if (bundle == null) return jsonObject
            for (key in bundle.keySet()) {
                try {
                    val value = bundle.get(key)
                    jsonObject.put(key, JSONObject.wrap(value))
                } catch (e: JSONException) {
                    AppLog.error(TAG, e.toString())
                }
            }
            return jsonObject
        }
    }
}
