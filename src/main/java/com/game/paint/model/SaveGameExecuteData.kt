/*
 * Save-game section holding ExecuteState records under "execute_list". getLocalData copies the
 * DAO's getAllSorted rows, and mergeLocalData combines the database rows with the held list.
 * applyToLocal writes the held list back via insertAll and skips a null or empty list. Methods
 * that touch the database are annotated for worker threads.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.database.AppDataBase
import com.game.paint.database.entity.ExecuteState

@JsonObject
class SaveGameExecuteData(
    @JsonField(name = ["execute_list"])
    var executeList: ArrayList<ExecuteState>? = null,
) : SaveGameBaseData() {

    companion object {


        @WorkerThread
        fun getLocalData(context: Context): SaveGameExecuteData {
            return SaveGameExecuteData(ArrayList<ExecuteState>(
                AppDataBase.getInstance().executeStateDao().getAllSorted()))
        }

        @WorkerThread
        fun clearLocalData(context: Context) {
        }
    }

    @WorkerThread
    override fun applyToLocal(context: Context) {
        if (executeList?.isNotEmpty() == true) {
            AppDataBase.getInstance().executeStateDao().insertAll(executeList!!)
        }
    }

    @WorkerThread
    override fun mergeLocalData(context: Context, overwrite: Boolean, forceSync: Boolean) {

        val localData = AppDataBase.getInstance().executeStateDao().getAllSorted()

        // With overwrite set, the held list is dropped and replaced by a copy of the local rows,
        // so the database wins entirely.
        if (overwrite) {
            executeList = ArrayList<ExecuteState>(localData)
        } else {
            var resultList = executeList
            // With no held list, the result is a copy of the local rows. Otherwise each local row
            // is merged into the held entry with the same id or appended. For example, held id 5
            // and local ids 5,6 give 5 merged with local 5, then 6.
            if (resultList == null) {
                resultList = ArrayList<ExecuteState>(localData)
            } else if (!overwrite) {
                for (localStateData in localData) {
                    var isNew = true
                    for (state in resultList) {
                        if (localStateData.id == state.id) {
                            isNew = false
                            state.merge(localStateData)
                            break
                        }
                    }
                    if (isNew) {
                        resultList.add(localStateData)
                    }
                }
            }
            executeList = resultList
        }

    }
}
