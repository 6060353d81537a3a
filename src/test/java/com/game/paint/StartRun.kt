package com.game.paint

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.paint.stubserver.GameServerStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start: runs the program in Robolectric, its host. Not a test: surefire runs it only when the
 * start command names it (see README, "Start"). It creates the application from the manifest,
 * launches the launcher activity, starts the game-server stand-in (unless -Dserver=off), then performs the steps of the
 * file given by -Dsteps, one a line, and prints the screen after each:
 *   tap id <id name> | tap text <text> | item <list id name> <position> | touch <id name> <x> <y>
 *   back | wait <ms> | png <file>
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    private val stack = ArrayList<ActivityController<out Activity>>()

    @Test
    fun run() {
        val server = GameServerStub(GameServerStub.DEFAULT_PORT).takeIf { System.getProperty("server") != "off" }?.apply { start() }
        try {
            val app = RuntimeEnvironment.getApplication()
            // A crash ends the run as it ends the app (the crash reporter exits): print it first.
            val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> error.printStackTrace(); crashHandler?.uncaughtException(thread, error) }
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
            open(Intent(launch).setClassName(app, launcher))
            settle(500)
            println("== start")
            printScreen()
            val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList()
            for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                println("== $line")
                step(line.split(Regex("\\s+")))
                settle(300)
                printScreen()
            }
        } finally {
            server?.stop()
        }
    }

    private fun step(words: List<String>) {
        val root = top().window.decorView
        when (words[0]) {
            "tap" -> click(if (words[1] == "id") find(root) { idName(it) == words[2] }!!
            else find(root) { (it as? TextView)?.text?.toString() == words.drop(2).joinToString(" ") }!!)
            "item" -> {
                val list = find(root) { idName(it) == words[1] }!!
                val position = words[2].toInt()
                if (list is RecyclerView) list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
                else (list as AdapterView<*>).let { it.performItemClick(it.getChildAt(position), position, it.getItemIdAtPosition(position)) }
            }
            "touch" -> {
                val view = find(root) { idName(it) == words[1] }!!
                val x = words[2].toFloat(); val y = words[3].toFloat(); val time = SystemClock.uptimeMillis()
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            }
            "back" -> top().onBackPressed()
            "wait" -> settle(words[1].toLong())
            "png" -> {
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                FileOutputStream(words[1]).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            else -> error("unknown step: ${words.joinToString(" ")}")
        }
    }

    /** Clicks the view, or the nearest ancestor that handles clicks, as a finger on it would. */
    private fun click(view: View) {
        var target = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }

    private fun open(intent: Intent) {
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack += Robolectric.buildActivity(type, intent).setup()
    }

    /** Runs the main looper for [millis] ms of real time, following started and finished activities. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).nextStartedActivity?.let { if (it.component != null) open(it) }
            stack.lastOrNull { it.get().isFinishing && stack.size > 1 }?.let { done ->
                stack.remove(done)
                done.pause().stop().destroy()
                stack.last().restart().resume()
            }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun top(): Activity = stack.last().get()

    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isShown }
    }

    private fun find(root: View, match: (View) -> Boolean): View? {
        for (window in listOf(root) + roots().reversed()) walk(window) { if (match(it) && it.isShown) return it }
        return null
    }

    private inline fun walk(view: View, visit: (View) -> Unit) {
        val queue = ArrayDeque(listOf(view))
        while (queue.isNotEmpty()) {
            val next = queue.removeFirst()
            visit(next)
            if (next is ViewGroup) for (i in 0 until next.childCount) queue += next.getChildAt(i)
        }
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun printScreen() {
        println("-- ${top().javaClass.simpleName}")
        for (window in roots()) print(window, 0)
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + (idName(view)?.let { "$it " } ?: "") + view.javaClass.simpleName + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
