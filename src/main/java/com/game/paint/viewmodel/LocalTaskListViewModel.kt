package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBriefList
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.resource.Resource

/**
 * A ViewModel for managing local painting tasks.
 *
 * @property appContext The application context.
 * @property listType The type of task list to manage:
 * 0 for tasks in progress, 1 for done tasks.
 */
class LocalTaskListViewModel(val appContext:Application, val listType: Int): ViewModel(){

    /**
     * Each list is fetched from PaintingTaskManager only on first access, so getTaskBriefList
     * creates only the one it selects.
     */
    private val localInProgressTaskBriefList by lazy {
        PaintingTaskManager.getLocalTaskListLiveData()
    }

    private val localDoneTaskBriefList by lazy {
        PaintingTaskManager.getDoneTaskListLiveData()
    }

    /**
     * Reloads the local task lists.
     */
    fun refreshTasks() {
        // Reloads through the manager regardless of listType.
        PaintingTaskManager.reloadLocalTaskLists()
    }


    /**
     * Returns a LiveData object that contains the brief list of tasks that are marked as done.
     */
    fun getLocalDoneTaskBriefSource(): MutableLiveData<Resource<PaintingTaskBriefList>> {
        return localDoneTaskBriefList
    }

    /**
     * Returns a LiveData object that contains the brief list of tasks that are still in progress.
     */
    fun getLocalInProgressTaskBriefSource(): MutableLiveData<Resource<PaintingTaskBriefList>> {
        return localInProgressTaskBriefList
    }

    /**
     * Returns a LiveData object that contains the brief list of tasks to display.
     * List type 1 returns the done list; any other value returns the in-progress list.
     */
    val taskBriefList: LiveData<Resource<PaintingTaskBriefList>> get() {
        // Only 1 selects the done list. 0 and any other value, such as 2 or -1, give the
        // in-progress list.
        return when(listType) {
            0 -> {
                getLocalInProgressTaskBriefSource()
            }

            1 -> {
                getLocalDoneTaskBriefSource()
            }

            else -> getLocalInProgressTaskBriefSource()
        }
    }

    /**
     * Loads the painting task with the given ID.
     *
     * @param id The task ID.
     * @return A MutableLiveData object that contains the loaded PaintingTask object.
     */
    fun loadPaintingTask(id:String): MutableLiveData<Resource<PaintingTask>> {

        // Uses the given id; listType plays no part here.
        return PaintingTaskManager.getPaintingTask(appContext, id)
    }
}
