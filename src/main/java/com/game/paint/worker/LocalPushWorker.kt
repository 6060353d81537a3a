/*
 * Posts the app's scheduled local notifications from a WorkManager job and keeps one follow-up job
 * queued. reschedule works out the delay to the earliest trigger among four push schedules, then
 * enqueues this worker as unique work under a single name, replacing any pending request;
 * scheduleIfNeeded does this once per process. Each run applies a one-hour cooldown and matches
 * the current hour and minute against the schedules. It then builds a message, either a fixed
 * in-progress one or one picked at random from a remote-config JSON list, loads any image, posts
 * the notification, records the event and the post time, and queues the next run. The parsed
 * message list lives in the companion object, so all worker instances share it.
 */
package com.game.paint.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.SplashActivity
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.data.PaintingTask
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.push.NotificationSystem
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class LocalPushWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    companion object {
        /**
         * Used as the unique work name, so at most one pending request of this worker exists under
         * it.
         */
        private const val TAG = "LocalPushWorker"
        private const val LOG_TAG = "LocalPushWorker"

        /**
         * Key of the launch-intent extra holding the message's ticker and the schedule type,
         * separated by a space.
         */
        const val EXTRA_LOCAL_PUSH_INFO = "EXTRA_LOCAL_PUSH_INFO"
        /**
         * Every notification call in showNotification receives this same id.
         */
        const val NOTIFICATION_ID = 10000

        const val CHANNEL_ID = "channel_local"

        /**
         * The remote JSON is expected as {"to_push": {"data": [{"item_key", "banner", "title":
         * {lang: text}, "sub_title": {lang: text}}]}}.
         */
        private const val KEY_TO_PUSH = "to_push"
        private const val KEY_DATA = "data"

        private const val KEY_ITEM_KEY = "item_key"
        private const val KEY_BANNER = "banner"
        private const val KEY_TITLE = "title"
        private const val KEY_SUB_TITLE = "sub_title"

        /**
         * Fallback key inside the title and sub_title objects when the device language has no
         * entry or an empty one.
         */
        private const val DEFAULT_LANGUAGE = "en"

        /**
         * Kept as an Int (3,600,000); determinePushType compares it against a Long difference of
         * timestamps.
         */
        private val ONE_HOUR_MS = TimeUnit.HOURS.toMillis(1).toInt()

        /**
         * Refilled by buildPushMessage on each non-in-progress run; it is shared state, not per
         * worker.
         */
        private val pushList = mutableListOf<PushMessage>()

        fun getPushList(): List<PushMessage> {
            return pushList
        }


        /**
         * Returns milliseconds from now until the earliest next trigger among the four schedules,
         * all measured from the last app launch time.
         */
        private fun getNextCheckDelayMs(): Int {
            val lastLaunchTimestamp =
                SharedPrefsStore.getLong("PalGames_prefAppLastLaunchTimestamp")

            val posiTimeList = listOf(
                    AllUsersPushSchedule.instance.nextTriggerMillis(lastLaunchTimestamp),
                    Inactive3DaysPushSchedule.instance.nextTriggerMillis(lastLaunchTimestamp),
                    Inactive5DaysPushSchedule.instance.nextTriggerMillis(lastLaunchTimestamp),
                    InProgressPushSchedule.instance.nextTriggerMillis(lastLaunchTimestamp)
            )

            // The list always holds four entries, so minOrNull never yields null here;
            // Long.MAX_VALUE remains only if every schedule returned it.
            val min = posiTimeList.minOrNull() ?: Long.MAX_VALUE

            if (min == Long.MAX_VALUE) {
                return TimeUnit.DAYS.toMillis(1).toInt() // 24h
            }

            // For example, with the earliest trigger at now + 90,000 ms, the delay is 90,000 ms.
            val waterMark = min - System.currentTimeMillis()

            return waterMark.toInt()
        }

        /**
         * Runs off the caller's thread in a fresh coroutine scope, so it returns before the work
         * is enqueued.
         */
        fun reschedule(context: Context) {
            CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
                AppLog.debug(LOG_TAG, "reschedule")

                try {
                    val delay = getNextCheckDelayMs()
                    AppLog.debug(LOG_TAG, "next check time from now: $delay")

                    // A one-time request, so each run must call reschedule again to keep the chain
                    // going.
                    val workRequest = OneTimeWorkRequest.Builder(LocalPushWorker::class.java)
                            .setInitialDelay(delay.toLong(), TimeUnit.MILLISECONDS)
                            .build()
                    // REPLACE discards any request already queued under TAG, so repeated calls
                    // leave only the newest delay in effect.
                    WorkManager.getInstance(context.applicationContext)
                            .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, workRequest)
                } catch (e: Exception) {
                    // Any failure while computing or enqueuing is logged and reported, and no work
                    // is queued by this call.
                    AppLog.debug(LOG_TAG, "e ${e.localizedMessage}")
                    CrashReporter.reportThrowable(e)
                }
            }
        }

        fun isEnabled(): Boolean {
            return true
        }

        /**
         * Process-wide flag; it resets only when the process restarts, so a fresh process queues
         * the work again.
         */
        private var scheduled = false
        fun scheduleIfNeeded(context: Context) {
            if (!isEnabled()) {
                return
            }

            if (scheduled) {
                return
            }

            // Set before rescheduling, so later calls skip even if enqueueing then fails.
            scheduled = true

            reschedule(context)
        }
    }

    /**
     * Runs on WorkManager's background thread. showNotification blocks until loading and posting
     * finish, and the run then chains the next one.
     */
    override fun doWork(): Result {
        AppLog.debug(LOG_TAG, "doWork run")

        // Image loading and posting finish before this returns, so success is returned only
        // after the notification is handled.
        showNotification()

        // Queued even when no notification was posted, so the checks repeat at the next computed
        // trigger.
        reschedule(applicationContext)

        AppLog.debug(LOG_TAG, "doWork finished")

        return Result.success()
    }

    /**
     * Returns null when the key is absent; org.json throws JSONException if the value has another
     * type, and buildPushMessage catches that.
     */
    private fun getJsonArray(obj: JSONObject, key: String): JSONArray? {
        var ret: JSONArray? = null
        if (obj.has(key)) {
            ret = obj.getJSONArray(key)
        }
        return ret
    }

    private fun getJsonString(obj: JSONObject, key: String): String? {
        var ret: String? = null
        if (obj.has(key)) {
            ret = obj.getString(key)
        }
        return ret
    }

    private fun getJsonObject(obj: JSONObject, key: String): JSONObject? {
        var ret: JSONObject? = null
        if (obj.has(key)) {
            ret = obj.getJSONObject(key)
        }
        return ret
    }

    /**
     * Fallback message used when the remote list yields no valid entry or a random pick finds
     * nothing.
     */
    private fun createDefaultPushData(): PushMessage {
        return PushMessage(
                "\uD83D\uDE3BClaim the New pictures!!❤️",
                "Complete your amazing artwork right now!\uD83C\uDF08",
                "5",
                null
        )
    }

    /**
     * In-progress pushes get a fixed message. Other types parse the remote list into pushList and
     * pick one entry at random.
     */
    private fun buildPushMessage(pushType: PushSchedule): PushMessage {
        if (pushType == InProgressPushSchedule.instance) {
            return PushMessage(
                    "\uD83D\uDC48\uD83D\uDC48You have pictures in progress",
                    "Color it, you will relax \uD83D\uDC8B\uD83D\uDC8B\uD83D\uDC8B",
                    "local",
                    null
            )
        }

        // Cleared before parsing, so entries from an earlier run never mix with the current
        // config.
        pushList.clear()

        val config = FirebaseRemoteConfigManager.getInstance().getLocalPushDataList()
        // An empty config is only reported; parsing still runs, its JSONException is caught, and
        // the default message is returned.
        if (TextUtils.isEmpty(config)) {
            CrashReporter.reportThrowable(RuntimeException("Local push list data is empty"))
        }
        // Device language code, for example "fr", is used as the key into each title and sub_title
        // object.
        var language: String? = DEFAULT_LANGUAGE
        try {
            language = Locale.getDefault().language
        } catch (e: Exception) {
        }

        try {
            val obj = getJsonObject(JSONObject(config), KEY_TO_PUSH)
            obj?.let {
                val dataArr = getJsonArray(it, KEY_DATA)
                dataArr?.let {
                    // Walks backwards and inserts at index 0, so pushList keeps the array order.
                    // For data [A, B, C]: C gives [C], B gives [B, C], then [A, B, C].
                    for (i in dataArr.length() - 1 downTo 0) {
                        val itemObj = dataArr.getJSONObject(i)
                        itemObj?.let {
                            // A wrongly typed field throws and ends the whole parse; entries after
                            // that index, already added, are kept.
                            val itemKey = getJsonString(itemObj, KEY_ITEM_KEY)
                            val banner = getJsonString(itemObj, KEY_BANNER)
                            val titleObj = getJsonObject(itemObj, KEY_TITLE)
                            val subTitleObj = getJsonObject(itemObj, KEY_SUB_TITLE)

                            // Example: with language "de" and a title object holding only "en",
                            // the English text is used.
                            var title: String? = null
                            titleObj?.let {
                                title = getJsonString(titleObj, language!!)
                                if (TextUtils.isEmpty(title)) {
                                    title = getJsonString(titleObj, DEFAULT_LANGUAGE)
                                }
                            }

                            var subTitle: String? = null
                            subTitleObj?.let {
                                subTitle = getJsonString(subTitleObj, language!!)
                                if (TextUtils.isEmpty(subTitle)) {
                                    subTitle = getJsonString(subTitleObj, DEFAULT_LANGUAGE)
                                }
                            }

                            // An entry missing any of the four values, or with an empty one, is
                            // skipped.
                            if (!TextUtils.isEmpty(itemKey) &&
                                !TextUtils.isEmpty(banner) &&
                                !TextUtils.isEmpty(title) &&
                                !TextUtils.isEmpty(subTitle)
                            ) {

                                pushList.add(0, PushMessage(title, subTitle, itemKey, banner))

                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            AppLog.debug(LOG_TAG, "JSONException ${e.message}")
            CrashReporter.reportThrowable(RuntimeException("Local push parse json exception, ${e.message}"))
        }

        // Random.nextInt needs a non-empty range, so randomPushData is only called when at least
        // one entry was parsed.
        if (pushList.isNotEmpty()) {
            return randomPushData()
        }

        return createDefaultPushData()
    }

    /**
     * Returns null to skip this run; otherwise picks the first schedule, in a fixed order, whose
     * hour and minute match now and which is enabled for the last launch time.
     */
    private fun determinePushType(): PushSchedule? {
        val now = System.currentTimeMillis()
        val lastPush =
                SharedPrefsStore.getLong(applicationContext, "PalGames_prefAppLastLocalPushTimestamp")
        // Cooldown: a run within an hour of the last posted push shows nothing.
        if ((now - lastPush) < ONE_HOUR_MS) {
            return null
        }

        // check to show
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hour and minute must both match, so a run whose delay lands in a different minute
        // matches no schedule.
        val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)
        val lastLaunchTimestamp =
                SharedPrefsStore.getLong("PalGames_prefAppLastLaunchTimestamp")

        val scheduleAllUser = AllUsersPushSchedule.instance
        if (currentHour == scheduleAllUser.getHour() &&
            currentMinute == scheduleAllUser.getMinute() &&
            scheduleAllUser.isEnabled(lastLaunchTimestamp)
        ) {
            AppLog.debug(LOG_TAG, "Check to show notification: all user")
            return scheduleAllUser
        }

        val scheduleInactive3Days = Inactive3DaysPushSchedule.instance
        if (currentHour == scheduleInactive3Days.getHour() &&
            currentMinute == scheduleInactive3Days.getMinute() &&
            scheduleInactive3Days.isEnabled(lastLaunchTimestamp)
        ) {
            AppLog.debug(LOG_TAG, "Check to show notification: inactive 3 days")
            return scheduleInactive3Days
        }

        val scheduleInactive5Days = Inactive5DaysPushSchedule.instance
        if (currentHour == scheduleInactive5Days.getHour() &&
            currentMinute == scheduleInactive5Days.getMinute() &&
            scheduleInactive5Days.isEnabled(lastLaunchTimestamp)
        ) {
            AppLog.debug(LOG_TAG, "Check to show notification: inactive 5 days")
            return scheduleInactive5Days
        }

        val scheduleInProgress = InProgressPushSchedule.instance
        if (currentHour == scheduleInProgress.getHour() &&
            currentMinute == scheduleInProgress.getMinute() &&
            scheduleInProgress.isEnabled(lastLaunchTimestamp)
        ) {
            AppLog.debug(LOG_TAG, "Check to show notification: in progress")
            return scheduleInProgress
        }

        AppLog.debug(LOG_TAG, "Check to show notification: others")

        // With no match, the all-users schedule is still returned, so passing the cooldown is
        // enough to post a push.
        return scheduleAllUser
    }

    /**
     * Random.nextInt(0, size) yields a value from 0 to size - 1; the clamp and getOrNull keep the
     * index inside the list.
     */
    private fun randomPushData(): PushMessage {
        val randomIndex = Random.nextInt(0, pushList.size)
        var index = 0
        // keep the random index inside the list bounds
        if (randomIndex >= 0) {
            index = if (randomIndex >= pushList.size) pushList.size - 1 else randomIndex
        }
        AppLog.debug(LOG_TAG, "getRandomPushData index = $index")

        return pushList.getOrNull(index)
                ?: createDefaultPushData()
    }

    /**
     * In-progress pushes send a parameterless event. Other types send an event carrying the
     * ticker, a user segment, the device manufacturer and the SDK level.
     */
    private fun reportPushShown(
            type: String?,
            pushType: PushSchedule
    ) {
        if (pushType == InProgressPushSchedule.instance) {
            EventReporter.sendEvent("InProgress_AutoPush_show")
            return
        }

        val bundle = Bundle().apply {
            putString("type", type ?: "not set")
            // The segment is chosen by identity with each schedule's shared instance; an unknown
            // schedule reports an empty string.
            putString(
                    "user",
                    if (pushType == AllUsersPushSchedule.instance) {
                        "all"
                    } else if (pushType == Inactive3DaysPushSchedule.instance) {
                        "3day"
                    } else if (pushType == Inactive5DaysPushSchedule.instance) {
                        "5day"
                    } else {
                        ""
                    }
            )
            putString("MANUFACTURER", Build.MANUFACTURER)
            putString("SDK_INT", Build.VERSION.SDK_INT.toString())
        }
        EventReporter.sendEvent("LocalPush_show", bundle)
    }

    /**
     * Builds, decorates and posts one notification, then records the event and timestamp; returns
     * early when determinePushType declines.
     */
    private fun showNotification() {
        // filter
        val pushType = determinePushType() ?: return

        AppLog.debug(LOG_TAG, "showNotification ${pushType.getType()}")

        // generate push message
        val toBePushed = buildPushMessage(pushType)

        AppLog.debug(LOG_TAG, "toBePushed ${toBePushed.getTitle()} ${toBePushed.getMessage()} ${toBePushed.getChannel()}")

        AppLog.debug(LOG_TAG, "show ${toBePushed.getTicker()}")

        // push
        val title: String = toBePushed.getTitle() ?: ""
        val subtitle: String = toBePushed.getMessage() ?: ""

        val intent = Intent(applicationContext, SplashActivity::class.java)
        // A null ticker is written as "null"; for the default message the extra reads "5 "
        // followed by the schedule type.
        intent.putExtra(
                EXTRA_LOCAL_PUSH_INFO,
                toBePushed.getTicker().toString() + " " + pushType.getType()
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time; FLAG_IMMUTABLE is required from Android 12 on.
        val clickIntent = PendingIntent.getActivity(
            applicationContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Filled inside runBlocking and read by the launched posting job, which starts only after
        // these assignments.
        var previewBitmap: Bitmap? = null
        var bannerBitmap: Bitmap? = null
        var largeIcon: Bitmap? = null

        // runBlocking waits for its child jobs, including the IO launch, so doWork returns only
        // after posting and bookkeeping finish.
        runBlocking<Unit>(Dispatchers.Default) {
            if (pushType == InProgressPushSchedule.instance) {
                val briefs = PaintingTaskHelper.getPaintingTaskBriefs()
                val executeStates = PaintingTaskHelper.getExecuteStates()
                // Keeps execute states whose id matches a brief with taskType 0.
                val inProgressTasks = executeStates.filter { executeState ->
                    briefs.any { brief ->
                        brief.id == executeState.id && brief.taskType == 0
                    }
                }

                // With no in-progress task, nothing is posted, and neither the timestamp nor the
                // show event is recorded.
                val randomState = inProgressTasks.randomOrNull(Random) ?: return@runBlocking
                // Without an id the block also returns before posting.
                val id = randomState.id ?: return@runBlocking

                try {
                    val path = PaintingTask.HELPER.getPreviewPath(applicationContext, id)
                    val file = File(path)
                    // A missing preview file leaves previewBitmap null, and the in-progress
                    // notification is posted without it.
                    if (file.exists()) {
                        // Glide's submit().get() blocks until the bitmap is decoded, which is why
                        // this runs off the main thread.
                        previewBitmap = Glide.with(applicationContext).asBitmap().load(file).submit().get()
                    }
                } catch (e: Exception) {
                    CrashReporter.reportThrowable(RuntimeException("LocalPush banner bitmap: ${e.message}"))
                }
            } else {
                // The getChannel value is loaded as the banner image; a blank value or a load
                // failure leads to the plain-text notification.
                if (!toBePushed.getChannel().isNullOrBlank()) {
                    try {
                        bannerBitmap = Glide.with(applicationContext).asBitmap().load(toBePushed.getChannel()).submit().get()
                    } catch (e: Exception) {
                        CrashReporter.reportThrowable(RuntimeException("LocalPush banner bitmap: ${e.message}"))
                    }
                }
            }

            try {
                // Decode failure only drops the large icon; posting continues with null.
                largeIcon = BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher)
            } catch (e: Exception) {
                CrashReporter.reportThrowable(RuntimeException("LocalPush large icon: ${e.message}"))
            }

            launch(Dispatchers.IO) {
                if (pushType == InProgressPushSchedule.instance) {
                    NotificationSystem.fireInProgressNotify(applicationContext, NOTIFICATION_ID, title, subtitle, previewBitmap, clickIntent)
                } else {
                    // A loaded banner selects the big-picture style; otherwise the text style is
                    // used, with the same title, subtitle, icon and click intent.
                    if (bannerBitmap != null) {
                        NotificationSystem.fireBigPictureNotify(applicationContext, CHANNEL_ID, NOTIFICATION_ID, title, subtitle, bannerBitmap, largeIcon, clickIntent)
                    } else {
                        NotificationSystem.fireTextNotify(applicationContext, CHANNEL_ID, NOTIFICATION_ID, title, subtitle, largeIcon, clickIntent)
                    }
                }

                // Reporting and the timestamp follow the post, so a skipped push records nothing.
                reportPushShown(toBePushed.getTicker(), pushType)

                // Written only after a post, which starts the one-hour cooldown checked by
                // determinePushType.
                SharedPrefsStore.putLong(
                        applicationContext,
                        "PalGames_prefAppLastLocalPushTimestamp",
                        System.currentTimeMillis()
                )

                SaveGameDataManager.checkDeviceInfoForType(applicationContext, "app_type_shared_preference")
            }
        }
    }
}
