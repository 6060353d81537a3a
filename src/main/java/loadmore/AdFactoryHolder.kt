/*
 * Holds one process-wide load-more view, a SimpleLoadMoreView until reassigned.
 */
package loadmore

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView

object AdFactoryHolder {
    @JvmStatic
    var factory: BaseLoadMoreView = SimpleLoadMoreView()
}
