/*
 * Builds PaintingTaskBriefViewModel for ViewModelProvider, handing it the Application and the task
 * id fixed at factory creation; the requested class is ignored.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaintingTaskBriefViewModelFactory(
    private val application: Application,
    private val taskId: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PaintingTaskBriefViewModel(application, taskId) as T
    }

}
