/*
 * Rewarded video ad unit, built on OverlayAdUnit, that never loads or plays: load and show report
 * failure at once to a non-null callback, isLoaded stays false, and display and release do
 * nothing.
 */
package app.ads

import android.content.Context
import adspace.OverlayAdUnit
import com.lib.ad.controllers.MADAdController

/**
 * 激励视频
 * **/
class NoOpRewardedAd (adId: String, showLoading: Boolean, autoRefresh: Boolean) :
    OverlayAdUnit(adId,showLoading,autoRefresh) {

    companion object{
        private val TAG: String = NoOpRewardedAd::class.java.simpleName
    }





    override fun show(context: Context, callback: MADAdController.AdCallback?,showAutomatically: Boolean) {
        callback?.onFailed("This is an no-op version.")
    }

    override fun load(context: Context, callback: MADAdController.AdCallback?) {
        callback?.onFailed("This is an no-op version.")
    }

    override fun display(context: Context) {
    }

    /**
     * Stays false because load never succeeds.
     */
    override fun isLoaded(): Boolean {
        return false
    }

    override fun release() {
    }



}
