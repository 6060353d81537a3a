package loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The item-animation switch of one adapter, as AnimationModuleProvider builds it.
 */
class AnimationModule(val adapter: BaseQuickAdapter<*, *>) {
    var animationEnable: Boolean
        get() = adapter.animationEnable
        set(value) {
            adapter.animationEnable = value
        }
}
