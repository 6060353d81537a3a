/*
 * Wraps Firebase Authentication and the game server's save-game endpoints for cloud saves. Login
 * state comes from FirebaseAuth's current user. fetchSavedData refreshes the ID token and then
 * downloads and parses the save on a background coroutine. uploadSaveGame serializes the save to
 * JSON and sends it on an IO coroutine. A per-type counter, locked on the uploadCounts map, makes
 * fetches of a type fail while an upload of that type runs. The ID token and user id are cached in
 * memory, backed by SharedPrefsStore. Early errors reach listeners on the caller's thread and
 * network results on a coroutine thread.
 */
package com.game.paint

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.google.firebase.auth.GetTokenResult as TokenResult
import com.bluelinelabs.logansquare.LoganSquare
import com.game.paint.model.SaveGameAchievementData
import com.game.paint.model.SaveGameBaseData
import com.game.paint.model.SaveGameDeviceInfo
import com.game.paint.model.SaveGameExecuteData
import com.game.paint.model.SaveGameHintData
import com.game.paint.model.SaveGameMyWorkData
import com.game.paint.model.SaveGameResourceData
import com.game.paint.model.SaveGameSettingsData
import com.game.paint.model.SaveGameSharedPreferenceData
import com.game.paint.model.SaveGameUnlockTaskData
import com.game.paint.request.RequestManager
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

object LogInSubSystem {

    private val TAG = LogInSubSystem::class.java.name

    interface CompletionListener {
        fun onComplete()
    }

    interface LoginListener {
        fun onLogIn()
        fun onLogInFailed()
    }

    /**
     * Both onSuccess and onError default to onFinish, so an implementer that overrides only
     * onFinish gets one call whatever the outcome.
     */
    interface FinishListener {
        fun onFinish() {}
        fun onSuccess() = onFinish()
        fun onError(throwable: Throwable) = onFinish()
    }

    /**
     * onData can receive null when showLoading was set, when the server body is empty, or when the
     * type has no data class.
     */
    interface DataListener {
        fun onData(data: SaveGameBaseData?)
        fun onError(throwable: Throwable)
    }

    interface SignOutListener {
        fun onSignOut()
    }

    // Number of uploads in progress per save type
    val uploadCounts = mutableMapOf<String, Int>()

    fun isUploading(type: String) : Boolean {
        // Locks on the map itself, the same lock the increment and decrement use.
        synchronized(uploadCounts) {
            return (uploadCounts[type]?:0) > 0
        }
    }

    /**
     * Only getCachedUserId sets this, reading it from SharedPrefsStore; cachedToken is also set by
     * onTokenFetched.
     */
    private var cachedUserId : String? = null
    private var cachedToken : String? = null

    @Suppress("UNUSED_PARAMETER")
    fun onLoginIntent(context:Context, intent: Intent?) {

    }

    @Suppress("UNUSED_PARAMETER")
    fun silentLogIn(context:Context, listener: LoginListener)
    {
        // Attempts no sign-in and only reports the current state at once on the caller's thread.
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
        // Any exception from FirebaseAuth, for example when Firebase is not initialized, counts as
        // logged out.
        return try {
            FirebaseAuth.getInstance().currentUser != null
        } catch (e:Exception) {
            false
        }
    }

