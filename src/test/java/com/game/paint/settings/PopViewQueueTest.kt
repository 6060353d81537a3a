package com.game.paint.settings

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.popview.ActivityPopViewContainer
import app.popview.PopViewsContainer
import com.game.paint.activity.PopViewManager
import com.game.paint.activity.fragment.DailyCalendarPrompt
import com.game.paint.utils.SharedPrefsStore
import com.library.popviewcontroller.PopViewCondition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** The start-up pop-up queue: one at a time, highest priority first, each as often as its pref allows. */
@RunWith(RobolectricTestRunner::class)
class PopViewQueueTest {

    private val shown = ArrayList<String>()

    /** A prompt that stays open until closed, shown once (its "pref" is the shown list). */
    private inner class Prompt(val name: String, val priority: Int) : PopViewCondition {
        override fun priority() = priority
        override fun shouldShow(isPrevPopClosed: Boolean) = name !in shown
        override fun show() {
            shown.add(name)
        }
    }

    @Test
    fun promptsShowOneAtATimeInPriorityOrder() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val container = ActivityPopViewContainer(WeakReference(controller.get()))
        PopViewsContainer.popViewCount = 0
        PopViewManager.popViewController.unlock()
        PopViewManager.show(container, listOf(Prompt("rate us", PopViewManager.PRIORITY_LOW), DailyCalendarPrompt(),
            Prompt("notification", PopViewManager.PRIORITY_TOP)))

        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("notification"), shown)
        // the open prompt holds the others back, even across a pause and resume
        controller.pause().stop().restart().start().resume()
        assertEquals(listOf("notification"), shown)

        PopViewManager.popViewController.onPopViewClosed()
        controller.pause().resume()
        // the daily calendar prompt (priority 4) shows and closes itself, then rate us comes on the next resume
        assertEquals(true, SharedPrefsStore.getBoolean("PalGames_prefDailyCalendarDialogShown"))
        controller.pause().resume()
        assertEquals(listOf("notification", "rate us"), shown)
        PopViewManager.popViewController.onPopViewClosed()
        controller.pause().resume()
        assertEquals(listOf("notification", "rate us"), shown)
        controller.pause().stop().destroy()
    }
}
