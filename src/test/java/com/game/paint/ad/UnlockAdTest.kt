package com.game.paint.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.stubserver.GameServerStub
import com.game.paint.view.PaintingTaskListAdapter
import com.lib.ad.controllers.MADAdController.AdCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A picture of the Library opens after the rewarded unlock ad, through the gallery-unlock loading dialog. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UnlockAdTest {

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun list(view: View): RecyclerView? {
        if (view is RecyclerView && view.adapter is PaintingTaskListAdapter && view.isShown && view.adapter!!.itemCount > 0) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) list(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun pictureOpensAfterTheRewardedUnlockAd() {
        val server = GameServerStub(GameServerStub.DEFAULT_PORT).apply { start() }
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            settle(3_000)
            val library = list(home.window.decorView)!!
            val adapter = library.adapter as PaintingTaskListAdapter
            val position = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == PaintingTaskListAdapter.TYPE_ITEM }
            library.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            settle(1_500)
            val dialog = home.supportFragmentManager.findFragmentByTag("watch_ad_to_unlock") as DialogFragment
            assertNotNull("the gallery-unlock dialog", dialog.dialog)
            dialog.requireView().findViewById<View>(R.id.cl_watch).performClick()
            settle(500)
            val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
            assertEquals(PaintingTaskActivity::class.java.name, started.last().component?.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun rewardedAdWatchedToTheEndClosesOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var rewards = 0
        var closes = 0
        val callback = object : AdCallback() {
            override fun onRewarded(amount: Int, type: String?) { rewards++ }
            override fun onClosed() { closes++ }
        }
        val unit = MaxRewardedAdUnit("reward_once", true, true)
        unit.load(activity, callback)
        unit.show(activity, callback, false)
        assertEquals(listOf(1, 1), listOf(rewards, closes))
    }
}
