/*
 * Models one painting task as sent by the server, with each constructor property annotated for
 * both LoganSquare and Gson so either parser fills the same fields. Constructor properties hold
 * server data, while properties declared in the body hold client state such as collection,
 * progress and UGC flags; a data class leaves body properties out of equals, hashCode and copy, so
 * isSameTask compares both groups explicitly. Derived getters combine these fields with
 * FeatureToggles and BuildConfig to pick preview images, badges, prices and availability. The date
 * checks depend on getYear, getMonth and getDay splitting the date string into three parts.
 */
package com.game.paint.data

import android.text.TextUtils
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.BuildConfig
import com.game.paint.FeatureToggles
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Gson reads subNew from "sub_new" and falls back to "is_new", while LoganSquare only knows
 * "is_new"; itemType has no JSON name for either parser. The LoganSquare mapper starts from the
 * no-argument defaults, so omitted fields keep them, e.g. downloadNum stays 100.
 */
@JsonObject
data class PaintingTaskBrief(

    @JsonField(name = ["id"]) @SerializedName("id") var id: String = "",// image id
    @JsonField(name = ["title"]) @SerializedName("title") var title: String = "",// title
    @JsonField(name = ["brief"]) @SerializedName("brief") var brief: String? = null,
    @JsonField(name = ["description"]) @SerializedName("description") var description: String? = null,
    @JsonField(name = ["preview"]) @SerializedName("preview") var preview: String = "",
    @JsonField(name = ["preview_clean"]) @SerializedName("preview_clean") var previewClean: String? = null,
    @JsonField(name = ["preview_square"]) @SerializedName("preview_square") var previewSquare: String? = null,
    @JsonField(name = ["preview_finish"]) @SerializedName("preview_finish") var previewFinish: String? = null,

    @JsonField(name = ["finish"]) @SerializedName("finish") var finish: String? = null,

    @JsonField(name = ["url"]) @SerializedName("url") var url: String? = null,
    @JsonField(name = ["category_sub"]) @SerializedName("category_sub") var subScript: Int = 0,
    @JsonField(name = ["date"]) @SerializedName("date") var date: String = "",
    @JsonField(name = ["video_sub"]) @SerializedName("video_sub") var videoAd: Int = 0,  // show video ad, 1 true, 0 false
    @JsonField(name = ["resource_total"]) @SerializedName("resource_total") var resourceTotal: Int = 0,
    @JsonField(name = ["is_new"]) @SerializedName(value = "sub_new", alternate = ["is_new"]) var subNew: Int = 0,
    @JsonField(name = ["ori_layout"]) @SerializedName("ori_layout") var taskType: Int = 0,
    @JsonField(name = ["preview_gif"]) @SerializedName("preview_gif") var previewAnimation: String? = null,// gif动画
    @JsonField(name = ["show_gray"]) @SerializedName("show_gray") var showGray: Int = 0, //显示灰度图
    @JsonField(name = ["banner_img2"]) @SerializedName("banner_img2") var bannerImg: String? = null,
    @JsonField(name = ["swap_url"]) @SerializedName("swap_url") var gpUrl: String? = null,
    @JsonField(name = ["download_num"]) @SerializedName("download_num") var downloadNum: Int = 100,
    @JsonField(name = ["unit_price"]) @SerializedName("unit_price") var unitPrice: Int = 0,
    @JsonField(name = ["color_price_list"]) @SerializedName("color_price_list") var colorPriceList: List<ColorPrice>? = null,
    @JsonField(name = ["social_url"]) @SerializedName("social_url") var socialUrl: String? = null, //分享的链接
    @JsonField(name = ["designer"]) @SerializedName("designer") var designer: Designer? = null,
    @JsonField(name = ["designer_name"]) @SerializedName("designer_name") var designerName: String? = "",
    @JsonField(name = ["last_update_time"]) @SerializedName("last_update_time") var moduleEventLastUpdateTime: Long? = null,
    @JsonField(name = ["music"]) @SerializedName("music") var music: String? = null,
    @JsonField(name = ["block"]) @SerializedName("block") var block: Int = 0,
    @JsonField(name = ["created_at"]) @SerializedName("created_at") var createdAt: Long = 0L,
    @JsonField(name = ["likes"]) @SerializedName("likes") var likes: Int = 0, // like number
    @JsonField(name = ["owner"]) @SerializedName("owner") var owner: Owner? = null,
    @JsonField(name = ["blind"]) @SerializedName("blind") var blind: Int = 0,
    @JsonField(name = ["gifZip"]) @SerializedName("gifZip") var animUrl: String? = null, // animation gif
    @JsonField(name = ["pic1"]) @SerializedName("pic1") var pic1: String? = null,
    @JsonField(name = ["pic1Gif"]) @SerializedName("pic1Gif") var pic1Gif: String? = null,
    @JsonField(name = ["pic2"]) @SerializedName("pic2") var pic2: String? = null,
    @JsonField(name = ["pic3"]) @SerializedName("pic3") var pic3: String? = null,
    @JsonField(name = ["pic4"]) @SerializedName("pic4") var pic4: String? = null,
    @JsonField(name = ["colorNum1"]) @SerializedName("colorNum1") var colorNum1: String? = null,
    @JsonField(name = ["colorNum2"]) @SerializedName("colorNum2") var colorNum2: String? = null,
    @JsonField(name = ["colorNum3"]) @SerializedName("colorNum3") var colorNum3: String? = null,
    @JsonField(name = ["colorNum4"]) @SerializedName("colorNum4") var colorNum4: String? = null,
    @JsonField(name = ["theme_key"]) @SerializedName("theme_key") var themeKey: String = "",
    @JsonField(name = ["theme_name"]) @SerializedName("theme_name") var themeName: String = "",
    @JsonField(name = ["theme_preview"]) @SerializedName("theme_preview") var themePreview: String = "",
    @JsonField(name = ["theme_brief"]) @SerializedName("theme_brief") var themeBrief: String = "",
    @JsonField(name = ["module_key"]) @SerializedName("module_key") var moduleKey: String = "",
    @JsonField(name = ["colors"]) @SerializedName("colors") var moduleBannerPreviewList: List<ModuleBannerPreview>? = null,
    @JsonField(name = ["opened_at"]) @SerializedName("opened_at") var openAt: Long? = null,
    @JsonField(name = ["badge_url"]) @SerializedName("badge_url") var badgeUrl: String? = null,
    @JsonField(name = ["desc"]) @SerializedName("desc") var todayTipsText: String? = null,
    var itemType: Int = 0

) : Serializable {
    @Retention(AnnotationRetention.SOURCE)
    annotation class SubScript

    // completeCount and dailyTag are filled by client code, not by either JSON parser, and are
    // outside data-class equality; isSameTask compares them.
    var completeCount = 0
    var dailyTag: Int = 0

    // true when the task date (yyyy-MM-dd) is not after the current time
    val isDateNotInFuture: Boolean
        get() {
            // Any missing or non-numeric part gives false rather than throwing, e.g. a date of
            // "soon" splits into one part, getYear returns null and this returns false.
            val year = getYear()?.toIntOrNull() ?: return false
            val month = getMonth()?.toIntOrNull() ?: return false
            val day = getDay()?.toIntOrNull() ?: return false
            val target = Calendar.getInstance()
            // Calendar months are zero-based, hence month - 1, and the time is local midnight, so
            // a task dated today counts as not in the future from 00:00. Milliseconds left over
            // from getInstance are not cleared, which the division by 1000 drops; the lenient
            // Calendar rolls an out-of-range value over, e.g. month 13 becomes January of the next
            // year.
            target.set(year, month - 1, day, 0, 0, 0)
            val nowTs = System.currentTimeMillis() / 1000
            val targetTs = target.timeInMillis / 1000
            return targetTs <= nowTs

        }
    val isToday: Boolean
        get() {
            // Compares field by field with the device's local date, adding 1 to the zero-based
            // Calendar.MONTH; no Calendar arithmetic happens here, so an out-of-range part such as
            // day 32 never matches.
            val parseYear = getYear()?.toIntOrNull() ?: return false
            val parseMonth = getMonth()?.toIntOrNull() ?: return false
            val parseDay = getDay()?.toIntOrNull() ?: return false
            val todayCalendar = Calendar.getInstance()
            val todayYear = todayCalendar.get(Calendar.YEAR)
            val todayMonth = todayCalendar.get(Calendar.MONTH) + 1
            val todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH)
            return parseYear == todayYear && parseMonth == todayMonth && parseDay == todayDay
        }
    // Client-side state set outside the JSON parsers; isSameTask compares all four, so changing
    // any of them makes an item count as changed.
    var lastUpdateTime: Long = 0
    var isCollect: Int = 0  // is collect by current user
    var collectTime: Long = 0
    var executeStatus: ExecuteStatus = ExecuteStatus.None  // progress of current task

    // unitPrice only counts when the build flag iabDiamond is on, otherwise every task reports 0;
    // isSameTask compares this value, not unitPrice.
    val effectiveUnitPrice: Int
        get() = if (BuildConfig.iabDiamond) {
            unitPrice
        } else {
            0
        }

    // Badge shown for sub_script: only a few values are kept, all others display as CATEGORY_NONE
    val subScriptForDisplay: Int
        @SubScript
        get() {
            // Traced by value: 3 fails the first test and gives 0; 4 (CATEGORY_KINGDOM) passes the
            // first test but matches the second and gives 0; only -1, -8 and 9 come back
            // unchanged.
            val subScriptType = subScript
            if (subScriptType != CATEGORY_UNKNOWN && subScript != CATEGORY_HIDDEN && subScript != CATEGORY_KINGDOM && subScript != CATEGORY_LLAMA) {
                return CATEGORY_NONE
            } else if (subScriptType == CATEGORY_TRIPLE || subScriptType == CATEGORY_KINGDOM) {
                return CATEGORY_NONE
            }
            return subScriptType
        }

    // 返回显示图片。深层逻辑判断了快速显示的各种情况
    fun getPreviewForDisplay(@Suppress("SameParameterValue") isInFrame: Boolean, isPuzzle: Boolean): String {
        // Each chain runs from the most specific image to preview, which is non-null, so the
        // result is never null. The fast path wins over isPuzzle, e.g. with the fast path on and
        // previewFinish and previewClean both null, preview is returned even for a puzzle.
        if (FeatureToggles.instance.isFastPath()) {
            return previewFinish ?: previewClean ?: preview
        } else if (isPuzzle) {
            return previewSquare ?: previewClean ?: preview
        } else {
            return previewClean ?: preview
        }
    }

    // Client-side display and UGC state, not read from JSON; isUgc feeds isUserCreated, and the
    // three ugc flags are compared by isSameTask.
    var isUgc: Boolean = false
    var flipped: Boolean = false
    var isSelected = false
    var isEnable = true
    var jigsawIsLandscape: Boolean = false
    var jigsawIsRotate: Boolean = false
    var isRare = false
    var jigsawPiecesResId: Int = 0
    var percentage = 0
    var showBorder = false
    var transferImg: String? = null
    var transferUrl: String? = null
    var ugcLiked: Boolean = false
    var ugcOwn: Boolean = false
    var ugcReported: Boolean = false

    var realFrom: String = ""

    // The date must have all three parts, otherwise null is returned
    fun getYear(): String? {
        try {
            // Destructuring a List calls component1 to component3, which throw when the split
            // yields fewer than three parts, and the catch turns that into null. An empty date
            // splits into one element and gives null, while extra parts are ignored, so "a-b-c-d"
            // still gives "a".
            val (year, month, day) = date.split("-")
            return year
        } catch (throwable: Exception) {
            // nothing to do
            return null
        }

    }

    // Same three-part rule as getYear; the month comes back as written, 1-based and with any
    // leading zero.
    fun getMonth(): String? {
        try {
            val (year, month, day) = date.split("-")
            return month
        } catch (throwable: Exception) {
            // nothing to do
            return null
        }

    }

    fun getDay(): String? {
        try {
            val (year, month, day) = date.split("-")
            return day
        } catch (throwable: Exception) {
            // nothing to do
            return null
        }

    }

    // Only a .gif preview is returned, and none at all on the fast path
    val gifPreviewAnimation: String?
        get() {
            // On the fast path no animation is offered. Otherwise the extension check ignores case
            // through Locale.US lowercasing, so "x.GIF" is returned as is, while "x.gif?v=2" or a
            // .webp file gives null.
            if (isFeatureEnabled) {
                return null
            } else {
                if (previewAnimation != null && previewAnimation?.lowercase(Locale.US)?.endsWith(".gif") == true) {
                    return previewAnimation
                }
            }
            return null
        }

    val hasPreviewAnimation: Boolean
        get() = gifPreviewAnimation != null

    // TextUtils.isEmpty treats both null and "" as empty; a string of spaces still counts as
    // present.
    val hasAnimUrl: Boolean
        get() = !TextUtils.isEmpty(animUrl)

    // Needs both the verbose-logging toggle and blind equal to 1; any other blind value hides it.
    val isBlindVisible: Boolean get() = FeatureToggles.instance.isVerboseLogging() && blind == MODE_ON

    val isFeatureEnabled: Boolean
        get() = FeatureToggles.instance.isFastPath()

    // A task stops counting as new once its executeStatus is Done, whatever the server flag says.
    val isNewAndNotDone: Boolean
        get() = subNew == FLAG_ON && executeStatus != ExecuteStatus.Done

    // openAt is in epoch seconds; null and 0 both mean no opening time and return true at once,
    // otherwise the task opens when the current second reaches openAt, so openAt equal to now
    // returns true.
    val isOpenedNow: Boolean
        get() = (openAt ?: 0L).let {
            if (it == 0L) return true
            return it <= System.currentTimeMillis() / 1000
        }

    // True for locally flagged UGC or whenever the server supplied an owner object, even with
    // isUgc false.
    val isUserCreated: Boolean get() = (isUgc || owner != null)

    // true on the fast path when a non-blank finish image is present
    val hasNoFinish: Boolean
        get() {
            return if (isFeatureEnabled) {
                !finish.isNullOrBlank()
            } else {
                false
            }
        }

    val isSingleType: Boolean
        get() = taskType == TASK_TYPE_SINGLE_COLOR

    // videoAd must be exactly 1 and the task untouched (ExecuteStatus.None), so once progress
    // starts the video offer disappears.
    val isVideoAdAvailable: Boolean get() = videoAd == 1 && executeStatus == ExecuteStatus.None

    // createdAt holds epoch seconds and is scaled to milliseconds, then formatted in the device
    // locale and time zone; 0 formats as the epoch start, and the catch returns "" if formatting
    // throws.
    fun getCreatedDateText(): String {
        return try {
            val date = Date()
            date.time = createdAt * 1000
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            sdf.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Compares the fields that matter for display, including local client state.
     */
    fun isSameTask(other: Any?): Boolean {
        // Returns false for null or any other type. Besides body properties it compares derived
        // values such as effectiveUnitPrice, isUserCreated and isNewAndNotDone, but skips
        // constructor fields like brief, description, finish, pic1 to pic4 and the theme fields,
        // so a change only in those leaves two items the same.
        if (other is PaintingTaskBrief) {
            return other.id == id
                && other.title == title
                && other.preview == preview
                && other.url == url
                && other.subScript == subScript
                && other.lastUpdateTime == lastUpdateTime
                && other.isCollect == isCollect
                && other.collectTime == collectTime
                && other.executeStatus == executeStatus
                && other.dailyTag == dailyTag
                && other.taskType == taskType
                && other.completeCount == completeCount
                && other.previewAnimation == previewAnimation
                && other.showGray == showGray
                && other.effectiveUnitPrice == effectiveUnitPrice
                && other.colorPriceList == colorPriceList
                && other.socialUrl == socialUrl
                && other.designer == designer
                && other.moduleEventLastUpdateTime == moduleEventLastUpdateTime
                && other.music == music
                && other.subNew == subNew
                && other.createdAt == createdAt
                && other.likes == likes
                && other.isUserCreated == isUserCreated
                && other.ugcReported == ugcReported
                && other.ugcLiked == ugcLiked
                && other.ugcOwn == ugcOwn
                && other.blind == blind
                && other.animUrl == animUrl
                && other.isNewAndNotDone == isNewAndNotDone
                && other.openAt == openAt
        }
        return false
    }

    // Writes unitPrice directly; display reads go through effectiveUnitPrice, which can still
    // report 0.
    fun setUnitPriceValue(value: Int) {
        unitPrice = value
    }

    companion object {
        // sub_script values
        const val CATEGORY_NONE = 0
        /**
         * Of these subScript values only CATEGORY_UNKNOWN, CATEGORY_HIDDEN and CATEGORY_LLAMA
         * survive subScriptForDisplay.
         */
        const val CATEGORY_UNKNOWN = -1
        const val CATEGORY_PAIR = 2
        const val CATEGORY_TRIPLE = 3
        const val CATEGORY_KINGDOM = 4
        const val CATEGORY_FIVE = 5
        const val CATEGORY_SIX = 6
        const val CATEGORY_SEVEN = 7
        const val CATEGORY_HIDDEN = -8
        const val CATEGORY_LLAMA = 9
        const val CATEGORY_TEN = 10
        const val CATEGORY_ELEVEN = 11

        const val TASK_TYPE_MULTI_COLOR = 0
        const val TASK_TYPE_SINGLE_COLOR = 1
        const val TASK_TYPE_DIPTYCH = 2
        const val TASK_TYPE_TRIPTYCH = 3
        const val TASK_TYPE_FOUR_PANEL = 4
        const val TASK_TYPE_FIVE_PANEL = 5
        const val TASK_TYPE_SIX_PANEL = 6

        const val MILLIS_PER_SECOND = 1000

        /**
         * blind is compared against MODE_ON in isBlindVisible, and subNew against FLAG_ON in
         * isNewAndNotDone.
         */
        const val MODE_OFF = 0
        const val MODE_ON = 1

        const val FLAG_OFF = 0
        const val FLAG_ON = 1

        const val VIDEO_AD_OFF = 0
        const val VIDEO_AD_ON = 1

        const val FULL_PERCENTAGE = 100
    }
}
