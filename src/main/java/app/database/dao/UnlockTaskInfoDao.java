/*
 * Declares the data access contract for unlock_task_info_table: replacing inserts of one or many
 * UnlockTaskInfo rows, a full-table read returned directly or as LiveData that follows table
 * changes, and deletion of every row. Inserts and reads are marked to run in a transaction.
 */
package app.database.dao;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.game.paint.database.entity.UnlockTaskInfo;

import java.util.List;

@Dao
public interface UnlockTaskInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    long insert(@NotNull UnlockTaskInfo taskInfo);

    @NotNull
    @Query("SELECT * FROM unlock_task_info_table")
    @Transaction
    List<UnlockTaskInfo> getAll();

    @NotNull
    @Query("SELECT * FROM unlock_task_info_table")
    @Transaction
    LiveData<List<UnlockTaskInfo>> observeAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertAll(@NotNull List<UnlockTaskInfo> infoList);

    @Query("DELETE FROM unlock_task_info_table")
    void deleteAll();
}
