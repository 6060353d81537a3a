package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.game.paint.database.entity.AchievementInfo

@Dao
interface AchievementInfoDao {
    @Transaction
    @Query("SELECT * FROM achievement_info_table")
    fun getAll(): List<AchievementInfo>

    /**
     * REPLACE overwrites the stored row of the same id.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(achievementInfo: AchievementInfo): Long

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(achievementInfos: List<AchievementInfo>)
}
