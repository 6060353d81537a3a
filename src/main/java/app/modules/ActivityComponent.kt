/*
 * Base LifecycleListener that stores the Activity handed to onCreate and looks up views in it; its
 * other overrides only defer to the interface's empty defaults.
 */
package app.modules

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes

open class ActivityComponent : LifecycleListener {
    lateinit var activity: Activity

    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        this.activity = activity
    }

    override fun onViewReady(rootView: View?) {
        super.onViewReady(rootView)
    }

    /**
     * The result is cast unchecked to T, so a wrong type fails only where it is used; calling
     * before onCreate throws because activity is lateinit.
     */
    open fun <T: View?> findView(@IdRes id: Int): T {
        return activity.findViewById<T>(id)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}
