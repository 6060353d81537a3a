/*
 * After sign-in, syncs each save-game type from the registry one at a time, then runs the
 * finishing action on the main thread. Each type's SyncItemCallback resumes the loop and updates
 * progress through a counter they all share. A failed sign-in, or any error thrown along the way,
 * goes to the listener's onError.
 */
package com.game.paint.manager

import android.content.Context
import com.game.paint.LogInSubSystem
import savegame.SaveGameTypeRegistry
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callback after sign in that syncs every local game data type one after another
 * */
class SyncAllDataLogInCallback(private val context: Context, private val mergeWhenLogIn: Boolean, private val listener: SaveGameDataManager.SyncListener) : LogInSubSystem.LoginListener {

    override fun onLogInFailed() {
        listener.onError(Throwable("Log in failed"))
    }

    override fun onLogIn() {
        // Progress starts at 20, and the per-type callbacks fill the remaining 80.
        SaveGameDataManager.setSyncProgress(20)
        CoroutineScope(SupervisorJob()).launch {
            try {
                val dataType = SaveGameTypeRegistry.getTypes()
                val count = dataType.size
                // This counter starts at the number of types, and each type's callback lowers it
                // by one when that type finishes.
                val ref = Ref.IntRef()
                ref.element = count
                // suspendCoroutine holds the loop until this type's callback resumes it, so only
                // one sync runs at a time. With no registered types, the loop is skipped and the
                // code goes straight to the finishing step.
                dataType.forEach { type ->
                    suspendCoroutine<Int> { coroutine ->
                        SaveGameDataManager.sync(context, type, SyncItemCallback(ref, count, coroutine), false, mergeWhenLogIn)
                    }
                }
                // This step is reached only after every type's callback has resumed.
                withContext(Dispatchers.Main) { SyncAllDataSuspendAction(listener).invokeSuspend() }
            } catch (error: Throwable) {
                // The error is delivered on the main thread, the same as the finishing step.
                withContext(Dispatchers.Main) {
                    listener.onError(error)
                }
            }
        }
    }
}
