package com.game.paint.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.SettingsActivity
import com.game.paint.activity.fragment.PaintingTaskListContainerFragment
import com.game.paint.data.ExecuteStatus
import com.game.paint.database.AppDataBase
import com.game.paint.database.entity.ExecuteState
import com.game.paint.database.entity.ResourceState
import com.game.paint.manager.CategoryRegistry
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.resource.Status
import com.game.paint.onWorker
import com.game.paint.rateus.RateUsManager
import com.game.paint.stubserver.GameServerStub
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.view.PaintingTaskListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The start: the launcher, its way to Home, and Home's two tabs, as the game runs them. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeStartTest {

    /** What a fresh install starts from: no category chosen yet, no list loaded and no picture painted. */
    @Before
    fun freshProcess() {
        PaintingTaskListContainerFragment.selectedCategoryIndex = -1
        PaintingTaskManager.taskListResources.clear()
        CategoryRegistry.clearCategories()
        onWorker { AppDataBase.getInstance().executeStateDao().deleteAll() }
    }

    @Test
    fun startReachesHomeWithTheBundledCategoriesAndPictures() {
        val home = start()
        val titles = texts(home.window.decorView, R.id.tab_title)
        assertEquals(listOf("Nature", "Shapes"), titles)
        // No server runs: the pictures come from the bundled cache of the first category.
        assertEquals(listOf("p001", "p002"), pictures(home))
    }

    @Test
    fun switchingCategoryShowsItsPictures() {
        val home = start()
        click(find(home.window.decorView) { (it as? TextView)?.text == "Shapes" }!!)
        settle(1500)
        assertEquals(1, (find(home.window.decorView) { it.id == R.id.pager } as ViewPager).currentItem)
        assertEquals(listOf("p003"), pictures(home))
    }

    @Test
    fun pullToRefreshReloadsFromTheServer() {
        val home = start()
        val server = GameServerStub(GameServerStub.DEFAULT_PORT).apply { start() }
        try {
            (find(home.window.decorView) { it is SmartRefreshLayout && it.isShown } as SmartRefreshLayout).autoRefresh()
            settle(4000)
            assertEquals(listOf("p001", "p002", "p101", "p102", "p103"), pictures(home))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPictureFinishedWhileShownIsRedrawnInItsPlace() = withServer {
        SharedPrefsStore.putBoolean(RuntimeEnvironment.getApplication(), "PalGames_prefShowCompleteInLibrary", true)
        val home = start()
        settle(2000)
        val adapter = (find(home.window.decorView) { it.id == R.id.rv_painting_task_list } as RecyclerView).adapter as PaintingTaskListAdapter
        val moves = ArrayList<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { moves += "inserted at $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { moves += "removed at $positionStart" }
        })
        finishP001()
        PaintingTaskManager.refreshAllTaskLists()
        settle(3000)
        assertEquals(emptyList<String>(), moves)
        assertEquals(ExecuteStatus.Done, adapter.getItem(0)!!.executeStatus)
    }

    @Test
    fun settingsShowCompletedBringsAFinishedPictureBackIntoTheLibrarysSight() = withServer {
        finishP001()
        val home = start()
        settle(2000)
        assertEquals(listOf("p002", "p101", "p102", "p103"), pictures(home))
        // Settings' switch, then back to Home.
        SharedPrefsStore.putBoolean(RuntimeEnvironment.getApplication(), "PalGames_prefShowCompleteInLibrary", true)
        PaintingTaskManager.refreshAllTaskLists()
        settle(3000)
        assertEquals(listOf("p001", "p002", "p101", "p102", "p103"), pictures(home))
        val list = find(home.window.decorView) { it.id == R.id.rv_painting_task_list } as RecyclerView
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)))
    }

    @Test
    fun aLibraryListWithoutFinishedPicturesHearsTheStatusOfItsLoads() = withServer {
        finishP001()
        val home = start()
        val list = find(home.window.decorView) { it.id == R.id.rv_painting_task_list } as RecyclerView
        val heard = ArrayList<Status>()
        (list.adapter as PaintingTaskListAdapter).setOnStatusListener(object : PaintingTaskListAdapter.StatusListener {
            override fun onStatusChanged(status: Status) { heard += status }
        })
        (find(home.window.decorView) { it is SmartRefreshLayout && it.isShown } as SmartRefreshLayout).autoRefresh()
        settle(4000)
        assertEquals(listOf("p002", "p101", "p102", "p103"), pictures(home))
        // The list shown is a copy: the status comes from the pages it was filtered from.
        assertEquals(Status.SUCCESS, heard.lastOrNull())
    }

    /** Runs [block] with the game-server stand-in up. */
    private fun withServer(block: () -> Unit) {
        val server = GameServerStub(GameServerStub.DEFAULT_PORT).apply { start() }
        try {
            block()
        } finally {
            server.stop()
        }
    }

    /** Records p001 as finished, as the painting screen does. */
    private fun finishP001() = onWorker { AppDataBase.getInstance().executeStateDao().insert(ExecuteState("p001", "1,2,3,4", "Done", 1L, 4, 4, 0)) }

    @Test
    fun myWorksShowsItsEmptyStateThenThePicturesInProgressAndFinished() {
        var home = start()
        openMyWorks(home)
        assertEquals(2, texts(home.window.decorView, R.id.tv_no_data_title).size)

        onWorker {
            val db = AppDataBase.getInstance()
            db.resourceStateDao().insert(ResourceState(id = "p001", title = "Sky and grass", status = "Ready"))
            db.resourceStateDao().insert(ResourceState(id = "p002", title = "Three stripes", status = "Ready"))
            db.executeStateDao().insert(ExecuteState("p001", "1", "Processing", 1L, 4, 5, 0))
            db.executeStateDao().insert(ExecuteState("p002", "1,2,3", "Done", 2L, 3, 9, 0))
        }
        home = start()
        openMyWorks(home)
        val lists = all(home.window.decorView) { it.id == R.id.rv_painting_task_list && it.isShown }.map { ids(it as RecyclerView) }
        assertEquals(listOf(listOf("p001"), listOf("p002")), lists)
    }

    @Test
    fun theGearOnMyWorksOpensSettings() {
        val home = start()
        openMyWorks(home)
        click(find(home.window.decorView) { it.id == R.id.iv_settings }!!)
        settle(200)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun homeAsksForARatingOnceAPictureIsFinished() {
        assertEquals(false, RateUsManager.getInstance().getDialog()?.isShowing == true)
        // what the painting screen records when a picture is finished (remote default: one is enough)
        SharedPrefsStore.putStringSet(RuntimeEnvironment.getApplication(), SharedPrefsStore.taskFinishIdSetKey, mutableSetOf("p001"))
        start()
        assertEquals(true, RateUsManager.getInstance().getDialog()?.isShowing)
    }

    /** Launches the manifest's launcher and follows it to Home. */
    private fun start(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, Intent(main).setClassName(app, launcher)).setup()
        var next: Intent? = null
        repeat(300) { if (next == null) { settle(20); next = shadowOf(app).nextStartedActivity } }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        settle(1500)
        return home
    }

    private fun openMyWorks(home: Activity) {
        click(find(home.window.decorView) { (it as? TextView)?.text == "My Works" }!!)
        settle(1500)
    }

    /** The pictures of the list on the pager's current page, by id, in order. */
    private fun pictures(home: Activity): List<String> {
        val pager = find(home.window.decorView) { it.id == R.id.pager } as ViewPager
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment
        return ids(find(page.requireView()) { it.id == R.id.rv_painting_task_list } as RecyclerView)
    }

    private fun ids(list: RecyclerView): List<String> {
        val adapter = list.adapter as PaintingTaskListAdapter
        return (0 until adapter.itemCount).mapNotNull { adapter.getItem(it)?.id }
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun click(view: View) {
        var target = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }

    private fun texts(root: View, id: Int) = all(root) { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

    private fun find(root: View, match: (View) -> Boolean) = all(root, match).firstOrNull { it.isShown }

    private fun all(root: View, match: (View) -> Boolean): List<View> {
        val found = ArrayList<View>()
        val queue = ArrayDeque(listOf(root))
        while (queue.isNotEmpty()) {
            val view = queue.removeFirst()
            if (match(view)) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) queue += view.getChildAt(i)
        }
        return found
    }
}
