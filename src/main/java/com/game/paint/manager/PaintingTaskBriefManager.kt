package com.game.paint.manager

import com.game.paint.data.PaintingTaskBrief

/**
 * Holds one task brief waiting to be brought forward in the library; the library reads it once.
 */
object PaintingTaskBriefManager {
    var pendingBrief: PaintingTaskBrief? = null

    fun isEnabled(): Boolean = pendingBrief != null

    fun getTaskBrief(): PaintingTaskBrief? = pendingBrief.also { pendingBrief = null }
}
