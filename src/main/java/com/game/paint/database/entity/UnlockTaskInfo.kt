/*
 * Pairs a task id with an unlock reason string, stored as Room rows in unlock_task_info_table and
 * read or written as JSON through its LoganSquare mapper.
 */
package com.game.paint.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@Entity(tableName = "unlock_task_info_table")
@JsonObject
data class UnlockTaskInfo(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "task_id")
    @JsonField(name = ["task_id"])
    var id: String = "",
    @ColumnInfo(name = "task_unlock_reason")
    @JsonField(name = ["task_unlock_reason"])
    var unlockBy: String? = null
) : Serializable
