/*
 * Marks the task's resource done and records its watermark removal; a null id throws.
 */
package com.game.paint.activity

import com.game.paint.manager.PaintingTaskHelper

internal fun TaskFinishingActivity.grantWatermarkRemoval(taskId: String?) {
  PaintingTaskHelper.markResourceDone(taskId!!)
  model.addWatermarkRemovedTask(this, taskId)
}
