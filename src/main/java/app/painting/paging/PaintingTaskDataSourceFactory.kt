/*
 * Builds a fresh PaintingTaskPageKeyedDataSource whenever paging asks for one, and hands every
 * source the same PageTracker. Page numbers written by a source, or set by nextPage and resetPage,
 * are therefore seen by the next source created after invalidation. Before each build, create
 * copies needReset into the tracker's reset flag.
 */
package app.painting.paging

import androidx.paging.DataSource

import com.game.paint.data.PaintingTaskBrief
import com.game.paint.utils.AppLog

class PaintingTaskDataSourceFactory(
    private val listKey: String,
    private val useCache: Boolean,
    private val showFooter: Boolean,
    val needReset: Boolean = false,
    val from: String = ""
) : DataSource.Factory<Int, PaintingTaskBrief>() {

    class PageTracker {
        var page = 1
        var reset: Boolean = false
    }

    /**
     * One tracker lives as long as the factory; replacing it would cut new sources off from the
     * page that earlier ones reached.
     */
    private var currentPage: PageTracker = PageTracker()

    fun nextPage() {
        currentPage.page += 1
    }

    fun resetPage() {
        currentPage.page = 1
    }

    override fun create(): DataSource<Int, PaintingTaskBrief> {
        currentPage.reset = needReset
        AppLog.debug(TAG, "PaintingTaskDataSourceFactory create currentPage ${currentPage.page}")
        return create(listKey, useCache, showFooter, currentPage, from)
    }

    companion object {
        private val TAG = PaintingTaskDataSourceFactory::class.java.simpleName
        fun create(
            listKey: String,
            useCache: Boolean,
            showFooter: Boolean,
            currentPage: PageTracker,
            from: String = ""
        ): DataSource<Int, PaintingTaskBrief> {
            return PaintingTaskPageKeyedDataSource(
                listKey, useCache, showFooter, currentPage, from
            )
        }
    }
}
