/*
 * Puts the activity's preview bitmap into both preview views, then runs the inlined callback.
 */
package com.game.paint.activity

internal inline fun setPreviewImageAndNotify(
  activity: TaskFinishingActivity,
  callback: () -> Unit
) {
  activity.ivPreViewImage?.setImageBitmap(activity.previewBitmap)
  activity.completeAnimalImage?.setImageBitmap(activity.previewBitmap)
  callback.invoke()
}
