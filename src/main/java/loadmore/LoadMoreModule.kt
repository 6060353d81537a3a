package loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.LoadMoreListenerImp
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * Each call runs through one adapter; the module keeps only the listener and the flags the load
 * check reads.
 */
class LoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) : LoadMoreListenerImp {
    private var listener: OnLoadMoreListener? = null
    var enableLoadMore: Boolean = false
    var loading: Boolean = false
    val adapter: BaseQuickAdapter<*, *> = baseQuickAdapter
    var preLoadNumber: Int = 1
    override fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.listener = listener
    }

    // Notifies the listener once the position reaches the preload threshold
    fun checkAndLoadMore(position: Int) {
        // Nothing fires while disabled or while loading; the default preLoadNumber of 1 fires at
        // the last position.
        if (enableLoadMore && !loading && position >= adapter.itemCount - preLoadNumber) {
            listener?.onLoadMore()
        }
    }
}
