/*
 * Gathers small helpers for point distance, dp-to-pixel conversion, HSV colour shifts, luminance
 * checks and a short vibration, plus a per-device id. The id path runs getUid →
 * getUidWithPlaceholder → loadOrCreateDeviceUid → saveDeviceUid. It builds the id from a random
 * UUID with its dashes removed, stores it in preferences and keeps it in cachedUid for the rest of
 * the process. The id methods are @Synchronized on this object, so within one process concurrent
 * first calls share a single generated id.
 */
package com.game.paint.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager
import com.game.paint.GameApplication
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.prefs.PrefsHelper
import java.util.UUID
import kotlin.math.pow
import kotlin.math.sqrt

object DeviceUtils {
    private const val deviceUidKey = "DEVICE_UID"
    /**
     * Set on the first lookup; while it is null or blank, the next getUidWithPlaceholder call
     * reloads it from preferences.
     */
    private var cachedUid: String? = null

    // calculate distance between two points
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // Plain Euclidean distance computed in Double, e.g. (0,0) to (3,4) gives 5.0.
        return sqrt((x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble().pow(2.0))
    }

    // calculate distance between two points
    @JvmStatic
    fun distanceInt(x1: Int, y1: Int, x2: Int, y2: Int): Double {
        // Ints go through Float first, so coordinates beyond 2^24 lose precision before the
        // distance is taken.
        return distance(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat())
    }

    fun dpToPx(dp: Float): Float {
        // Density comes from the system Resources rather than an app context, e.g. density 2.75
        // turns 16dp into 44px.
        val displayMetrics = Resources.getSystem().displayMetrics
        return dp * displayMetrics.density
    }

    @JvmStatic
    fun dpToPixels(dp: Float): Int {
        // toInt truncates toward zero, so 44.9px becomes 44.
        return dpToPx(dp).toInt()
    }

    @JvmStatic
    fun lightenColor(color: Int, factor: Float): Int {
        var colorInt = color
        val hsv = FloatArray(3)
        Color.colorToHSV(colorInt, hsv)
        // Lowers saturation and raises value by the same factor, e.g. factor 0.1 turns S 0.5/V 0.6
        // into 0.4/0.7. Nothing clamps the values here before HSVToColor.
        hsv[1] = hsv[1] - factor
        hsv[2] = hsv[2] + factor
        colorInt = Color.HSVToColor(hsv)
        return colorInt
    }

    @JvmStatic
    fun darkenColor(color: Int, factor: Float): Int {
        var colorInt = color
        val hsv = FloatArray(3)
        Color.colorToHSV(colorInt, hsv)
        // Mirror of lightenColor: saturation goes up and value goes down by the factor.
        hsv[1] = hsv[1] + factor
        hsv[2] = hsv[2] - factor
        colorInt = Color.HSVToColor(hsv)
        return colorInt
    }

    @Synchronized
    @JvmStatic
    fun loadOrCreateDeviceUid(context: Context): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        var uid = preferences.getString(deviceUidKey, null)
        // isEmpty covers both a missing key (null) and an empty stored string, so either one
        // creates a new id.
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString()
            // A UUID string has four dashes; removing them leaves 32 hex characters.
            uid = uid!!.replace("-", "")
            saveDeviceUid(context, uid = uid)
        }
        return uid
    }

    @JvmStatic
    fun getElapsedSeconds(): Int {
        val elapsed = GameApplication.getAppRunningTime()
        // Integer division truncates, so 1999 becomes 1.
        return (elapsed / 1000).toInt()
    }

    @Synchronized
    @JvmStatic
    fun getUid(context: Context): String {
        // Delegates to the cached lookup, so the result is never null.
        return getUidWithPlaceholder(context, "")
    }

    @Synchronized
    @JvmStatic
    fun getUidWithPlaceholder(context: Context, placeHolder: String = "placeHolder"): String {
        if (cachedUid.isNullOrBlank()) {
            cachedUid = loadOrCreateDeviceUid(context)
        }
        // The literal fallback is returned only when loadOrCreateDeviceUid yields null.
        return cachedUid ?: "Invalid UID"
    }

    @JvmStatic
    fun isColorDark(color: Int, strongDarkLimitLayer: Float): Boolean {
        // Luminance runs from 0 for black to 1 for white; with a limit of 0.5, pure red (about
        // 0.2126) counts as dark.
        return ColorUtils.calculateLuminance(color) < strongDarkLimitLayer
    }

    @JvmStatic
    fun vibrateAsync(context: Context, placeHolder: String = "placeHolder") {
        // Runs the vibrator call on the io scheduler, off the caller's thread; the observer is
        // empty, so the caller hears nothing about success or failure.
        Completable
            .create { it: CompletableEmitter ->
                vibrate(
                    context,
                    it
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    private fun vibrate(context: Context, it: CompletableEmitter) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A NullPointerException from the vibrator call is caught and ignored.
        try {
            // From API 26 a 40 ms one-shot at amplitude 60 (of 1–255) is used; older devices get
            // the duration-only 40 ms call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(40, 60))
            } else {
                vibrator.vibrate(40)
            }
        } catch (e: NullPointerException) {
        }
    }

    private fun saveDeviceUid(context: Context, uid: String, placeHolder: String = "placeHolder") {
        // Below API 26 the id goes through PrefsHelper with a null first argument. From API 26 it
        // goes into the default shared preferences via apply(), which updates memory at once and
        // writes to disk later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsHelper.putString(null, deviceUidKey, uid)
        } else {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            editor.putString(deviceUidKey, uid)
            editor.apply()
        }
    }
}
