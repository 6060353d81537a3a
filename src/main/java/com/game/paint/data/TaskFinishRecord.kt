package com.game.paint.data

import com.game.paint.utils.TimeUtils

/**
 * finishDate defaults to the time this record is built.
 */
data class TaskFinishRecord (var taskId:String = "",
                             var owner:String = "",
                             var finishDate:Long = TimeUtils.currentTimeMillis()
) {
    fun checkPlaceholder(placeholder: String){

    }

}
