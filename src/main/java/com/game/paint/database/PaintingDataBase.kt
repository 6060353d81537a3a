/*
 * Declares the Room database that holds the five entity tables and hands out one lazily built
 * instance of it. getOrCreateInstance uses double-checked locking: it reads the volatile INSTANCE
 * without a lock, then reads it again inside the lock before building.
 */
package com.game.paint.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import database.DatabaseProvider
import app.database.EntityConverters
import com.game.paint.database.entity.AchievementInfo
import com.game.paint.database.entity.ExecuteState
import com.game.paint.database.entity.ResourceState
import com.game.paint.database.entity.TaskInfo
import com.game.paint.database.entity.UnlockTaskInfo
import com.game.paint.utils.AppContextHolder

@Database(
  entities = [
    AchievementInfo::class,
    ExecuteState::class,
    ResourceState::class,
    TaskInfo::class,
    UnlockTaskInfo::class,
  ],
  version = 103,
  exportSchema = false
)
/**
 * Converters declared at database level apply to every entity and DAO of this database.
 */
@TypeConverters(EntityConverters::class)
abstract class PaintingDataBase : RoomDatabase(), DatabaseProvider {

  companion object {
    private const val DATABASE_NAME = "app_painting_task.db"

    @Volatile
    private var INSTANCE: PaintingDataBase? = null

    fun getOrCreateInstance(): PaintingDataBase {
      return INSTANCE ?: synchronized(this) {
        // another thread may have built it while we waited for the lock
        val existing = INSTANCE
        if (existing != null) {
          return existing
        }
        // No migrations are registered, so with fallbackToDestructiveMigration any version change,
        // such as an older schema meeting 103, drops and recreates the tables and loses the stored
        // rows.
        val database = Room.databaseBuilder(
          AppContextHolder.getAppContext(),
          PaintingDataBase::class.java,
          DATABASE_NAME
        ).addMigrations().fallbackToDestructiveMigration()
          .build()
        INSTANCE = database
        return database
      }
    }
  }
}
