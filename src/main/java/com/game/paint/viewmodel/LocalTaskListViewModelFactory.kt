/*
 * Builds LocalTaskListViewModel for ViewModelProvider, handing it the Application and the list
 * type fixed at factory creation; the requested class is ignored.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocalTaskListViewModelFactory(
    private val application: Application,
    private val listType: Int
) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LocalTaskListViewModel(application, listType) as T
    }

}
