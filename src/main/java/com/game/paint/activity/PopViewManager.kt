/*
 * Holds one PopViewController for the whole app and hands it each pop-up container together with
 * its show conditions. Code that needs to know whether a pop-up is up asks this object through
 * isShowing.
 */
package com.game.paint.activity

import app.popview.PopViewsContainer
import com.library.popviewcontroller.PopViewCondition
import com.library.popviewcontroller.PopViewController

object PopViewManager {

    const val PRIORITY_LOW = 1
    const val PRIORITY_NORMAL = 2
    const val PRIORITY_HIGH = 4
    const val PRIORITY_TOP = 100

    val popViewController = PopViewController()

    fun show(
        popViewsContainer: PopViewsContainer,
        popViewConditions: List<PopViewCondition>
    ) {
        popViewController.addPopViews(popViewsContainer, popViewConditions)
    }

    /**
     * The answer is the controller's lock flag, so it is true for as long as the controller
     * reports itself locked.
     */
    fun isShowing(): Boolean {
        return popViewController.isPopLocked()
    }
}
