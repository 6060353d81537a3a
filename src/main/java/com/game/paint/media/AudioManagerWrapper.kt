/*
 * Requests and abandons transient exclusive audio focus for one listener. On Android O and later
 * it uses an AudioFocusRequest, and below that it uses the deprecated stream-based calls. Both
 * paths use the same gain type, so callers get one pair of methods whatever the version.
 */
package com.game.paint.media

import android.app.Activity
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioManagerWrapper(
    activity: Activity,
    private val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener
) {
    /**
     * Null when the system service is not an AudioManager, in which case every call below does
     * nothing.
     */
    private var audioManager: AudioManager?
    private var focusRequest: Any? = null

    init {
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build()
        }
    }

    fun requestFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // focusRequest is held as Any? and cast back here; if it was never built, the request
            // is skipped.
            val request = (focusRequest as? AudioFocusRequest)
            if (request != null) {
                audioManager?.requestAudioFocus(request)
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager?.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
            )
        }
    }

    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = (focusRequest as? AudioFocusRequest)
            if (request != null) {
                audioManager?.abandonAudioFocusRequest(request)
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager?.abandonAudioFocus(audioFocusChangeListener)
        }
    }
}
