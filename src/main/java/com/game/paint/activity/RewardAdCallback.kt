/*
 * Applies a rewarded ad's result to the paint bucket, using the reward type chosen when the ad was
 * requested.
 */
package com.game.paint.activity

import android.view.View
import com.game.paint.activity.PaintingTaskActivity.BucketRewardType
import com.lib.ad.controllers.MADAdController

internal class RewardAdCallback(
    private val activity: PaintingTaskActivity,
    private val type: BucketRewardType,
) : MADAdController.AdCallback() {
    override fun onRewarded(rewardAmount: Int, rewardType: String?) {
        super.onRewarded(rewardAmount, rewardType)
        // The grant is recorded before the type is applied, and types other than the two handled
        // below only set this flag.
        PaintingTaskActivity.markRewardGranted(activity, true)
        when (type) {
            BucketRewardType.MAX_PROGRESS -> {
                // MAX_PROGRESS fills the bucket to 100 and hides the bucket view.
                PaintingTaskActivity.setBucketProgress(activity, 100f)
                PaintingTaskActivity.getBucketView(activity)?.visibility = View.GONE
            }
            BucketRewardType.DOUBLE_MAX_PROGRESS -> PaintingTaskActivity.grantDoubleBucket(activity)
            else -> {}
        }
    }

    override fun onClosed() {
        super.onClosed()
        // The close is passed on whether or not a reward was earned.
        PaintingTaskActivity.handleBucketAdClosed(activity)
    }

}
