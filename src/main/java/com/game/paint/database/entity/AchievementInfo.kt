/*
 * Room row and JSON model for one achievement record keyed by task_id; the set's JSON key differs
 * from its column name. merge folds a local copy into this one.
 */
package com.game.paint.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@Entity(tableName = "achievement_info_table")
@JsonObject
data class AchievementInfo(
    // 存儲作品的id
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "task_id")
    @JsonField(name = ["task_id"])
    var id: Int = 0,
    // 任務達成的任務id集合
    @ColumnInfo(name = "task_achieve_data_set")
    @JsonField(name = ["task_achieve_achieve_data_set"])
    var achieveAchieveDataSet: String = "",
    // 任務最後達成的等級
    @ColumnInfo(name = "task_collect_level")
    @JsonField(name = ["task_collect_level"])
    var collectLevel: Int = 0
) : Serializable {

  /**
   * Acts only when the ids match. Both sets are split on commas, trimmed, unioned and stripped of
   * empties, then rejoined with ", "; for example "1,2" and "2, 3" give the items 1, 2 and 3 in no
   * fixed order. The higher collectLevel is kept.
   */
  fun merge(local: AchievementInfo) {
    if (this.id == local.id) {
      val remoteSet = achieveAchieveDataSet.split(",").map { item -> item.trim() }.toHashSet()
      val localSet = local.achieveAchieveDataSet.split(",").map { item -> item.trim() }.toHashSet()
      achieveAchieveDataSet = remoteSet.union(localSet).filter { item -> item.isNotEmpty() }.joinToString()
      collectLevel = maxOf(collectLevel, local.collectLevel)
    }
  }

}
