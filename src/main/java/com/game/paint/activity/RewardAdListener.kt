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
        // The dialog waits for the rewarded ad: load it unless one is ready.
        PaintingTaskActivity.getRewardedAdController(activity).let { if (!it.isLoaded()) it.load(activity, null) }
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
     * Both branches use the same free hint bonus: a ready ad (isGotHintNow false) is shown and its
     * reward grants the hints; the forced case (no ad ready) grants them directly.
     */
    override fun showAd(isGotHintNow: Boolean) {
        if (!isGotHintNow) {
            PaintingTaskActivity.showHintRewardDialog(activity, HintRewardManager.freeHintBonus)
        } else {
            PaintingTaskActivity.grantHints(activity, HintRewardManager.freeHintBonus)
        }
    }

}
