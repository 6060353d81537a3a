/*
 * Builds a PaintingTaskViewModel2 for one task list key, whatever model class is requested.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaintingTaskListViewModelFactory(
    private val application: Application,
    private val taskListKey: String,
    private val from: String = "gallery",
    private val editable: Boolean = false
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // sortAscending is always passed as true, and editable becomes the view model's showHidden
        // flag.
        return PaintingTaskViewModel2(application, taskListKey, from, true, editable) as T
    }
}
