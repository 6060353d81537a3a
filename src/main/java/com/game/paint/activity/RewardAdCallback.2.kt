/*
 * Links a rewarded hint ad to its PaintingTaskActivity: onRewarded adds paid hints to the view
 * model, and onClosed grants hints only while the activity's isRewardPending flag is set, then
 * refreshes the UI.
 */
package com.game.paint.activity

import com.game.paint.FeatureToggles
import com.lib.ad.controllers.MADAdController

class HintRewardAdCallback(val activity: PaintingTaskActivity, val isFreeReward: Boolean, val hintCount: Int) :
    MADAdController.AdCallback() {
    override fun onClosed() {
        super.onClosed()

        activity.hideLoadingDialog()
        // Clearing the flag before granting keeps a repeated onClosed from granting the hints
        // twice.
        if (activity.isRewardPending) {
            activity.isRewardPending = false
            activity.isAdLoading = false
            activity.grantHintReward(hintCount, isFreeReward)
        }
        activity.onRewardAdClosed()
        activity.updateUi()
    }

    override fun onRewarded(type: Int, message: String?) {
        super.onRewarded(type, message)
        activity.isAdLoading = true
        if (!isFreeReward)
            activity.getHintRewardViewModel()?.addHintRewards(hintCount)
        if (FeatureToggles.isShowIntro && activity.shouldShowHintAd()) {
            activity.isHintAdPending = false
        }
    }
}
