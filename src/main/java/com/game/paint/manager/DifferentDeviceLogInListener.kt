/*
 * Handles the result of a device-info check without asking the user. A first login, a same-device
 * login and a check error each upload data of the given type. A login from another device forces a
 * logout and shows a toast.
 */
package com.game.paint.manager

import android.content.Context
import android.widget.Toast
import com.color.by.numbers.focus.color.R
import com.game.paint.LogInSubSystem
import com.game.paint.utils.AppLog
import com.game.paint.utils.ToastUtils

class DifferentDeviceLogInListener(
    private val context: Context,
    private val type: String,
) : SaveGameDataManager.CheckDeviceInfoListener {
    override fun onFirstLogIn() {
        SaveGameDataManager.uploadDataAndTrack(context, type)
    }

    override fun onLogInOnSameDevice() {
        SaveGameDataManager.uploadDataAndTrack(context, type)
    }

    override fun onCheckError(error: Throwable) {
        SaveGameDataManager.uploadDataAndTrack(context, type)
    }

    override fun onLogInOnAnotherDevice() {
        // The toast below is shown as soon as logOut is started, without waiting for onSignOut.
        // The sync state becomes NONE only when sign-out reports back.
        SaveGameDataManager.logOut(context, object : LogInSubSystem.SignOutListener {
            override fun onSignOut() {
                SaveGameDataManager.setLastSyncState(context, "NONE")
                AppLog.debug(SaveGameDataManager.TAG, "uploadDataToOnline, onLogOut")
            }
        })
        ToastUtils.makeText(
                context,
                R.string.log_in_on_different_device,
                Toast.LENGTH_LONG
            ).show()
    }
}
