/*
 * Carries only the player's ResourceState rows as a JSON-serializable save snapshot and syncs them
 * with the resource table in AppDataBase. getLocalData copies the table, mergeLocalData combines a
 * snapshot with the table by id, and applyToLocal inserts the snapshot's rows. The merge follows
 * the same rules as the resource half of SaveGameMyWorkData.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.database.AppDataBase
import com.game.paint.database.entity.ResourceState

@JsonObject
class SaveGameResourceData(

    @set:JvmName("setResourceList")
    @JsonField(name = arrayOf("resource_list"))
    var resourceList: ArrayList<ResourceState>? = null
) : SaveGameBaseData() {

    @WorkerThread
    override fun applyToLocal(context: Context) {
        // Null or empty lists skip the insert, leaving stored rows untouched.
        if (!resourceList.isNullOrEmpty()) {
            AppDataBase.getInstance().resourceStateDao().insertAll(resourceList!!)
        }
    }

    @WorkerThread
    override fun mergeLocalData(context: Context, firstSync: Boolean, isSync: Boolean) {
        val localResourceList = AppDataBase.getInstance().resourceStateDao().getAllByCreatedAt()
        if (firstSync) {
            resourceList = ArrayList(localResourceList)
        } else {
            // A null snapshot list, as parsed from JSON lacking resource_list, simply takes the
            // local rows.
            if (resourceList == null) {
                resourceList = ArrayList(localResourceList)
            } else {
                // Snapshot entries are reset before local rows merge into them; local rows with no
                // matching id are appended, so snapshot ids [1, 2] and local ids [2, 4] give [1, 2
                // merged, 4].
                resourceList!!.forEach {
                    it.resetStatus()
                }

                localResourceList.forEach { localState: ResourceState ->
                    val idx = resourceList!!.indexOfFirst { it.id == localState.id }
                    if (idx >= 0) {
                        resourceList!![idx].merge(localState)
                    } else {
                        resourceList!!.add(localState)
                    }
                }
            }
        }
    }

    companion object {

        @WorkerThread
        fun getLocalData(context: Context): SaveGameResourceData {
            return SaveGameResourceData(
                    resourceList = ArrayList(AppDataBase.getInstance().resourceStateDao().getAllByCreatedAt())
            )
        }

        @WorkerThread
        fun clearLocalData(context: Context) {
        }
    }
}
