/*
 * Callable action that sends a fixed-name tracking event with the activity's task name as category
 * and task id as card name.
 */
package com.game.paint.activity

import android.os.Bundle
import com.game.paint.tracking.EventReporter

internal class ReportTaskFinishedAction(
  private val activity: TaskFinishingActivity
) : () -> Unit {

  override fun invoke() {
    EventReporter.sendEvent("TaskFinishedActivity_onCreate", Bundle().apply {
      putString("category", activity.taskName)
      putString("cardName", activity.taskId)
    })
  }

}
