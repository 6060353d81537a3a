/*
 * Tracks which activities are on screen and tells the VisibilityListener when the app enters and
 * leaves the foreground. Started BaseActivity instances are counted: the first start calls onShow
 * and the last stop calls onHide. Started non-splash activities are counted separately to answer
 * hasVisibleActivity. The most recently resumed activity is kept for callers.
 * AppForegroundAdManager's last-ad time is set to a timestamp when a BaseActivity stops without
 * finishing, and to -1 on create, on destroy and on a finishing stop.
 */
package com.game.paint

import analytics.AdjustNoop
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.game.paint.ad.AppForegroundAdManager
import com.game.paint.activity.BaseActivity
import com.game.paint.activity.SplashActivity
import com.game.paint.utils.AppLog

@Suppress("DEPRECATION")
class AppLifecycleDelegate(private val appLifecycleCallback:VisibilityListener) : Application.ActivityLifecycleCallbacks {
    /**
     * Set on every resume and not cleared by any callback here, so it can still point at a stopped
     * or destroyed activity unless setCurrentActivity(null) is called.
     */
    private var currentActivity: Activity? = null
    /**
     * BaseActivity instances started but not yet stopped; only the 0→1 and 1→0 changes reach the
     * listener.
     */
    private var baseActivityCount = 0
    /**
     * Counts started activities of any type except SplashActivity, so while only the splash screen
     * is started, hasVisibleActivity stays false.
     */
    private var visibleActivityCount = 0

    fun hasVisibleActivity() : Boolean {
        return visibleActivityCount > 0
    }

    fun getCurrentActivity() : Activity ? {
        return currentActivity
    }

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLog.debug("AppLifecycleDelegate", "onActivityCreated activity=$activity")
        AppForegroundAdManager.setLastAdTime(-1)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is BaseActivity) {
            baseActivityCount += 1
            // A count of 1 means no other BaseActivity was started, so the app has just come
            // forward; a higher count, such as one screen opening another, calls clearAdPending
            // instead.
            if (baseActivityCount == 1) {
                appLifecycleCallback.onShow()
            }
            else {
                AppForegroundAdManager.clearAdPending()
            }
        }
        if (activity !is SplashActivity) {
            visibleActivityCount += 1
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity

        AdjustNoop.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        AdjustNoop.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
        val isBaseActivity = activity is BaseActivity
        if (isBaseActivity) {
            baseActivityCount -= 1
            if (baseActivityCount == 0) {
                appLifecycleCallback.onHide()
            }
        }

        if (activity !is SplashActivity) {
            visibleActivityCount -= 1
        }

        // A stop without finishing records the current time, while a finishing activity resets the
        // value to -1, the same value used on create and destroy.
        if (isBaseActivity) {
            if (!activity.isFinishing) {
                AppForegroundAdManager.setLastAdTime(System.currentTimeMillis())
            }
            else {
                AppForegroundAdManager.setLastAdTime(-1)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is BaseActivity) {
            AppForegroundAdManager.setLastAdTime(-1)
        }
    }
}
