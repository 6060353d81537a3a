/*
 * Records that a task was finished, with its owner and a finish time that defaults to creation
 * time in milliseconds.
 */
package com.game.paint.data

data class TaskFinishRecord (var taskId:String = "",
                             var owner:String = "",
                             var finishDate:Long = System.currentTimeMillis()
) {
    fun checkPlaceholder(placeholder: String){

    }

}
