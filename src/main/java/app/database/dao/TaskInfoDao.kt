/*
 * Room data access for task_info_table, keyed by task_id, with replacing inserts. upsert differs
 * from a plain insert only when the incoming taskListKey is null or empty. It then copies the key
 * from the stored row, if there is one, so a refresh that lacks the key does not wipe it.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.game.paint.database.entity.TaskInfo

@Dao
interface TaskInfoDao {
    @Transaction
    @Query("\n        SELECT * FROM task_info_table\n        ")
    fun getAll(): List<TaskInfo>

    @Transaction
    @Query("SELECT * FROM task_info_table WHERE task_id = :id")
    fun getById(id: String): TaskInfo?

    @Transaction
    @Query("SELECT * FROM task_info_table WHERE task_id = :id")
    fun observeById(id: String): LiveData<TaskInfo>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(taskInfo: TaskInfo): Long

    @Query("DELETE FROM task_info_table WHERE task_id = :id")
    fun deleteById(id: String): Int

    @Query("DELETE FROM task_info_table")
    fun deleteAll()

    @Transaction
    fun upsert(taskInfo: TaskInfo): Long {
        if (taskInfo.taskListKey.isNullOrEmpty()) {
            // The passed object is modified in place; with no stored row, the key stays empty.
            getById(taskInfo.id)?.let { other ->
                taskInfo.taskListKey = other.taskListKey
            }
        }
        return insert(taskInfo)
    }
}
