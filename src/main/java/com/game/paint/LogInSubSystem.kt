package com.game.paint

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.google.firebase.auth.GetTokenResult as TokenResult
import com.game.paint.model.SaveGameBaseData
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object LogInSubSystem {

    private val TAG = LogInSubSystem::class.java.name

    interface CompletionListener {
        fun onComplete()
    }

    interface LoginListener {
        fun onLogIn()
        fun onLogInFailed()
    }

    interface FinishListener {
        fun onFinish() {}
        fun onSuccess() = onFinish()
        fun onError(throwable: Throwable) = onFinish()
    }

    interface DataListener {
        fun onData(data: SaveGameBaseData?)
        fun onError(throwable: Throwable)
    }

    interface SignOutListener {
        fun onSignOut()
    }

    // Number of uploads in progress per save type
    val uploadCounts = mutableMapOf<String, Int>()

    /**
     * A type with no entry counts as zero uploads, so it reads as not uploading.
     */
    fun isUploading(type: String) : Boolean {
        return (uploadCounts[type]?:0) > 0
    }

    private var cachedUserId : String? = null
    private var cachedToken : String? = null

    @Suppress("UNUSED_PARAMETER")
    fun onLoginIntent(context:Context, intent: Intent?) {

    }

    @Suppress("UNUSED_PARAMETER")
    fun silentLogIn(context:Context, listener: LoginListener)
    {
        if (isLoggedIn(context)) {
            AppLog.debug(TAG, "silentLogIn onLogIn")
            listener.onLogIn()
        } else {
            AppLog.debug(TAG, "silentLogIn onLogInFailed")
            listener.onLogInFailed()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun signOut(context:Context, listener: SignOutListener)
    {
        FirebaseAuth.getInstance().signOut()
        listener.onSignOut()
    }

    fun isLoggedIn(context:Context): Boolean
    {
        return try {
            FirebaseAuth.getInstance().currentUser != null
        } catch (e:Exception) {
            false
        }
    }

    fun fetchSavedData(context:Context, type:String, listener:DataListener, showLoading:Boolean = false)
    {
        AppLog.debug(TAG, "fetchSavedData $type")
        // Checks run in this order: not logged in and an upload in progress both fail before
        // anything else, and showLoading returns null data without fetching a token.
        if (!isLoggedIn(context)) {
            listener.onError(RuntimeException("fetchSavedData not login"))
        } else if (isUploading(type)) {
            listener.onError(RuntimeException("uploading"))
        } else if (showLoading) {
            listener.onData(null)
        } else {
            // Data is loaded only from the token callback, so the loaders wait until the refresh
            // attempt ends.
            refreshToken(context, object : CompletionListener {
                override fun onComplete() {
                    // The loaders run on Dispatchers.Default, off the calling thread.
                    CoroutineScope(SupervisorJob()).launch(Dispatchers.Default) {
                        if (type == "app_type_execute"
                            || type == "app_type_resource"
                        )
                            loadExecuteData(type, listener)
                        else
                            loadOtherData(type, listener)
                    }
                }
            })
        }
    }

    fun refreshToken(context:Context, listener: CompletionListener)
    {
        val user = FirebaseAuth.getInstance().currentUser
        // With no current user nothing is registered, so the listener is never called.
        user?.getIdToken(true)
            ?.addOnCompleteListener { task ->
                onTokenFetched(context, listener, task)
            }
    }

    private fun onTokenFetched(context:Context, listener: CompletionListener, task: Task<TokenResult>)
    {
        // A failed task still reaches onComplete, but a successful task with a null result or
        // token returns early and the listener is not called.
        if (task.isSuccessful) {
            val tokenResult: TokenResult = task.result ?: return
            val idToken: String = tokenResult.token ?: return
            // The preference is written only when the token differs from the cached one.
            if (cachedToken != idToken) {
                AppLog.debug(
                    TAG,
                    "fetchFirebaseToken firebase idToken updated"
                )
                cachedToken = idToken
                SharedPrefsStore.putString(
                    context, "PalGames_pref_firebase_sign_in_user_token",
                    idToken
                )
            }
        }
        listener.onComplete()
    }

    private fun loadExecuteData(type: String, listener: DataListener)
    {

    }

    private fun loadOtherData(type: String, listener: DataListener)
    {

    }

    fun uploadSaveGame(context:Context, type: String, data: SaveGameBaseData?, coverImage: Bitmap,
                       listener: FinishListener)
    {

    }

    /**
     * Memory is checked first, then the preference that onTokenFetched writes; while neither holds
     * a value, every call checks the preference again.
     */
    fun getCachedToken() : String? {
        if (cachedToken != null)
            return cachedToken

        if (SharedPrefsStore.contains("PalGames_pref_firebase_sign_in_user_token")) {
            cachedToken = SharedPrefsStore.getString(
                "PalGames_pref_firebase_sign_in_user_token"
            )
        }
        return cachedToken
    }

    /**
     * Same lookup as getCachedToken, keyed by the user id preference.
     */
    fun getCachedUserId() : String? {
        if (cachedUserId != null)
            return cachedUserId

        if (SharedPrefsStore.contains("PalGames_pref_firebase_sign_in_user_id")) {
            cachedUserId = SharedPrefsStore.getString(
                "PalGames_pref_firebase_sign_in_user_id"
            )
        }
        return cachedUserId
    }

    fun checkLoginState(intent: Intent?) : Boolean
    {
        val account = FirebaseAuth.getInstance().currentUser
        val isLoggedIn = account != null
        return isLoggedIn
    }

    /**
     * Count changes are made under a lock on uploadCounts so concurrent uploads of one type don't
     * lose updates.
     */
    fun incrementUploadCount(s: String) {
        synchronized(uploadCounts) {
            var count = uploadCounts[s] ?: 0
            count ++
            uploadCounts[s] = count
        }
    }

    fun decrementUploadCount(s: String) {
        synchronized(uploadCounts) {
            var count = uploadCounts[s] ?: 0
            // The count never drops below zero, so an extra decrement on 0 leaves 0.
            uploadCounts[s] = (count -1).coerceAtLeast(0)
        }
    }
}
