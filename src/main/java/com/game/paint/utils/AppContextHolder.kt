package com.game.paint.utils

import android.content.Context

/**
 * The application context, for code that has no context of its own. GameApplication sets it
 * first thing in onCreate; activities set it again, in case the process was restarted into them.
 */
object AppContextHolder {
    private lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun set(context: Context) = init(context)

    @JvmStatic
    fun getContext(): Context = appContext

    @JvmStatic
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun get(): Context = appContext
}
