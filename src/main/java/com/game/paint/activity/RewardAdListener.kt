package com.game.paint.activity

import com.game.paint.activity.fragment.RewardAdLoadingDialogFragment
import com.game.paint.manager.HintRewardManager

internal class RewardAdListener(
    private val activity: PaintingTaskActivity,
) : RewardAdLoadingDialogFragment.RewardAdListener {
    /**
     * Reports only whether an ad is loaded; force is ignored and nothing is shown here.
     */
    override fun tryShowAd(force: Boolean): Boolean {
        return PaintingTaskActivity.getRewardedAdController(activity).isLoaded()
    }

    override fun onAdDismissed() {
        // No action needed
    }

    override fun onAdCompleted() {
        // no action needed
    }

    /**
     * Always reports that the dialog cannot be closed.
     */
    override fun canClose(): Boolean {
        return false
    }

    override fun onClosed() {
        // No action needed
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            PaintingTaskActivity.showLoading(activity)
        } else {
            PaintingTaskActivity.hideLoading(activity)
        }
    }

    override fun onRewardEarned() {
        // no action needed
    }

    /**
     * Both branches use the same free hint bonus; isGotHintNow only chooses between showing the
     * reward dialog and granting directly.
     */
    override fun showAd(isGotHintNow: Boolean) {
        if (isGotHintNow) {
            PaintingTaskActivity.showHintRewardDialog(activity, HintRewardManager.freeHintBonus)
        } else {
            PaintingTaskActivity.grantHints(activity, HintRewardManager.freeHintBonus)
        }
    }

}
