package com.game.paint.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorInt
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import com.color.by.numbers.focus.color.R
import com.game.paint.data.PaintingTask
import com.game.paint.data.SectionGroup
import com.game.paint.data.SectionShape
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.view.PaintingTaskView
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Painting engine of one task. It holds the task, its contour paths (the line art parsed from the
 * task's SVG, drawn into tiles by the region decoders) and the painted layer (pageBitmap, one
 * pixel per task unit). PaintingTaskView asks it to draw its layers in view pixels, given the view
 * position of the task origin (cx, cy) and the view pixels per task unit (factor).
 *
 * Usage: create it for a READY task, call prepare(DecodeCallback); after onComplete attach it to
 * the view (PaintingTaskView.attachFacility) and answer touches with handleTouch.
 */
class TaskDrawingFacility(context: Context, val task: PaintingTask) {

    /** Preparation of the drawing resources. Callbacks arrive on the main thread. */
    interface DecodeCallback {
        /** Preparation failed; the facility can't draw. */
        fun onError2(e: Throwable)

        /** The contour could not be read; drawing goes on without line art. */
        fun onReady()

        /** Contours and painted layer are ready: the facility can be attached to the view. */
        fun onComplete()
    }

    /** Result of a touch on a section: true when the section was filled. */
    interface TouchCallback {
        fun onResult(success: Boolean, section: SectionShape?)
    }

    /** Lets the facility ask its view for a redraw. */
    interface RefreshHook {
        fun onRefresh()
    }

    private val appContext: Context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lock = Any()

    /** Contour paths of the line art, in contour units (CONTOUR_WIDTH wide). */
    val contours: MutableList<ScalablePath> = mutableListOf()

    /** Redraw request of the attached view. */
    var hook: RefreshHook? = null

    /** Receives the result of handleTouch(section, color). */
    var touchCallback: TouchCallback? = null

    /**
     * The painted layer. Opaque RGB_565 (white page) in SVG mode, drawn below the contour tiles;
     * ARGB_8888 (transparent page) with textured contours, drawn above them.
     */
    var pageBitmap: Bitmap? = null
        private set

    private var fillSource: Bitmap? = null
    private val paintedIds = HashSet<Int>()
    private val sectionPaths = HashMap<Int, Path>()
    private val sectionGroupIds = HashMap<Int, Int>()
    private val extraBitmaps = mutableListOf<Pair<Bitmap, RectF>>()
    private var prepareJob: Future<*>? = null
    @Volatile
    private var prepared = false
    private val svgMode: Boolean = !PaintingTaskView.isRegionDecodeEnabled(appContext)

    // Viewport of the last requestPdfContour, in task units.
    private val visibleTaskRect = RectF()
    private var viewWidth = 0
    private var viewHeight = 0

