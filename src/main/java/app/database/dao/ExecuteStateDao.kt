/*
 * Room data access for execute_state_table rows, keyed by task_id. Reads return all rows by newest
 * task_updated_time, one row by task id, or the rows with a given status. Inserts replace any row
 * with a conflicting key, and upsert is only that replacing insert, so every stored field is
 * overwritten.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.game.paint.database.entity.ExecuteState

@Dao
interface ExecuteStateDao {
    @Transaction
    @Query("SELECT * FROM execute_state_table ORDER BY task_updated_time DESC")
    fun getAllSorted(): MutableList<ExecuteState>

    @Transaction
    @Query("SELECT * FROM execute_state_table WHERE task_id = :id")
    fun getByTaskId(id: String): ExecuteState?

    @Transaction
    @Query("SELECT * FROM execute_state_table WHERE task_status = :status ORDER BY task_id DESC")
    fun getByStatus(status: String): MutableList<ExecuteState>

    @Query("DELETE FROM execute_state_table WHERE task_id = :id")
    fun deleteByTaskId(id: String): Int

    @Query("DELETE FROM execute_state_table")
    fun deleteAll()

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(executeState: ExecuteState): Long

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(executeStates: List<ExecuteState>)

    @Transaction
    fun upsert(executeState: ExecuteState): Long {
        return insert(executeState)
    }
}
