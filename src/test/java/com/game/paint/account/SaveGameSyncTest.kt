package com.game.paint.account

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.color.by.numbers.focus.color.R
import com.game.paint.LogInSubSystem
import com.game.paint.activity.fragment.LogInOnDifferenceDeviceDialogFragment
import com.game.paint.activity.fragment.LogOutDialogFragment
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.model.SaveGameBaseData
import com.game.paint.model.SaveGameSettingsData
import com.game.paint.startServer
import com.game.paint.stubserver.GameServerStub
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.waitFor
import com.google.firebase.auth.FirebaseAuth
import savegame.SaveGameTypeRegistry
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Save-game sync with a user signed in through the sign-in stand-in, against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SaveGameSyncTest {

    private lateinit var server: GameServerStub

    @Before
    fun setUp() {
        server = startServer()
        FirebaseAuth.getInstance().signInAnonymously()
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }

    private fun fetch(type: String): Any? {
        var result: Any? = null
        var done = false
        LogInSubSystem.fetchSavedData(context, type, object : LogInSubSystem.DataListener {
            override fun onData(data: SaveGameBaseData?) { result = data; done = true }
            override fun onError(throwable: Throwable) { result = throwable; done = true }
        })
        waitFor { done }
        return result
    }

    private val context get() = org.robolectric.RuntimeEnvironment.getApplication()

    @Test
    fun allSaveTypesUploadAndDownloadAndMergeIntoLocalData() {
        SharedPrefsStore.putBoolean(context, "PalGames_prefFinishedVibration", true)
        val outcome = ConcurrentHashMap<String, Any>()
        // it reads the local data where it is called: off the main thread (its progress holder is made on the main one)
        SaveGameDataManager.getSyncProgressLiveData()
        Thread {
            try {
                SaveGameDataManager.uploadAllDataToOnline(context, object : SaveGameDataManager.SyncListener {
                    override fun onSuccess() { outcome["all"] = true }
                    override fun onError(throwable: Throwable) { outcome["all"] = throwable }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
                outcome["all"] = e
            }
        }.start()
        SaveGameDataManager.uploadDataAndTrack(context, "app_type_device_info")
        waitFor { outcome.containsKey("all") && !LogInSubSystem.isUploading("app_type_device_info") }
        assertEquals(true, outcome["all"])
        for (type in SaveGameTypeRegistry.getTypes() + "app_type_device_info") {
            assertTrue(type, fetch(type) is SaveGameBaseData)
        }
        assertTrue((fetch("app_type_settings") as SaveGameSettingsData).finishVibration)
        assertNull(fetch("app_type_diamond"))

        // the local setting changes; syncing from the store brings the saved one back
        SharedPrefsStore.putBoolean(context, "PalGames_prefFinishedVibration", false)
        SaveGameDataManager.sync(context, "app_type_settings", object : SaveGameDataManager.SyncListener {
            override fun onSuccess() { outcome["sync"] = true }
            override fun onError(throwable: Throwable) { outcome["sync"] = throwable }
        }, false, true)
        waitFor { outcome.containsKey("sync") }
        assertEquals(true, outcome["sync"])
        assertTrue(SharedPrefsStore.getBoolean(context, "PalGames_prefFinishedVibration"))
    }

    @Test
    fun aSaveFromAnotherDeviceAsksAndLogOutSignsOut() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SaveGameDataManager.uploadDataAndTrack(activity, "app_type_device_info")
        waitFor { SaveGameDataManager.isUploading("app_type_device_info").not() && fetch("app_type_device_info") != null }
        // this install now has another id than the one in the save
        SharedPrefsStore.putString(activity, "PalGames_prefSavedGameDeviceId", "another-device")
        SaveGameDataManager.checkDeviceInfoForActivity(activity, "app_type_settings")
        waitFor { activity.supportFragmentManager.findFragmentByTag("log_in_on_different_device") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("log_in_on_different_device") is LogInOnDifferenceDeviceDialogFragment)

        var loggedOut = false
        val logOut = LogOutDialogFragment.newInstance("settings")
        logOut.listener = object : LogOutDialogFragment.ConfirmListener {
            override fun onLoggedOut() { loggedOut = true }
        }
        logOut.show(activity.supportFragmentManager, "log_out")
        shadowOf(Looper.getMainLooper()).idle()
        logOut.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { loggedOut }
        assertTrue(loggedOut)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNotNull(SharedPrefsStore.getString(activity, "PalGames_prefSavedGameDeviceId"))
    }
}
