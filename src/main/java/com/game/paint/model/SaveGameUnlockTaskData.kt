/*
 * Holds every unlock task record from the app database as a snapshot that serializes under
 * "unlock_task_list". getLocalData loads all rows. applyToLocal replaces the table's contents with
 * the snapshot's list. mergeLocalData replaces the list with the table's rows when its first flag
 * is set. Each of these methods reaches the database and is marked @WorkerThread.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.database.AppDataBase
import com.game.paint.database.entity.UnlockTaskInfo

@JsonObject
class SaveGameUnlockTaskData(
    @JsonField(name = ["unlock_task_list"])
    var unlockList: ArrayList<UnlockTaskInfo>? = null
) : SaveGameBaseData() {

    @WorkerThread
    override fun applyToLocal(context: Context) {
        val list = unlockList
        // A null or empty list leaves the table untouched, so a snapshot with no tasks never
        // erases tasks already stored.
        if (!list.isNullOrEmpty()) {
            // change all
            AppDataBase.getInstance().unlockTaskInfoDao().deleteAll()
            AppDataBase.getInstance().unlockTaskInfoDao().insertAll(list)
        }
    }

    @WorkerThread
    override fun mergeLocalData(context: Context, unused: Boolean, unused2: Boolean) {
        // Only the first flag is checked. The rows are copied into a new ArrayList because the
        // field's type is ArrayList.
        if (unused) {
            // merge all
            unlockList = ArrayList(AppDataBase.getInstance().unlockTaskInfoDao().getAll())
        }
    }

    companion object {
        /** Always called on a background thread. */
        @WorkerThread
        fun getLocalData(context: Context): SaveGameUnlockTaskData {
            return SaveGameUnlockTaskData(ArrayList(AppDataBase.getInstance().unlockTaskInfoDao().getAll()))
        }

        @WorkerThread
        fun clearLocalData(context: Context) {
        }
    }
}
