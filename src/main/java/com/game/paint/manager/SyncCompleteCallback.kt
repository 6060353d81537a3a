/*
 * Ends a Completable chain by logging the user out, whether the chain finished or failed, and
 * passes the sign-out listener along.
 */
package com.game.paint.manager

import android.content.Context
import com.game.paint.LogInSubSystem
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import io.reactivex.CompletableObserver

class SyncCompleteCallback(
    private val context: Context,
    private val signOutListener: LogInSubSystem.SignOutListener,
    private val clearLocal: Ref.BooleanRef,
    private val clearSyncState: Ref.BooleanRef,
) : CompletableObserver {
    override fun onSubscribe(d: Disposable) = Unit

    override fun onComplete() {
        // The flags are read from their Ref holders only now, so any value written to them after
        // this observer was built is the one used.
        SaveGameDataManager.logOutUser(context, signOutListener, clearLocal.element, clearSyncState.element)
    }

    override fun onError(e: Throwable) {
        SaveGameDataManager.logOutUser(context, signOutListener, clearLocal.element, clearSyncState.element)
    }
}
