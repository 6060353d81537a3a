/*
 * Builds the Intent to start when a push message is opened. getIntent first tries the activity
 * named in the notification, with one string extra. If that gives nothing, prepareIntent picks a
 * target from the notification's target type: a browsable URI, the store app, the main activity or
 * the splash activity. Before choosing, server pushes log a "push" analytics event built from the
 * same fields. If no intent results, the app's own launcher intent with standard extras is used,
 * and the push source is added last.
 */
package com.elrotix.app.pushmsg

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.elrotix.app.model.PushMsgContent
import com.elrotix.app.model.PushMsgContentElroTixList
import com.elrotix.app.model.PushMsgNotification
import web.Config

internal object LaunchIntentManager {
    /**
     * The targetType parameter only feeds the "push_id" analytics value; routing in prepareIntent
     * uses targetInfo.targetType instead.
     */
    fun getIntent(context: Context, targetType: Int, content: PushMsgContent, pushFromType: String): Intent? {
        val clz = content.pushMsgNotification.activityToLaunch
        val intentKey = content.pushMsgNotification.activityIntentKey
        val intentValue = content.pushMsgNotification.activityIntentValue

        // Built only when both activityToLaunch and activityIntentKey are non-empty. Any exception
        // thrown inside, including the !! on a null intent, turns into null, so the target-type
        // path below runs instead. The flags assignment replaces whatever flags the resolved
        // intent already had.
        val activityIntent = clz?.takeIf { it.isNotEmpty() }?.let { act ->
            intentKey?.takeIf { it.isNotEmpty() }?.let {
                try {
                    getActivityIntent(context, act)!!.apply {
                        val bundle = Bundle()
                        bundle.putString(it, intentValue)
                        this.putExtras(bundle)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }

        // Both branches build the same analytics bundle, except that this one also records
        // intentValue as "push_target_package".
        var intent = if (activityIntent != null) {
            val round = Bundle().apply {
                putString("push_target_package", intentValue)
                putString("push_id", targetType.toString())
                content.elroTixList?.takeIf { it.size > 0 }?.get(0)?.let {
                    putString("name", it.app_name)
                }
                content.pushMsgNotification?.let {
                    putInt("push_style", it.style)
                }
                content.pushMsgNotification?.targetInfo?.let {
                    putString("push_target_type", it.targetType.toString())
                    it.targetValue?.takeIf { it.isNotEmpty() }?.let {
                        putString("push_target_value", it)
                    }
                    it.targetThemeInfo?.let {
                        // Written after the app name, so when theme info exists the theme name
                        // replaces it under "name".
                        putString("name", it.themeName)
                    }
                }
            }
            // Pushes from other sources skip analytics but still get an intent.
            if ("from_server" == pushFromType) {
                Analytics.logEvent(context, "push", "source", "tech", round)
            }
            activityIntent
        } else {
            val notification = content.pushMsgNotification
            val elroTixList = content.elroTixList
            val targetInfo = notification.targetInfo
            val intentTargetType = targetInfo.targetType
            val round = Bundle().apply {
                putString("push_id", targetType.toString())
                content.elroTixList?.takeIf { it.size > 0 }?.get(0)?.let {
                    putString("name", it.app_name)
                }
                content.pushMsgNotification?.let {
                    putInt("push_style", it.style)
                }
                content.pushMsgNotification?.targetInfo?.let {
                    putString("push_target_type", it.targetType.toString())
                    it.targetValue?.takeIf { it.isNotEmpty() }?.let {
                        putString("push_target_value", it)
                    }
                    it.targetThemeInfo?.let {
                        putString("name", it.themeName)
                    }
                }
            }
            if ("from_server" == pushFromType) {
                Analytics.logEvent(context, "push", "source", "tech", round)
            }
            // Returns null for unmapped target types, which triggers the launcher fallback below.
            prepareIntent(context, intentTargetType, notification, elroTixList)
        }

        // The fallback carries no "data" extra and can still be null if the package has no
        // launcher activity.
        if (intent == null) {
            intent = getLaunchIntent(context)
            intent?.let { addIntentExtras(it, null) }
        }
        if (!TextUtils.isEmpty(pushFromType)) {
            intent!!.putExtra("extra_from_where", pushFromType)
        }

        return intent
    }

    /**
     * Replaces all existing flags with CLEAR_TASK|NEW_TASK, so the app's current task is cleared
     * before the target starts.
     */
    private fun addIntentExtras(intent: Intent, extraJason: String?) {
        if (extraJason != null) {
            intent.putExtra("data", extraJason)
        }
        intent.putExtra("openType", "ElroTix")
        intent.putExtra("showAlert", false)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }

    private fun getLaunchIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)

    /**
     * Resolves the name by reflection and falls back to the launcher intent when the class cannot
     * be loaded. Null therefore comes back only when there is no launcher intent either.
     */
    private fun getActivityIntent(
        context: Context, activityName: String): Intent? {
        val type = getAlertClazz(activityName)
        return if (type != null) {
            Intent(context, type)
        } else {
            getLaunchIntent(context)
        }
    }


    /**
     * Only ClassNotFoundException and ExceptionInInitializerError are caught and mapped to null;
     * other throwables from Class.forName propagate.
     */
    private fun getAlertClazz(className: String): Class<*>? {
        try {
            return Class.forName(className)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Serializes only the first list entry. Returns null for a null gson or a null or empty list.
     */
    private fun getData(gson: Gson?, elroTixList: List<PushMsgContentElroTixList>?): String? {
        return if (gson != null && elroTixList != null && !elroTixList.isEmpty()) {
            val pushMsgContentElroTixList = elroTixList[0]
            gson.toJson(pushMsgContentElroTixList, PushMsgContentElroTixList::class.java)
        } else null
    }


    private fun prepareIntent(context: Context,targetType: Int,
                              notification: PushMsgNotification?,elroTixList: List<PushMsgContentElroTixList>?): Intent? {
        val intent: Intent
        if(notification==null)
            return null
        val gson = Gson()
        // Branches are tested in order, so a value also listed in splashTargetTypes still goes to
        // an earlier matching branch. Example: 1 goes to the main branch, 7 in splashTargetTypes
        // goes to splash before the store branch, and 3 falls through to null.
        when (targetType) {
            6 -> {
                // The target value is parsed as a URI for any browsable VIEW handler, and the
                // existing task is cleared.
                intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(notification.targetInfo.targetValue)
                return intent
            }
            1 -> {
                // Configured class first, then configured class name, then the string resource
                var clazz: Intent? = Config.getInstance().mainActivityCLass?.let { getActivityIntent(context, it) }
                    ?: if (TextUtils.isEmpty(Config.getInstance().mainActivityName)) {
                        val alertIntent = try {
                            // A zero resource id makes prepareIntent itself return null; the
                            // launcher intent computed here is discarded. The catch rethrows, so a
                            // resource lookup failure propagates out of getIntent.
                            val alertActivityClassId = context.resources.getIdentifier("alert_activity_main_class", "string", context.packageName)
                            if (alertActivityClassId == 0) {
                                getLaunchIntent(context)
                                return null
                            }
                            getActivityIntent(context, context.getString(alertActivityClassId))
                        } catch (t: Throwable) {
                            getLaunchIntent(context)
                            throw t
                        }
                        alertIntent ?: getLaunchIntent(context)
                    } else {
                        getActivityIntent(context, Config.getInstance().mainActivityName)
                    }
                // This matters when the resolved name could not produce an intent.
                if (clazz == null) {
                    clazz = getLaunchIntent(context)
                }
                // "data" holds the JSON of the first list entry, or is omitted when there is none.
                clazz?.let { addIntentExtras(it, getData(gson, elroTixList)) }
                return clazz
            }
            in listOf(25, 55, 56, 57, 58, 59, 60, 61, 70, 71, 72, 100, 101, 102, 103, 108),
            in Config.getInstance().splashTargetTypes -> {
                // Same resolution order as the main branch, using the splash class, the splash
                // name and the "alert_activity_splash_class" resource.
                var clazz: Intent? = Config.getInstance().splashActivityCLass?.let { getActivityIntent(context, it) }
                    ?: if (TextUtils.isEmpty(Config.getInstance().splashActivityName)) {
                        val alertIntent = try {
                            val alertActivityClassSplashId = context.resources.getIdentifier("alert_activity_splash_class", "string", context.packageName)
                            if (alertActivityClassSplashId == 0) {
                                getLaunchIntent(context)
                                return null
                            }
                            getActivityIntent(context, context.getString(alertActivityClassSplashId))
                        } catch (t: Throwable) {
                            getLaunchIntent(context)
                            throw t
                        }
                        alertIntent ?: getLaunchIntent(context)
                    } else {
                        getActivityIntent(context, Config.getInstance().splashActivityName)
                    }
                if (clazz == null) {
                    clazz = getLaunchIntent(context)
                }

                clazz?.let { addIntentExtras(it, getData(gson, elroTixList)) }
                // Unlike the main branch, the splash target also receives the routing type, target
                // value and theme info.
                clazz?.putExtra("targetType", targetType)
                notification.targetInfo?.apply {
                    clazz?.putExtra("targetValue", targetValue)
                    targetThemeInfo?.let { clazz?.putExtra("targetThemeInfo", it) }
                }
                return clazz
            }
            7-> {
                // The action string equals Intent.ACTION_VIEW. setPackage restricts resolution to
                // the store app package, so the URI is not offered to browsers. Only NEW_TASK is
                // set, so the current task is kept.
                intent=Intent();
                intent.action="android.intent.action.VIEW"
                intent.data= Uri.parse(notification.targetInfo.targetValue)
                intent.setPackage("com.android.vending")
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                return intent
            }
        }
        return null
    }

    /**
     * This overload is used for the Class values from Config and never returns null.
     */
    private fun getActivityIntent(context: Context, activityClass: Class<out Activity>): Intent =
        Intent(context, activityClass)
}
