/*
 * Queues pop-up conditions per container and shows at most one at a time. It uses a lock that it
 * owns and the counter PopViewsContainer.popViewCount, which all controllers share.
 * showNextPopView locks and increments the counter when it shows a pop. onPopViewClosed decrements
 * the counter and unlocks once it reaches zero.
 */
package com.library.popviewcontroller

import app.popview.PopViewsContainer

class PopViewController {

    val popViews = mutableListOf<PopView>()
    private val popLock = PopLock(false)

    fun addPopViews(
        popViewsContainer: PopViewsContainer,
        popViewConditions: List<PopViewCondition>,
    ) {
        popViewsContainer.popViewController = this
        popViewConditions.forEach {
            popViews.add(PopView(popViewsContainer, it))
        }
    }

    /**
     * The counter is never decremented below 0. The lock is released only when no pop remains
     * counted as open.
     */
    fun onPopViewClosed() {
        if (PopViewsContainer.popViewCount > 0) {
            PopViewsContainer.popViewCount--
        }

        if (PopViewsContainer.popViewCount == 0 && isPopLocked()) {
            popLock.locked = false
        }
    }

    fun isPopLocked() = popLock.locked

    fun removePopView(popViewsContainer: PopViewsContainer) {
        popViews.removeAll { it.popViewsContainer == popViewsContainer }
    }

    fun unlock() {
        popLock.locked = false
    }

    /**
     * Only one pop is shown per call. The scan starts at the container's first entry and runs to
     * the end of the list, so later containers are included. Example: [A(c1), B(c2, priority 1),
     * C(c3, priority 5)] called with c2 starts at B and checks C before B.
     */
    fun showNextPopView(popViewsContainer: PopViewsContainer, isPrevPopClosed: Boolean = false) {
        if (isPopLocked()) {
            return
        }
        val startIndex = popViews.indexOfFirst { it.popViewsContainer == popViewsContainer }
        if (startIndex == -1) {
            return
        }
        if (PopViewsContainer.popViewCount > 0) {
            return
        }
        // Only containers from startIndex on are considered, highest priority value first
        // (PopViewManager.PRIORITY_TOP = 100 before PRIORITY_LOW = 1)
        popViews.subList(startIndex, popViews.size)
            .sortedByDescending { it.popViewCondition.priority() }
            .forEach {
                if (it.popViewCondition.shouldShow(isPrevPopClosed)) {
                    popLock.locked = true
                    PopViewsContainer.popViewCount++
                    it.popViewCondition.show()
                    return
                }
            }
    }
}
