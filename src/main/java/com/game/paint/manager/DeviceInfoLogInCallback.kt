/*
 * Runs the login step of a device check. A failed login reports an error to the device-info
 * listener. A successful one either counts as a same-device login when the fast-path toggle is on,
 * or fetches the stored device-info record and passes it to CheckDeviceInfoCallback.
 */
package com.game.paint.manager

import android.content.Context
import com.game.paint.FeatureToggles
import com.game.paint.LogInSubSystem
import com.game.paint.utils.AppLog

class DeviceInfoLogInCallback(
    private val listener: SaveGameDataManager.CheckDeviceInfoListener,
    private val context: Context,
) : LogInSubSystem.LoginListener {
    override fun onLogInFailed() {
        AppLog.debug(SaveGameDataManager.TAG, "checkDeviceInfo, onLogInFailed")
        // The failure is passed on as a plain Throwable, so the listener gets onCheckError and not
        // a device verdict.
        listener.onCheckError(Throwable("Log in failed"))
    }

    override fun onLogIn() {
        if (FeatureToggles.instance.isFastPath()) {
            listener.onLogInOnSameDevice()
            return
        }
        LogInSubSystem.fetchSavedData(context, "app_type_device_info", CheckDeviceInfoCallback(listener, context))
    }
}
