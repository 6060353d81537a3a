/*
 * Default factory that builds a LoadMoreModule for the given adapter; implementers may override
 * it.
 */
package loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreModuleProvider {
    fun createLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }
}
