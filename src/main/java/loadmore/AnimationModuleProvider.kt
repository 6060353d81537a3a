/*
 * Default factory that builds an AnimationModule for the given adapter; implementers may override.
 */
package loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface AnimationModuleProvider {
    fun createAnimationModule(baseQuickAdapter: BaseQuickAdapter<*, *>): AnimationModule {
        return AnimationModule(baseQuickAdapter)
    }
}
