package com.game.paint.utils

import android.content.Context
import android.widget.Toast

/** Toasts with the application context, so a toast outlives the screen that showed it. */
object ToastUtils {
    @JvmStatic
    fun makeText(context: Context, resId: Int, duration: Int): Toast =
        Toast.makeText(context.applicationContext, resId, duration)

    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast =
        Toast.makeText(context.applicationContext, text, duration)
}
