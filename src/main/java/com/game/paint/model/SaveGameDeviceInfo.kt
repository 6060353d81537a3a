/*
 * Save-game section identifying the device by the id from SaveGameDataManager.getOrCreateDeviceId,
 * plus the current time in epoch milliseconds. getLocalData and mergeLocalData both replace what
 * was held with fresh local values and ignore the overwrite and forceSync flags. applyToLocal
 * stores nothing.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.manager.SaveGameDataManager

@JsonObject
class SaveGameDeviceInfo(
    @JsonField(name = ["instance_id"])
    var instanceId: String? = "",
    @JsonField(name = ["timestamp"])
    var timestamp: Long? = 0L,
) : SaveGameBaseData() {
    companion object {

        @WorkerThread
        fun getLocalData(context: Context): SaveGameDeviceInfo {
            val instanceId = SaveGameDataManager.getOrCreateDeviceId(context)
            val timestamp = System.currentTimeMillis()

            return SaveGameDeviceInfo(instanceId = instanceId, timestamp = timestamp)
        }
    }


    override fun mergeLocalData(context: Context, overwrite: Boolean, forceSync: Boolean) {

        // Any id or timestamp read from JSON is discarded here.
        instanceId = SaveGameDataManager.getOrCreateDeviceId(context)
        timestamp = System.currentTimeMillis()

    }

    override fun applyToLocal(context: Context) {
    }

}
