package com.game.paint.manager

import android.content.Context
import com.game.paint.LogInSubSystem
import com.game.paint.model.SaveGameBaseData
import com.game.paint.model.SaveGameDeviceInfo
import com.game.paint.utils.AppLog

/**
 * Compares the fetched online device record with this install's id, as in
 * SaveGameDataManager.checkDeviceInfo.
 */
class CheckDeviceInfoCallback(
    private val listener: SaveGameDataManager.CheckDeviceInfoListener,
    private val context: Context,
) : LogInSubSystem.DataListener {
    override fun onError(throwable: Throwable) {
        AppLog.debug(SaveGameDataManager.TAG, "checkDeviceInfo, onFail ${throwable.message}")
        listener.onCheckError(throwable)
    }

    override fun onData(data: SaveGameBaseData?) {
        if (data == null) {
            listener.onFirstLogIn()
        } else if (data is SaveGameDeviceInfo) {
            if (data.instanceId.equals(SaveGameDataManager.getOrCreateDeviceId(context))) {
                listener.onLogInOnSameDevice()
            } else {
                listener.onLogInOnAnotherDevice()
            }
        } else {
            listener.onCheckError(Throwable("checkDeviceInfo, not SaveGameDeviceInfo"))
        }
    }
}
