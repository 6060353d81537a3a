/*
 * Builds the tab list once on first access and exposes it through a LiveData that starts with that
 * list.
 */
@file:JvmName("TabInfoKt")

package com.game.paint.tab

import androidx.lifecycle.MutableLiveData

internal val tabInfoLazy: Lazy<List<TabInfo>> = lazy {
    val tabInfoList = mutableListOf<TabInfo>()
    tabInfoList.add(TabInfo.TAB_INFO_LIBRARY)
    tabInfoList.add(TabInfo.TAB_INFO_MY_WORK)
    tabInfoList
}

internal val tabInfoList: List<TabInfo>
get() {
    return tabInfoLazy.value
}

internal val tabInfoLiveData: MutableLiveData<List<TabInfo>> = MutableLiveData(tabInfoList)

internal fun refreshTabInfoList() {
    // toList hands observers a new list instance; setting value must happen on the main thread.
    tabInfoLiveData.value = tabInfoList.toList()
}
