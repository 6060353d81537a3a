/*
 * Room data access for resource_status rows keyed by task_id, holding each resource's status,
 * collected flag and collect time. Plain queries read one row, LiveData for one id, or lists
 * sorted by creation or collect time; inserts replace on conflict. The default methods pair a
 * getById read with an insert or UPDATE inside one transaction, so both steps see the same row.
 * upsert carries over user-set fields, upsertWithCollect writes the collected flag, and
 * updateRemoveWatermark edits one field of an existing row.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.game.paint.database.entity.ResourceState

@Dao
interface ResourceStateDao {
    @Transaction
    @Query("SELECT * FROM resource_status WHERE task_id = :id ")
    fun observeById(id: String): LiveData<ResourceState>

    @Transaction
    @Query("SELECT * FROM resource_status WHERE task_id = :id")
    fun getById(id: String): ResourceState?

    @Transaction
    @Query("SELECT * FROM resource_status ORDER BY task_created_at DESC")
    fun getAllByCreatedAt(): List<ResourceState>

    @Transaction
    @Query("SELECT * FROM resource_status ORDER BY task_collect_time DESC")
    fun getAllByCollectTime(): List<ResourceState>

    @Transaction
    @Query("SELECT * FROM resource_status WHERE task_status = :status")
    fun getByStateStatus(status: String): List<ResourceState>

    @Transaction
    @Query("SELECT * FROM resource_status WHERE task_is_collect = :isCollect ORDER BY task_collect_time DESC")
    fun getByCollectState(isCollect: Int): List<ResourceState>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(resourceState: ResourceState): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(resourceStates: List<ResourceState>)

    @Query("DELETE FROM resource_status WHERE task_id = :id")
    fun deleteByTaskId(id: String): Int

    @Query("DELETE FROM resource_status")
    fun deleteAll()

    /**
     * Keeps parentThemeId, isCollect and collectTime from the stored row, so a refresh does not
     * reset them. The passed object is modified in place.
     */
    @Transaction
    fun upsert(resourceState: ResourceState): Long {
        val old = getById(resourceState.id)
        if (null != old) {
            with(resourceState) {
                parentThemeId = old.parentThemeId
                isCollect = old.isCollect
                collectTime = old.collectTime
            }
        }
        return insert(resourceState)
    }

    @Transaction
    @Query("UPDATE resource_status SET task_is_collect = :isCollect, task_collect_time = :collectTime WHERE task_id = :taskId")
    fun updateCollectTime(
        taskId: String,
        isCollect: Int,
        collectTime: Long = System.currentTimeMillis()
    ): Int

    @Transaction
    @Query("UPDATE resource_status SET task_is_collect = :isCollect, task_collect_time = :collectTime, task_sub_script = :subScript WHERE task_id = :taskId")
    fun updateCollectStatus(
        taskId: String,
        isCollect: Int,
        subScript: Int,
        collectTime: Long = System.currentTimeMillis()
    ): Int

    @Transaction
    @Query("UPDATE resource_status SET task_status = :status WHERE task_id = :taskId")
    fun updateStatus(taskId: String, status: String): Int

    @Transaction
    fun upsertWithCollect(
        resourceState: ResourceState,
        isCollect: Int
    ): Long {
        val old = getById(resourceState.id)
        return if (null != old) {
            // For an existing row, only the collected flag, collect time and subScript are
            // written, and the passed object's other fields are ignored. The update count is
            // returned rather than a row id.
            updateCollectStatus(old.id, isCollect, resourceState.subScript).toLong()
        } else {
            val rowId = insert(resourceState)
            // The new row is inserted first so the UPDATE has a row to change; the insert's row id
            // is what gets returned.
            updateCollectStatus(resourceState.id, isCollect, resourceState.subScript)
            rowId
        }
    }

    @Transaction
    fun updateRemoveWatermark(id: String, value: Boolean): Long {
        val old = getById(id)
        if (null != old) {
            old.removeWatermark = value
            return insert(old)
        }
        // -1 means no row with that id exists, so nothing was written.
        return -1L
    }
}
