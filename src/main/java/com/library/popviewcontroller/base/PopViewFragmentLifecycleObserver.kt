/*
 * Ties a container's pop views to a lifecycle. On destroy it removes the container's entries. On
 * resume it tries the next pop with isPrevPopClosed set. On stop it clears the lock so a later
 * resume can show again.
 */
package com.library.popviewcontroller.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.popview.PopViewsContainer
import com.library.popviewcontroller.PopViewController

class PopViewFragmentLifecycleObserver(
    private val popViewController: PopViewController,
    private val popViewsContainer: PopViewsContainer,
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        popViewController.removePopView(popViewsContainer)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        popViewController.showNextPopView(popViewsContainer = popViewsContainer, isPrevPopClosed = true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        popViewController.unlock()
    }

}
