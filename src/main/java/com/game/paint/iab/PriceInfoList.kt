package com.game.paint.iab

import j8.c_2

/**
 * Constructing it without arguments gives an empty, non-null list.
 */
class PriceInfoList(priceInfoList: List<PriceInfo> = mutableListOf()) {
    @c_2("priceInfoList")
    var priceInfoList: List<PriceInfo> = priceInfoList
}
