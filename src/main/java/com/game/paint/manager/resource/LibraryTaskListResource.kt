/*
 * Publishes the library's task categories through liveData, filtered to the install channel.
 * refreshTaskCategoryList is the entry point. It may first load a cached copy into localList, from
 * shared preferences or else a bundled asset. setTaskCategoryList then asks the server, stores a
 * successful reply in preferences and in remoteList, and falls back to localList on a failed or
 * empty reply. Every list passes through subscribeFilterListByChannel, which filters on an io
 * thread and hands the result to filterSingleObserver on the main thread; that observer is the
 * only place that writes SUCCESS or ERROR into liveData.
 */
package com.game.paint.manager.resource

import android.content.Context
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import app.attribution.InstallAttribution
import com.game.paint.request.CommonApi
import com.game.paint.request.RequestManager
import com.game.paint.request.ResultData
import com.game.paint.tasklist.TaskCategory
import com.game.paint.tasklist.TaskCategoryList
import com.game.paint.thread.ThreadPoolManager
import com.game.paint.tracking.CrashReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class LibraryTaskListResource(private val listKey: String = "") {
    /**
     * Filled only by readCachedTaskList on the useCacheDataFirst path; while it is null, every
     * server fallback filters an empty list and so ends in onError.
     */
    private var localList: TaskCategoryList? = null
    /**
     * Last non-empty server reply. Once it is set, calls without forceUpdate reuse it without a
     * network request, and filtering errors are no longer published.
     */
    private var remoteList: TaskCategoryList? = null
    val liveData = MutableLiveData<Resource<List<TaskCategory>>>()

    /**
     * Preference JSON is used before the bundled asset. A read or parse failure is logged and
     * reported and yields an empty TaskCategoryList, so the caller never sees an exception. It is
     * called on a worker thread because it does disk I/O.
     */
    private fun readCachedTaskList(context: Context): TaskCategoryList {
        return try {
            val jsonStr = SharedPrefsStore.getString(context, "PalGames_prefLibraryTaskList")
            if (!jsonStr.isNullOrEmpty()) {
                val gson = Gson()
                gson.fromJson(jsonStr, TaskCategoryList::class.java)
            } else {
                val defaultJsonStr = context.assets
                    .open("gallery_tab_default.json").bufferedReader().use { it.readText() }
                val gson = Gson()
                gson.fromJson(defaultJsonStr, TaskCategoryList::class.java)
            }
        } catch (e: Exception) {
            AppLog.error("tag_data", e.message)
            CrashReporter.trackError(e)
            TaskCategoryList()
        }
    }

    /**
     * One observer serves every filtering pass, so when the cached and server results both arrive,
     * the second is compared against the first.
     */
    private val filterSingleObserver = object : SingleObserver<List<TaskCategory>> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(taskCategories: List<TaskCategory>) {
            AppLog.warn("tag_data", "filterSingleObserver onSuccess")
            // Once a successful list is shown, an empty result never replaces a non-empty one, and
            // an equal list is not posted again, so observers are not notified for identical data.
            if (liveData.value?.isSuccess == true) {
                val last = liveData.value?.dataOrNull ?: arrayListOf()
                if (taskCategories.isEmpty() && last.isNotEmpty()) {
                    return
                }
                if (!this@LibraryTaskListResource.areTaskListsEqual(taskCategories, last)) {
                    liveData.value = Resource(Status.SUCCESS, taskCategories, null)
                }
            } else {
                liveData.value = Resource(Status.SUCCESS, taskCategories, null)
            }
        }

        override fun onError(e: Throwable) {
            AppLog.warnWithTrace("tag_data", "filterSingleObserver onError", e)
            // An error is published only while no server list has been set and the state is still
            // LOADING; otherwise the current data stays.
            if (remoteList != null) return
            if (liveData.value?.isLoading == true) {
                liveData.value = Resource(Status.ERROR, null, null)
            }
        }
    }

    /**
     * A null or empty input becomes an error rather than an empty success. Filtering keeps the
     * categories matching the install channel, then distinctBy keeps the first category for each
     * key; for example, keys a, b, a become a, b.
     */
    private fun subscribeFilterListByChannel(taskList: List<TaskCategory>?, observer: SingleObserver<List<TaskCategory>>) {
        Single.create<List<TaskCategory>> { emitter ->
            val body = taskList ?: arrayListOf()
            if (body.isEmpty()) {
                emitter.onError(Throwable("organizeTaskList list is empty"))
            } else { // Filter
                AppLog.debug("tag_data", "organizeTaskList list ${body.size}")
                val matchedList = body.filter{
                    it.matchesChannel(InstallAttribution.getInstallChannel())
                }
                val resultList = matchedList.distinctBy {
                    it.key
                }
                // Taken from the unfiltered input, so it can name a category that the channel
                // filter removed; it is written on the io thread.
                firstCategoryId = body.firstOrNull()?.key
                AppLog.debug("tag_data", "organizeTaskList result ${resultList.size}")
                emitter.onSuccess(resultList)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Without forceUpdate, a stored remoteList is only filtered again. Otherwise the server is
     * asked, and a failure, a null body, null data or an empty taskList all fall back to
     * localList.
     */
    private fun setTaskCategoryList(context: Context, forceUpdate: Boolean) {
        AppLog.debug("tag_data", "loadTaskCategoryList, forceUpdate=$forceUpdate")
        if (!forceUpdate && remoteList != null) {
            subscribeFilterListByChannel(remoteList?.taskList, filterSingleObserver)
            return
        }
        CommonApi.CommonApiDefaults.callLibraryTaskList(RequestManager.getCommonApi(), listKey, 0, 0x2, null).enqueue(object:
            retrofit2.Callback<ResultData<TaskCategoryList>> {
            override fun onFailure(call: retrofit2.Call<ResultData<TaskCategoryList>>, t: Throwable) {
                AppLog.warnWithTrace("tag_data", "loadTaskCategoryList.onFailure", t)
                subscribeFilterListByChannel(localList?.taskList, filterSingleObserver)
            }

            override fun onResponse(
                call: retrofit2.Call<ResultData<TaskCategoryList>>,
                response: Response<ResultData<TaskCategoryList>>
            ) {
                val resultData = response.body();
                if (resultData == null) {
                    AppLog.debug("tag_data", "loadTaskCategoryList Null request response")
                    subscribeFilterListByChannel(localList?.taskList, filterSingleObserver)
                    return
                }
                val result = resultData.data
                AppLog.debug("tag_data", "loadTaskCategoryList.data: $result")
                if (result == null || result.taskList.isEmpty()) {
                    subscribeFilterListByChannel(localList?.taskList, filterSingleObserver)
                    return
                }
                // Persisting the reply makes readCachedTaskList return it next time instead of the
                // bundled asset; a failure here is reported but does not stop the list from being
                // published.
                try {
                    SharedPrefsStore.putString(
                        context, "PalGames_prefLibraryTaskList",
                        Gson().toJson(result))
                } catch (e: Exception) {
                    AppLog.error("tag_data", e.message)
                    CrashReporter.trackError(e)
                }
                remoteList = result
                subscribeFilterListByChannel(result.taskList, filterSingleObserver)
            }
        })

    }

    /**
     * Order-sensitive: the same categories in another order count as different. Elements are
     * compared by their toString output, so equality depends on what TaskCategory.toString
     * includes.
     */
    private fun areTaskListsEqual(list1: List<TaskCategory>, list2: List<TaskCategory>): Boolean {
        if (list1.size != list2.size) {
            return false
        }
        for (i in 0 until list1.size) {
            val str1 = list1[i].toString()
            val str2 = list2[i].toString()
            if (!TextUtils.equals(str1, str2)) {
                return false
            }
        }
        return true
    }

    /**
     * Writes liveData.value, so it needs the main thread. A call is dropped while LOADING. LOADING
     * is set only when nothing is shown yet, so a refresh over existing data keeps that data
     * visible, and a later filter error cannot replace it because onError acts only while LOADING.
     */
    @UiThread
    fun refreshTaskCategoryList(context: Context, forceUpdate: Boolean, useCacheDataFirst: Boolean) {
        AppLog.debug("tag_data", "refreshTaskCategoryList, forceUpdate=$forceUpdate, listKey=$listKey, useCacheDataFirst=$useCacheDataFirst")
        if (liveData.value?.isLoading == true) {
            AppLog.debug("tag_data", "refreshTaskCategoryList loading return ")
            return
        }
        val oldOne = liveData.value?.dataOrNull ?: arrayListOf()
        if (oldOne.isEmpty()) {
            if (useCacheDataFirst) {
                if (localList == null) {
                    liveData.value = Resource(Status.LOADING, null, null)
                    // The cache read runs on a worker thread. Both steps below then start on the
                    // main thread, and the cached and server lists reach filterSingleObserver in
                    // whichever order their filtering finishes.
                    ThreadPoolManager.getExecutor().execute {
                        localList = readCachedTaskList(context)

                        ThreadPoolManager.getMainExecutor().execute {
                            // Update localList to liveData with orgnaize
                            subscribeFilterListByChannel(localList?.taskList, filterSingleObserver)

                            // Update remoteList to liveData with organize.
                            setTaskCategoryList(context, forceUpdate)
                        }
                    }
                } else {
                    liveData.value = Resource(Status.LOADING, null, null)
                    setTaskCategoryList(context, forceUpdate)
                }
            } else {
                liveData.value = Resource(Status.LOADING, null, null)
                setTaskCategoryList(context, forceUpdate)
            }
        } else {
            setTaskCategoryList(context, forceUpdate)
        }
    }

    companion object {
        /**
         * Shared by all instances and overwritten by each non-empty filtering pass.
         */
        var firstCategoryId: String? = null
    }
}
