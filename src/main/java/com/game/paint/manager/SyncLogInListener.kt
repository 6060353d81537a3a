/*
 * Drives the sync of one data type once its online copy has been fetched. If there is no online
 * copy, the local data is uploaded as it is. If there is one, local and online data are merged,
 * the result is uploaded, and then it is applied to local game data. Both paths work on the IO
 * scheduler and report on the main thread, and a fetch error goes straight to the SyncListener.
 */
package com.game.paint.manager

import android.content.Context
import com.game.paint.LogInSubSystem
import com.game.paint.model.SaveGameBaseData
import com.game.paint.utils.AppLog
import io.reactivex.disposables.Disposable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver

class SyncLogInListener(
    private val type: String,
    private val context: Context,
    private val listener: SaveGameDataManager.SyncListener,
    private val clearLocal: Boolean,
    private val clearSyncState: Boolean,
) : LogInSubSystem.DataListener {
    override fun onError(error: Throwable) {
        listener.onError(error)
    }

    override fun onData(data: SaveGameBaseData?) {
        // Null online data means there is nothing to merge, so the local copy becomes the online
        // one. If there is no local copy either, the listener gets onError.
        if (data == null) {
            AppLog.debug(SaveGameDataManager.TAG, "sync $type, fetch online data is null")
            io.reactivex.Completable.create { emitter: CompletableEmitter ->
                fetchLocalAndUpload(context, type, emitter)
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) = Unit
                    override fun onComplete() {
                        listener.onSuccess()
                    }

                    override fun onError(error: Throwable) = listener.onError(error)
                })
            return
        }
        Single.create { emitter: SingleEmitter<SaveGameBaseData> ->
            mergeAndUpload(
                context,
                type,
                data,
                clearLocal,
                clearSyncState,
                emitter
            )
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SaveGameBaseData> {
                override fun onSubscribe(d: Disposable) = Unit

                // The reference count for this type is lowered before isUploading is checked. The
                // merged data is applied locally, and the listener reached through
                // applyToLocalGameData, only when isUploading then returns false. Otherwise
                // neither happens here.
                override fun onSuccess(data: SaveGameBaseData) {
                    SaveGameDataManager.decrementReference(type)
                    if (!SaveGameDataManager.isUploading(type)) {
                        SaveGameDataManager.applyToLocalGameData(context, type, data, listener)
                    }
                }

                override fun onError(error: Throwable) = listener.onError(error)
            })
    }

    companion object {
        /**
         * The emitter completes from the trailing lambda of uploadData, not from the
         * FinishListener, whose onFinish does nothing.
         */
        private fun fetchLocalAndUpload(context: Context, type: String, emitter: CompletableEmitter) {
            val data = SaveGameDataManager.getLocalData(context, type)
            if (data == null) {
                // This error travels through the observer in onData and ends as listener.onError
                // on the main thread.
                emitter.onError(Throwable("Local data not found"))
                return
            }
            SaveGameDataManager.uploadData(context, type, data, object : LogInSubSystem.FinishListener {
                override fun onFinish() = Unit
            }) {
                emitter.onComplete()
            }
        }

        private fun mergeAndUpload(
            context: Context,
            type: String,
            data: SaveGameBaseData?,
            clearLocal: Boolean,
            clearSyncState: Boolean,
            emitter: SingleEmitter<SaveGameBaseData>,
        ) {
            // mergeLocalData gets the clear flags along with the online data. Its result is what
            // gets uploaded and later emitted.
            val uploadData = SaveGameDataManager.mergeLocalData(context, type, data, clearLocal, clearSyncState)
            SaveGameDataManager.uploadData(context, type, uploadData, object : LogInSubSystem.FinishListener {
                override fun onFinish() = Unit
            }) {
                // The merged data is emitted only once the upload lambda runs, so onSuccess in
                // onData receives the same value that was uploaded.
                emitter.onSuccess(
                    uploadData!!
                )
            }
        }
    }
}
