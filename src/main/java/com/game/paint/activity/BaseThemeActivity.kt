/*
 * Base activity that, on creation, passes the application to GameApplication.checkInstance, stores
 * the application context in AppContextHolder, and switches to immersive full-screen. The
 * full-screen flags are applied again each time the window regains focus. Each onStop registers a
 * fetch-complete listener on the remote config manager.
 */
package com.game.paint.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.game.paint.GameApplication
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.utils.AppContextHolder

open class BaseThemeActivity : AppCompatActivity() {
    fun hideSystemUi() {
        val decorView = window.decorView
        // The LAYOUT_ flags let content lay out behind the system bars so it does not shift when
        // they hide. IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GameApplication.checkInstance(application)
        AppContextHolder.set(applicationContext)
        hideSystemUi()
    }

    override fun onStop() {
        super.onStop()
        FirebaseRemoteConfigManager.getInstance().addFetchCompleteListener()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }
}
