package com.game.paint.utils

import android.content.Context
import vg.k0_2
import vg.m0_2

class ResUtilsTaskSource(private val context: Context) : m0_2<List<String>> {

    /**
     * Both an exception and a null or empty list end without a result. ResUtils then stays empty,
     * so a later load tries again.
     */
    override fun subscribe(emitter: k0_2<List<String>>) {
        val pair = ResUtils.unpackZipAssets(context)

        val throwable = pair.second
        if (throwable != null) {
            emitter.b(throwable)
            return
        }

        val resultList = pair.first
        if (!resultList.isNullOrEmpty()) {
            emitter.onSuccess(resultList)
        } else {
            emitter.b(Exception("task resource list is empty"))
        }
    }
}
