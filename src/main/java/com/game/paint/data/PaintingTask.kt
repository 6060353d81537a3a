package com.game.paint.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import androidx.annotation.WorkerThread
import ads.AdManager
import com.bluelinelabs.logansquare.LoganSquare
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.config.FlagStore
import com.game.paint.manager.getTaskDir
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLog
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.FinishedImageGenerator
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.utils.TaskDrawingFacility
import com.game.paint.view.SectionDelegateInfo
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException

open class PaintingTask(
    val context: Context, val id: String,
    @get:JvmName("titleValue") val title: String = id
) {
    @get:JvmName("taskIdValue")
    val taskId: String get() = id
    fun getTaskId(): String = id
    fun getTitle(): String = title


    var resourceStatus = ResourceStatus.None

    fun getExecuted565Path(context: Context): String = HELPER.getExecuted565Path(context, id)

    // Status
    var status = Status.IDLE
    var executedCount = 0
        private set
    var taskType = 0
        private set
    var markEnabled = false
    var animConfig: AnimConfigList? = null
    var executeStatus = ExecuteStatus.None
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4.0f
        style = Paint.Style.STROKE
        color = Color.RED
    }
    /**
     * -1 means the config gave no size, so the getters fall back to their default of 2048.
     */
    private var width = -1
    private var height = -1
    private val sectionGroups: MutableMap<Int, SectionGroup> = LinkedHashMap()
    private var currentIndex = -1
    private val regionIds = mutableListOf<Int>()
    private var executedRegionIds = hashSetOf<Int>()

    fun getAnimRegionIds() = animConfig?.filterLayerIds(regionIds) ?: emptyList()

    fun getRegionCount(): Int {
        return regionIds.size
    }

    fun getRegionIds(): List<Int> {
        // This returns the live list, so later marks show through it.
        return regionIds
    }


    fun toRegionString(): String {
        return regionIds.joinToString(",")
    }

    fun getExecutedPath(context: Context): String = HELPER.getExecutedPath(context, id)
    fun getExecutedTmpPath(context: Context): String = HELPER.getExecutedTmpPath(context, id)

    @WorkerThread
    open fun getFinishImage(context: Context, sampleSize: Int = 1): Bitmap? {
        // An inSampleSize of 2 halves each dimension. The result is null when the file is missing
        // or the path is empty.
        val options = BitmapFactory.Options().apply {
            inMutable = true
            inSampleSize = sampleSize
        }
        return BitmapFactory.decodeFile(getFinishedPath(context), options)
    }


    fun getFinishedPath(context: Context): String = HELPER.getFinishedPath(context, id)

    fun getExecutedSection(sectionGroup: Int): Int {
        val group = sectionGroups[sectionGroup]
        var m = 0
        group?.run {
            // Null entries are not counted, and an unknown group gives 0.
            m = sectionList.count {
                it != null && executedRegionIds.contains(it.sectionId)
            }
        }
        return m
    }

    fun getPendingGroups(): List<SectionDelegateInfo> {
        // The hidden marker is shown only when marking is on, ads are enabled and the group is
        // hidden. The result is ordered by id.
        return sectionGroups.values.filter { hasPendingSections(it) }.map { SectionDelegateInfo(it.groupId, it.delegateColor, markEnabled && AdManager.getInstance().isAdEnabled() && it.isHidden) }.sortedBy { it.id }
    }

    fun getPendingSections(sectionGroup: Int): List<SectionShape> {
        val group = sectionGroups[sectionGroup] ?: return emptyList()
        // An unknown group or a null section list gives an empty list.
        return group.sectionList?.filterNotNull()?.filter { !executedRegionIds.contains(it.sectionId) } ?: emptyList()
    }

    fun getSectionCount(sectionGroup: Int): Int {
        return sectionGroups[sectionGroup]?.sectionList?.size ?: 0
    }

    open fun getHeight(defaultValue: Int = 2048): Int {
        return if (height != -1) height else defaultValue
    }

    fun getPreviewPath(context: Context): String = HELPER.getPreviewPath(context, id)

    fun getPreviewTmpPath(context: Context): String = HELPER.getPreviewTmpPath(context, id)

    fun getPreviewWithThumbnailPath(context: Context): String = HELPER.getPreviewWithThumbnailPath(context, id)


    fun getSectionGroup(index: Int): SectionGroup? {
        return sectionGroups[index]
    }

    fun getSectionGroupValues(): Collection<SectionGroup> {
        return sectionGroups.values
    }

    /**
     * The timer is reset on read, so a second call returns 0 until a section is marked again.
     * 90,500 ms elapsed gives 90.
     */
    fun consumeElapsedSeconds(): Int {
        return if (startTime == 0L) {
            0
        } else {
            val elapsedSeconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            startTime = 0L
            elapsedSeconds
        }
    }

    open fun getWidth(defaultValue: Int = 2048): Int {
        return if (width != -1) width else defaultValue
    }

    /**
     * This only searches the current group, and executed sections are passed along to
     * findSectionAt.
     */
    fun findSectionAt(x: Int, y: Int): SectionShape? {
        if (!isReady())
            return null
        val s = currentIndex
        if (s < 0) return null
        return sectionGroups[s]?.findSectionAt(x, y, executedRegionIds)
    }

    @Synchronized
    private fun hasPendingSections(group: SectionGroup): Boolean {
        if (group.isEnabled) {

            val hasSection = group.sectionList.any { it != null && !executedRegionIds.contains(it.sectionId) }

            group.isEnabled = hasSection
            return hasSection
        }
        return false
    }

    open val isPaintable: Boolean
        get() = false

    open val isAnimated: Boolean
        get() = false

    fun isReady(): Boolean {
        return status == Status.READY
    }

    fun addListener(listener: IndexListener?) {
        listeners.add(WeakReference(listener))
    }

    fun moveToNearestPending(fromFinish: Boolean): Boolean {
        val currentGroup = sectionGroups[currentIndex]
        var hasPending = currentGroup?.let { hasPendingSections(it) } ?: false
        if (hasPending) return false
        val list = sectionGroups.keys
        // Nearest pending group after the current one first, wrapping around; finished groups last
        val sorted = list.sortedWith(java.util.Comparator { o1, o2 ->
            val g1 = sectionGroups[o1]
            // Distance from the current index, with groups before it pushed back by the group
            // count. With keys 0..4 and current 2: key 3 scores 1, key 4 scores 2, key 1 scores 6,
            // key 0 scores 7. Groups with nothing pending score Int.MAX_VALUE.
            val g2 =
                if (g1 != null && hasPendingSections(g1)) Math.abs(o1 - currentIndex) + (if (o1 >= currentIndex) 0 else sectionGroups.size) else Int.MAX_VALUE
            val i = o2
            val g3 = sectionGroups[i]
            val g4 =
                if (g3 != null && hasPendingSections(g3)) Math.abs(i - currentIndex) + (if (i < currentIndex) sectionGroups.size else 0) else Int.MAX_VALUE
            return@Comparator compareValues(g2, g4)
        })

        // sortedWith is stable, so when no group is pending the first key in insertion order wins.
        // -1 results only when there are no groups at all.
        val nextIdx = sorted.firstOrNull() ?: -1
        if (currentIndex != nextIdx) {
            // Vibration and the finish event fire only when the chosen group differs from the
            // current one. A call from parseRegionInfo passes false, so it never vibrates.
            if (fromFinish && SharedPrefsStore.getBoolean("PalGames_prefFinishedVibration")) {
                DeviceUtils.vibrateAsync(AppContextHolder.getContext())
            }
            EventReporter.reportEventWithParams("PaintingTaskActivity_Color_Finish")
            // With auto change off, this still reports a color finish and returns true, but the
            // current index is left where it was.
            if (!isAutoChangeColorEnabled)
                return true
            setCurrentIndex(nextIdx)
            return true
        }
        return false
    }

    val isAutoChangeColorEnabled: Boolean
        get() = SharedPrefsStore.getBoolean(context, "PalGames_prefAutoChangeColor")

    fun isSectionExecuted(section: SectionShape?): Boolean {
        return section != null && executedRegionIds.contains(section.sectionId)
    }

    fun moveToNearestPendingQuiet(): Boolean {
        val currentGroup = sectionGroups[currentIndex]
        var hasPending = currentGroup?.let { hasPendingSections(it) } ?: false
        if (hasPending) return false
        val list = sectionGroups.keys
        val sorted = list.sortedWith(java.util.Comparator { o1, o2 ->
            val g1 = sectionGroups[o1]
            val g2 =
                if (g1 != null && hasPendingSections(g1)) Math.abs(o1 - currentIndex) + (if (o1 >= currentIndex) 0 else sectionGroups.size) else Int.MAX_VALUE
            val i = o2
            val g3 = sectionGroups[i]
            val g4 =
                if (g3 != null && hasPendingSections(g3)) Math.abs(i - currentIndex) + (if (i < currentIndex) sectionGroups.size else 0) else Int.MAX_VALUE
            return@Comparator compareValues(g2, g4)
        })

        val nextIdx = sorted.firstOrNull() ?: -1

        if (currentIndex != nextIdx) {
            setCurrentIndex(nextIdx)
            return true
        }
        return false
    }

    @get:JvmName("nextSectionValue")
    val nextSection: SectionShape? get() = getNextSection()

    /** Task units of the page: the config's size, 2048 when it gives none. */
    fun getSourceWidth(): Int = getWidth()
    fun getSourceHeight(): Int = getHeight()
    fun getRegionScale(): Int = getSourceWidth()

    /** The contour SVG is CONTOUR_WIDTH units wide; the page height in those units follows the task's ratio. */
    fun getZoomFactor(): Int = TaskDrawingFacility.CONTOUR_WIDTH.toInt()
    fun getPageWidth(): Int = getZoomFactor() * getHeight() / getWidth()

    fun getContourSvgBitmapPath(context: Context): String = getContourVBitmapPath(context)

    /** Parses the config when the sections aren't loaded yet, so hit tests can run. */
    fun prepareSections() {
        if (isReady() || sectionGroups.isNotEmpty()) return
        val config = File(HELPER.getConfigPath(context, id))
        if (config.exists()) {
            parseTaskInfo(this, config.readText(), currentIndex < 0)
        }
    }

    /** The picture as finished (the finished image, else the saved preview). */
    @WorkerThread
    fun getPreviewBitmap(context: Context): Bitmap? =
        getFinishImage(context) ?: BitmapFactory.decodeFile(getPreviewPath(context))

    /** The picture as painted so far (the saved preview, else the finished image). */
    @WorkerThread
    fun loadBitmap(context: Context): Bitmap? =
        BitmapFactory.decodeFile(getPreviewPath(context)) ?: getFinishImage(context)

    fun getNextSection(): SectionShape? {
        return sectionGroups[currentIndex]?.findFirstAvailableSection(executedRegionIds)
    }

    open fun updateExecuteStatus() {
        // executedCount holds the total section count from parseTaskInfo. For example, 120
        // executed ids against 120 sections gives Done. If regionIds is empty and sections remain,
        // the status is left unchanged.
        if (executedCount <= regionIds.size) {
            executeStatus = ExecuteStatus.Done
        } else if (regionIds.isNotEmpty()) {
            executeStatus = ExecuteStatus.Processing
        }
    }

    /**
     * Region ids and section groups are kept. Only the selection, status and anim config are
     * cleared.
     */
    fun reset() {
        currentIndex = -1
        status = Status.IDLE
        animConfig = null
    }


    /**
     * This does nothing unless auto fill is enabled. The group values are copied to a list before
     * looping.
     */
    fun markAllSectionsExecuted() {
        if (!FlagStore.flagTwo) return
        val groups = sectionGroups.values.toList()
        for (g in groups) {
            for (section in g.sectionList) {
                if (section != null && !executedRegionIds.contains(section.sectionId)) {
                    regionIds.add(section.sectionId)
                    executedRegionIds.add(section.sectionId)
                }
            }
        }
        updateExecuteStatus()
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun markSectionExecuted(section: SectionShape) {
        if (!executedRegionIds.contains(section.sectionId)) {
            // The timer starts at the first newly executed section, and ids already executed do
            // nothing.
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }
            regionIds.add(section.sectionId)
            executedRegionIds.add(section.sectionId)
            updateExecuteStatus()
        }
    }

    fun setCurrentIndex(index: Int) {
        // Setting the same index again notifies no listeners.
        if (index == currentIndex) {
            return
        }
        sectionGroups[currentIndex]?.let {
            it.isSelected = false
        }
        currentIndex = index
        sectionGroups[index]?.let {
            it.isSelected = true
        }


        // Weak references whose listener is gone are skipped, not removed. The hidden flag is
        // reported only when markEnabled is on.
        for (listener in listeners) {
            val hidden = if (markEnabled) sectionGroups[currentIndex]?.isHidden
                ?: false else false
            listener.get()?.onCurrentIndexChanged(currentIndex, hidden)
        }
    }


    fun findGroupIndexAt(x: Int, y: Int): Int? {
        if (!isReady())
            return null
        // Iteration can race with setSectionGroups, which clears the map. In that case the
        // exception is swallowed and null is returned. The first key in insertion order with a hit
        // wins.
        try {
            for (key in sectionGroups.keys) {
                val group = sectionGroups[key]
                if (group?.findSectionAt(x, y, executedRegionIds) != null) return key
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
        return null
    }

    fun getCurrentIndex(): Int = currentIndex

    fun getColorizePath(context: Context): String {
        return HELPER.getColorizePath(context, id)
    }

    fun getContourPath(context: Context): String {
        return HELPER.getContourPath(context, id)
    }

    fun getContourFPath(context: Context): String {
        return HELPER.getContourFPath(context, id)
    }

    fun getContourVBitmapPath(context: Context): String {
        return HELPER.getContourVBitmapPath(context, id)
    }

    fun getContourVPath(context: Context): String {
        return HELPER.getContourVPath(context, id)
    }

    var startTime = 0L


    private var listeners = mutableListOf<WeakReference<IndexListener?>>()

    interface IndexListener {
        fun onCurrentIndexChanged(sectionId: Int, hidden: Boolean)
    }


    override fun toString(): String {
        return "Task, id: $id"
    }

    fun setSectionGroups(sectionGroups: Map<Int, SectionGroup>) {
        this.sectionGroups.clear()
        this.sectionGroups.putAll(sectionGroups)
    }

    fun parseRegionInfo(regionInfo: String) {
        regionIds.clear()
        executedRegionIds.clear()
        val idValues = regionInfo.split(",")
        // Tokens that fail to parse, or that are negative, are dropped. An empty string yields no
        // ids at all.
        val filter = idValues.map {
            try {
                it.toInt()
            } catch (e: Exception) {
                -1
            }
        }.filter { it >= 0 }
        regionIds.addAll(filter)
        // The set must be rebuilt before the pending search below, because hasPendingSections
        // reads it. Duplicate ids stay in regionIds but collapse in the set.
        executedRegionIds = HashSet(regionIds)
        moveToNearestPending(false)
        updateExecuteStatus()
    }

    enum class Status {
        IDLE, PREPARING, READY, ERROR
    }

    companion object HELPER {

        /**
         * This is read once from remote config on first use and then kept for the life of the
         * process.
         */
        val lockProgress: Int by lazy {
            FirebaseRemoteConfigManager.getInstance().getShowLockColorInter().second
        }

        private val TAG = PaintingTask::class.java.simpleName


        const val EXECUTED = "executed"
        const val EXECUTED_565 = "executed565"
        const val EXECUTED_TMP = "executedTmp"
        const val COLORIZE_FILE = "executing_bitmap_colorize"
        const val CONTOUR = "contour"
        const val CONTOUR_V = "contourv"
        const val CONTOUR_F = "contourf"
        const val CONTOUR_V_BITMAP = "contourv_bitmap"
        const val FINISHED = "finished"
        const val CONFIG = "config"
        const val CONTENT_ZIP = "content.zip"
        const val ANIM_ZIP = "anim.zip"
        const val ANIM_DIR = "anim/"
        const val ANIM_CONFIG = "anim/config"
        const val ANIM_DATA = "anim/data.json"
        const val ANIM_FINISHED = "anim/finished"
        const val ANIM_SLOGAN_DIR = "anim/splash_slogan_images/"
        const val ANIM_GIF = "anim/anim.gif"
        const val CONTENT_CRYPT = "content_crypt"
        const val ID_KEY = "id"
        const val GROUP_LIST_KEY = "group_list"
        const val VERSION_KEY = "version"
        const val TYPE_KEY = "type"
        const val WIDTH_KEY = "width"
        const val HEIGHT_KEY = "height"

        const val UNSET = -1
        const val MODE_NONE = 0
        const val MODE_GENERATED = 1

        const val PREVIEW = "preview"
        const val PREVIEW_WITH_THUMBNAIL = "previewWithThumbnail"
        const val PREVIEW_TMP = "previewTmp"

        @Throws(FileNotFoundException::class)
        fun parseTaskInfo(paintingTask: PaintingTask, taskInfo: String, shouldMoveCurrentIndex: Boolean) {
            // The status stays PREPARING if a FileNotFoundException escapes. It becomes ERROR only
            // on a JSONException, and READY only after the finished image step.
            paintingTask.status = Status.PREPARING
            try {
                val jsonObj = JSONObject(taskInfo)
                // The type is read only from version 3 onward. Otherwise taskType keeps its
                // previous value, which is 0 for a new task.
                if (jsonObj.has("version") && jsonObj.getInt("version") >= 3 && jsonObj.has("type")) {
                    paintingTask.taskType = jsonObj.getInt("type")
                }
                if (jsonObj.has(WIDTH_KEY)) {
                    paintingTask.width = jsonObj.getInt(WIDTH_KEY)
                }
                if (jsonObj.has(HEIGHT_KEY)) {
                    paintingTask.height = jsonObj.getInt(HEIGHT_KEY)
                }

                val jsonArray = jsonObj.getJSONArray(GROUP_LIST_KEY)
                // A task parsed again (reopened) starts from no groups, so its sections aren't doubled.
                paintingTask.sectionGroups.clear()
                var minGroupId = -1
                var numSections = 0
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val group = SectionGroup.fromJson(jsonObject)
                    // A repeated group id merges its sections into the group already stored.
                    if (paintingTask.sectionGroups.containsKey(group.groupId)) {
                        val existingGroup = paintingTask.sectionGroups[group.groupId]
                        existingGroup?.sectionList?.addAll(group.sectionList)
                    } else {
                        paintingTask.sectionGroups[group.groupId] = group
                    }
                    // Only the group at the lock-progress percentage of the list is hidden
                    group.isHidden = i == jsonArray.length() * lockProgress / 100
                    numSections += group.sectionList.size
                    // This records the id of the first group in list order that has a non-negative
                    // id, not the smallest id.
                    if (minGroupId < 0) {
                        minGroupId = group.groupId
                    }
                }
                // This is the total across all parsed groups, including null entries and sections
                // appended to merged groups.
                paintingTask.executedCount = numSections
                if (shouldMoveCurrentIndex) {
                    paintingTask.setCurrentIndex(minGroupId)

                }
                // For type 1 the finished image is generated synchronously from the contourv file
                // before the task is marked READY.
                if (paintingTask.taskType == 1) {
                    FinishedImageGenerator.generateFinishedImage(
                        AppContextHolder.getContext(),
                        paintingTask,
                        paintingTask.getContourVPath(AppContextHolder.getContext()),
                        paintingTask.getFinishedPath(AppContextHolder.getContext())
                    )
                }
                paintingTask.status = Status.READY
            } catch (e: JSONException) {
                AppLog.warnWithTrace(TAG, "Fail to parse task", e)
                paintingTask.status = Status.ERROR
                CrashReporter.reportThrowable(RuntimeException("parseTask " + paintingTask.id, e))
            }
        }

        @Throws(IOException::class)
        fun parseAnimConfig(paintingTask: PaintingTask, animConfig: String) {
            // Only a JSONException is caught here, and in that case animConfig keeps its previous
            // value. An IOException propagates to the caller.
            try {
                paintingTask.animConfig = LoganSquare.parse(animConfig, AnimConfigList::class.java)
            } catch (e: JSONException) {
                AppLog.warnWithTrace(TAG, "Fail to parse anim config", e)
            }
        }

        fun hasContentCrypt(context: Context, id: String): Boolean {
            return File(getContentCryptPath(context, id)).exists()
        }

        fun getContentZipPath(context: Context, id: String): String {
            // The directory is joined without a separator, so getTaskDir must return a path ending
            // in one. An empty directory gives an empty path.
            val dir = getTaskDir(context, id)
            if (TextUtils.isEmpty(dir)) {
                return ""
            }
            return dir + CONTENT_ZIP
        }

        fun getConfigPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            if (TextUtils.isEmpty(dir)) {
                return ""
            }
            return dir + CONFIG
        }

        fun getFinishedPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + FINISHED
        }


        fun getContentCryptPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + CONTENT_CRYPT
        }

        fun getContourPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + CONTOUR
        }

        fun getContourVPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + CONTOUR_V
        }

        fun getContourFPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + CONTOUR_F
        }

        fun getContourVBitmapPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + CONTOUR_V_BITMAP
        }


        fun getAnimZipPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + ANIM_ZIP
        }

        fun getAnimDirPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + ANIM_DIR
        }

        fun getAnimGifPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + ANIM_GIF
        }


        fun getSloganImagesPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + ANIM_SLOGAN_DIR
        }

        fun getAnimConfigPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + ANIM_CONFIG
        }

        fun getAnimDataPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + ANIM_DATA
        }

        fun getAnimFinishedPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + ANIM_FINISHED
        }

        fun getExecutedPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + EXECUTED
        }

        fun getExecutedTmpPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + EXECUTED_TMP
        }

        fun getExecuted565Path(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + EXECUTED_565
        }

        fun getColorizePath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + COLORIZE_FILE
        }

        @Throws(IOException::class)
        fun saveBitmap(context: Context, id: String, b: Bitmap): Boolean {
            val path = getColorizePath(context, id)
            val file = File(path)
            // The stream is opened outside the try, so an empty or unwritable path throws before
            // compression. PNG ignores the quality value of 100.
            val fos = FileOutputStream(file)
            var result = false
            try {
                b.compress(Bitmap.CompressFormat.PNG, 100, fos)
                result = true
            } catch (e: Exception) {
                result = false
            } finally {
                fos.flush()
                fos.close()
            }
            return result
        }

        fun getPreviewPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + PREVIEW
        }

        fun getPreviewWithThumbnailPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + PREVIEW_WITH_THUMBNAIL
        }

        fun getPreviewTmpPath(context: Context, id: String): String {
            val dir = getTaskDir(context, id)
            return if (TextUtils.isEmpty(dir)) {
                ""
            } else dir + PREVIEW_TMP
        }
    }


}
