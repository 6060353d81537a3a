/*
 * On cancel, shows the remove-watermark ad first, then dismisses the dialog even if the activity
 * state is already saved.
 */
package com.game.paint.activity

import com.game.paint.activity.fragment.DialogCallbacks

internal class DialogActionListener(
  private val activity: TaskFinishingActivity
) : DialogCallbacks {

  override fun onCancel() {
    activity.showRemoveWatermarkAd()
    activity.removeWatermarkDialog?.dismissAllowingStateLoss()
  }

}
