package com.game.paint.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.TaskDetailActivity
import com.game.paint.activity.fragment.TaskDetailDialogFragment
import com.game.paint.activity.fragment.LocalTaskListContainerFragment
import com.game.paint.view.PaintingTaskListAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** From Home: My Works → Finished → tap the picture opens its detail dialog. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyWorksOpensDetailTest {

    private fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root) && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun click(view: View) {
        var target = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }

    @Test
    fun tappingAFinishedPictureOpensItsDetail() {
        FinishedPicture.paint("p001")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        FinishedPicture.idleUntil(3_000) { false }
        val root = home.window.decorView
        click(find(root) { (it as? TextView)?.text == home.getString(R.string.task_list_container_tab_mine) }!!)
        FinishedPicture.idleUntil(2_000) { find(root) { it.id == R.id.tab_done } != null }
        click(find(root) { it.id == R.id.tab_done }!!)
        var item: View? = null
        FinishedPicture.idleUntil {
            val myWorks = home.supportFragmentManager.fragments.first { it is LocalTaskListContainerFragment }.requireView()
            item = (find(myWorks) { it.id == R.id.rv_painting_task_list && (it as RecyclerView).adapter is PaintingTaskListAdapter && it.adapter!!.itemCount > 0 && it.adapter!!.getItemViewType(0) == PaintingTaskListAdapter.TYPE_ITEM } as? RecyclerView)
                ?.findViewHolderForAdapterPosition(0)?.itemView
            item != null
        }
        item!!.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(TaskDetailActivity::class.java, started).setup().get()
        val dialog = detail.supportFragmentManager.fragments.filterIsInstance<TaskDetailDialogFragment>().single()
        FinishedPicture.idleUntil { dialog.getTask() != null }
        assertEquals("p001", dialog.getTask()?.id)
    }
}
