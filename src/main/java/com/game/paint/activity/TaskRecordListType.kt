/*
 * A Gson type token that keeps the generic type List<TaskFinishRecord> for deserialization.
 */
package com.game.paint.activity

import com.game.paint.data.TaskFinishRecord
import com.google.gson.reflect.TypeToken

class TaskRecordListType : TypeToken<List<TaskFinishRecord>>() {
}
