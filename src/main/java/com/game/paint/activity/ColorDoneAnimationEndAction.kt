/*
 * Wraps a callback as a function object that does nothing but run it when invoked.
 */
package com.game.paint.activity

internal class ColorDoneAnimationEndAction(
    private val afterAnimCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        afterAnimCallback.invoke()
    }
}
