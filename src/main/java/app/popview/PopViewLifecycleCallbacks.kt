/*
 * Drives a PopViewController from one activity's lifecycle, since ActivityPopViewContainer
 * registers it on that activity from API 29 on. Resume asks for the next pop view of the
 * container, stop unlocks the controller, and destroy calls removePopView with the container.
 */
package app.popview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.library.popviewcontroller.PopViewController

class PopViewLifecycleCallbacks(private val popViewController: PopViewController,
                                private val popViewsContainer: PopViewsContainer)
    : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        popViewController.showNextPopView(popViewsContainer,true)
    }

    /**
     * Pause, create, start and save-state events are ignored; only resume, stop and destroy reach
     * the controller.
     */
    override fun onActivityPaused(activity: Activity) {
    }


    override fun onActivityStopped(activity: Activity) {
        popViewController.unlock();
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        popViewController.removePopView(popViewsContainer)
    }
}
