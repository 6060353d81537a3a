/*
 * Produces the body of a single that saves the finished painting: a mutable ARGB_8888 copy of the
 * finish image gets the watermark only while its view is visible, is inserted into the gallery
 * under the task title, and the returned path is emitted.
 */
package com.game.paint.activity

import android.graphics.Bitmap
import android.view.View
import com.game.paint.utils.FileUtils
import com.game.paint.utils.WaterMarkHelper
import me.jessyan.autosize.R
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class ImageSaveSource(
  private val activity: TaskFinishingActivity
) : SingleOnSubscribe<String> {

  override fun subscribe(emitter: SingleEmitter<String>) {
    activity.paintingTask?.let { task ->
      val previewImage = task.getFinishImage(activity)?.copy(Bitmap.Config.ARGB_8888, true)!!
      if (activity.ivWatermark?.visibility == View.VISIBLE) {
        WaterMarkHelper.drawWatermark(activity, previewImage, activity.activityType)
      }
      val imagePath = FileUtils.insertImageToGallery(
          activity.contentResolver,
          previewImage,
          task.title,
          activity.getString(R.string.app_name)
      )
      // Freed after insertion, so the copy must not be touched past here.
      previewImage.recycle()
      emitter.onSuccess(imagePath)
    } ?: emitter.onError(IllegalStateException("No painting task to save"))
  }

}
