/*
 * Receives the unpacked name list on the main thread and copies it into the shared list in
 * ResUtils, clearing the loading flag on both success and error before notifying the optional
 * callback.
 */
package com.game.paint.utils

import io.reactivex.disposables.Disposable
import io.reactivex.SingleObserver

class ResUtilsObserver(private val callback: ResUtils.ResLoadCallback?) : SingleObserver<List<String>> {

    // The subscription is not kept.
    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(list: List<String>) {
        // Clearing first makes the new list replace, not append to, any earlier contents.
        ResUtils.getResourceNames().clear()
        ResUtils.getResourceNames().addAll(list)
        ResUtils.setLoading(false)
        callback?.onLoaded(list)
    }

    override fun onError(e: Throwable) {
        AppLog.error(ResUtils.TAG, e.toString())
        ResUtils.setLoading(false)
        callback?.onError()
    }
}
