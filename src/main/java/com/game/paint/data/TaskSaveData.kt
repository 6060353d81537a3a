/*
 * Task save state written with Gson: guide-dialog and first-picture flags, a list of task ids, and
 * a set of finished task ids.
 */
package com.game.paint.data

import com.google.gson.annotations.SerializedName

class TaskSaveData(
    @SerializedName("shownGuideDialog")
    var shownGuideDialog: Boolean = false,

    @SerializedName("unlockFirstPic")
    var unlockFirstPic: Boolean = false,

    @SerializedName("taskIdList")
    var taskIdList: List<String> = emptyList(),

    @SerializedName("finishedTaskIdSet")
    var finishedTaskIdSet: MutableSet<String> = mutableSetOf()

)
