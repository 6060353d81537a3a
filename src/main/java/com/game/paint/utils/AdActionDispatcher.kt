/*
 * Turns ad lifecycle events into debug toasts and log lines: each public method prefixes a stage
 * name and calls dispatchLog, which drops the message when AdPlacementConstants.enabled is off and
 * otherwise posts it to the main looper after a delay from computeThrottleDelay, whose
 * lastCallTime is shared by every caller.
 */
package com.game.paint.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import ads.AdManager
import core.AppContext
import com.game.paint.utils.ToastUtils
import com.game.paint.ad.AdPlacementConstants

object AdActionDispatcher {

    private const val TAG = "AdActionDispatcher"

    private val mainHandler = Handler(Looper.getMainLooper())

    // 记录上次调用时间 (用毫秒)
    private var lastCallTime = 0L

    /**
     * 广告加载中埋点
     */
    @JvmStatic
    fun logAdLoading(adInfo: String) {
        dispatchLog("adLoading $adInfo")
    }

    /**
     * 广告加载失败埋点
     */
    @JvmStatic
    fun logAdFailed(adInfo: String) {
        dispatchLog("adFailed $adInfo")
    }

    /**
     * 广告加载成功埋点
     */
    @JvmStatic
    fun logAdLoaded(adInfo: String) {
        dispatchLog("adLoaded $adInfo")
    }

    /**
     * 广告展示埋点
     */
    @JvmStatic
    fun logAdShow(adInfo: String) {
        dispatchLog("adShow $adInfo")
    }


    private fun dispatchLog(message: String) {
        // 开关关闭时直接忽略
        if (!AdPlacementConstants.enabled) return

        val delay = computeThrottleDelay()

        mainHandler.postDelayed({
            showDebugToast(message)
        }, delay)
    }

    /**
     * 显示 Toast（仅开关打开时）
     */
    private fun showDebugToast(message: String) {
        val context: Context? = AdManager.getAppContext() ?: AppContext.get()
        // The flag is checked again here, so turning it off while a toast waits in the queue still
        // suppresses that toast.
        if (context != null && AdPlacementConstants.enabled) {
            ToastUtils.makeText(context, message, Toast.LENGTH_SHORT).show()
            Log.d(TAG, message)
        }
    }

    /**
     * Spacing is measured from the previous call, not the previous toast: calls at 0, 500 and 1000
     * ms get delays 0, 1500 and 1500, so the toasts show at 0, 2000 and 2500 ms.
     */
    private fun computeThrottleDelay(): Long {
        if (lastCallTime == 0L) {
            lastCallTime = System.currentTimeMillis()
            return 0L
        }

        val now = System.currentTimeMillis()
        val diff = now - lastCallTime
        lastCallTime = now
        return if (diff < 2000L) {
            2000L - diff
        } else {
            0L
        }
    }

}
