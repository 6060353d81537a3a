/*
 * Holds a private no-argument action whose invoke does nothing.
 */
package com.game.paint.activity.fragment

private object DownloadGifAction : () -> Unit {

    override fun invoke() {
    }

}
