/*
 * Pager adapter for the local task list tabs that builds one LocalTaskListFragment per page and
 * hands each the shared scroll listener. Page ids and title resource ids come from tabTitles, and
 * out-of-range positions fall back to the first entry. Built fragments are cached by position
 * until destroyItem drops them, so getItem reuses a live page and builds a new one after
 * destruction. setListener has to be called before a page is first built, because the listener is
 * copied only when the fragment is created.
 */
package com.game.paint.activity.fragment

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.color.by.numbers.focus.color.R

class LocalTaskPagerAdapter(val context:
                            Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    companion object {
        /**
         * In each pair, first is the id passed to LocalTaskListFragment.newInstance and second is
         * the string resource for the tab title; with two entries getCount returns 2.
         */
        val tabTitles = listOf(
            Pair(0,
                R.string.tab_local_task_list_in_progress),
            Pair(1,
                R.string.tab_local_task_list_achieved)
        )

        const val FIRST_TAB = 0
        const val SECOND_TAB = 1
        const val THIRD_TAB = 2
        const val FOURTH_TAB = 3
    }

    private var listener : LocalTaskListFragment.ScrollListener? = null
    private var highlightAreaListener: ((allColored: Boolean) -> Unit)? = null
    private var fragments = mutableMapOf<Int, Fragment>()

    /**
     * Example: position 5 is past the end, so tabTitles[0] is returned and the page gets id 0 and
     * the in-progress title.
     */
    fun getPageInfo(position: Int): Pair<Int, Int> {
        return if (position < 0 || position >= tabTitles.size) {
            tabTitles[FIRST_TAB]
        } else {
            tabTitles[position]
        }
    }

    fun setHighlightAreaListener(highlightAreaListener: (allColored: Boolean) -> Unit) {
        this.highlightAreaListener = highlightAreaListener
    }

    fun setListener(listener: LocalTaskListFragment.ScrollListener) {
        this.listener = listener
    }

    override fun getItem(position: Int): Fragment {
        // A cached fragment is returned as is, with the scroll listener it was given when it was
        // built.
        if (fragments[position] != null) {
            return fragments[position]!!
        }
        val pageInfo = getPageInfo(position)
        var fragment: LocalTaskListFragment? = null
        when(position) {
            FIRST_TAB, SECOND_TAB -> {
                fragment =
                    LocalTaskListFragment.newInstance(pageInfo.first)
                fragment.scrollListener = listener
            }

            else -> {
                fragment = LocalTaskListFragment.newInstance(pageInfo.first)
                fragment.scrollListener = listener
            }
        }
        // Stored by position so that repeated calls for a page still alive give back the same
        // instance.
        fragments[position] = fragment
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        val pageInfo = getPageInfo(position)
        // Same fallback as getPageInfo, so an out-of-range position still yields the first tab's
        // title.
        return context.getString(pageInfo.second)
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removed before the superclass runs, so a later getItem at this position builds a new
        // fragment and does not return the one being destroyed.
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }
}
