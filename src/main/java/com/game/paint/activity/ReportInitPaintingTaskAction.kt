/*
 * Callable action that sends one tracking event named after the page name plus "_onCreate",
 * carrying category, card, source, the first-finish flag given at construction and segmentation
 * fixed to off.
 */
package com.game.paint.activity

import android.os.Bundle
import com.game.paint.tracking.EventReporter

internal class ReportInitPaintingTaskAction(
  private val activity: TaskFinishingActivity,
  private val firstFinish: Boolean
) : () -> Unit {

  override fun invoke() {
    EventReporter.sendEvent(activity.pageName + "_onCreate", Bundle().apply {
      putString("category", activity.taskName)
      putString("cardName", activity.taskId)
      putString("from", activity.fromSource)
      putBoolean("firstpic", firstFinish)
      putString("segmented", "off")
    })
  }

}
