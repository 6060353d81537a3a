/*
 * A base fragment for main pages that looks up a lifecycle handler by its page name and forwards
 * onCreate, onViewReady and onDestroy to it. Subclasses give the page name and build their views.
 */
package com.game.paint.activity.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.modules.FlavorModuleManager
import app.modules.LifecycleListener

abstract class BaseMainFragment : Fragment() {

    private var handler: LifecycleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup happens before the handler is used in any lifecycle step, and a null result
        // skips all forwarding.
        handler = FlavorModuleManager.getModule(getPageName())
        handler?.onCreate(requireActivity(), savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.onDestroy()
        // The module is unregistered after the handler's onDestroy, so a later fragment with the
        // same page name gets a new lookup.
        FlavorModuleManager.unregisterModule(getPageName())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler?.onViewReady(view)
    }

    open fun getPageName(): String {
        return ""
    }

    /**
     * initViews, onShow and onHide are not called from this class; subclasses or their hosts call
     * them.
     */
    abstract fun initViews()

    open fun onShow() {
        // do nothing
    }

    open fun onHide() {
        // do nothing
    }
}
