/*
 * Gson-mapped wrapper around a mutable list of PriceInfo, stored under priceInfoList.
 */
package com.game.paint.iab

import com.google.gson.annotations.SerializedName

class PriceInfoList(priceInfoList: MutableList<PriceInfo> = mutableListOf()) {
    @SerializedName("priceInfoList")
    var priceInfoList: MutableList<PriceInfo> = priceInfoList
}
