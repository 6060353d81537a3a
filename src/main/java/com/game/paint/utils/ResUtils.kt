/*
 * Unpacks the bundled tasks.zip asset under the directory from resolveRootPath and keeps the
 * resulting names in a shared list. load runs unpackZipAssets on an RxJava io thread via
 * ResUtilsTaskSource. ResUtilsObserver then fills the list and clears the loading flag on the main
 * thread before calling back, so later load and containsResource calls see its result.
 */
package com.game.paint.utils

import android.content.Context
import android.util.Pair
import com.game.paint.manager.resolveRootPath
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

object ResUtils {

    const val TAG = "ResUtils"

    private val resourceNames = mutableListOf<String>()

    /**
     * Set by load before work starts and reset by ResUtilsObserver on both success and error, so a
     * failed load can be retried.
     */
    private var loading = false

    fun setLoading(value: Boolean) {
        loading = value
    }

    fun getResourceNames(): MutableList<String> = resourceNames

    /**
     * Drops the first five characters of the entry name, e.g. "abcd/img.svg" becomes "img.svg";
     * names under "__MACOSX/" and names of five or fewer characters come back unchanged.
     */
    fun stripPrefix(name: String): String {
        return if (name.startsWith("__MACOSX/") || name.length <= 5) name else name.substring(5)
    }

    fun containsResource(id: String): Boolean {
        if (id.isEmpty()) {
            return false
        }
        for (item in resourceNames) {
            if (item == id) {
                return true
            }
        }
        return false
    }

    fun isResourceListEmpty(context: Context): Boolean {
        return resourceNames.isEmpty()
    }

    /**
     * If the list already has entries or a load is running, the callback is invoked at once with
     * the current list, which is still empty while a load is running.
     */
    fun load(context: Context, callback: ResLoadCallback?) {
        if (isResourceListEmpty(context) && !loading) {
            loading = true
            Single.create(ResUtilsTaskSource(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResUtilsObserver(callback))
        } else {
            callback?.onLoaded(resourceNames)
        }
    }

    /**
     * Returns the list paired with null on success, or null paired with the IOException; files
     * written before a failure stay on disk.
     */
    fun unpackZipAssets(context: Context): Pair<List<String>?, IOException?> {
        var exception: IOException? = null
        val path = resolveRootPath(context)

        AppLog.debug(TAG, "unpackZipAssetsTask path: $path")
        val resultList = mutableListOf<String>()
        var zipEntry: ZipEntry?
        try {
            val inputStream = context.getAssets().open("tasks.zip")
            ZipInputStream(inputStream).use { zipInput ->
            val buffer = ByteArray(1024)
            while (zipInput.nextEntry.also { zipEntry = it } != null) {
                val filename = stripPrefix(zipEntry!!.name)
                // Names under "__MACOSX/" pass through stripPrefix unchanged, so this check sees
                // them and skips the entry.
                if (filename.startsWith("__MACOSX/")) {
                    AppLog.error(TAG, "unpackZipAssetsTask error filename $filename")
                    zipInput.closeEntry()
                    continue
                }
                if (zipEntry!!.isDirectory) {
                    // Path and name are joined by plain concatenation, so entries land inside the
                    // root only if resolveRootPath ends with a separator.
                    val dir = File("$path$filename")
                    if (!dir.exists() || !dir.isDirectory) {
                        dir.mkdirs()
                    }
                    resultList.add(dir.name)
                    zipInput.closeEntry()
                    continue
                }

                val file = File("$path$filename")
                // Existing files are kept, not overwritten, so repeat runs only write what is
                // missing; only directory names ever reach the result list.
                if (file.exists()) {
                    zipInput.closeEntry()
                    continue
                }
                FileOutputStream("$path$filename").use { output ->
                while (true) {
                    val count = zipInput.read(buffer)
                    if (count == -1) {
                        break
                    }
                    output.write(buffer, 0, count)
                }
                output.close()
                }
                zipInput.closeEntry()
            }
            zipInput.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            AppLog.warnWithTrace(TAG, "unpackZip fail", e)
            exception = e
            return Pair(null, exception)
        }

        return Pair(resultList, exception)
    }

    interface ResLoadCallback {
        fun onLoaded(list: List<String>)
        fun onError()
    }
}
