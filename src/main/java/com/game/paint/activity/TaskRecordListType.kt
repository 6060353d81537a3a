package com.game.paint.activity

import com.game.paint.data.TaskFinishRecord
import typeref.TypeCapture

/**
 * Subclassing keeps the List<TaskFinishRecord> type argument recorded in this class's superclass
 * at runtime.
 */
class TaskRecordListType : TypeCapture<List<TaskFinishRecord>>() {
}
