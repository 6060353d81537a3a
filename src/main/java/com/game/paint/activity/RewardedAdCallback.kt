/*
 * This ad callback keeps the base close handling, then tells the activity through
 * onRewardAdClosed.
 */
package com.game.paint.activity

import com.lib.ad.controllers.MADAdController

internal class RewardedAdCallback(private val activity: PaintingTaskActivity) : MADAdController.AdCallback() {
    override fun onClosed() {
        super.onClosed()
        activity.onRewardAdClosed()
    }
}
