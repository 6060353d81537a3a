package app.popview

import com.library.popviewcontroller.PopViewController

interface PopViewsContainer {
    /** Setting the controller binds this container to its lifecycle; nothing reads it back. */
    var popViewController: PopViewController?
        get() = null
        set(value) {
            value?.let { bind(it) }
        }

    fun bind(popViewController: PopViewController)

    companion object {
        var popViewCount = 0
    }
}
