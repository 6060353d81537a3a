/*
 * Three helpers that take a screen full screen: one with the legacy fullscreen window flag plus
 * decor view system UI flags, one with the AndroidX insets controller, and one that sets only the
 * fullscreen window flag on an activity's window.
 */
package com.game.paint.activity.fragment

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun enableFullScreen(window: Window) {
    // Passing the same value as flag and mask turns on FLAG_FULLSCREEN and leaves every other
    // window flag as it was.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
    // Assigning replaces any earlier decor view flags; the LAYOUT_ flags let content run under the
    // bars, the HIDE_ flags hide them, and IMMERSIVE_STICKY lets a swipe show them only briefly.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

fun hideSystemBars(window: Window) {
    // The contrast property exists only from API 29; setting it false stops the system drawing a
    // contrast scrim behind the navigation bar.
    if (Build.VERSION.SDK_INT >= 29) {
        window.isNavigationBarContrastEnforced = false
    }
    // If no controller comes back, the bars are left as they are.
    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView) ?: return
    windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
}

fun setActivityFullScreen(activity: Activity) {
    // A window that is null is skipped by the safe call.
    activity.window?.let {
        it.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}
