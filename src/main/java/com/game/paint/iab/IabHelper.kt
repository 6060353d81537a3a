/*
 * Keeps one lazily created IabHelper, built on first access of instance and returned on each later
 * access. Each of the three SKU list getters returns an empty list.
 */
package com.game.paint.iab

class IabHelper {

    fun consumePurchase(sku: String, url: Int) {
    }

    companion object IabHelperFactory {
        private var cachedInstance: IabHelper? = null

        val instance: IabHelper
            get() {
                if (cachedInstance == null) {
                    cachedInstance = IabHelper()
                }
                val helper = cachedInstance
                return helper!!
            }

        val subscriptionSkus: List<String>
            get() = emptyList()

        val inAppSkus: List<String>
            get() = emptyList()

        val consumableSkus: List<String>
            get() = emptyList()
    }
}
