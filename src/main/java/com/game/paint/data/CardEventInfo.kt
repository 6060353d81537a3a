/*
 * Holds one card event's server configuration together with the player's progress on it, which is
 * kept as an ItemSaveData in shared preferences under a per-id key. LoganSquare fills the JSON
 * fields. After that, loadSaveInfo must run with id set to restore saveInfo; until then the task
 * methods work on a default-constructed ItemSaveData. completeAllTasks, ensureTasksRecorded and
 * addProps change saveInfo and write it back as Gson JSON through persistSaveInfo, and
 * completeLiveData tells observers when all tasks have been unlocked. The companion object keeps a
 * map of known events and picks the current one by latest end time and isActive.
 */
package com.game.paint.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.BuildConfig
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.SetImageByUrlUtils
import com.game.paint.utils.SharedPrefsStore
import com.google.gson.Gson
import java.util.Calendar

/**
 * isActive compares startAt and endAt with seconds since the epoch, so these server values are
 * read as Unix seconds.
 */
@JsonObject
data class CardEventInfo(
    @JsonField(name = ["id"]) var id: String? = null,
    @JsonField(name = ["type"]) var type: Int? = EventType.CARD.type,
    @JsonField(name = ["name"]) var name: String? = null,
    @JsonField(name = ["desc"]) var desc: String? = null,
    @JsonField(name = ["banner"]) var banner: String? = null,
    @JsonField(name = ["start_at"]) var startAt: Long? = null,
    @JsonField(name = ["end_at"]) var endAt: Long? = null,
    @JsonField(name = ["wallpaper_num"]) var wallpaperNum: Int = 6,


    @JsonField(name = ["background_six"]) var backgroundSix: String? = null,// 6宫格背景（任务）
    @JsonField(name = ["background_nine"]) var backgroundNine: String? = null,// 9宫格背景（任务）
    @JsonField(name = ["res_list"]) var resList: List<PaintingTaskBrief> = listOf(),
    @JsonField(name = ["img_title"]) var imgTitle: String? = null,// 卡牌系列名字
    @JsonField(name = ["img_time"]) var imgTime: String? = null,// 卡牌系列时间
    @JsonField(name = ["img_desc"]) var imgDesc: String? = null,// 卡牌系列描述

    @JsonField(name = ["bg_lottery_area_six"]) var bgLotteryAreaSix: String? = null,// 6宫格背景（抽卡）
    @JsonField(name = ["bg_lottery_area_nine"]) var bgLotteryAreaNine: String? = null,// 9宫格背景（抽卡）
    @JsonField(name = ["bg_border"]) var bgBorder: String? = null,// 宫格边框
    @JsonField(name = ["img_unlock"]) var imgUnlock: String? = null,// 已解锁图片
    @JsonField(name = ["lottery_mask_layer"]) var lotteryMaskLayer: String? = null,// 抽卡蒙版层
    @JsonField(name = ["img_lottery_mask"]) var imgLotteryMask: String? = null,// 抽卡蒙版
    @JsonField(name = ["img_lottery_popups_title"]) var imgLotteryTitle: String? = null,// 抽卡弹框标题
    @JsonField(name = ["bg_lottery"]) var bgLottery: String? = null,// 抽卡背景

    @JsonField(name = ["layer_wallpaper_unlock"]) var layerWallpaperUnlock: String? = null,// 壁纸解锁层
    @JsonField(name = ["layer_wallpaper_dynamic"]) var layerWallpaperDynamic: String? = null,// 动态壁纸层
    @JsonField(name = ["layer_wallpaper_popups"]) var layerWallpaperPopups: String? = null,// 壁纸弹框层
    @JsonField(name = ["bg_wallpaper_popups"]) var bgWallpaperPopups: String? = null,// 壁纸弹框背景
    @JsonField(name = ["img_wallpaper_unlock_border"]) var imgWallpaperUnlockBorder: String? = null,// 已解锁壁纸边框

    @JsonField(name = ["img_start_button"]) var imgStartButton: String? = null,// 开始按钮
    @JsonField(name = ["img_start_button_unable"]) var imgStartButtonUnable: String? = null,// 开始按钮disable
    @JsonField(name = ["img_start_props"]) var imgStartProps: String? = null,// 使用道具按钮
    @JsonField(name = ["img_start_props_unable"]) var imgStartPropsUnable: String? = null,// 使用道具按钮disable
    @JsonField(name = ["img_get_more"]) var imgGetMore: String? = null,// 获取道具按钮
    @JsonField(name = ["img_get_more_unable"]) var imgGetMoreUnable: String? = null,// 获取道具按钮disable
    @JsonField(name = ["img_buy_button"]) var imgBuyButton: String? = null,// 抽卡按钮
    @JsonField(name = ["img_buy_button_unable"]) var imgBuyButtonUnable: String? = null,// 抽卡按钮disable
    @JsonField(name = ["float_button_text_color"]) var floatButtonTextColor: String? = null,// 悬浮按钮文字颜色

    @JsonField(name = ["top_props_icon"]) var topPropsIcon: String? = null,// 顶部道具图标
    @JsonField(name = ["top_gather_props_icon"]) var topGatherPropsIcon: String? = null,// 顶部收集道具图标
    @JsonField(name = ["popups_close_icon"]) var popupsCloseIcon: String? = null,// 弹框关闭图标
    @JsonField(name = ["bg_guide_popups"]) var bgGuidePopups: String? = null,// 教程弹框背景
    @JsonField(name = ["icon_guide_popups_button"]) var iconGuidePopupsButton: String? = null,// 教程弹框按钮图标
    @JsonField(name = ["bg_ad_popups"]) var bgAdPopups: String? = null,// 广告弹框背景
    @JsonField(name = ["icon_ad_popups_button"]) var iconAdPopupsButton: String? = null,// 广告弹框按钮图标

    @JsonField(name = ["lottery_props_num"]) var lotteryPropsNum: Int = 0,
    @JsonField(name = ["guide_free_props_num"]) var guideFreePropsNum: Int = 0,
    @JsonField(name = ["ad_free_props_num"]) var adFreePropsNum: Int = 0,
    @JsonField(name = ["props_desc"]) var propsDesc: String? = null// 道具描述
) {
    // saveInfo is not part of the JSON mapping. loadSaveInfo replaces it as a whole, and
    // persistSaveInfo writes it back.
    var saveInfo = ItemSaveData()
    // Values are set through postValue, so it can be set from a background thread; observers
    // receive the value on the main thread.
    val completeLiveData = MutableLiveData<Boolean>()
    fun loadSaveInfo() {
        // Any exception is swallowed, including the NullPointerException from id!! when id is null
        // and Gson errors on malformed stored JSON. saveInfo then keeps whatever it held before
        // the failing step.
        try {
            val saveInfoStr =
                SharedPrefsStore.getString(prefKey(id!!), "{}")
            saveInfo = Gson().fromJson(saveInfoStr, ItemSaveData::class.java)
            // Guide images are preloaded only while the guide dialog is unshown and the event
            // started within the last 30 days. For example, a startAt one day ago is greater than
            // now minus 2,592,000 seconds, so preloading runs. A missing startAt counts as 0 and
            // never passes.
            if (!saveInfo.shownGuideDialog && (startAt ?: 0) > System.currentTimeMillis() / 1000 - 30 * 86400) {
                preloadImages(AppContextHolder.getContext())
            }
            // Ids in this set mark events whose tasks must all be unlocked on load. The check runs
            // after saveInfo is restored, so completeAllTasks sees the stored task list.
            val iabTaskIds = SharedPrefsStore.getStringSet("PalGames_prefCardEventIabTaskIdSet")
            if (iabTaskIds.contains(id)) {
                completeAllTasks()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    fun isAllTasksDone(): Boolean {
        // An empty task list never counts as done. Otherwise only the counts are compared: 6 task
        // ids and 6 unlocked ids give true, without checking that the ids match.
        return saveInfo.taskIdList.isNotEmpty() && saveInfo.unlockedTaskIdList.size >= saveInfo.taskIdList.size
    }

    fun completeAllTasks() {
        // The contains check keeps unlockedTaskIdList free of duplicates, which the count
        // comparison in isAllTasksDone relies on.
        for (taskId in saveInfo.taskIdList) {
            if (!saveInfo.unlockedTaskIdList.contains(taskId)) {
                saveInfo.unlockedTaskIdList.add(taskId)
            }
        }
        persistSaveInfo()
        completeLiveData.postValue(true)
    }

    fun addProps(count: Int = 1) {
        // With the new event tab enabled, props go to one counter shared across events instead of
        // to this event's saveInfo, and nothing is saved for this event.
        if (!BuildConfig.enableNewEventTab) {
            saveInfo.itemCount += count
            persistSaveInfo()
        } else {
            val key = "PalGames_prefEventsPropsCount"
            SharedPrefsStore.putInt(key, SharedPrefsStore.getInt(key, 0) + count)
        }
    }

    fun ensureTasksRecorded(): Boolean {
        // Returns false without writing anything when no task ids are known, for instance before
        // loadSaveInfo has restored them.
        if (saveInfo.taskIdList.isEmpty()) {
            return false
        }
        // Each known task is marked both finished and unlocked, without adding duplicates.
        for (taskId in saveInfo.taskIdList) {
            if (!saveInfo.finishedTaskIdList.contains(taskId)) {
                saveInfo.finishedTaskIdList.add(taskId)
            }
            if (!saveInfo.unlockedTaskIdList.contains(taskId)) {
                saveInfo.unlockedTaskIdList.add(taskId)
            }
        }
        persistSaveInfo()
        return true
    }

    fun isActive(): Boolean {
        // Order matters here: the build flag and a matching activeCardId make the event active
        // whatever its dates are.
        if (BuildConfig.enableNewEventTab) return true
        if (EventItem.activeCardId == id) return true
        val now = Calendar.getInstance().timeInMillis / 1000
        val startAt = startAt
        val endAt = endAt
        if (startAt == null || endAt == null) return false
        // The range is inclusive. With startAt 100 and endAt 200, the event is active at 100 and
        // at 200 but not at 201.
        return !(startAt > now || now > endAt)
    }

    fun persistSaveInfo() {
        // Without an id there is no preference key, so the save is dropped without any error.
        val eventId = id ?: return
        SharedPrefsStore.putString(prefKey(eventId), Gson().toJson(saveInfo))
    }

    fun preloadImages(context: Context) {
        // These three guide-popup URLs are the same ones loadImages checks, so the two lists must
        // be changed together.
        SetImageByUrlUtils.preloadImages(context, listOf(bgGuidePopups, popupsCloseIcon, iconGuidePopupsButton))
    }

    fun loadImages(context: Context, callback: (Boolean) -> Unit) {
        // The callback gets the result of checkUrlsCached for the three URLs that preloadImages
        // fetches.
        SetImageByUrlUtils.checkUrlsCached(context, listOf(bgGuidePopups, popupsCloseIcon, iconGuidePopupsButton), callback)
    }

    companion object {
        /**
         * A mutable map held by the companion object, shared by every caller in the process and
         * keyed by string.
         */
        val instances = mutableMapOf<String, CardEventInfo>()

        // The event that ends last, if it is currently active
        val currentEvent: CardEventInfo? get() {
            // An event with no endAt ranks as 0 and loses to any dated event. If the latest-ending
            // event is inactive, the result is null even when another stored event is active.
            val event = instances.toList().maxByOrNull { it.second.endAt ?: 0L }?.second
            return if (event?.isActive() == true) event else null
        }

        private fun prefKey(eventId: String): String {
            // The saved progress of each event is stored under this key, so changing the key
            // format leaves earlier saves unread.
            return "PalGames_prefCardEventInfo$eventId"
        }
    }
}
