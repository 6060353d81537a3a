/*
 * When cancelled, triggers the fragment's remove-watermark ad, then dismisses any remove-watermark
 * fragment.
 */
package com.game.paint.activity.fragment

class ResultDialogListener(private val fragment: TaskDetailDialogFragment) : DialogCallbacks {

    override fun onCancel() {
        fragment.callShowRemoveWatermarkAd()
        fragment.getRemoveWatermarkFragment()?.dismissAllowingStateLoss()
    }

}
