/*
 * Loads typefaces from the app's assets and memoizes them per asset path in one shared map,
 * guarded by synchronizing on that map. getFont adds the "fonts/" prefix and falls back to
 * Typeface.DEFAULT, so its callers always get a non-null typeface. loadTypeface itself can return
 * null.
 */
package com.game.paint.utils

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.util.Log
import com.game.paint.tracking.CrashReporter
import java.util.HashMap

class FontLoader {
    companion object {
        private val tag = FontLoader::class.java.simpleName
        /**
         * A path that failed to load stays here with a null value, so later calls return null
         * without trying to create it again.
         */
        private val typefaceCache = HashMap<String, Typeface?>()

        @JvmStatic
        fun getFont(context: Context, fontName: String): Typeface {
            return try {
                loadTypeface(context.assets, "fonts/$fontName") ?: Typeface.DEFAULT
            } catch (e: Exception) {
                AppLog.warnWithTrace(tag, "Exception happens in getFont", e)
                CrashReporter.reportThrowable(e)
                Typeface.DEFAULT
            }
        }

        fun isCached(typeface: Typeface?): Boolean {
            // containsValue scans every entry, so the cost grows with the number of cached fonts.
            return typeface != null && typefaceCache.containsValue(typeface)
        }

        fun loadTypeface(assetManager: AssetManager?, filePath: String): Typeface? {
            synchronized(typefaceCache) {
                try {
                    // containsKey is used instead of a null check, which tells a never-tried path
                    // apart from one that failed before.
                    if (!typefaceCache.containsKey(filePath)) {
                        val typeface = Typeface.createFromAsset(assetManager, filePath)
                        typefaceCache[filePath] = typeface
                        return typeface
                    }
                } catch (e: Exception) {
                    Log.w(
                        "Calligraphy",
                        "Can't create asset from $filePath. Make sure you have passed in the correct path and file name.", e
                    )
                    typefaceCache[filePath] = null
                    return null
                }
                return typefaceCache[filePath]
            }
        }
    }
}
