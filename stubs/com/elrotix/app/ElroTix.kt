// Stands in for the ElroTix push SDK's entry point (com.elrotix.app.ElroTix): only the members the
// project calls. It keeps the configuration and a SharedPreferences store; it receives no server
// pushes, so the event callback is never called.
package com.elrotix.app

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

object ElroTix {
    private var appContext: Context? = null
    private val config = Config()

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getConfigInstance(): Config = config

    @JvmStatic
    fun getSharedPrefs(): Prefs =
        Prefs(appContext!!.getSharedPreferences("elrotix_prefs", Context.MODE_PRIVATE))

    fun interface EventCallback {
        fun onEvent(context: Context?, type: String?, action1: String?, action2: String?, data: Bundle?)
    }

    class Config {
        var appKey: String = ""; private set
        var appSecret: String = ""; private set
        var notificationSmallIcon: Int = 0; private set
        var notificationIconColor: Int = 0; private set
        var notificationLargeIcon: Int = 0; private set
        var notificationActivity: Class<*>? = null; private set
        var launchActivity: Class<*>? = null; private set
        var defaultPushTitle: String = ""; private set
        var defaultPushSubtitle: String = ""; private set
        var debugMode: Boolean = false; private set
        var eventCallback: EventCallback? = null; private set
        var notCoverTestSeed: Int = 0; private set
        var notCoverTestEnabled: Boolean = false; private set
        var notCoverTestIntervalMinutes: Int = 0; private set

        fun setAppKey(key: String) = apply { appKey = key }
        fun setAppSecret(secret: String) = apply { appSecret = secret }
        fun setNotificationSmallIcon(res: Int) = apply { notificationSmallIcon = res }
        fun setNotificationIconColor(color: Int) = apply { notificationIconColor = color }
        fun setNotificationLargeIcon(res: Int) = apply { notificationLargeIcon = res }
        fun setNotificationActivity(activity: Class<*>) = apply { notificationActivity = activity }
        fun setLaunchActivity(activity: Class<*>) = apply { launchActivity = activity }
        fun setDefaultPushText(title: String, subtitle: String) = apply {
            defaultPushTitle = title
            defaultPushSubtitle = subtitle
        }
        fun setDebugMode(debug: Boolean) = apply { debugMode = debug }
        fun setEventCallback(callback: EventCallback) = apply { eventCallback = callback }
        fun setNotCoverTestSeed(seed: Int) = apply { notCoverTestSeed = seed }
        fun setNotCoverTestEnabled(enabled: Boolean) = apply { notCoverTestEnabled = enabled }
        fun setNotCoverTestIntervalMinutes(minutes: Int) = apply { notCoverTestIntervalMinutes = minutes }
    }

    class Prefs(private val prefs: SharedPreferences) {
        fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
        fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
        fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)
        fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    }
}
