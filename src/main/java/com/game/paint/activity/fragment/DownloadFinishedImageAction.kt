/*
 * Holds a private no-argument action whose invoke does nothing.
 */
package com.game.paint.activity.fragment

private object DownloadFinishedImageAction : () -> Unit {

    override fun invoke() {
    }

}
