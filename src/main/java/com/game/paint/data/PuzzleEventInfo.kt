/*
 * Holds one puzzle event's configuration, filled from JSON through LoganSquare annotations,
 * together with the player's progress for that event, which SharedPrefsStore keeps separately as
 * Gson JSON. Once id is set, loadSaveInfo restores saveInfo from a key built from the id and may
 * preload three guide-popup images. addSavedItems then merges finished task ids and calls
 * saveToPrefs only when the set grew. Loading and saving share the buildKey result, so changing
 * the prefix or an event's id leaves earlier progress unreadable.
 */
package com.game.paint.data

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.SetImageByUrlUtils
import com.game.paint.utils.SharedPrefsStore
import com.google.gson.Gson

/**
 * Every constructor field is nullable or defaulted, so a no-argument instance exists. The JSON
 * mapper starts from it, which leaves type at EventType.PUZZLE.type and resList empty unless the
 * JSON supplies them.
 */
@JsonObject
data class PuzzleEventInfo(
    @JsonField(name = ["id"]) var id: String? = null,
    @JsonField(name = ["type"]) var type: Int? = EventType.PUZZLE.type,
    @JsonField(name = ["name"]) var name: String? = null,
    @JsonField(name = ["desc"]) var desc: String? = null,
    @JsonField(name = ["banner"]) var banner: String? = null,
    @JsonField(name = ["start_at"]) var startAt: Long? = null,
    @JsonField(name = ["end_at"]) var endAt: Long? = null,
    @JsonField(name = ["res_list"]) var resList: List<PaintingTaskBrief> = emptyList(),
    @JsonField(name = ["puzzle_top_bg"]) var puzzleTopBg: String? = null,
    @JsonField(name = ["puzzle_img_title_date"]) var puzzleImgTitleDate: String? = null,
    @JsonField(name = ["puzzle_img_desc"]) var puzzleImgDesc: String? = null,
    @JsonField(name = ["puzzle_bg"]) var puzzleBg: String? = null,
    @JsonField(name = ["puzzle_bg_area_wallpaper"]) var puzzleBgAreaWallpaper: String? = null,
    @JsonField(name = ["puzzle_img_border_wallpaper"]) var puzzleImgBorderWallpaper: String? = null,
    @JsonField(name = ["puzzle_bg_area_square"]) var puzzleBgAreaSquare: String? = null,
    @JsonField(name = ["puzzle_img_border_square"]) var puzzleImgBorderSquare: String? = null,
    @JsonField(name = ["puzzle_bg_area"]) var puzzleBgArea: String? = null,
    @JsonField(name = ["puzzle_img_border_overall"]) var puzzleImgBorderOverall: String? = null,
    @JsonField(name = ["puzzle_mask_left_1"]) var puzzleMaskLeft1: String? = null,
    @JsonField(name = ["puzzle_mask_right_1"]) var puzzleMaskRight1: String? = null,
    @JsonField(name = ["puzzle_mask_left_2"]) var puzzleMaskLeft2: String? = null,
    @JsonField(name = ["puzzle_mask_right_2"]) var puzzleMaskRight2: String? = null,
    @JsonField(name = ["puzzle_mask_left_3"]) var puzzleMaskLeft3: String? = null,
    @JsonField(name = ["puzzle_mask_right_3"]) var puzzleMaskRight3: String? = null,
    @JsonField(name = ["puzzle_unlock_left_1"]) var puzzleUnlockLeft1: String? = null,
    @JsonField(name = ["puzzle_unlock_right_1"]) var puzzleUnlockRight1: String? = null,
    @JsonField(name = ["puzzle_unlock_left_2"]) var puzzleUnlockLeft2: String? = null,
    @JsonField(name = ["puzzle_unlock_right_2"]) var puzzleUnlockRight2: String? = null,
    @JsonField(name = ["puzzle_unlock_left_3"]) var puzzleUnlockLeft3: String? = null,
    @JsonField(name = ["puzzle_color_button_unable"]) var puzzleColorButtonUnable: String? = null,
    @JsonField(name = ["puzzle_color_button"]) var puzzleColorButton: String? = null,
    @JsonField(name = ["puzzle_bg_guide_popups"]) var puzzleBgGuidePopups: String? = null,
    @JsonField(name = ["puzzle_popups_close_icon"]) var puzzlePopupsCloseIcon: String? = null,
    @JsonField(name = ["puzzle_img_guide_popups"]) var puzzleImgGuidePopups: String? = null,
    @JsonField(name = ["puzzle_bg_shatter_popups_unlock"]) var puzzleBgShatterPopupsUnlock: String? = null,
    @JsonField(name = ["puzzle_img_shatter_popups_unlock"]) var puzzleImgShatterPopupsUnlock: String? = null,
    @JsonField(name = ["puzzle_bg_reward_popups"]) var puzzleBgRewardPopups: String? = null,
    @JsonField(name = ["puzzle_border_reward_popups"]) var puzzleBorderRewardPopups: String? = null,
    @JsonField(name = ["puzzle_button_reward_popups"]) var puzzleButtonRewardPopups: String? = null,
) {
    // Declared in the body rather than the constructor, so the data-class equals, hashCode, copy
    // and toString ignore it. It has no @JsonField either, so the event JSON never reads or writes
    // it.
    var saveInfo: TaskProgressState = TaskProgressState()

    companion object {
        // Example: id "42" gives "PalGames_prefPuzzleEventInfo42", one stored entry per event.
        private fun buildKey(id: String): String {
            return "PalGames_prefPuzzleEventInfo$id"
        }
    }

    /**
     * 加载保存的内容
     */
    fun loadSaveInfo() {
        // A null id makes id!! throw, and malformed stored text makes Gson throw; in both cases
        // the catch leaves saveInfo as it was.
        try {
            // "{}" stands in when nothing is stored yet, so the first load still produces a
            // TaskProgressState instead of failing.
            val content = SharedPrefsStore.getString(buildKey(id!!), "{}")
            this.saveInfo = Gson().fromJson(content, TaskProgressState::class.java)

            // startAt is compared in seconds, and a null startAt counts as 0 so it never passes.
            // Example: now = 1,000,000,000 s gives a cutoff of 997,408,000 (30 days = 2,592,000
            // s), so startAt 998,000,000 preloads and 997,000,000 does not; future starts also
            // pass.
            if (!saveInfo.shownGuideDialog && (startAt ?: 0L) > (System.currentTimeMillis()/1000) - 30*24*60*60 ) {
                // 如果没有显示过，且活动时间在30天内，想前加载一些图片
                preloadImages(AppContextHolder.getAppContext())
            }
        } catch (e: Exception) {
            // 读取失败时保留当前记录
        }
    }
    
    /**
     * 初始化预加载一些图片
     */
    fun preloadImages(context: Context) {
        SetImageByUrlUtils.preloadImages(context, listOf(puzzleBgGuidePopups, puzzlePopupsCloseIcon, puzzleImgGuidePopups))
    }
    
    /**
     * 添加完成后的记录
     */
    fun addSavedItems(taskIdList: List<String>) {
        // Set only when an id is new, so duplicates, already stored ids and an empty list cause no
        // write, and a batch of new ids costs a single save.
        var needSaveToPref = false
        taskIdList.forEach {
            if (!this.saveInfo.finishedTaskIdSet.contains(it)) {
                needSaveToPref = true
                this.saveInfo.finishedTaskIdSet.add(it)
            }
        }
        if (needSaveToPref) {
            saveToPrefs()
        }
    }

    /**
     * 保存到SharedPref中
     */
    fun saveToPrefs() {
        // Without an id there is no key, so nothing is written and the progress lives only in
        // memory.
        id?.let {
            val content = Gson().toJson(this.saveInfo)
            SharedPrefsStore.putString(buildKey(it), content)
        }
    }
}
