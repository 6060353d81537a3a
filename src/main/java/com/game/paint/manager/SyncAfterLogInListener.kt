/*
 * After sign-out, clears local data on an IO thread. Then, back on the main thread, it tells the
 * manager to notify about local data changes and forwards the sign-out to the wrapped listener.
 * The two flags given at construction decide whether local data and the sync state are cleared.
 */
package com.game.paint.manager

import android.content.Context
import com.game.paint.LogInSubSystem
import com.game.paint.utils.AppLog
import io.reactivex.disposables.Disposable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver

class SyncAfterLogInListener(
    private val signOutListener: LogInSubSystem.SignOutListener,
    private val context: Context,
    private val clearLocal: Boolean,
    private val clearSyncState: Boolean,
) : LogInSubSystem.SignOutListener {
    override fun onSignOut() {
        io.reactivex.Completable.create { emitter: CompletableEmitter ->
            uploadLocalData(context, clearLocal, clearSyncState, emitter)
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) = Unit
                // The change notification runs before the wrapped listener, so observers see the
                // cleared state first.
                override fun onComplete() {
                    SaveGameDataManager.notifyAllLocalDataChanges()
                    signOutListener.onSignOut()
                }

                // The wrapped listener hears about the sign-out even when clearing fails, so its
                // caller is not left waiting. The change notification is skipped in that case.
                override fun onError(error: Throwable) {
                    AppLog.debug(
                        SaveGameDataManager.TAG,
                        "logOut onError " + error.message
                    )
                    signOutListener.onSignOut()
                }
            })
    }

    companion object {
        /**
         * Runs on the IO scheduler inside Completable.create. It completes only after
         * clearLocalData returns, and an exception thrown there reaches the observer as an error.
         */
        fun uploadLocalData(
            context: Context,
            clearLocal: Boolean,
            clearSyncState: Boolean,
            emitter: CompletableEmitter,
        ) {
            SaveGameDataManager.clearLocalData(context, clearLocal, clearSyncState)
            emitter.onComplete()
        }
    }
}
