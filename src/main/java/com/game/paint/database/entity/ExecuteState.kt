/*
 * Room row and JSON model for one task's painting progress, keyed by the string task_id: regions,
 * status, update time, colouring count, timer and colour lock. merge copies a local record over
 * this one.
 */
package com.game.paint.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

/**
 * The defaults give a no-argument constructor, which the JSON mapper calls to build an empty
 * instance before filling it.
 */
@Entity(tableName = "execute_state_table")
@JsonObject
data class ExecuteState(
    // 存儲作品的id
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "task_id")
    @JsonField(name = ["task_id"])
    var id: String = "",
    // 存儲圖層的狀態
    @ColumnInfo(name = "task_executed_regions")
    @JsonField(name = ["vexecuted_regions"])
    var executedRegions: String = "",
    // 記錄作品完成的狀態
    @ColumnInfo(name = "task_status")
    @JsonField(name = ["task_status"])
    var status: String = "",
    // 最後更新的時間
    @ColumnInfo(name = "task_updated_time")
    @JsonField(name = ["task_updated_time"])
    var updatedTime: Long = 0,
    // 記錄塗色的次數
    @ColumnInfo(name = "task_section_count")
    @JsonField(name = ["task_section_count"])
    var sectionCount: Int = 0,
    // -1: 未計時; 0: 已結束; other: 正在塗色, 耗時n秒
    @ColumnInfo(name = "task_seconds")
    @JsonField(name = ["task_seconds"])
    var seconds: Int = -1,
    // 0: not locked; other: locked color index
    @ColumnInfo(name = "task_lock_color")
    @JsonField(name = ["task_lock_color"])
    var lockColor: Int = 0
) : Serializable {

  /**
   * When the ids match, every field but id is taken from local, whatever either updatedTime says,
   * so local progress always replaces this copy; with different ids nothing changes.
   */
  fun merge(local: ExecuteState) {
    if (this.id == local.id) {
      status = local.status
      executedRegions = local.executedRegions
      updatedTime = local.updatedTime
      sectionCount = local.sectionCount
      seconds = local.seconds
      lockColor = local.lockColor
    }
  }
}
