/*
 * Holds a color's id and unit price and exposes that price as a diamond price only when the build
 * flag allows it.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.BuildConfig

@JsonObject
data class ColorPrice(
    @com.google.gson.annotations.SerializedName("id") @JsonField(name = ["id"]) var id: String = "",
    @com.google.gson.annotations.SerializedName("unit_price") @JsonField(name = ["unit_price"]) var unitPrice: Int = 0
){
    /**
     * For example, with unitPrice 50 this returns 50 when BuildConfig.iabDiamond is true and 0
     * when it is false.
     */
    fun getDiamondPrice(): Int {
        val isEnableIabDimond = BuildConfig.iabDiamond
        return if(isEnableIabDimond) unitPrice else 0
    }

    /**
     * Stores the price whatever the flag is, so a later getDiamondPrice call may still return 0.
     */
    fun setDiamondPrice(price: Int) {
        unitPrice = price
    }
}
