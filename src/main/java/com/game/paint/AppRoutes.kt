/*
 * Holds two route path strings as compile-time constants.
 */
package com.game.paint

class AppRoutes {
    companion object {
        const val HOST_FRAGMENT_ROUTE = "/game/painting_task_list_host_fragment"
        const val MY_WORK_ROUTE = "/game/my_work_fragment"
    }
}
