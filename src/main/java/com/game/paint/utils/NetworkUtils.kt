package com.game.paint.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager

/**
 * Whether the device is online, and whether a view's context can still take an image load (its
 * activity, if any, is neither finishing nor destroyed).
 */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isContextValid(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        return when (current) {
            null -> false
            is Activity -> !current.isFinishing && !current.isDestroyed
            else -> true
        }
    }
}
