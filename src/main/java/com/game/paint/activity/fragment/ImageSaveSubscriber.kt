/*
 * Saves the fragment's finished painting to the device gallery when subscribed. It emits the
 * string returned by the gallery insert, or an error when the fragment has no task. The copied
 * image gets a watermark only while the fragment's watermark view is not GONE.
 */
package com.game.paint.activity.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.game.paint.utils.AppLog
import com.game.paint.utils.FileUtils
import com.game.paint.utils.WaterMarkHelper
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import me.jessyan.autosize.R

class ImageSaveSubscriber(
    private val fragment: TaskDetailDialogFragment,
    private val activity: FragmentActivity,
) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        val startTime = System.currentTimeMillis()
        val task = fragment.getTask()
        if (task != null) {
            val bitmap = task.getFinishImage(activity)
            // Copies the image into a mutable ARGB_8888 bitmap, so the watermark is drawn on the
            // copy and not on the task's own image.
            val finalBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)!!
            if (fragment.getWatermarkImageView().visibility != View.GONE) {
                WaterMarkHelper.drawWatermark(activity, finalBitmap, fragment.getCachedThemeType())
            }
            val fileUrl = FileUtils.insertImageToGallery(
                activity.contentResolver,
                finalBitmap,
                task.title,
                fragment.getString(R.string.app_name)
            )
            // The copy is only used locally, so it is recycled once the gallery insert has
            // returned.
            finalBitmap.recycle()
            AppLog.debug(TaskDetailDialogFragment.TAG, "downloadFinishedImage take ${System.currentTimeMillis() - startTime} ms")
            emitter.onSuccess(fileUrl)
        } else {
            emitter.onError(IllegalStateException("No painting task to save"))
        }
    }

}
