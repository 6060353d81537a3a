/*
 * Save-game section holding AchievementInfo records, which LoganSquare maps under the
 * "achievements" key. getLocalData takes a snapshot of every row from the achievement DAO.
 * mergeLocalData folds the current database rows into the held list by id. applyToLocal writes the
 * held list back through insertAll. The database calls are marked for worker threads.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.database.AppDataBase
import com.game.paint.database.entity.AchievementInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonObject
class SaveGameAchievementData(
    @JsonField(name = ["achievements"])
    var achievements: ArrayList<AchievementInfo>? = null,
) : SaveGameBaseData() {
    companion object {


        @WorkerThread
        fun getLocalData(context: Context): SaveGameAchievementData {
            return SaveGameAchievementData(ArrayList<AchievementInfo>(
                AppDataBase.getInstance().achievementInfoDao().getAll()))
        }

        private fun getTodayDate(): String {
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        }

        @WorkerThread
        fun clearLocalData(context: Context) {
        }
    }

    @WorkerThread
    override fun applyToLocal(context: Context) {
        // A null or empty list skips the insert and leaves stored rows untouched.
        if (achievements?.isNotEmpty() == true) {
            AppDataBase.getInstance().achievementInfoDao().insertAll(achievements!!)
        }
    }

    @WorkerThread
    override fun mergeLocalData(context: Context, overwrite: Boolean, forceSync: Boolean) {

        val localData = AppDataBase.getInstance().achievementInfoDao().getAll()
        val resultList: ArrayList<AchievementInfo>
        // With no held list, the result is a copy of the local rows. Otherwise local rows are
        // merged into the held list in place: a row whose id matches a held entry is passed to
        // that entry's merge, and an unmatched row is appended. For example, held ids 1,2 and
        // local ids 2,3 give 1, then 2 merged with local 2, then 3. The overwrite and forceSync
        // flags are not read here.
        if (achievements == null) {
            resultList = ArrayList(localData)
        } else {
            resultList = achievements!!
            for (localAchievementData in localData) {
                var isNew = true
                for (achievement in resultList) {
                    if (localAchievementData.id == achievement.id) {
                        isNew = false
                        achievement.merge(localAchievementData)
                        break
                    }
                }
                if (isNew) {
                    resultList.add(localAchievementData)
                }
            }
        }
        achievements = resultList
    }

}
