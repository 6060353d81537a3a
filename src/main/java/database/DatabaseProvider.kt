package database

import app.database.dao.AchievementInfoDao
import app.database.dao.ExecuteStateDao
import app.database.dao.ResourceStateDao
import app.database.dao.TaskInfoDao
import app.database.dao.UnlockTaskInfoDao

/**
 * The DAOs of the painting database. PaintingDataBase (Room) provides them, and AppDataBase
 * forwards each one to it.
 */
interface DatabaseProvider {
  fun unlockTaskInfoDao(): UnlockTaskInfoDao

  fun resourceStateDao(): ResourceStateDao

  fun achievementInfoDao(): AchievementInfoDao

  fun executeStateDao(): ExecuteStateDao

  fun taskInfoDao(): TaskInfoDao
}
