/*
 * Gson-mapped price record holding a SKU, a price and a currency code. The secondary constructor
 * sets all three fields.
 */
package com.game.paint.iab

import com.google.gson.annotations.SerializedName

class PriceInfo() {
    @SerializedName("sku")
    var sku: String? = null

    @SerializedName("price")
    var price: Double = 0.0

    @SerializedName("currencyCode")
    var currencyCode: String? = null

    constructor(sku: String?, price: Double, currencyCode: String?) : this() {
        this.sku = sku
        this.price = price
        this.currencyCode = currencyCode
    }
}
