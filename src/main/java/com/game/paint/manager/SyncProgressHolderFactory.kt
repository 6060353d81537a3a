/*
 * A function object that returns a new ProgressHolder each time it is invoked.
 */
package com.game.paint.manager

import com.game.paint.manager.resource.ProgressHolder

internal object SyncProgressHolderFactory : () -> ProgressHolder {
    override fun invoke(): ProgressHolder = ProgressHolder()
}
