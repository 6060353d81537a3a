/*
 * Exposes the DAOs of the one PaintingDataBase through the DatabaseProvider interface, each
 * override forwarding to the database kept in the companion. getInstance has to run first, because
 * it is the only shown code that fills that database field; a DAO call before it fails on the
 * uninitialized lateinit property.
 */
package com.game.paint.database

import app.database.dao.AchievementInfoDao
import app.database.dao.ExecuteStateDao
import app.database.dao.ResourceStateDao
import app.database.dao.TaskInfoDao
import app.database.dao.UnlockTaskInfoDao
import database.DatabaseProvider

class AppDataBase : DatabaseProvider {

  companion object {

    @Volatile
    private var INSTANCE: AppDataBase? = null

    @Volatile
    private lateinit var sInstancePaintingDB: PaintingDataBase

    fun getInstance(): AppDataBase {
      return INSTANCE ?: synchronized(this) {
        // The database is stored before INSTANCE is published, so a thread that sees a non-null
        // INSTANCE also sees this field set.
        sInstancePaintingDB = PaintingDataBase.getOrCreateInstance()
        INSTANCE = AppDataBase()
        INSTANCE as AppDataBase
      }
    }
  }

  override fun unlockTaskInfoDao(): UnlockTaskInfoDao {
    return sInstancePaintingDB.unlockTaskInfoDao()
  }

  override fun resourceStateDao(): ResourceStateDao {
    return sInstancePaintingDB.resourceStateDao()
  }

  override fun achievementInfoDao(): AchievementInfoDao {
    return sInstancePaintingDB.achievementInfoDao()
  }

  override fun executeStateDao(): ExecuteStateDao {
    return sInstancePaintingDB.executeStateDao()
  }

  override fun taskInfoDao(): TaskInfoDao {
    return sInstancePaintingDB.taskInfoDao()
  }

}
