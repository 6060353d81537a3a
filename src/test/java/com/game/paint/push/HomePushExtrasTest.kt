package com.game.paint.push

import android.os.Bundle
import android.os.Looper
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.fragment.LocalTaskListContainerFragment
import com.game.paint.activity.fragment.PaintingTaskListContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** HomeActivity's push extras, as the splash hands them on, pick the tab and the page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomePushExtrasTest {

    /** Opens Home the way the splash does for a push and returns the arguments of the tab shown. */
    private fun open(targetType: Int, targetValue: String?, tab: Class<*>): Bundle {
        val app = RuntimeEnvironment.getApplication()
        val intent = HomeActivity.createIntent(app).putExtra("targetType", targetType).putExtra("targetValue", targetValue)
            .putExtra(HomeActivity.KEY_MOVE_TO_PAGE, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = home.get().supportFragmentManager.fragments.filter { it.id == R.id.content && !it.isHidden }
        assertEquals(listOf(tab), shown.map { it.javaClass })
        home.pause().stop().destroy()
        return shown.single().arguments ?: Bundle()
    }

    @Test
    fun pushExtrasSelectTabAndPage() {
        assertEquals("task_42", open(70, "task_42", PaintingTaskListContainerFragment::class.java).getString("targetValue"))
        assertEquals("cat_animals", open(103, "cat_animals", PaintingTaskListContainerFragment::class.java)
            .getString(HomeActivity.KEY_MOVE_TO_SUBPAGE_KEY))
        assertEquals(0, open(99999, null, LocalTaskListContainerFragment::class.java)
            .getInt(HomeActivity.KEY_MOVE_TO_SUBPAGE_INT, -1))
    }
}
