/*
 * Fetches server data over Retrofit and publishes the outcome through result as a loading, success
 * or error Resource, starting one fetch on construction. refreshServerTime posts loading, enqueues
 * the request and, on a non-null body, hands the data to fetchServerTime. That method runs on an
 * RxJava io thread, compares the server's date parts with the device calendar, posts
 * sameDayLiveData, then emits the data. The emission is observed on the main thread, where the
 * subscriber sets result to success. Transport failures post an error, while a null body is only
 * logged, so result stays at loading.
 */
package com.game.paint.manager.resource

import android.util.Log
import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.game.paint.data.ServerData
import com.game.paint.request.RequestManager
import com.game.paint.request.ResultData
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.Single
import io.reactivex.SingleObserver

class ServerTimeRepository {
    companion object {
        private val tag = ServerTimeRepository::class.java.simpleName
    }

    private val resultLiveData = MutableLiveData<Resource<ServerData>>()
    val result: MutableLiveData<Resource<ServerData>>
        get() = resultLiveData
    /**
     * Starts true and changes only when the preference check runs, so with the check turned off it
     * stays true.
     */
    private val sameDayLiveData = MutableLiveData<Boolean>(true)

    private var serverData: ServerData? = null

    private fun fetchServerTime(data: ServerData, subscriber: SingleObserver<ServerData>) {
        Single.create<ServerData> {
            serverData = data

            // The preference defaults to true, so the date comparison runs unless the flag was
            // stored as false.
            if (SharedPrefsStore.getBoolean(
                    "PalGames_prefCheckServerData",
                    true
                )
            ) {
                val triple = data.getDateParts()
                val current = Calendar.getInstance()
                val year = current.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so January reads 0 and becomes 1 before it is
                // compared with the triple's second part.
                val month = current.get(Calendar.MONTH) + 1
                val day = current.get(Calendar.DAY_OF_MONTH)

                sameDayLiveData.postValue(if (triple.first != year || triple.second != month || triple.third != day) {
                    false
                } else {
                    true
                })
            }

            // Emission follows the sameDay post, and observeOn delivers it to the subscriber on
            // the main thread.
            it.onSuccess(data)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    init {
        refreshServerTime()
    }

    @UiThread
    fun refreshServerTime() {
        val subscriber = object : SingleObserver<ServerData> {
            override fun onSuccess(data: ServerData) {
                resultLiveData.value = Resource.Companion.success(data)
            }

            override fun onError(e: Throwable) {
                AppLog.warnWithTrace(
                    tag,
                    "fetch server time onError",
                    e
                )
                resultLiveData.value = Resource.Companion.error(
                    e.message,
                    null
                )
            }

            // The disposable is not kept, so nothing here cancels a pending emission.
            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                // NOP
            }
        }

        resultLiveData.postValue(Resource.Companion.loading(null))

        RequestManager.Companion.getCommonApi()
            .getServerData()
            .enqueue(object : Callback<ResultData<ServerData>> {
                // A transport failure is logged and published to result as an error.
                override fun onFailure(call: Call<ResultData<ServerData>>, t: Throwable) {
                    AppLog.warnWithTrace(
                        tag, "refreshServerTime.onFailure", t
                    )
                    resultLiveData.postValue(Resource.Companion.error(
                        t.message,
                        null
                    ))
                }

                override fun onResponse(
                    call: Call<ResultData<ServerData>>,
                    response: Response<ResultData<ServerData>>
                ) {
                    response.body()?.let {
                        val serverData = it.data
                        Log.d(
                            tag,
                            serverData.toString()
                        )
                        fetchServerTime(serverData, subscriber)
                    } ?: run {
                        AppLog.debug(tag, "Null request response")
                    }
                }
            })
    }

    fun getSameDayLiveData(): MutableLiveData<Boolean> {
        return sameDayLiveData
    }
}
