/*
 * Lists the app's tabs, each bundling a route, an icon for each of the two states, a title
 * resource and two reporting strings. Declaration order defines each tab's index for fromIndex.
 */
package com.game.paint.tab

import com.color.by.numbers.focus.color.R

/**
 * 标签页信息
 */
enum class TabInfo(
    // 标签页路由
    val router: String,
    // 标签页已激活时图标
    val activatedIconResId: Int,
    // 标签页未激活时图标
    val inactivatedIconResId: Int,
    // 标签页标题
    val textResId: Int,
    // 统计事件
    val reportEvent: String,
    // 统计扩展参数
    val reportEventExtra: String,
) {
    TAB_INFO_LIBRARY(
        router = "/game/painting_task_list_host_fragment",
        activatedIconResId = R.drawable.tab_library_activated,
        inactivatedIconResId = R.drawable.tab_library_inactivated,
        textResId = R.string.task_list_container_tab_gallery,
        reportEvent = "_Gallery",
        reportEventExtra = "gallery",
    ),
    TAB_INFO_MY_WORK(
        router = "/game/my_work_fragment",
        activatedIconResId = R.drawable.tab_my_works_activated,
        inactivatedIconResId = R.drawable.tab_my_works_inactivated,
        textResId = R.string.task_list_container_tab_mine,
        reportEvent = "_MyWorks",
        reportEventExtra = "my_works",
    );

    companion object {
        fun fromIndex(index: Int): TabInfo {
            // Any index outside the declared entries falls back to the library tab, e.g.
            // fromIndex(-1) and fromIndex(2) both return TAB_INFO_LIBRARY.
            return values().getOrNull(index) ?: TAB_INFO_LIBRARY
        }
    }
}