    private val taskWidth: Int get() = task.getSourceWidth()
    private val taskHeight: Int get() = task.getSourceHeight()

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    private val maskPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(appContext, R.color.activity_paint_task_background)
    }
    private val minLabelPx = DeviceUtils.dpToPx(MIN_LABEL_DP)

    /**
     * Prepares contours and painted layer off the main thread. Calls onReady when the contour is
     * missing or unreadable, then onComplete, or onError2 on failure.
     */
    fun prepare(callback: DecodeCallback) {
        cancelPreDecode()
        prepareJob = EXECUTOR.submit {
            try {
                if (!task.isReady()) {
                    throw IllegalStateException("Task ${task.id} is not ready: ${task.status}")
                }
                val parsed = mutableListOf<ScalablePath>()
                val svgFile = File(task.getContourVPath(appContext))
                val contourOk = svgFile.exists() && SVGParserUtils.parseSvgFile(parsed, svgFile, true)
                synchronized(contours) {
                    contours.clear()
                    if (contourOk) contours.addAll(parsed)
                }
                if (!contourOk) {
                    mainHandler.post { callback.onReady() }
                }
                if (Thread.currentThread().isInterrupted) return@submit
                loadPageBitmap()
                prepared = true
                mainHandler.post { callback.onComplete() }
            } catch (e: Throwable) {
                AppLog.warnWithTrace(TAG, "Fail to prepare task ${task.id}", e)
                mainHandler.post { callback.onError2(e) }
            }
        }
    }

    @WorkerThread
    private fun loadPageBitmap() {
        val width = taskWidth
        val height = taskHeight
        val path = if (svgMode) task.getExecuted565Path(appContext) else task.getExecutedPath(appContext)
        val options = BitmapFactory.Options().apply {
            inMutable = true
            inPreferredConfig = if (svgMode) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
        }
        val saved = if (File(path).exists()) BitmapFactory.decodeFile(path, options) else null
        val bitmap = saved ?: Bitmap.createBitmap(width, height, options.inPreferredConfig).apply {
            eraseColor(if (svgMode) Color.WHITE else Color.TRANSPARENT)
        }
        // The finished image gives the filled sections their real colours.
        fillSource = task.getFinishImage(appContext, 1)
        synchronized(lock) {
            pageBitmap = bitmap
            paintedIds.clear()
        }
        // Every executed section is painted again: a saved layer may predate the last marks.
        fillExecutedSections()
    }

    /** Cancels a running prepare. */
    fun cancelPreDecode() {
        prepareJob?.let {
            if (!it.isDone) it.cancel(true)
        }
        prepareJob = null
    }

    fun isReady(): Boolean = prepared && pageBitmap != null

    /** True when contours are drawn as plain lines, false when textured with the finished image. */
    fun isSvgMode(): Boolean = svgMode

    /** Width of one cell of the highlight pattern, in task units. */
    fun getHighlightWidth(): Float = HIGHLIGHT_WIDTH

    /** The brief's blind flag (1: the picture is hidden until painted). */
    fun getBriefFlag(): Int = PaintingTaskManager.findTaskBrief(task.id)?.blind ?: 0

    // ───────── touches ─────────

    /**
     * A touch with the selected colour: the section is filled when the colour is that of its
     * group, otherwise touchCallback gets false.
     */
    fun handleTouch(section: SectionShape, @ColorInt color: Int): Boolean {
        val group = findGroup(section)
        if (group == null || group.delegateColor != color) {
            touchCallback?.onResult(false, section)
            return false
        }
        return handleTouch(section, touchCallback)
    }

    /**
     * Fills the section and reports to callback. With delayed (chained hint fills) the result is
     * posted after a short pause, so each fill shows before the next one starts.
     */
    fun handleTouch(section: SectionShape, callback: TouchCallback?, delayed: Boolean = false): Boolean {
        val success = isReady() && !task.isSectionExecuted(section) && fillSection(section)
        if (success) {
            refresh()
        }
        if (delayed) {
            mainHandler.postDelayed({ callback?.onResult(success, section) }, CHAIN_DELAY_MS)
        } else {
            callback?.onResult(success, section)
        }
        return success
    }

    /** Paints every executed section that the painted layer doesn't show yet. */
    fun fillExecutedSections() {
        val executed = task.getRegionIds().toList()
        var changed = false
        for (group in task.getSectionGroupValues()) {
            for (section in group.sectionList.toList()) {
                if (section != null && executed.contains(section.sectionId) && !paintedIds.contains(section.sectionId)) {
                    changed = fillSection(section) || changed
                }
            }
        }
        if (changed) {
            refresh()
        }
    }

    private fun fillSection(section: SectionShape): Boolean {
        synchronized(lock) {
            val bitmap = pageBitmap ?: return false
            val canvas = Canvas(bitmap)
            canvas.scale(bitmap.width / taskWidth.toFloat(), bitmap.height / taskHeight.toFloat())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            val source = fillSource
            if (source != null && !source.isRecycled) {
                paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                    setLocalMatrix(Matrix().apply {
                        setScale(taskWidth / source.width.toFloat(), taskHeight / source.height.toFloat())
                    })
                }
            } else {
                paint.color = findGroup(section)?.delegateColor ?: Color.GRAY
            }
            canvas.drawPath(pathOf(section), paint)
            paintedIds.add(section.sectionId)
            return true
        }
    }

    /** Asks the view for a redraw, from any thread. */
    private fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hook?.onRefresh()
        } else {
            mainHandler.post { hook?.onRefresh() }
        }
    }

    private fun pathOf(section: SectionShape): Path =
        sectionPaths.getOrPut(section.sectionId) { section.copyPath() }

    private fun findGroup(section: SectionShape): SectionGroup? {
        sectionGroupIds[section.sectionId]?.let { return task.getSectionGroup(it) }
        val group = task.getSectionGroupValues().firstOrNull { it.sectionList.contains(section) } ?: return null
        sectionGroupIds[section.sectionId] = group.groupId
        return group
    }

    // ───────── view transform ─────────

    /**
     * Records the viewport after a zoom or pan settles: view size, view position of the task
     * origin and SSIV scale (view pixels per source pixel), then asks for a redraw.
     */
    fun requestPdfContour(width: Int, height: Int, centerX: Float, centerY: Float, scale: Float) {
        viewWidth = width
        viewHeight = height
        val coordWidth = PaintingTaskView.maxTileSize * PaintingTaskView.TARGET_SCALE * PaintingTaskView.MAX_SCALE
        val factor = scale * coordWidth / taskWidth
        if (factor > 0f) {
            visibleTaskRect.set(-centerX / factor, -centerY / factor, (width - centerX) / factor, (height - centerY) / factor)
        }
        refresh()
    }

    private fun isVisible(bounds: RectF): Boolean =
        viewWidth == 0 || visibleTaskRect.isEmpty || RectF.intersects(visibleTaskRect, bounds)

    // ───────── drawing ─────────

    /** The painted layer, scaled to the view. */
    fun drawPageBitmap(canvas: Canvas, cx: Float, cy: Float, factor: Float) {
        val bitmap = pageBitmap ?: return
        if (bitmap.isRecycled) return
        canvas.save()
        canvas.translate(cx, cy)
        canvas.scale(factor * taskWidth / bitmap.width, factor * taskHeight / bitmap.height)
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
        canvas.restore()
    }

    /**
     * The pending sections of the selected group, covered with the highlight pattern chosen in
     * the settings, at the blinking alpha.
     */
    fun drawSectionsAlpha(canvas: Canvas, cx: Float, cy: Float, factor: Float, alpha: Float) {
        if (!isReady()) return
        val sections = task.getPendingSections(task.getCurrentIndex())
        if (sections.isEmpty()) return
        highlightPaint.shader = highlightShader()
        highlightPaint.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
        canvas.save()
        canvas.translate(cx, cy)
        canvas.scale(factor, factor)
        for (section in sections) {
            if (isVisible(section.getBounds())) {
                canvas.drawPath(pathOf(section), highlightPaint)
            }
        }
        canvas.restore()
    }

    private var patternKey = -1
    private var patternShader: Shader? = null

    private fun highlightShader(): Shader? {
        val pattern = SharedPrefsStore.getInt(appContext, "PalGames_prefHighlightAreaPattern", 4)
        if (pattern == patternKey && patternShader != null) return patternShader
        val size = PATTERN_TILE_PX
        val tile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val tileCanvas = Canvas(tile)
        val paint = Paint()
        when (pattern) {
            // 1: plain gray
            1 -> tile.eraseColor(Color.argb(150, 128, 128, 128))
            // 3: blue grid, 4 (default): pink grid
            else -> {
                val lineColor = if (pattern == 3) Color.rgb(90, 160, 255) else Color.rgb(255, 120, 170)
                tile.eraseColor(Color.argb(70, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor)))
                paint.color = lineColor
                tileCanvas.drawRect(0f, 0f, size.toFloat(), 2f, paint)
                tileCanvas.drawRect(0f, 0f, 2f, size.toFloat(), paint)
            }
        }
        // One tile covers one highlight cell, so the grid stays aligned with the reveal snapping.
        patternShader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT).apply {
            setLocalMatrix(Matrix().apply { setScale(HIGHLIGHT_WIDTH / size, HIGHLIGHT_WIDTH / size) })
        }
        patternKey = pattern
        return patternShader
    }

    /**
     * The group number of every pending section, at its label position, when the label is big
     * enough to read. Labels of the selected group are darker.
     */
    fun drawGroupIds(canvas: Canvas, cx: Float, cy: Float, factor: Float, viewToSourceScale: Float) {
        if (!isReady() || viewToSourceScale < MIN_LABEL_ZOOM) return
        val current = task.getCurrentIndex()
        for (group in task.getSectionGroupValues()) {
            val text = group.groupId.toString()
            labelPaint.color = if (group.groupId == current) LABEL_COLOR_SELECTED else LABEL_COLOR
            for (section in task.getPendingSections(group.groupId)) {
                drawLabel(canvas, text, section, cx, cy, factor)
            }
        }
    }

    private fun drawLabel(canvas: Canvas, text: String, section: SectionShape, x0: Float, y0: Float, factor: Float) {
        val pos = section.labelPos
        val textSize = pos.radius * factor * LABEL_SIZE_RATIO
        if (textSize < minLabelPx) return
        val x = x0 + pos.x * factor
        val y = y0 + pos.y * factor
        if (x + textSize < 0 || y + textSize < 0 || x - textSize > canvas.width || y - textSize > canvas.height) return
        labelPaint.textSize = textSize
        canvas.drawText(text, x, y - (labelPaint.descent() + labelPaint.ascent()) / 2, labelPaint)
    }

    /**
     * The label of one section on the reveal bitmap. targetRect is the bitmap's area in view
     * pixels measured from the task origin.
     */
    fun drawSectionLabel(canvas: Canvas, cx: Float, cy: Float, factor: Float, section: SectionShape, targetRect: Rect, viewToSourceScale: Float) {
        if (viewToSourceScale < MIN_LABEL_ZOOM) return
        val group = findGroup(section) ?: return
        labelPaint.color = LABEL_COLOR_SELECTED
        drawLabel(canvas, group.groupId.toString(), section, -targetRect.left.toFloat(), -targetRect.top.toFloat(), factor)
    }

    /** Adds a bitmap shown at bounds (task units) above the painted layer. */
    fun addExtraBitmap(bitmap: Bitmap, bounds: RectF) {
        synchronized(extraBitmaps) {
            extraBitmaps.add(Pair(bitmap, RectF(bounds)))
        }
        refresh()
    }

    fun drawExtraBitmaps(canvas: Canvas, cx: Float, cy: Float, factor: Float) {
        synchronized(extraBitmaps) {
            val dst = RectF()
            for ((bitmap, bounds) in extraBitmaps) {
                if (bitmap.isRecycled || !isVisible(bounds)) continue
                dst.set(cx + bounds.left * factor, cy + bounds.top * factor, cx + bounds.right * factor, cy + bounds.bottom * factor)
                canvas.drawBitmap(bitmap, null, dst, bitmapPaint)
            }
        }
    }

    /** A drawable (the Lottie animation) stretched over the task's width. */
    fun drawDrawable(canvas: Canvas, drawable: Drawable, cx: Float, cy: Float, factor: Float) {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        if (width <= 0 || height <= 0) return
        canvas.save()
        canvas.translate(cx, cy)
        val scale = factor * taskWidth / width
        canvas.scale(scale, scale)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    /** Covers everything outside the page with the screen background. */
    fun drawBoundMask(canvas: Canvas, cx: Float, cy: Float, factor: Float, width: Int, height: Int) {
        val right = cx + taskWidth * factor
        val bottom = cy + taskHeight * factor
        val w = width.toFloat()
        val h = height.toFloat()
        if (cy > 0) canvas.drawRect(0f, 0f, w, cy, maskPaint)
        if (bottom < h) canvas.drawRect(0f, bottom, w, h, maskPaint)
        if (cx > 0) canvas.drawRect(0f, maxOf(cy, 0f), cx, minOf(bottom, h), maskPaint)
        if (right < w) canvas.drawRect(right, maxOf(cy, 0f), w, minOf(bottom, h), maskPaint)
    }

    // ───────── saving ─────────

    /** A copy of the painted layer (RGB_565 in SVG mode), for saving. */
    fun peekPageBitmap(context: Context): Bitmap? {
        synchronized(lock) {
            val bitmap = pageBitmap ?: return null
            if (bitmap.isRecycled) return null
            return bitmap.copy(bitmap.config, false)
        }
    }

    /** The painted layer merged into one ARGB_8888 bitmap over a transparent page, for saving. */
    fun buildMergedBitmap(context: Context): Bitmap? {
        synchronized(lock) {
            val bitmap = pageBitmap ?: return null
            if (bitmap.isRecycled) return null
            val merged = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            Canvas(merged).drawBitmap(bitmap, 0f, 0f, null)
            return merged
        }
    }

    /**
     * The preview: white page, painted layer and line art, height pixels high (512 when height is
     * 0 or less).
     */
    @WorkerThread
    fun createThumbnail(context: Context, height: Int): Bitmap {
        val targetHeight = if (height > 0) height else THUMBNAIL_HEIGHT
        val targetWidth = maxOf(1, targetHeight * taskWidth / taskHeight)
        val thumbnail = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(thumbnail)
        canvas.drawColor(Color.WHITE)
        synchronized(lock) {
            val bitmap = pageBitmap
            if (bitmap != null && !bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, null, Rect(0, 0, targetWidth, targetHeight), bitmapPaint)
            }
        }
        // The shared contours are being moved by the tile decoders, so the line art is read again.
        val svgFile = File(task.getContourVPath(context))
        val lines = mutableListOf<ScalablePath>()
        if (svgFile.exists() && SVGParserUtils.parseSvgFile(lines, svgFile)) {
            canvas.save()
            canvas.scale(targetWidth / CONTOUR_WIDTH, targetWidth / CONTOUR_WIDTH)
            for (line in lines) {
                if (line.paint.style == Paint.Style.FILL) canvas.drawPath(line.path, line.paint)
                if (line.shadowPaint.style == Paint.Style.STROKE) canvas.drawPath(line.path, line.shadowPaint)
            }
            canvas.restore()
        }
        return thumbnail
    }

    /** Frees bitmaps and paths; the facility can't draw afterwards. */
    fun release() {
        cancelPreDecode()
        prepared = false
        hook = null
        touchCallback = null
        synchronized(lock) {
            pageBitmap = null
            fillSource?.recycle()
            fillSource = null
            paintedIds.clear()
        }
        synchronized(extraBitmaps) {
            extraBitmaps.clear()
        }
        synchronized(contours) {
            contours.clear()
        }
        sectionPaths.clear()
        sectionGroupIds.clear()
    }

    companion object {
        private val TAG: String = TaskDrawingFacility::class.java.simpleName
        private val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

        /** Contour (SVG) coordinates are 2048 wide. */
        const val CONTOUR_WIDTH = 2048f
        const val HIGHLIGHT_WIDTH = 8f
        private const val PATTERN_TILE_PX = 16
        private const val CHAIN_DELAY_MS = 150L
        private const val MIN_LABEL_DP = 6f
        private const val MIN_LABEL_ZOOM = 1f
        private const val LABEL_SIZE_RATIO = 1.2f
        private const val THUMBNAIL_HEIGHT = 512
        private val LABEL_COLOR = Color.rgb(150, 150, 150)
        private val LABEL_COLOR_SELECTED = Color.rgb(40, 40, 40)
    }
}
