/*
 * Creates TaskCategoryListViewModel, which needs no arguments, for any requested class through an
 * unchecked cast.
 */
package com.game.paint.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TaskCategoryListViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TaskCategoryListViewModel() as T
    }

}