    fun fetchSavedData(context:Context, type:String, listener:DataListener, showLoading:Boolean = false)
    {
        AppLog.debug(TAG, "fetchSavedData $type")
        // The order matters: login first, then a running upload of this type, and only then
        // showLoading, which answers null with no network call.
        if (!isLoggedIn(context)) {
            listener.onError(RuntimeException("fetchSavedData not login"))
        } else if (isUploading(type)) {
            listener.onError(RuntimeException("uploading"))
        } else if (showLoading) {
            listener.onData(null)
        } else {
            // The download waits for the token refresh, and onComplete runs even when the refresh
            // task failed, so the download is still attempted.
            refreshToken(context, object : CompletionListener {
                override fun onComplete() {
                    // Each call makes a new scope that is tied to no lifecycle, which moves the
                    // blocking execute() off the thread of the Task callback.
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
        // getIdToken(true) forces a fresh token from the server; with no signed-in user the chain
        // is skipped and the listener is never called.
        user?.getIdToken(true)
            ?.addOnCompleteListener { task ->
                onTokenFetched(context, listener, task)
            }
    }

    private fun onTokenFetched(context:Context, listener: CompletionListener, task: Task<TokenResult>)
    {
        // A failed task leaves the cached token unchanged, but a successful task with a null
        // result or a null token returns early, and onComplete is never called.
        if (task.isSuccessful) {
            val tokenResult: TokenResult = task.result ?: return
            val idToken: String = tokenResult.token ?: return
            // The preference is written only when the token changed, which avoids a write on every
            // refresh.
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

    /** The data class of each save type; types without local data (diamond, gift, ...) have none. */
    private fun dataClassOf(type: String): Class<out SaveGameBaseData>? = when (type) {
        "app_type_hint" -> SaveGameHintData::class.java
        "app_type_settings" -> SaveGameSettingsData::class.java
        "app_type_achievement" -> SaveGameAchievementData::class.java
        "app_type_my_work" -> SaveGameMyWorkData::class.java
        "app_type_resource" -> SaveGameResourceData::class.java
        "app_type_execute" -> SaveGameExecuteData::class.java
        "app_type_shared_preference" -> SaveGameSharedPreferenceData::class.java
        "app_type_unlock_task" -> SaveGameUnlockTaskData::class.java
        "app_type_device_info" -> SaveGameDeviceInfo::class.java
        else -> null
    }

    private fun loadExecuteData(type: String, listener: DataListener)
    {
        // The execute and resource saves are the large ones; they come over the same store.
        loadOtherData(type, listener)
    }

    /**
     * Downloads the signed-in user's save of this type from the game server; no save (or a type
     * without data) gives onData(null).
     */
    private fun loadOtherData(type: String, listener: DataListener)
    {
        // Assigned inside the try so that onData runs outside it; an exception thrown by the
        // listener's onData is then not caught and sent back as onError.
        val data: SaveGameBaseData?
        try {
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: throw RuntimeException("not login")
            val response = RequestManager.getCommonApi().downloadSaveGame(uid, type).execute()
            // A response that is not 2xx becomes an error, not null data, so callers can tell "no
            // save" from a failure.
            if (!response.isSuccessful) throw RuntimeException("download $type: HTTP ${response.code()}")
            val json = response.body()?.string()
            val dataClass = dataClassOf(type)
            // For example, a type missing from dataClassOf yields onData(null) even when the
            // server returns a body.
            data = if (json.isNullOrEmpty() || dataClass == null) null else LoganSquare.parse(json, dataClass)
        } catch (e: Exception) {
            AppLog.debug(TAG, "load $type failed: ${e.message}")
            listener.onError(e)
            return
        }
        listener.onData(data)
    }

    /**
     * Uploads the save of this type to the game server on an IO thread; the cover image is not
     * kept by the store. While it runs, isUploading(type) is true.
     */
    fun uploadSaveGame(context:Context, type: String, data: SaveGameBaseData?, coverImage: Bitmap,
                       listener: FinishListener)
    {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // Both checks run on the caller's thread before anything is counted, so an early error
        // leaves isUploading unchanged.
        if (uid == null || data == null) {
            listener.onError(RuntimeException(if (uid == null) "uploadSaveGame not login" else "uploadSaveGame $type no data"))
            return
        }
        // Counted before the launch, so isUploading(type) is already true when this method returns
        // and a fetch issued right after it fails.
        incrementUploadCount(type)
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            // The outcome is held as a value so that the decrement runs once on both success and
            // failure before any callback.
            val error = try {
                val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), LoganSquare.serialize(data))
                val response = RequestManager.getCommonApi().uploadSaveGame(uid, type, body).execute()
                if (response.isSuccessful) null else RuntimeException("upload $type: HTTP ${response.code()}")
            } catch (e: Exception) {
                e
            }
            // Decremented before the listener is called, so a listener that fetches at once no
            // longer sees an upload in progress.
            decrementUploadCount(type)
            if (error == null) listener.onSuccess() else listener.onError(error)
        }
    }

    fun getCachedToken() : String? {
        // Memory is read first, then SharedPrefsStore; a missing key keeps the value null, so the
        // next call reads the store again.
        if (cachedToken != null)
            return cachedToken

        if (SharedPrefsStore.contains("PalGames_pref_firebase_sign_in_user_token")) {
            cachedToken = SharedPrefsStore.getString(
                "PalGames_pref_firebase_sign_in_user_token"
            )
        }
        return cachedToken
    }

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
        // Reads only the current FirebaseAuth user, like isLoggedIn but without the exception
        // guard.
        val account = FirebaseAuth.getInstance().currentUser
        val isLoggedIn = account != null
        return isLoggedIn
    }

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
            // coerceAtLeast(0) keeps an unmatched decrement from going negative; for example, a
            // decrement for an unseen type stores 0. Entries are never removed.
            uploadCounts[s] = (count -1).coerceAtLeast(0)
        }
    }
}
