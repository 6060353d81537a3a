/*
 * Asks for the notification permission at most once per calendar day. shouldShow admits the prompt
 * only after ten launches, only when today's month_day key differs from the stored one, and only
 * while the permission array is non-empty and not fully granted. show requests the permission,
 * stores today's key, and tells the pop-view controller the prompt is closed so the queue moves
 * on.
 */
package com.game.paint.activity.fragment

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.game.paint.activity.PopViewManager
import com.game.paint.utils.AppStats
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.utils.hasAllPermissions
import com.library.popviewcontroller.PopViewCondition
import java.util.Calendar

class NotificationPermissionPrompt(private val activity: FragmentActivity) : PopViewCondition {

    /**
     * Empty below API 33, so show() skips the request and shouldShow() returns false.
     */
    private val permissions = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        arrayOf<String>()
    }
    
    private fun getDateKey(): String {
        val calendar = Calendar.getInstance()
        // Builds the key from month and day only, e.g. March 5 gives "3_5". The year is left out,
        // so the same date in another year also matches.
        return (calendar.get(Calendar.MONTH) + 1).toString() + "_" + calendar.get(Calendar.DAY_OF_MONTH).toString()
    }
    
    override fun show() {
        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                permissions,
                PaintingTaskListContainerFragment.NOTIFICATION_PERMISSION_REQUEST
            )
            SharedPrefsStore.putString(activity, "PalGames_prefRequestNotificationPermissionDate", getDateKey())
        }
        PopViewManager.popViewController.onPopViewClosed()
    }

    override fun shouldShow(checkFrequency: Boolean): Boolean {
        if (AppStats.getLaunchCount() < 10) {
            return false
        }
        if (SharedPrefsStore.getString(activity, "PalGames_prefRequestNotificationPermissionDate") == getDateKey()) {
            return false
        }
        // Android 13 以上权限才生效
        return if (permissions.isNotEmpty()) {
            !hasAllPermissions(activity, permissions)
        } else {
            false
        }
    }

    override fun priority(): Int {
        return 100
    }

}
