/*
 * Item save state written with Gson: an item count, two dialog-shown flags, and lists of task ids,
 * each under a serialized name equal to its property name.
 */
package com.game.paint.data

import com.google.gson.annotations.SerializedName

class ItemSaveData(
    @SerializedName("itemCount")
    var itemCount: Int = 0,

    @SerializedName("shownGuideDialog")
    var shownGuideDialog: Boolean = false,

    @SerializedName("taskIdList")
    var taskIdList: List<String> = emptyList(),

    @SerializedName("unlockedTaskIdList")
    var unlockedTaskIdList: MutableList<String> = mutableListOf(),

    @SerializedName("shownVideoDialog")
    var shownVideoDialog: Boolean = false,

    @SerializedName("finishedTaskIdList")
    var finishedTaskIdList: MutableList<String> = mutableListOf()
)
