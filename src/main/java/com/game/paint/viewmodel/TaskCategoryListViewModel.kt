/*
 * Exposes the category list from its own LibraryTaskListResource. Refreshing loads new data into
 * the LiveData that observers already hold.
 */
package com.game.paint.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.game.paint.manager.resource.LibraryTaskListResource
import com.game.paint.manager.resource.Resource
import com.game.paint.tasklist.TaskCategory

/**
 * 分类列表
 */
class TaskCategoryListViewModel : ViewModel() {

    private val repository: LibraryTaskListResource = LibraryTaskListResource()

    fun observeTaskCategories(): LiveData<Resource<List<TaskCategory>>> = repository.liveData

    /**
     * showLoading defaults to true. Both flags are passed unchanged to the repository, which
     * decides whether to reload and whether to show a loading state.
     */
    fun refreshTaskCategories(context: Context, needForceRefresh: Boolean,showLoading:Boolean=true) {
        repository.refreshTaskCategoryList(
            context,
            needForceRefresh,
            showLoading
        )
    }
}
