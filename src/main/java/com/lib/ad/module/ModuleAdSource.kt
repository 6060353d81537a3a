package com.lib.ad.module

import android.text.TextUtils

enum class ModuleAdSource(private val sourceKey: String){
    ADX("adx"),
    ADX_INS("adx_ins"),
    BIDDER("bidder"),
    ADMOB("admob");

    val source: String
        get() = sourceKey

    companion object {
        // Return the source match the key, if none match, return ADMOB
        fun fromKey(key: String): ModuleAdSource {
            if (TextUtils.isEmpty(key)) return ADMOB
            for (source in entries) {
                if (source.source == key) return source
            }
            return ADMOB
        }
    }


}
