/*
 * Supplies a new SyncStatusManager on each call, wherever a factory function of that type is
 * expected.
 */
package com.game.paint.manager

import com.game.paint.manager.resource.SyncStatusManager

object LastSyncInfoResourceFactory : () -> SyncStatusManager {
    override fun invoke(): SyncStatusManager = SyncStatusManager()
}
