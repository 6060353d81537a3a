package com.game.paint.iab

import j8.c_2

/**
 * The no-arg constructor leaves sku and currencyCode null and price at 0.0.
 */
class PriceInfo() {
    @c_2("sku")
    var sku: String? = null

    @c_2("price")
    var price: Double = 0.0

    @c_2("currencyCode")
    var currencyCode: String? = null

    constructor(sku: String?, price: Double, currencyCode: String?) : this() {
        this.sku = sku
        this.price = price
        this.currencyCode = currencyCode
    }
}
