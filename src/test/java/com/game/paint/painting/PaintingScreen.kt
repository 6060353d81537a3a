package com.game.paint.painting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.activity.fragment.PaintingTaskListContainerFragment
import com.game.paint.startServer
import com.game.paint.stubserver.GameServerStub
import com.game.paint.utils.SharedPrefsStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs

// The painting tests' way to the screen: Home's Library, a tap on a picture, then taps on the canvas.

/**
 * The device's storage (Robolectric's volumes are empty unless given a size), then the server stand-in.
 * Settings shows finished pictures in the Library, so each picture keeps its place there.
 */
internal fun prepareDevice(): GameServerStub {
    ShadowLog.stream = System.out
    SharedPrefsStore.putBoolean(RuntimeEnvironment.getApplication(), "PalGames_prefShowCompleteInLibrary", true)
    // Home opens on its first category, as on a fresh start (the choice outlives a test).
    PaintingTaskListContainerFragment.selectedCategoryIndex = -1
    ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 100_000, 100_000, 100_000)
    return startServer()
}

/** Runs the main looper for [millis] ms of its clock, taking at least as long in real time (the facility prepares on its own thread). */
internal fun settle(millis: Long, screen: Activity? = null) {
    repeat(maxOf(1, (millis / 20).toInt())) {
        // Each step moves the looper's clock 20 ms and waits as long, so delayed posts come due however slow a draw is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        screen?.let { draw(it) }
        Thread.sleep(20)
    }
}

/** Draws the screen once, as the display does each frame (Robolectric has no display). */
internal fun draw(activity: Activity) {
    val root = activity.window.decorView
    if (root.width == 0 || root.height == 0) return
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
}

/** Home's Library, a tap on the item at [position] of the first category or of [category]: the intent it starts. */
internal fun tapLibraryItem(position: Int, category: String? = null): Intent {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
    settle(4000)
    var list = home.get().findViewById<RecyclerView>(R.id.rv_painting_task_list)
    if (category != null) {
        val tabs = ArrayDeque(listOf(home.get().window.decorView))
        while (tabs.isNotEmpty()) (tabs.removeFirst()).let { view ->
            if ((view as? TextView)?.text == category) (view.parent as View).performClick()
            if (view is ViewGroup) for (i in 0 until view.childCount) tabs += view.getChildAt(i)
        }
        settle(1500)
        val pager = home.get().findViewById<ViewPager>(R.id.pager)
        list = (pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment).requireView().findViewById(R.id.rv_painting_task_list)
    }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    settle(1500)
    // The first picture of a fresh start goes through the gallery-unlock ad, as the game runs it.
    (home.get().supportFragmentManager.findFragmentByTag("watch_ad_to_unlock") as? DialogFragment)?.let {
        it.requireView().findViewById<View>(R.id.cl_watch).performClick()
        settle(500)
    }
    val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last()
    assertEquals(PaintingTaskActivity::class.java.name, intent.component!!.className)
    return intent
}

/**
 * The Library's picture at [position], loaded. The data layer's caches outlive a test, so each
 * test paints its own picture (0 is p001: top row group 1, bottom row group 2).
 */
internal fun openPicture(position: Int, category: String? = null): ActivityController<PaintingTaskActivity> {
    val controller = Robolectric.buildActivity(PaintingTaskActivity::class.java, tapLibraryItem(position, category)).setup()
    settle(3000, controller.get())
    assertEquals(View.GONE, controller.get().binding.loadingScene.visibility)
    return controller
}

/** A finger tap on the canvas at task coordinates (x, y), through the view's touch path. */
internal fun tap(activity: PaintingTaskActivity, x: Float, y: Float) {
    val view = activity.taskView
    val point = view.taskToViewCoord(x, y)!!
    val time = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y, 0))
    settle(600, activity)
}
