/*
 * Uploads every registered save-game type after login, one type at a time, and reports to the
 * given listener on the main thread. Each sync callback resumes the suspended loop, so the types
 * run in order and a failed type does not stop the rest. Progress starts at 20 and rises toward 90
 * as types succeed.
 */
package com.game.paint.manager

import android.content.Context
import com.game.paint.LogInSubSystem
import savegame.SaveGameTypeRegistry
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadAllDataLogInCallback(
    private val context: Context,
    private val listener: SaveGameDataManager.SyncListener
    ) : LogInSubSystem.LoginListener{

    override fun onLogInFailed() {
        listener.onError(Throwable("Log in failed"))
    }

    override fun onLogIn() {
        SaveGameDataManager.setSyncProgress(20)
        CoroutineScope(SupervisorJob()).launch {
            runCatching {
                val uploadList = SaveGameTypeRegistry.getTypes()
                val typeCount = uploadList.size
                var count = typeCount
                uploadList.forEach { type ->
                    suspendCoroutine<Unit> {
                        SaveGameDataManager.sync(context, type, object : SaveGameDataManager.SyncListener{
                            override fun onSuccess() {
                                var progress = 20
                                typeCount.apply {
                                    count--
                                    progress += (70 * (1 - count.toFloat() / typeCount)).toInt()
                                    SaveGameDataManager.setSyncProgress(progress)
                                }
                                it.resume(Unit)
                            }
                            override fun onError(err: Throwable) {
                                //Ignore. Complete suspend to complete upload all of item.
                                it.resume(Unit)
                            }
                        }, true, true)
                    }
                }
                withContext(Dispatchers.Main){
                    listener.onSuccess()
                }
            }.onFailure {
                withContext(Dispatchers.Main){
                    listener.onError(it)
                }
            }
        }
    }
}
