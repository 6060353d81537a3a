/*
 * Holds one badge event's server-sent settings and image URLs, plus local progress in a
 * TaskSaveData that is stored as Gson JSON in SharedPrefsStore under a key built from the event
 * id. restoreFromPrefs needs id set before it can load that progress. Each mutator changes its
 * state and then writes the whole record back through saveToPrefs. The three popup image URLs are
 * preloaded, or checked against the cache, through SetImageByUrlUtils.
 */
package com.game.paint.data

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.SetImageByUrlUtils
import com.game.paint.utils.SharedPrefsStore
import com.google.gson.Gson
import java.util.Calendar

/**
 * Every constructor parameter has a default, so no-argument construction works and unset fields
 * keep those defaults, such as type starting at EventType.BADGE.type; forced and saveInfo sit in
 * the body, so data-class equals, hashCode and copy ignore them.
 */
@JsonObject
data class BadgeEventInfo(
    @JsonField(name = ["id"]) var id: String? = null,
    @JsonField(name = ["type"]) var type: Int? = EventType.BADGE.type,
    @JsonField(name = ["name"]) var name: String? = null,
    @JsonField(name = ["desc"]) var desc: String? = null,
    @JsonField(name = ["banner"]) var banner: String? = null,
    @JsonField(name = ["start_at"]) var startAt: Long? = null,    //开始时间  秒
    @JsonField(name = ["end_at"]) var endAt: Long? = null,    //结束时间  秒
    @JsonField(name = ["res_list"]) var resList: List<PaintingTaskBrief> = emptyList(),   //奖励图片列表

    //badge样式
    @JsonField(name = ["badge_top_bg"]) var badgeTopBg: String? = null,                    //页面顶部背景图
    @JsonField(name = ["badge_top_img_gray"]) var badgeTopImgGray: String? = null,         //页面顶部图（没点进活动前）
    @JsonField(name = ["badge_top_img_bright"]) var badgeTopImgBright: String? = null,     //页面顶部图（点进活动后）
    @JsonField(name = ["badge_start_button_unable"]) var badgeStartButtonUnable: String? = null,   //未点进活动时（开始绘画）
    @JsonField(name = ["badge_start_button"]) var badgeStartButton: String? = null,        //点进活动后（开始绘画）
    @JsonField(name = ["badge_download_button_unable"]) var badgeDownloadButtonUnable: String? = null,  //未点进活动时（去下载）
    @JsonField(name = ["badge_download_button"]) var badgeDownloadButton: String? = null,       //点进活动后（去下载）
    @JsonField(name = ["badge_bg"]) var badgeBg: String? = null,                 //选择图片弹窗背景
    @JsonField(name = ["badge_bg_area"]) var badgeBgArea: String? = null,        //选择图片底部区域背景
    @JsonField(name = ["badge_img_border"]) var badgeImgBorder: String? = null,      //已领取的徽章图边框
    @JsonField(name = ["badge_bg_popups"]) var badgeBgPopups: String? = null,           //罗盘去画画背景
    @JsonField(name = ["badge_close_popups"]) var badgeClosePopups: String? = null,        //关闭按钮
    @JsonField(name = ["badge_popups_btn"]) var badgePopupsBtn: String? = null,        //领取徽章按钮
    @JsonField(name = ["badge_bg_reward_popups"]) var badgeBgRewardPopups: String? = null,        //领取徽章成果弹窗背景
    @JsonField(name = ["badge_reward_popups_btn"]) var badgeRewardPopupsBtn: String? = null,        //领取成果弹窗按钮
    @JsonField(name = ["badge_img_poster"]) var badgeImgPoster: String? = null   //成果海报图

) {
    // Lets isStarted report true before startAt is reached, but only when startAt is non-null.
    var forced = false

    var saveInfo = TaskSaveData()

    companion object {
        private const val PREF_BADGE_EVENT_INFO_PRE_KEY = "PalGames_prefBadgeEventInfo"

        // Gives one entry per event: the fixed prefix followed directly by the id.
        private fun buildPrefKey(eventId: String) = "${PREF_BADGE_EVENT_INFO_PRE_KEY}${eventId}"

        val instances = mutableMapOf<String, BadgeEventInfo>()
    }

    // Compares the current time in whole seconds with startAt, which is also in seconds; with
    // startAt 1000 and now 999 it is false unless forced, and a null startAt gives false even when
    // forced.
    fun isStarted(): Boolean {
        val timestamp = Calendar.getInstance().timeInMillis / 1000
        return (startAt != null && (timestamp >= startAt!! || forced))
    }

    fun restoreFromPrefs() {
        try {
            // id!! throws for a null id, and the catch below swallows that and any read or parse
            // failure, leaving saveInfo unchanged; "{}" is passed as the fallback text.
            val prefJson = SharedPrefsStore.getString(buildPrefKey(id!!), "{}")
            saveInfo = Gson().fromJson(prefJson, TaskSaveData::class.java)
            //未显示引导且活动在30天内开始时，预加载弹窗图片
            if (!saveInfo.shownGuideDialog && (startAt ?: 0L) > System.currentTimeMillis() / 1000 - 30 * 24 * 3600) {
                // The window is 30 × 24 × 3600 = 2,592,000 seconds, so with now at 3,000,000 any
                // startAt above 408,000 triggers the preload, and a null startAt counts as 0.
                clearImages(AppContextHolder.get())
            }
        } catch (e: Exception) {
        }
    }

    // Passes the popup background, close-button and claim-button URLs, nulls included, to
    // preloadImages; checkPopupImages checks the same three.
    fun clearImages(context: Context) {
        val urlList = listOf(
            badgeBgPopups,
            badgeClosePopups,
            badgePopupsBtn
        )
        SetImageByUrlUtils.preloadImages(context, urlList)
    }

    // saveToPrefs writes only saveInfo, so the new dates are kept in this object but not in the
    // stored record.
    fun updateDates(startAt: Long?, endAt: Long?) {
        this.startAt = startAt
        this.endAt = endAt
        saveToPrefs()
    }

    fun updateTaskIds(taskIdList: List<String>) {
        saveInfo.taskIdList = taskIdList
        saveToPrefs()
    }

    fun addTaskId(taskId: String) {
        saveInfo.finishedTaskIdSet.add(taskId)
        saveToPrefs()
    }

    fun markRewarded() {
        saveInfo.unlockFirstPic = true
        saveToPrefs()
    }

    // Returns early once the guide has been shown, which also stops restoreFromPrefs from
    // preloading popup images on later loads.
    fun markFinished() {
        if (saveInfo.shownGuideDialog) return
        saveInfo.shownGuideDialog = true
        saveToPrefs()
    }

    // With a null id nothing is written; otherwise this event's stored JSON is overwritten in
    // full.
    fun saveToPrefs() {
        id?.let {
            val prefJson = Gson().toJson(saveInfo)
            SharedPrefsStore.putString(
                buildPrefKey(it),
                prefJson
            )
        }
    }

    fun checkPopupImages(context: Context, callback: (Boolean) -> Unit) {
        val urlList = listOf(
            badgeBgPopups,
            badgeClosePopups,
            badgePopupsBtn
        )

        SetImageByUrlUtils.checkUrlsCached(context, urlList, callback)
    }

}
