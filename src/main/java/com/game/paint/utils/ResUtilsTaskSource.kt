/*
 * Runs ResUtils.unpackZipAssets when subscribed and turns its result pair into a single success or
 * error.
 */
package com.game.paint.utils

import android.content.Context
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ResUtilsTaskSource(private val context: Context) : SingleOnSubscribe<List<String>> {

    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        val pair = ResUtils.unpackZipAssets(context)

        val throwable = pair.second
        if (throwable != null) {
            emitter.tryOnError(throwable)
            return
        }

        val resultList = pair.first
        // A null or empty list is reported as an error, so success never stores an empty list and
        // a later load will try again.
        if (!resultList.isNullOrEmpty()) {
            emitter.onSuccess(resultList)
        } else {
            emitter.tryOnError(Exception("task resource list is empty"))
        }
    }
}
