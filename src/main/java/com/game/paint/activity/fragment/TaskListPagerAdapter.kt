/*
 * Builds one PaintingTaskListFragment page per task category and caches built pages by category
 * key. setCategories clears the cache and replaces the list. getItem reuses a cached page, or
 * creates one with argument bundles for the category, the deep-link target and the source, and
 * forwards the page's highlight and empty callbacks to this adapter's listeners. destroyItem
 * evicts pages from the cache.
 */
package com.game.paint.activity.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.game.paint.BuildConfig
import com.game.paint.tasklist.TaskCategory
import java.util.LinkedHashMap
import java.util.Locale

class TaskListPagerAdapter(
    val context: Context,
    val fm: FragmentManager,
    val fragment: Fragment? = null
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Stays null until setCategories is called; until then getCount reports 0 pages.
     */
    private var categories: List<TaskCategory>? = null
    private var highlightAreaListener: ((Boolean) -> Unit)? = null
    private var pageListener: (() -> Unit)? = null
    var moveToTaskKey: String? = null

    /**
     * Categories without a key never get an entry. Entries are removed one at a time in
     * destroyItem and all at once in setCategories.
     */
    private val fragmentCache = LinkedHashMap<String, Fragment>()

    fun setHighlightAreaListener(highlightAreaListener: (Boolean) -> Unit) {
        this.highlightAreaListener = highlightAreaListener
    }

    fun setCategories(list: List<TaskCategory>) {
        fragmentCache.clear()
        categories = list
    }

    fun setPageListener(listener: () -> Unit) {
        pageListener = listener
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Dropping the cache entry means the next getItem for this category builds a fresh
        // fragment instead of returning the destroyed one.
        categories?.getOrNull(position)?.key?.let { fragmentCache.remove(it) }
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return categories?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        val key = categories?.getOrNull(position)?.key
        val cachedFragment = key?.let { fragmentCache[it] }
        if (cachedFragment != null) {
            return cachedFragment
        }

        val fragment = PaintingTaskListFragment.newInstance("gallery", position)
        categories?.getOrNull(position)?.let { category ->
            val arg = Bundle().apply {
                // Both argument keys receive the same category key.
                putString("task_list_key", category.key)
                putString("task_category_key", category.key)
                // The target is read only when the page is created, so pages already cached keep
                // the value set at that time.
                if (BuildConfig.enableDeepLink) {
                    moveToTaskKey?.let { taskKey ->
                        putString("app_key_move_to_task_key", taskKey)
                    }
                }
            }
            // A missing host fragment or argument yields an empty string, and nothing is
            // forwarded.
            val fromValue = this.fragment?.arguments?.getString("app_key_from") ?: ""
            if(fromValue.isNotEmpty()) {
                arg.putString("app_key_from", fromValue)
            }
            // Added to newInstance's arguments, so FROM and INDEX are kept.
            fragment.arguments?.putAll(arg)
        }
        fragment.selectIndex(position)
        // These lambdas read the adapter's listener fields when they fire, so listeners set after
        // the page was built still take effect.
        fragment.setHighlightAreaListener {
            highlightAreaListener?.invoke(it)
        }
        fragment.setEmptyActionListener {
            pageListener?.invoke()
        }

        if (key != null) {
            fragmentCache[key] = fragment
        }
        return fragment
    }

    /**
     * An out-of-range position falls back to the first title. For example, position 5 with 3
     * categories shows category 0's name, and an empty list gives "".
     */
    override fun getPageTitle(position: Int): CharSequence
        = (if(position >= 0 && position < count) position else 0).let { pos ->
            categories?.getOrNull(pos)?.getLocalizedName(Locale.getDefault().language) ?: ""
        }

    /**
     * Exceptions from restoring saved pager state are printed and not rethrown.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    // Always report items as changed so pages are recreated on notifyDataSetChanged
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
