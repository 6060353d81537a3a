package com.game.paint.settings

import android.app.Activity
import com.game.paint.activity.HomeActivity
import com.game.paint.data.EntryRegistry
import com.game.paint.manager.AchievementManager
import com.game.paint.utils.ShareUtils
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's achievements: entry 1 (pictures done, once a day) and entry 2 (shared). */
@RunWith(RobolectricTestRunner::class)
class AchievementsTest {

    @Test
    fun homeNotifiesDayAndShareEntries() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        SharedPrefsStore.putString(app, "PalGames_prefAchieveIgnoreDate", "2000-01-01")
        // the achievement list is loaded once per JVM: a load begun in an earlier test never lands here, so load it again
        AchievementManager.setAchievementsUnlocked(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { EntryRegistry.INSTANCE.findEntry(1)!!.unlockedKeys.contains(home.getTodayDate()) }
        assertTrue("${AchievementManager.getAchievementList().value} ${EntryRegistry.INSTANCE.findEntry(1)!!.unlockedKeys}",
            EntryRegistry.INSTANCE.findEntry(1)!!.unlockedKeys.contains(home.getTodayDate()))

        ShareUtils.shareImage(home, "file:///x.png", "p101")
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitFor { EntryRegistry.INSTANCE.findEntry(2)!!.unlockedKeys.contains("p101") }
        assertEquals(setOf("p101"), EntryRegistry.INSTANCE.findEntry(2)!!.unlockedKeys)
        assertTrue(SharedPrefsStore.getBoolean(home, "PalGames_prefShared"))
        // both reached their first level: their rewards are pending, and claiming them gives the points
        assertEquals(listOf(1, 2), EntryRegistry.INSTANCE.pendingIds)
        assertEquals(Pair(20, 0), AchievementManager.countAchievementPoints(home))
    }
}
