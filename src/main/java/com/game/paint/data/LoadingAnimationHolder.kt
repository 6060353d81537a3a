/*
 * Holds loading-screen view references and animation flags, and loads a task's preview image into
 * previewImage. loadPreview picks a source: the GIF animation first, then a local preview or
 * contour file, then the display URL. It passes that source to setPreview, which builds a request
 * from PreviewImageLoader's thumbnail request. Views must be assigned before loadPreview, because
 * setPreview does nothing while previewImage is null.
 */
package com.game.paint.data

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.game.paint.GameApplication
import com.game.paint.tracking.CrashLogger
import com.game.paint.utils.NetworkUtils
import paint.image.PreviewImageLoader
import java.io.File

open class LoadingAnimationHolder {

    /** 加载动画时长 */
    var durationMs: Long = 500L

    /** 是否自动播放 */
    var autoPlay: Boolean = true

    // ── 视图引用 ──
    var loadingView: View? = null
    var cardView: CardView? = null
    var previewImage: ImageView? = null
    var progressView: View? = null
    var placeholderView: View? = null
    var previewContainer: View? = null
    var maskView: View? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    var actionView: View? = null
    var closeView: View? = null

    // ── 动画状态 ──
    var animationState: Int = 0
    var animating: Boolean = false
    /** 图片是否加载完成 */
    var loaded: Boolean = false
    var callback: (() -> Unit)? = null

    /**
     * 加载预览图：优先 GIF 动图，其次本地文件，再次预览地址
     */
    fun loadPreview(item: TaskHolder) {
        CrashLogger.log("setLoadingPreview", "LoadingAnimationItem loadUri item $this")
        val gifPreviewAnimation = item.task?.gifPreviewAnimation
        val resolvedUri = resolveLocalPath(item.task)
        val url = item.task?.getPreviewForDisplay(isInFrame = false, isPuzzle = false)

        // The first non-null source is used, and isGif is true only when the GIF animation was
        // chosen. If all three are null, an empty string is passed on.
        setPreview(item.task, gifPreviewAnimation ?: resolvedUri ?: url ?: "", gifPreviewAnimation != null)
    }

    /**
     * 解析任务对应的本地文件路径（preview → contour 优先级）
     */
    private fun resolveLocalPath(pbrief: PaintingTaskBrief?): String? {
        // With no task, the GIF and URL are also null, so setPreview receives an empty string.
        if (pbrief == null) {
            return null
        }

        // Paths are resolved with the application context, so no view or activity is needed here.
        val application = GameApplication.getInstance()
        val helper = PaintingTask.HELPER
        val previewItem = helper.getPreviewPath(application, pbrief.id)
        val contourItem = helper.getContourPath(application, pbrief.id)

        if (!previewItem.isNullOrEmpty() && File(previewItem).exists()) {

            return previewItem
        }
        if (!contourItem.isNullOrEmpty() && File(contourItem).exists()) {

            return contourItem
        }

        return null
    }

    /** 将预览图加载到 previewImage，isGif 为 true 时按 GIF 加载 */
    private fun setPreview(
        task: PaintingTaskBrief?,
        url: String,
        isGif: Boolean = false
    ) {
        CrashLogger.log("setLoadingPreview", "LoadingAnimationItem setPreview ivLoadingImage $previewImage")
        val imageView = previewImage
        if (imageView != null) {
            // With no network only an existing local file is loaded. Otherwise the view keeps
            // its current image.
            if (!NetworkUtils.isNetworkAvailable(imageView.context) && !File(url).exists()) {
                return
            }
            // Both branches start from this same thumbnail request and use DiskCacheStrategy.ALL.
            val requestBuilder = PreviewImageLoader.loadThumbnail(imageView.context, task)
            if (isGif) {
                requestBuilder.asGif()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(url)
                    .into(imageView)
            } else {
                // If the view's context is an Activity whose intent carries a non-blank
                // "extra_theme_preivew" string that differs from url, that string is loaded
                // instead. For example, url a.png with extra b.png loads b.png, while an extra
                // equal to a.png keeps a.png.
                val wrapperItem = imageView.context as? Activity
                val intentItem = wrapperItem?.intent
                val readExtra = intentItem?.getStringExtra("extra_theme_preivew")

                val extraValue = if (readExtra == null || readExtra.isBlank() || readExtra == url) null else readExtra

                val finalUrl = if (extraValue == null) url else extraValue

                requestBuilder.load(finalUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }
        }
    }
}
