/*
 * When removing the watermark is confirmed, asks the fragment to show the remove-watermark ad.
 */
package com.game.paint.activity.fragment

class WatermarkRemoveListener(
    private val fragment: TaskDetailDialogFragment,
) : RemoveWatermarkConfirmDialogFragment.ConfirmListener {
    override fun onConfirm() {
        fragment.callShowRemoveWatermarkAd()
    }
}
