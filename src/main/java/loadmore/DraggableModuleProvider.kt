/*
 * Default factory that builds a plain BaseDraggableModule for the given adapter; implementing
 * adapters can override it to supply their own module.
 */
package loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule

interface DraggableModuleProvider {
    fun createDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return BaseDraggableModule(baseQuickAdapter)
    }
}
