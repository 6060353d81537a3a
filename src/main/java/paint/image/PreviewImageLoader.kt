/*
 * Builds Glide request options for painting-task thumbnails. loadThumbnail makes them the defaults
 * of the context's RequestManager and returns it for the caller to load into. preloadThumbnail
 * merges a wider sizing into the activity's manager and preloads the finished image. Sizes follow
 * screen width and whether the task is single type, and processing tasks are keyed by a
 * TaskSignatureCache signature.
 */
package paint.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTaskBrief

private const val WIDTH_PERCENT = 0.4f

class PreviewImageLoader {
    companion object {
        @SuppressLint("CheckResult")
        fun loadThumbnail(context: Context, paintingTaskBean: PaintingTaskBrief?): RequestManager {
            val glide = Glide.with(context)

            // Starts from the app-wide defaults (PaintAppGlideModule), as the options replace the
            // RequestManager's defaults.
            val options = RequestOptions().format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL)
            options.centerCrop()
            // Single-type tasks use the glide_placeholder_3_4 drawable and all others use
            // glide_placeholder, both while loading and on error.
            if (BuildConfig.supportGlidePlaceHolder) {
                if (paintingTaskBean?.isSingleType == true) {
                    options.placeholder(R.drawable.glide_placeholder_3_4)
                    options.error(R.drawable.glide_placeholder_3_4)
                } else {
                    options.placeholder(R.drawable.glide_placeholder)
                    options.error(R.drawable.glide_placeholder)
                }
            }
            options.dontAnimate()
            options.encodeQuality(100)

            // The signature holds app version, task id and that task's counter, so it changes
            // after TaskSignatureCache.recordTask; a null id becomes an empty string.
            if (paintingTaskBean?.executeStatus == ExecuteStatus.Processing) {
                options.signature(
                    ObjectKey(
                        TaskSignatureCache.nextTaskKey(
                            paintingTaskBean.id ?: ""
                        )
                    )
                )
            }

            val dm = context.resources.displayMetrics
            val width = WIDTH_PERCENT * dm.widthPixels
            // For example, a 1080 px wide screen gives width 432; a processing single-type task
            // then gets height about 768, while non-single tasks stay square at 432.
            val height =
                if (paintingTaskBean?.isSingleType == true) width * if (paintingTaskBean.executeStatus == ExecuteStatus.None)
                    1.77714285714f
                else
                    1.7777778f else width

            val width2 = WIDTH_PERCENT * dm.widthPixels

            options.override(width2.toInt(), height.toInt())

            // This replaces the manager's defaults, so later loads through the returned manager
            // use these options.
            return glide.setDefaultRequestOptions(options)
        }

        @SuppressLint("CheckResult")
        fun preloadThumbnail(activity: Activity, paintingTaskBean: PaintingTaskBrief) {
            val glide = Glide.with(activity)

            val options = RequestOptions()
            options.centerCrop()
            options.dontAnimate()

            options.encodeQuality(100)

            val dm = activity.resources.displayMetrics
            val width = 0.8f * dm.widthPixels
            val height = if (paintingTaskBean.isSingleType)
                width * (if (paintingTaskBean.executeStatus == ExecuteStatus.None) 1.77714285714f else 1.7777778f)
            else width
            options.override(width.toInt(), height.toInt())

            // Unlike loadThumbnail, this merges the options into the manager's current defaults
            // instead of replacing them.
            glide.applyDefaultRequestOptions(options)

            glide.load(paintingTaskBean.finish).preload()
        }
    }
}
