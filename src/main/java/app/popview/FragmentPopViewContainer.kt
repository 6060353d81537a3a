/*
 * Binds a PopViewController to a weakly held fragment by adding a lifecycle observer to it.
 */
package app.popview

import androidx.fragment.app.Fragment
import com.library.popviewcontroller.PopViewController
import com.library.popviewcontroller.base.PopViewFragmentLifecycleObserver
import java.lang.ref.WeakReference

class FragmentPopViewContainer(private val fragment: WeakReference<Fragment>) : PopViewsContainer {
    override fun bind(popViewController: PopViewController) {
        // If the fragment was collected, get() is null and nothing is bound.
        fragment.get()?.lifecycle?.addObserver(PopViewFragmentLifecycleObserver(popViewController, this))
    }
}
