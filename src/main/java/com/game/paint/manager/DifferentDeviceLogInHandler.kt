/*
 * Handles the result of a device-info check for an activity. A first login, a same-device login
 * and a failed check all upload and track data of the given type. A login from another device
 * shows a dialog where the user picks between logging in again, which starts a full sync, and
 * cancelling, which logs out and resets the last sync state to NONE. If the dialog cannot be
 * shown, a toast appears instead.
 */
package com.game.paint.manager

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.color.by.numbers.focus.color.R
import com.game.paint.LogInSubSystem
import com.game.paint.activity.fragment.LogInOnDifferenceDeviceDialogFragment
import com.game.paint.utils.ToastUtils

class DifferentDeviceLogInHandler(
    private val activity: AppCompatActivity,
    private val type: String,
) : SaveGameDataManager.CheckDeviceInfoListener {
    override fun onFirstLogIn() {
        SaveGameDataManager.uploadDataAndTrack(activity, type)
    }

    override fun onLogInOnSameDevice() {
        SaveGameDataManager.uploadDataAndTrack(activity, type)
    }

    override fun onLogInOnAnotherDevice() {
        // When the dialog cannot be shown, only the toast appears, and neither a sync nor a logout
        // is started.
        if (!LogInOnDifferenceDeviceDialogFragment.canShow(activity)) {
            ToastUtils.makeText(activity, R.string.log_in_on_different_device, Toast.LENGTH_LONG).show()
            return
        }
        val alert = LogInOnDifferenceDeviceDialogFragment.newInstance()
        alert.listener = object : LogInOnDifferenceDeviceDialogFragment.ActionListener {
            override fun onLogInAgain() {
                // Both callbacks of the sync listener are empty, so the outcome of this full sync
                // is dropped here.
                SaveGameDataManager.syncAllData(activity, object : SaveGameDataManager.SyncListener {
                    override fun onSuccess() = Unit
                    override fun onError(error: Throwable) = Unit
                }, false)
            }

            override fun onCancel() {
                SaveGameDataManager.logOut(
                    activity,
                    object : LogInSubSystem.SignOutListener {
                        override fun onSignOut() {
                            // The sync state is reset only after sign-out reports back, not when
                            // the user presses cancel.
                            SaveGameDataManager.setLastSyncState(
                                activity,
                                "NONE"
                            )
                        }
                    }
                )
            }
        }
        val fm = activity.supportFragmentManager
        alert.show(fm, "log_in_on_different_device")
    }

    /**
     * A failed check is treated like a same-device login, so the upload still runs.
     */
    override fun onCheckError(error: Throwable) {
        SaveGameDataManager.uploadDataAndTrack(activity, type)
    }
}
