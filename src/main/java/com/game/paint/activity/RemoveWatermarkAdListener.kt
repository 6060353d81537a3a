package com.game.paint.activity

import android.view.View
import com.lib.ad.controllers.MADAdController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class RemoveWatermarkAdListener(
  private val activity: TaskFinishingActivity
) : MADAdController.AdCallback() {

  override fun onClosed() {
    super.onClosed()
    activity.loadingState = false
  }

  override fun onRewarded(rewardAmount: Int, rewardType: String?) {
    super.onRewarded(rewardAmount, rewardType)
    // The watermark is hidden at once; the stored grant (a database write) runs later off the main thread.
    activity.ivWatermark?.visibility = View.GONE
    val id = activity.intent.getStringExtra("app_extra_id")
    // Being dispatched, the grant may run after isWatermarkClosed is set below.
    CoroutineScope(SupervisorJob()).launch(Dispatchers.Default) {
      activity.grantWatermarkRemoval(id)
    }
    activity.isWatermarkClosed = true
  }

}
