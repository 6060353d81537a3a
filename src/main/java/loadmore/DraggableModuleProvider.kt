package loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface DraggableModuleProvider {
    /**
     * Each call returns a new module; implementers may override to supply another.
     */
    fun createDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): DraggableModule {
        return DraggableModule(baseQuickAdapter)
    }
}
