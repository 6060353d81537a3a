/*
 * Binds a PopViewController to a weakly held activity, picking the lifecycle hook by API level.
 */
package app.popview

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.library.popviewcontroller.PopViewController
import com.library.popviewcontroller.base.PopViewFragmentLifecycleObserver
import java.lang.ref.WeakReference

class ActivityPopViewContainer(val activity: WeakReference<FragmentActivity>) : PopViewsContainer {
    override fun bind(popViewController: PopViewController) {
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, so older devices
        // use the androidx lifecycle observer; an activity already collected binds nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.get()?.lifecycle?.addObserver(PopViewFragmentLifecycleObserver(popViewController, this))
        } else {
            activity.get()?.registerActivityLifecycleCallbacks(PopViewLifecycleCallbacks(popViewController, this))
        }
    }
}
