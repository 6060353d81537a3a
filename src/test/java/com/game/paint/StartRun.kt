package com.game.paint

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.game.paint.stubserver.GameServerStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream

/**
 * The start: runs the program in Robolectric, its host. Not a test: surefire runs it only when the
 * start command names it (see README, "Start"). It creates the application from the manifest,
 * launches the launcher activity, starts the game-server stand-in (unless -Dserver=off), then performs the steps of the
 * file given by -Dsteps, one a line, and prints the screen after each (between steps the windows are
 * drawn as a device draws its frames). The screen is a phone's of 360×740 dp:
 *   tap id <id name> | tap text <text> | item <list id name> <position> | touch <id name> <x> <y>
 *   back | wait <ms> | png <file> | check
 * A tap or item is a finger on the middle of the view: it fails when the view has no size, lies off
 * the screen or the finger lands on another view. check fails on each such control of the topmost window.
 * The screen is the top activity's window with its dialogs and pop-ups over it, a view a line:
 * id, class, text, [x,y WxH] on screen, CLICK where it takes clicks. Toasts and intents that leave
 * the app print as they come ("~~ toast: …", "~~ intent: …").
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
open class StartRun {

    private val stack = ArrayList<ActivityController<out Activity>>()
    private var toastsSeen = 0

    /** The steps file: -Dsteps for the start. */
    protected open val steps: String? get() = System.getProperty("steps")

    @Test
    fun run() {
        val server = GameServerStub(GameServerStub.DEFAULT_PORT).takeIf { System.getProperty("server") != "off" }?.apply { start() }
        try {
            val app = RuntimeEnvironment.getApplication()
            // The device's storage: Robolectric's volumes report no free space unless given some.
            ShadowStatFs.registerStats(app.getExternalFilesDir(null), 100_000, 100_000, 100_000)
            // Its media player plays the stand-in's music (a second, looped), as it plays any sound it can decode.
            val sourceName = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
            ShadowMediaPlayer.setMediaInfoProvider { source ->
                ShadowMediaPlayer.MediaInfo(1000, 0).takeIf { (sourceName.get(source) as String).startsWith("http://127.0.0.1:${GameServerStub.DEFAULT_PORT}/") }
            }
            // A crash ends the run as it ends the app (the crash reporter exits): print it first.
            val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> error.printStackTrace(); crashHandler?.uncaughtException(thread, error) }
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
            open(Intent(launch).setClassName(app, launcher))
            settle(500)
            println("== start")
            printScreen()
            val lines = steps?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList()
            for (line in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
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
        val root = windows().last()
        when (words[0]) {
            "tap" -> tap(if (words[1] == "id") find { idName(it) == words[2] }!!
            else find { (it as? TextView)?.text?.toString() == words.drop(2).joinToString(" ") }!!)
            "item" -> {
                val list = find { idName(it) == words[1] }!!
                val position = words[2].toInt()
                if (list is RecyclerView) {
                    // An item scrolled out of sight is scrolled to first, as a finger would.
                    if (list.findViewHolderForAdapterPosition(position) == null) { list.scrollToPosition(position); settle(200) }
                    tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
                }
                else tap((list as AdapterView<*>).getChildAt(position - list.firstVisiblePosition))
            }
            "touch" -> {
                val view = find { idName(it) == words[1] }!!
                val x = words[2].toFloat(); val y = words[3].toFloat(); val time = SystemClock.uptimeMillis()
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            }
            // The key goes to the topmost window: a dialog or pop-up first, else the activity.
            "back" -> if (root === top().window.decorView) top().onBackPressed() else {
                root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            "wait" -> settle(words[1].toLong())
            "png" -> {
                // The activity's window, then each dialog or pop-up over it at its place (dimmed behind where it asks).
                val own = windows().first()
                val bitmap = Bitmap.createBitmap(own.width.coerceAtLeast(1), own.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                for (window in windows()) {
                    val params = window.layoutParams as? WindowManager.LayoutParams
                    if (window !== own && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                        canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                    val at = place(window)
                    canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); window.draw(canvas); canvas.restore()
                }
                FileOutputStream(words[1]).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            "check" -> {
                val faults = ArrayList<String>()
                walk(root) { if (it.isShown && (it.isClickable || it.hasOnClickListeners())) fault(it)?.let { f -> faults += "${idName(it) ?: it.javaClass.simpleName}: $f" } }
                check(faults.isEmpty()) { "controls a finger can't use:\n" + faults.joinToString("\n") }
            }
            else -> error("unknown step: ${words.joinToString(" ")}")
        }
    }

    /**
     * A finger down and up on the middle of the view's part on screen, sent to the window there as
     * Android sends it: the view, or the nearest ancestor that takes clicks, is clicked (a switch
     * toggles). Fails when the view has no size, lies off the screen or the finger lands on another view.
     */
    private fun tap(view: View) {
        var target = view
        while (!target.isClickable && !target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        fault(target)?.let { error("${idName(target) ?: target.javaClass.simpleName}: $it") }
        val seen = android.graphics.Rect()
        check(target.getGlobalVisibleRect(seen)) { "${idName(target)}: off the screen" }
        val window = target.rootView
        check(window === windows().last()) { "${idName(target)}: under another window" }
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0))
    }

    /**
     * What keeps a finger from a control: no size; a part cut off or off its window (not in a list,
     * pager or scroll view that brings it into sight); or another view on its middle that takes the touch.
     */
    private fun fault(view: View): String? {
        if (view.width == 0 || view.height == 0) return "0 px [${view.width}x${view.height}]"
        val seen = android.graphics.Rect()
        val shown = view.getGlobalVisibleRect(seen)
        val scrolls = generateSequence(view.parent as? View) { it.parent as? View }
            .any { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) }
        if (!shown) return if (scrolls) null else "off the screen"
        if (seen.width() * seen.height() < view.width * view.height && !scrolls) return "cut off: ${seen.width()}x${seen.height()} of ${view.width}x${view.height} shows"
        val hit = hit(view.rootView, seen.centerX(), seen.centerY())
        return if (hit != null && generateSequence(hit) { it.parent as? View }.any { it === view }) null
        else "covered by ${hit?.let { idName(it) ?: it.javaClass.simpleName } ?: "nothing that takes the touch"}"
    }

    /** The view a finger at x, y of the window lands on, as Android hands a touch down: the topmost one there that takes clicks. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (view is ViewGroup) for (child in (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.asReversed()) {
            val at = IntArray(2).also { child.getLocationInWindow(it) }
            if (child.visibility == View.VISIBLE && x >= at[0] && y >= at[1] && x < at[0] + child.width && y < at[1] + child.height)
                hit(child, x, y)?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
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
            shadowOf(app).nextStartedActivity?.let { intent ->
                val inApp = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
                    ?.takeIf { it.packageName == app.packageName }?.let { android.content.ComponentName(app, it.name) }
                if (inApp != null) open(Intent(intent).setComponent(inApp))
                else println("~~ intent: ${intent.action} ${intent.data ?: ""} ${intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } } ?: ""}")
            }
            printToasts()
            drawFrame()
            stack.lastOrNull { it.get().isFinishing && stack.size > 1 }?.let { done ->
                stack.remove(done)
                done.pause().stop().destroy()
                stack.last().restart().resume()
            }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun top(): Activity = stack.last().get()

    private val frame by lazy {
        val screen = RuntimeEnvironment.getApplication().resources.displayMetrics
        Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888))
    }

    /** Draws each window, as the display does each frame: scrolls and animations that move in draw (a ViewPager's page change) come to their place. */
    private fun drawFrame() {
        for (window in windows()) if (window.width > 0 && window.height > 0) window.draw(frame)
    }

    /**
     * The windows a user sees: the top activity's own, then its dialogs and pop-ups in the order
     * they were added (a dialog shown in onCreate is added before the activity's window).
     */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        val own = top().window.decorView
        @Suppress("UNCHECKED_CAST")
        return listOf(own) + (views as List<View>).filter { it !== own && it.isShown && owner(it).let { a -> a == null || a === top() } }
    }

    /** The activity a window belongs to: its Window's context (a dialog's or pop-up's, else the view's). */
    private fun owner(root: View): Activity? {
        val window = runCatching { root.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(root) }.getOrNull()
        var context = (window as? android.view.Window)?.context ?: root.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        return context as? Activity
    }

    /**
     * Where a window lies on screen: the activity's fills it; a dialog or pop-up sits by its
     * gravity, x and y, as the window manager places it (Robolectric leaves every window at 0,0).
     */
    private fun place(window: View): IntArray {
        val own = top().window.decorView
        val params = window.layoutParams as? WindowManager.LayoutParams
        if (window === own || params == null) return IntArray(2)
        val frame = android.graphics.Rect()
        val gravity = Gravity.getAbsoluteGravity(params.gravity, View.LAYOUT_DIRECTION_LTR)
        Gravity.apply(gravity, window.width, window.height, android.graphics.Rect(0, 0, own.width, own.height), params.x, params.y, frame)
        return intArrayOf(frame.left, frame.top)
    }

    /**
     * Finds the view in the topmost window first: one that lies on screen (not on a ViewPager's page
     * beside it) before one scrolled out of sight, which is scrolled to first, as a finger would.
     */
    private fun find(match: (View) -> Boolean): View? {
        for (window in windows().reversed()) {
            var hidden: View? = null
            walk(window) { if (match(it) && it.isShown) { if (it.getGlobalVisibleRect(android.graphics.Rect())) return it; if (hidden == null) hidden = it } }
            hidden?.let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true); settle(200); return it }
        }
        return null
    }

    private fun printToasts() {
        val toasts: List<Toast> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        for (toast in toasts.drop(toastsSeen)) {
            val text = org.robolectric.shadows.ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(toast))
                ?: toast.view?.let { view -> var found: CharSequence? = null; walk(view) { if (found == null) found = (it as? TextView)?.text }; found }
            println("~~ toast: $text")
        }
        toastsSeen = toasts.size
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
        for (window in windows()) print(window, 0, place(window))
    }

    private fun print(view: View, depth: Int, window: IntArray) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val at = IntArray(2).also { view.getLocationInWindow(it) }.let { intArrayOf(it[0] + window[0], it[1] + window[1]) }
        val click = if (view.isClickable || view.hasOnClickListeners()) " CLICK" else ""
        println("  ".repeat(depth) + (idName(view)?.let { "$it " } ?: "") + view.javaClass.simpleName + text +
            " [${at[0]},${at[1]} ${view.width}x${view.height}]$click")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1, window)
    }
}
