/*
 * Gson-mapped progress flags and task id collections. finishedTaskIdSet is a mutable set, so
 * adding an id that is already present changes nothing.
 */
package com.game.paint.data

import com.google.gson.annotations.SerializedName

class TaskProgressState(
    @SerializedName("shownGuideDialog") var shownGuideDialog: Boolean = false,
    @SerializedName("unlockFirstPic") var unlockFirstPic: Boolean = false,
    @SerializedName("taskIdList") var taskIdList: List<String> = emptyList(),

    /** 已完成的任务ID */
    @SerializedName("finishedTaskIdSet") var finishedTaskIdSet: MutableSet<String> = mutableSetOf()
)
