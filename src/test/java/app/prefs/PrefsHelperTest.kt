package app.prefs

import android.app.Application
import com.game.paint.thread.ThreadPoolManager
import core.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch

/** The cached preferences that the game reads below Android 8. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsHelperTest {

    @Test
    fun removedValueIsGoneAtOnce() {
        AppContext.init(RuntimeEnvironment.getApplication())
        PrefsHelper.getPreferences("misc")!!.edit().putString("name", "Ann").commit()
        // The io pool is busy, as it often is in the game.
        val busy = CountDownLatch(1)
        ThreadPoolManager.getExecutor().execute { busy.await() }
        try {
            PrefsHelper.removeValue("misc", "name")
            assertEquals("", PrefsHelper.getString("misc", "name"))
        } finally {
            busy.countDown()
        }
    }
}
