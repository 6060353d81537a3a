/*
 * Gson maps task settings from JSON into this class: a switch for the task system, off by default,
 * and a nullable task list that defaults to empty.
 */
package com.game.paint.data

import com.google.gson.annotations.SerializedName

data class TaskListConfigInfo (
        @SerializedName("taskSystemEnabled")
        val taskSystemEnabled:Boolean = false,
        @SerializedName("tasks")
        val tasks:List<ItemTaskInfo> ? = emptyList()
) {
    fun checkPlaceholder(placeholder: String){

    }

}
