/*
 * Shows a painting task as a zoomable tiled image: the base view tiles the contour image through a
 * decoder built from a TaskDrawingFacility, and onDraw has the facility paint page, section,
 * label, extra-bitmap, animation and mask layers around those tiles. Task coordinates map to the
 * view's source space by the uniform factor coordSize.x / task source width, and centerPoint holds
 * the view position of the source origin; every facility draw call receives both. Scale changes,
 * centre changes and touch releases queue a 100 ms debounced request that has the facility rebuild
 * its contour for the current transform. attachFacility must run before anything else useful
 * happens: it loads the image, sets a minimum scale and starts an optional Lottie animation. Each
 * animation layer is shown, and backed by a patch of the finished image cut to its path, once the
 * task reports its region id as active.
 */
package com.game.paint.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.AsyncTask
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.data.PaintingTask
import com.game.paint.data.SectionShape
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.utils.AppLog
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.TaskDrawingFacility
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Until attachFacility runs, taskFacility is null, so every facility draw is skipped and source
 * sizes fall back to 2048.
 */
class PaintingTaskView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : SubsamplingScaleImageView(context, attributeSet) {
    private var taskFacility: TaskDrawingFacility? = null
    /**
     * View-pixel position of source point (0, 0), refreshed in onReady and onCenterChanged; every
     * facility draw uses it as its translation.
     */
    private val centerPoint: PointF = PointF(0f, 0f)

    /**
     * Set on a down event and cleared once the finger travels touchSlop (15 dp converted to
     * pixels); while it is set, smaller moves are swallowed so a tap does not start a pan.
     */
    private var touchDownPoint: PointF? = null
    private val touchSlop = DeviceUtils.dpToPx(15f)

