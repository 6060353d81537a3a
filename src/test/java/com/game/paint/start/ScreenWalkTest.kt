package com.game.paint.start

import com.game.paint.StartRun

/**
 * The walk from the start on a phone of 360×740 dp (start/walk.steps): each way in by touch, each
 * screen checked. Fails on a control that is 0 px, off the screen or not reached by a finger.
 */
class ScreenWalkTest : StartRun() {
    override val steps = "start/walk.steps"
}
