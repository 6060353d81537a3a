/*
 * Carries the player's ResourceState and ExecuteState rows as a JSON-serializable save snapshot
 * and syncs them with the AppDataBase DAOs. getLocalData copies both tables into a snapshot,
 * mergeLocalData combines a snapshot with the current table contents by id, and applyToLocal
 * inserts a snapshot's rows into the tables. The database methods are annotated @WorkerThread, so
 * callers must invoke them off the main thread.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.database.AppDataBase
import com.game.paint.database.entity.ExecuteState
import com.game.paint.database.entity.ResourceState

/**
 * Both lists default to null, which mergeLocalData replaces wholesale with the local rows.
 */
@JsonObject
class SaveGameMyWorkData(

    @set:JvmName("setResourceList")
    @JsonField(name = arrayOf("resource_list"))
    var resourceList: ArrayList<ResourceState>? = null,

    @set:JvmName("setExecuteList")
    @JsonField(name = arrayOf("execute_list"))
    var executeList: ArrayList<ExecuteState>? = null
) : SaveGameBaseData() {

    @WorkerThread
    override fun applyToLocal(context: Context) {
        // Null or empty lists skip the insert, so an empty snapshot leaves existing rows
        // untouched.
        if (!resourceList.isNullOrEmpty()) {
            AppDataBase.getInstance().resourceStateDao().insertAll(resourceList!!)
        }

        if (!executeList.isNullOrEmpty()) {
            AppDataBase.getInstance().executeStateDao().insertAll(executeList!!)
        }
    }


    @WorkerThread
    override fun mergeLocalData(context: Context, firstSync: Boolean, isSync: Boolean) {
        // Local rows missing from the snapshot are appended in the order this query returns them.
        val localResourceList = AppDataBase.getInstance().resourceStateDao().getAllByCreatedAt()

        // On first sync the local rows replace the snapshot list entirely.
        if (firstSync) {
            resourceList = ArrayList(localResourceList)
        } else {
            if (resourceList == null) {
                resourceList = ArrayList(localResourceList)
            } else {
                // resetStatus runs on every snapshot resource before merging, including entries
                // with no local counterpart.
                resourceList!!.forEach {
                    it.resetStatus()
                }

                // Matching is by id: a local row with a matching snapshot entry is merged into it,
                // otherwise appended. Example: snapshot ids [1, 2] and local ids [2, 3] give [1, 2
                // merged, 3].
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

        // Execute rows follow the same rules as resources, except that no resetStatus pass runs
        // before merging.
        val localExecuteList = AppDataBase.getInstance().executeStateDao().getAllSorted()

        if (firstSync) {
            executeList = ArrayList(localExecuteList)
        } else {
            if (executeList == null) {
                executeList = ArrayList(localExecuteList)
            } else {
                if  (!firstSync) {
                    localExecuteList.forEach { localState: ExecuteState ->
                        val idx = executeList!!.indexOfFirst { it.id == localState.id }
                        if (idx >= 0) {
                            executeList!![idx].merge(localState)
                        } else {
                            executeList!!.add(localState)
                        }
                    }
                }
            }
        }
    }

    companion object {

        @WorkerThread
        fun getLocalData(context: Context): SaveGameMyWorkData {
            // Each DAO result is wrapped in a new ArrayList, giving the snapshot a mutable list
            // that mergeLocalData can append to.
            return SaveGameMyWorkData(
                    resourceList = ArrayList(AppDataBase.getInstance().resourceStateDao().getAllByCreatedAt()),
                    executeList = ArrayList(AppDataBase.getInstance().executeStateDao().getAllSorted())
            )
        }

        @WorkerThread
        fun clearLocalData(context: Context) {
        }
    }
}