    private var sectionAlpha: Float = 1f
    /**
     * Nine keyframes over 4 s give eight 500 ms steps: the activated sections blink 1→0→1→0→1 in
     * the first 2 s, then hold fully opaque for 2 s, and the cycle repeats until
     * resetActivatedAnim cancels it.
     */
    private val activatedSectionAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0f, 1f, 0f, 1f, 1f, 1f, 1f, 1f).apply {
            addUpdateListener { animation ->
                sectionAlpha = animation.animatedValue as Float
                invalidate()
            }
            duration = 4_000L
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Region ids whose finished-image patch has already been added to the facility, so each patch
     * is built at most once until recycle clears the list.
     */
    private val appliedIds = mutableListOf<Int>()
    private val pendingGroupIds = mutableListOf<Int>()
    /**
     * True only when the task brief has a non-null animUrl; startLottieAnim does nothing while it
     * is false.
     */
    private var hasAnimTemplate = false

    /**
     * The decoded region is only sampled through a shader into an ARGB_8888 bitmap, so the opaque
     * 16-bit format is enough here and uses half the memory.
     */
    private val animBgDecodeOptions by lazy {
        BitmapFactory.Options().apply {
            this.inPreferredConfig = Bitmap.Config.RGB_565
        }
    }

    companion object {
        const val ENABLED = true
        /**
         * Shared by every instance and read by coordSize, setMaxTileSize and the custom minimum
         * scale, so its value at attachFacility time fixes the tile and coordinate sizes.
         */
        var maxTileSize: Int = 1024
        const val TARGET_SCALE = 8.0F
        const val MAX_SCALE = 1.0F
        const val MIN_TILE_DPI = 320
        /**
         * SRC_IN with a transparent colour multiplies the transparent colour by the layer's alpha,
         * so every pixel the layer draws ends up fully transparent.
         */
        private val ANIM_HIDE_FILTER: PorterDuffColorFilter by lazy { PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN) }
        /**
         * DST keeps the destination, which is the layer's own pixel, so the layer draws unchanged.
         */
        private val ANIM_SHOW_FILTER: PorterDuffColorFilter by lazy { PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.DST) }
        val TAG: String = PaintingTaskView::class.java.simpleName

        /** Tile size of the decoders; tileDpi() * 8 is the source width, equal to coordSize.x. */
        fun tileDpi(): Int = maxTileSize

        /** Contours are textured with the finished image unless the default line colour is on. */
        fun isRegionDecodeEnabled(context: Context): Boolean =
            !FirebaseRemoteConfigManager.getInstance(context).isTaskDefaultLineColorEnable()

        fun isTextureEnabled(context: Context): Boolean = isRegionDecodeEnabled(context)

        /**
         * Example: a 1080×2340 screen at 440 dpi gives minDpi 320 and 1080*320/440*8.55/8 ≈ 839;
         * any result above 1024 is capped at 1024.
         */
        fun computeMaxTileSize(context: Context): Int {
            val metrics: DisplayMetrics = context.resources.displayMetrics

            val dpi = (metrics.xdpi + metrics.ydpi) / 2
            val minDpi = min(dpi, MIN_TILE_DPI.toFloat()).toInt()
            // min(...) * minDpi is integer arithmetic, and dividing by the Float dpi turns the
            // rest of the expression into floating point.
            val tileSize = (min(metrics.widthPixels, metrics.heightPixels) * minDpi / dpi * 8.55 / TARGET_SCALE).toInt()
            maxTileSize = tileSize

            if (maxTileSize > 1024) {
                maxTileSize = 1024
            }
            return maxTileSize
        }

        /**
         * Animation is shown unless the default line color is enabled in the config.
         */
        fun isAnimEnabled(context: Context): Boolean {
            // ENABLED is a constant true, so the result depends only on the remote-config flag.
            return (ENABLED
                    and !FirebaseRemoteConfigManager.getInstance(context).isTaskDefaultLineColorEnable())
        }

        private fun hideColorFilter(): ColorFilter = ANIM_HIDE_FILTER
        /**
         * Used as a Lottie value callback so the filter chosen for a layer is returned on every
         * frame.
         */
        private fun keepColorFilter(filter: ColorFilter): ColorFilter {
            return filter
        }

        /**
         * Called on each Lottie frame so the animation, which is drawn inside onDraw, is
         * repainted.
         */
        private fun onAnimationUpdate(view: PaintingTaskView, valueAnimator: ValueAnimator) {
            view.invalidate()
        }

        private fun decodeAnimImage(view: PaintingTaskView, taskId: String, asset: LottieImageAsset): Bitmap? {
            // Image assets are read from the task's slogan-images directory under their
            // composition file name; a decode failure returns null.
            val assetPath = PaintingTask.HELPER.getSloganImagesPath(view.context, taskId) + asset.fileName
            return BitmapFactory.decodeFile(assetPath)
        }

        private fun onLottieComposition(
            animDrawable: LottieDrawable,
            view: PaintingTaskView,
            composition: LottieComposition
        ) {
            // Key paths only resolve once a composition is set, so applyAnimationBitmaps has to
            // run after setComposition and before playback starts.
            animDrawable.setComposition(composition)
            view.applyAnimationBitmaps()
            animDrawable.start()
        }

        private fun refreshFacilityTransform(view: PaintingTaskView) {
            // Hands the view size, the source-origin position and the current scale to the
            // facility so it can rebuild its contour for this transform.
            view.taskFacility?.requestPdfContour(
                view.width, view.height,
                view.centerPoint.x, view.centerPoint.y,
                view.scale
            )
            view.invalidate()
        }
    }

    private var animDrawable: LottieDrawable? = null
    private var regionDecoder: BitmapRegionDecoder? = null
    private var touchListener: TaskViewTouchListener? = null
    fun startActivatedAnim() {
        // The animator starts again from its first keyframe.
        activatedSectionAnimator.start()
    }

    fun resetActivatedAnim() {
        activatedSectionAnimator.cancel()
        // Restores full opacity, so the sections stay visible once blinking stops.
        sectionAlpha = 1f
        invalidate()
    }

    /**
     * Inverse of taskToViewCoord; a null result from viewToSourceCoord is passed on to the caller.
     */
    fun viewToTaskCoord(f1: Float, f2: Float, sTarget: PointF = PointF()): PointF? {
        val coordSize: Point = coordSize
        val targetSize = taskFacility?.task?.getSourceWidth() ?: 2048

        val sPointF = viewToSourceCoord(f1, f2, sTarget)
        // Both axes are divided by coordSize.x, so one uniform factor applies. With coordSize.x
        // 8192 and source width 2048, source x 4096 maps to task x 1024.
        sPointF?.set(sPointF.x / coordSize.x * targetSize, sPointF.y / coordSize.x * targetSize)
        return sPointF
    }

    /**
     * Example: with maxTileSize 1024 the width is 1024*8*1 = 8192; a 2048×1536 task (ratio 1.333)
     * gives a height of 6144.
     */
    val coordSize: Point
        get() {
            val sourceWidth = taskFacility?.task?.getSourceWidth() ?: 2048
            val sourceHeight = taskFacility?.task?.getSourceHeight() ?: 2048
            val sourceRatio = sourceWidth.toFloat() / sourceHeight.toFloat()
            val vW: Float = maxTileSize * TARGET_SCALE * MAX_SCALE
            val vH: Float = vW / sourceRatio
            return Point(vW.toInt(), vH.toInt())
        }

    /**
     * Last touch position in view pixels, truncated to whole pixels in onTouchEvent.
     */
    val touchPoint: Point
        get() = Point(touchX, touchY)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the pause in onDetachedFromWindow; it has no effect if the animator was never
        // started.
        activatedSectionAnimator.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activatedSectionAnimator.pause()
        // Drops any queued contour refresh so it does not run for a detached view.
        handler.removeCallbacks(resetRunnable)
    }

    /**
     * False when no facility is attached, because null never equals 1.
     */
    fun blind(): Boolean = taskFacility?.getBriefFlag() == 1

    /**
     * The page bitmap is drawn here, above the tiles, only when it is not RGB_565. The opaque 565
     * form would hide the tiles, so onPreDraw draws it underneath them instead. The factor scale *
     * coordSize.x / workSpaceSize is view pixels per task unit: for example 0.1 * 8192 / 2048 =
     * 0.4.
     */
    override fun onDraw(canvas: Canvas) {
        var timer = System.currentTimeMillis()
        onPreDraw(canvas)
        super.onDraw(canvas)
        AppLog.debug(TAG, "super.onDraw(canvas) takes ${System.currentTimeMillis() - timer} ms")
        val workSpaceSize = taskFacility?.task?.getSourceWidth() ?: 2048
        val coordSize: Point = coordSize
        if (!isRgb565Bitmap()) {
            timer = System.currentTimeMillis()
            taskFacility?.drawPageBitmap(canvas, centerPoint.x, centerPoint.y, scale * coordSize.x / workSpaceSize)
            AppLog.debug(TAG, "onPreDraw drawPaintedSection takes ${System.currentTimeMillis() - timer} ms")
        }
        timer = System.currentTimeMillis()
        // Current scale relative to the scale at which the image fills the view width. Example:
        // width 1080 and sWidth 8192 give 0.1318, so at scale 0.2637 the value is 2.
        val viewToSourceScale = scale / (width.toFloat() / sWidth.toFloat())
        taskFacility?.drawGroupIds(canvas, centerPoint.x, centerPoint.y, scale * coordSize.x / workSpaceSize, viewToSourceScale)
        AppLog.debug(TAG, "drawUnexecutedGroupId takes ${System.currentTimeMillis() - timer} ms")
        timer = System.currentTimeMillis()
        taskFacility?.drawExtraBitmaps(canvas, centerPoint.x, centerPoint.y, scale * coordSize.x / workSpaceSize)
        AppLog.debug(TAG, "drawAnimMask takes ${System.currentTimeMillis() - timer} ms")

        if (animDrawable != null) {
            timer = System.currentTimeMillis()
            // Draws the Lottie drawable in task space even before its composition has loaded.
            taskFacility?.drawDrawable(canvas, animDrawable ?: return, centerPoint.x, centerPoint.y, scale * coordSize.x / workSpaceSize)
            AppLog.debug(TAG, "drawAnim takes ${System.currentTimeMillis() - timer} ms")
        } else {
            // Retries creating the animation on every draw until it exists; startLottieAnim
            // returns at once when there is no template or no data file.
            startLottieAnim()
        }

        timer = System.currentTimeMillis()
        // Drawn last so the bound mask covers every earlier layer.
        taskFacility?.drawBoundMask(canvas, centerPoint.x, centerPoint.y, scale * coordSize.x / workSpaceSize, width, height)
        AppLog.debug(TAG, "drawBoundMask takes ${System.currentTimeMillis() - timer} ms")
    }

    // Draws the layers that lie below the tiles; called first in onDraw.
    fun onPreDraw(canvas: Canvas) {
        val workSpaceSize = taskFacility?.task?.getSourceWidth() ?: 2048
        val coordSize = coordSize
        var timer = System.currentTimeMillis()
        // The opaque 565 page bitmap has to go under the tiles, so it is painted before
        // super.onDraw.
        if (isRgb565Bitmap()) {
            taskFacility?.drawPageBitmap(canvas, centerPoint.x, centerPoint.y, scale * coordSize.x / workSpaceSize)
            AppLog.debug(TAG, "onPreDraw drawPaintedSection takes ${System.currentTimeMillis() - timer} ms")
            timer = System.currentTimeMillis()
        }

        // sectionAlpha follows activatedSectionAnimator, so the activated sections blink with it.
        taskFacility?.drawSectionsAlpha(canvas, centerPoint.x, centerPoint.y, scale * coordSize.x / workSpaceSize, sectionAlpha)
        AppLog.debug(TAG, "onPreDraw drawActivatedSectionGroup takes ${System.currentTimeMillis() - timer} ms")
    }

    private var touchX = 0
    private var touchY = 0

    /**
     * Records every touch position, swallows small moves, and queues a contour refresh when a
     * pointer lifts or the gesture is cancelled. Everything else goes to the gesture detector
     * first and then to the base view's pan and zoom handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchX = event.x.toInt()
        touchY = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> touchDownPoint = PointF(event.x, event.y)
            MotionEvent.ACTION_MOVE -> touchDownPoint?.let {
                // Returning true here keeps both the gesture detector and the base view from
                // seeing the move, so the image does not shift while a tap is still possible.
                if (DeviceUtils.distance(it.x, it.y, event.x, event.y) < touchSlop) {
                    return true
                } else {
                    touchDownPoint = null
                }
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_2_UP, MotionEvent.ACTION_UP -> {
                scheduleReset()
            }
            MotionEvent.ACTION_CANCEL -> scheduleReset()
        }
        // Once the touch listener consumes a tap, the base view never receives that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * False when there is no facility or no page bitmap.
     */
    fun isRgb565Bitmap() = taskFacility?.pageBitmap?.config == Bitmap.Config.RGB_565

    fun drawSection(canvas: Canvas, section: SectionShape, targetRect: Rect) {
        // Labels are drawn only when zoomed past the fit-width scale, where viewToSourceScale is
        // above 1.
        if (scale > width.toFloat() / sWidth.toFloat()) {
            val workSpaceSize: Int = taskFacility?.task?.getSourceWidth() ?: 2048
            val coordSize = coordSize
            val viewToSourceScale = scale / (width.toFloat() / sWidth.toFloat())
            taskFacility?.drawSectionLabel(canvas, centerPoint.x, centerPoint.y, scale * coordSize.x / workSpaceSize, section, targetRect, viewToSourceScale)
        }
    }

    fun animateToCenter(center: PointF, listener: OnAnimationEventListener? = null) {
        // Nothing runs if animateScaleAndCenter returns null. The animation cannot be interrupted
        // by touch, and its events reach listener through the null-tolerant forwarder.
        animateScaleAndCenter(TARGET_SCALE, center)?.apply {
            withInterruptible(false)
            withOnAnimationEventListener(AnimationEventForwarder(listener))
            start()
        }
    }

    fun requestReset() {
        scheduleReset()
    }

    fun resetScaleCenter() {
        // Returns while no image size is known, because the centre would be (0, 0).
        if (sWidth == 0) {
            return
        }
        // Zooms out to the minimum scale over 300 ms, centred on the middle of the source.
        val targetScale = minScale
        val targetCenter = PointF(sWidth / 2F, sHeight / 2F)
        AppLog.debug(TAG, "resetScaleCenter targetScale = $targetScale, targetCenter = (${targetCenter.x}, ${targetCenter.y})")
        animateScaleAndCenter(targetScale, targetCenter)?.apply {
            withDuration(300)
            start()
        }
    }

    /**
     * Must be called once, with an Activity context, before the view is useful. The steps run in
     * order: the decoder factory is installed before setImage so the load uses it, and the minimum
     * scale is set before requestReset and startLottieAnim run.
     */
    fun attachFacility(facility: TaskDrawingFacility, listener: OnImageLoadedListener) {
        imageLoadedListener = listener
        // The decoders share the facility's contour paths, so tiles are decoded one at a time.
        setExecutor(AsyncTask.SERIAL_EXECUTOR)
        // Sets the facility's hook so that any refresh inside the facility invalidates this view.
        taskFacility = facility.apply {
            hook = facilityListener
        }

        setDebug(false)
        setMaxTileSize(maxTileSize, maxTileSize)

        setRegionDecoderFactory(
            PaintingDecoderFactory(context, facility)
        )
        setImage(ImageSource.uri(facility.task.getContourSvgBitmapPath(context)))

        val brief = PaintingTaskManager.findTaskBrief(facility.task.taskId)
        // A missing brief, or one with a null animUrl, means there is no animation template.
        hasAnimTemplate = brief?.let {
            null != it.animUrl
        } ?: false

        val taskType = PaintingTaskManager.findTaskBrief(facility.task.taskId)?.let {
            it.taskType
        } ?: 0

        // The cast throws if the view was inflated with a context that is not an Activity.
        val context: Activity = context as Activity
        val dm = DisplayMetrics()
        context.windowManager
            ?.defaultDisplay
            ?.getMetrics(dm)

        val screenW = dm.widthPixels.toFloat()
        val screenH = dm.heightPixels.toFloat()

        val simpleRatio = screenH / screenW
        // Screens whose height is 1 to 1.3 times their width count as near-square; the view then
        // gets a 70 dp bottom margin and a smaller height factor.
        val isSimpleRatio = simpleRatio >= 1F && simpleRatio <= 1.3F

        if (isSimpleRatio) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = DeviceUtils.dpToPx(70F).roundToInt()
            }
        }

        // Type 1 tasks in portrait use 78% of the screen width. Otherwise the width factor stays
        // at 1.
        val wFactor = if (taskType == 1 && context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) 0.78F else 1F
        val hFactor = if (isSimpleRatio) {
            if (taskType == 1) 0.35F else 0.60F
        } else {
            if (taskType == 1 && context.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                0.5f
            } else {
                1f
            }
        }

        if (wFactor < 1F || hFactor < 1F) {
            setMinimumScaleType(SCALE_TYPE_CUSTOM)
            // The smaller factor picks the limiting axis, and its pixel length divided by
            // coordSize.x gives the scale at which the image spans it. Example: wFactor 0.78 on a
            // 1080 px width gives 842.4 / 8192 ≈ 0.103.
            val targetScale = (if (wFactor < hFactor) {
                screenW * wFactor
            } else {
                screenH * hFactor
            }) / (maxTileSize * TARGET_SCALE * MAX_SCALE)
            minScale = targetScale
        }
        requestReset()
        startLottieAnim()
    }

    fun startLottieAnim() {
        // Nothing happens without a template, or when a drawable already exists.
        if (hasAnimTemplate) {
            if (animDrawable == null) {
                val id = taskFacility?.task?.taskId ?: return
                val counterPath = File(PaintingTask.HELPER.getAnimDataPath(context, id))
                val fis = try {
                    FileInputStream(counterPath)
                } catch (e: FileNotFoundException) {
                    // With no animation data file the method returns with animDrawable still null,
                    // so the next onDraw tries again.
                    return
                }
                val drawable = LottieDrawable().apply {
                    enableMergePathsForKitKatAndAbove(true)
                    // The view is the drawable's callback, so it is invalidated when the drawable
                    // changes.
                    callback = this@PaintingTaskView
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                    addAnimatorUpdateListener { animator ->
                        onAnimationUpdate(this@PaintingTaskView, animator)
                    }
                    setImageAssetDelegate {
                        decodeAnimImage(this@PaintingTaskView, id, it)
                    }
                }

                // The composition is parsed asynchronously. On success onLottieComposition applies
                // the layer filters and starts playback; a failure is only logged.
                LottieCompositionFactory.fromJsonInputStream(fis, id).apply {
                    addListener {
                        onLottieComposition(drawable, this@PaintingTaskView, it)
                    }
                    addFailureListener {
                        AppLog.warn(TAG, "Lottie drawable failed: ${it.message}")
                    }
                }
                // Set right away so later draws do not build a second drawable while the
                // composition is still loading.
                animDrawable = drawable
                val decodePath = File(PaintingTask.HELPER.getAnimFinishedPath(context, id))
                if (decodePath.exists()) {
                    // Opened only if the finished image exists; without it applyAnimationBitmaps
                    // applies the layer filters but builds no background patches.
                    regionDecoder = BitmapRegionDecoder.newInstance(decodePath.absolutePath, false)
                }
            }
        }
    }

    /**
     * Runs in two passes. First it gives each animation layer a colour filter: shown if its index
     * is in the task's active region ids, hidden otherwise, or every layer hidden when there is no
     * animation config. Then, for each active id not yet in appliedIds, it cuts that layer's path
     * out of the finished image and adds the patch to the facility at the path's source bounds.
     */
    fun applyAnimationBitmaps() {
        val facility = taskFacility ?: return
        val activatedIdentifier = facility.task.getAnimRegionIds()
        pendingGroupIds.clear()

        animDrawable?.let { dra ->
            facility.task.animConfig?.let { config ->
                config.layers.mapNotNull { it }.forEach { layer ->
                    dra.resolveKeyPath(
                        KeyPath(
                            layer.name,
                            "**"
                        )
                    ).forEach {
                        val filter: ColorFilter =
                            if (activatedIdentifier.contains(layer.index)) {
                                ANIM_SHOW_FILTER
                            } else {
                                ANIM_HIDE_FILTER
                            }
                        dra.addValueCallback(
                            it,
                            LottieProperty.COLOR_FILTER
                        ) { keepColorFilter(filter) }
                    }
                }
            } ?: run {
                // With no config every key path is hidden, so the animation draws nothing.
                dra.resolveKeyPath(KeyPath("**")).forEach {
                    dra.addValueCallback(
                        it,
                        LottieProperty.COLOR_FILTER
                    ) { hideColorFilter() }
                }
            }
        }

        // 制作背景
        val animConfig = facility.task.animConfig ?: return
        val configLayers = run {
            animConfig.layers.mapNotNull {
                it
            }
        }
        val regionDecoder = this.regionDecoder ?: return
        // recycle recycles the decoder but keeps the reference, so this check stops decoding after
        // recycle.
        if (regionDecoder.isRecycled) {
            return
        }

        // Example: a 1024 px wide finished image over source width 2048 gives 0.5, so path bounds
        // 100..300 decode pixels 50..150.
        val decoderScale = regionDecoder.width / facility.task.getSourceWidth().toFloat()
        activatedIdentifier.forEach {
            if (!appliedIds.contains(it)) {
                // Marked as applied before decoding, so a layer with no matching index, no path or
                // a failed decode is not tried again.
                appliedIds.add(it)
                configLayers.find { layer ->
                    layer.index == it
                }?.let { layer ->
                    layer.createPath()?.let { path ->
                        val srcBound = RectF()
                        path.computeBounds(srcBound, true)

                        val decodeBound = Rect(
                            (srcBound.left * decoderScale).roundToInt(),
                            (srcBound.top * decoderScale).roundToInt(),
                            (srcBound.right * decoderScale).roundToInt(),
                            (srcBound.bottom * decoderScale).roundToInt()
                        )

                        // decodeRegion can return null; that id then gets no patch.
                        regionDecoder.decodeRegion(decodeBound, animBgDecodeOptions)?.let { region ->
                            val bitmap = Bitmap.createBitmap(srcBound.width().roundToInt(), srcBound.height().roundToInt(), Bitmap.Config.ARGB_8888)
                            val targetCanvas = Canvas(bitmap)
                            targetCanvas.save()

                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

                            // Rescales the decoded region back to source units (dividing by
                            // decoderScale), so its pixels line up with the path's source
                            // coordinates.
                            val compressedRegion = Bitmap.createScaledBitmap(
                                region,
                                (region.width / decoderScale).roundToInt(),
                                (region.height / decoderScale).roundToInt(),
                                true
                            )

                            // REPEAT only covers the few edge pixels that rounding can leave
                            // outside the rescaled region.
                            paint.shader = BitmapShader(
                                compressedRegion,
                                Shader.TileMode.REPEAT,
                                Shader.TileMode.REPEAT
                            )

                            // Moves the path so its bounds start at (0, 0). It then fits the patch
                            // bitmap and lines up with the shader, whose origin is the region's
                            // top-left corner.
                            path.offset(-srcBound.left, -srcBound.top)
                            targetCanvas.drawPath(path, paint)

                            targetCanvas.restore()
                            // The facility draws these patches in drawExtraBitmaps at srcBound in
                            // task coordinates.
                            facility.addExtraBitmap(bitmap, srcBound)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing appliedIds means a later applyAnimationBitmaps would rebuild every patch. The
     * decoder is recycled but its reference is kept.
     */
    override fun recycle() {
        super.recycle()
        animDrawable?.cancelAnimation()
        animDrawable?.clearComposition()
        animDrawable = null
        regionDecoder?.recycle()
        appliedIds.clear()
        pendingGroupIds.clear()
    }

    /**
     * Example: task x 1024 with coordSize.x 8192 and source width 2048 becomes source x 4096
     * before conversion to view pixels.
     */
    fun taskToViewCoord(f1: Float, f2: Float, vTarget: PointF = PointF()): PointF? {
        val coordSize: Point = coordSize
        val targetSize = taskFacility?.task?.getSourceWidth() ?: 2048
        return sourceToViewCoord(
            f1 * coordSize.x / targetSize,
            f2 * coordSize.x / targetSize,
            vTarget
        )
    }

    /**
     * Debounces the refresh: each call cancels the pending one and requeues it 100 ms later, so a
     * burst of scale or centre changes leads to a single contour rebuild.
     */
    fun scheduleReset() {
        handler.removeCallbacks(resetRunnable)
        handler.postDelayed(resetRunnable, TimeUnit.MILLISECONDS.toMillis(100))
    }

    /**
     * Property initializers run in textual order, so handler and resetRunnable exist before the
     * init block below registers listeners that call requestReset.
     */
    private val handler = Handler()
    private val resetRunnable = Runnable { refreshFacilityTransform(this) }

    private var taskViewStateChangedListener: TaskViewStateListener? = null

    init {
        setQuickScaleEnabled(false)
        // Together with TARGET_SCALE 8 in coordSize, this lets one source pixel map to at most one
        // view pixel.
        maxScale = 1.0F

        setPanLimit(PAN_LIMIT_CENTER)
        this.setMinimumTileDpi(MIN_TILE_DPI)

        setOnStateChangedListener(object : OnStateChangedListener {
            // Every scale change queues a contour refresh and is then forwarded to the optional
            // state listener.
            override fun onScaleChanged(newScale: Float, origin: Int) {
                requestReset()
                taskViewStateChangedListener?.onScaleChanged(newScale, origin)
            }

            override fun onCenterChanged(newCenter: PointF?, origin: Int) {
                // Falls back to (0, 0) if the base view cannot convert yet.
                centerPoint.set(sourceToViewCoord(0F, 0F) ?: PointF(0f, 0f))
                requestReset()
                taskViewStateChangedListener?.onCenterChanged(newCenter, origin)
            }
        })
        setOnImageEventListener(object : OnImageEventListener {
            override fun onReady() {
                // Sets the origin position for the first draw, before any centre change has
                // happened.
                centerPoint.set(sourceToViewCoord(0F, 0F) ?: PointF(0f, 0f))
            }

            override fun onImageLoaded() {

            }

            override fun onPreviewLoadError(e: Exception?) {

            }

            override fun onImageLoadError(e: Exception?) {

            }

            override fun onTileLoadError(e: Exception?) {

            }

            override fun onPreviewReleased() {

            }

        })
    }

    /**
     * Each callback passes task coordinates to the touch listener and does nothing if none is set.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            touchListener ?: return
            touchListener?.let {
                viewToTaskCoord(e.x, e.y)?.let { hassagePoint ->
                    it.onLongPress(hassagePoint)
                }
            }
        }

        override fun onDoubleTapEvent(p0: MotionEvent): Boolean {
            // Handled only on the second tap's up event; if the point cannot be converted the
            // method returns false.
            if (p0.action == MotionEvent.ACTION_UP) {
                touchListener?.let {
                    val po = viewToTaskCoord(p0.x, p0.y) ?: return false
                    return it.onDoubleTap(po)
                }
            }

            return super.onDoubleTapEvent(p0)
        }

        // Also fires for the first tap of a double tap, because this listener is not notified on
        // single-tap confirmation.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val listener = touchListener
            if (listener != null) {
                val point = viewToTaskCoord(e.x, e.y) ?: return false
                val consume: Boolean = listener.onSingleTap(point)
                if (consume) {
                    return true
                }
            }
            return super.onSingleTapUp(e)
        }
    }

    private val gestureDetector: GestureDetector = GestureDetector(context, gestureListener)

    fun setTaskViewStateChangedListener(listener: TaskViewStateListener) {
        taskViewStateChangedListener = listener
    }

    private var imageLoadedListener: OnImageLoadedListener? = null

    /**
     * Overrides the base view's hook and forwards to the listener given to attachFacility.
     */
    override fun onImageLoaded() {
        imageLoadedListener?.onImageLoaded()
    }

    fun interface OnImageLoadedListener {
        fun onImageLoaded()
    }

    /** Shows every section the task has marked executed on the painted layer, and the animation layers they complete. */
    fun markAllSectionsExecuted() {
        taskFacility?.fillExecutedSections()
        applyAnimationBitmaps()
        invalidate()
    }

    fun setTaskViewTouchListener(listener: TaskViewTouchListener) {
        touchListener = listener
    }

    interface TaskViewTouchListener {
        fun onLongPress(point: PointF)
        fun onSingleTap(point: PointF): Boolean
        fun onDoubleTap(point: PointF): Boolean
    }

    /**
     * Adds nothing to the base listener; state changes reach it from the init block's listener
     * after a contour refresh has been queued.
     */
    interface TaskViewStateListener : SubsamplingScaleImageView.OnStateChangedListener

    /**
     * Lets animateToCenter accept a null listener, since every callback is forwarded only when one
     * is present.
     */
    private class AnimationEventForwarder(
        private val listener: SubsamplingScaleImageView.OnAnimationEventListener?
    ) : SubsamplingScaleImageView.OnAnimationEventListener {
        override fun onComplete() {
            listener?.onComplete()
        }

        override fun onInterruptedByUser() {
            listener?.onInterruptedByUser()
        }

        override fun onInterruptedByNewAnim() {
            listener?.onInterruptedByNewAnim()
        }
    }

    /**
     * Installed as the facility's hook in attachFacility, so redraw requests from the facility
     * invalidate this view.
     */
    private val facilityListener = object : TaskDrawingFacility.RefreshHook {
        override fun onRefresh() {
            invalidate()
        }
    }
}
