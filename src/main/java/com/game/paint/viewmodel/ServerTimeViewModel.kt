/*
 * Exposes ServerDataManager's shared server data and loading-state LiveData to the UI. It lets the
 * UI ask for a refresh, whose results arrive through the same LiveData instances.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.game.paint.data.ServerData
import com.game.paint.manager.ServerDataManager
import com.game.paint.manager.resource.Resource

class ServerTimeViewModel(appContext: Application) : AndroidViewModel(appContext) {

    /**
     * Each field is fetched from the singleton on first use and then cached, so repeated getters
     * return the same LiveData.
     */
    private val serverData = lazy {
        ServerDataManager.INSTANCE.getServerData()
    }
    private val timeValid = lazy{
        ServerDataManager.INSTANCE.getLoadingState()
    }

    fun observeServerData(): LiveData<Resource<ServerData>> = getServerData()

    fun getServerData(): MutableLiveData<Resource<ServerData>> = serverData.value

    fun getTimeValid(): MutableLiveData<Boolean> = timeValid.value

    fun observeTimeValid(): LiveData<Boolean> = getTimeValid()


    /**
     * 刷新服务器时间
     */
    fun refreshServerTime() {
        ServerDataManager.INSTANCE.refresh()
    }

}
