/*
 * Plays looping music from a URL, falling back to a random bundled sound resource when the URL is
 * blank or the player fails, and ties playback to audio focus through AudioManagerWrapper.
 * Instances come only from create(), which returns null while the app is flagged as
 * version-upgraded or music is off. play(), pause(), resume() and stop() share the playing flag
 * and the mediaPlayer field, onAudioFocusChange maps focus events onto them, and the optional
 * callback hears each transition.
 */
package com.game.paint.media

import android.app.Activity
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.game.paint.FeatureToggles
import com.game.paint.GameApplication
import com.game.paint.utils.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PaintingMp3Helper private constructor(
    val activity: Activity,
    val url: String?,
    val callback: PlaybackCallback?
) : AudioManager.OnAudioFocusChangeListener {
    interface PlaybackCallback {
        fun onPrepare()
        fun onStart()
        fun onResume()
        fun onPause()
        fun onStop()
    }

    companion object {
        private val TAG = PaintingMp3Helper::class.java.simpleName
        val tag: String
            get() {
                return TAG
            }

        fun create(
            activity: Activity,
            url: String?,
            callback: PlaybackCallback?
        ): PaintingMp3Helper? {
            AppLog.debug(
                tag,
                "get url=$url"
            )

            if (!isAvailable()) return null
            return PaintingMp3Helper(
                activity,
                url,
                callback
            )
        }

        fun isAvailable(): Boolean {
            if (GameApplication.isVersionUpgraded) return false
            return FeatureToggles.isMusicEnabled()
        }

        /**
         * Declared empty, so hasSounds() is false and every resource fallback ends in stop().
         */
        val soundResIds: List<Int> = emptyList()
    }

    private var mediaPlayer: MediaPlayer? = null
    private var playing = false
    /**
     * play() sets the flag before a URL is prepared, so this is true while preparation is still
     * pending.
     */
    val isPlaying: Boolean
        get() {
            return playing
        }
    private var focusWrapper: AudioManagerWrapper?

    init {
        focusWrapper = AudioManagerWrapper(
            activity,
            this
        )
    }

    fun abandonFocus() {
        focusWrapper?.abandonFocus()
    }

    /**
     * Returns 0 for an empty list; playResource checks hasSounds() first, so that 0 never reaches
     * MediaPlayer.create.
     */
    fun randomSoundResId() = if (soundResIds.isEmpty()) 0 else soundResIds.random()

    fun hasSounds() = soundResIds.isNotEmpty()

    /** A transient loss keeps the focus, so its end brings AUDIOFOCUS_GAIN. */
    fun pause(keepFocus: Boolean = false) {
        AppLog.debug(tag, "pause")
        // If pausing is illegal in the player's current state, the instance is stopped instead;
        // either way playing ends false.
        try {
            mediaPlayer?.pause()
            if (!keepFocus) abandonFocus()
            callback?.onPause()
        } catch (e: IllegalStateException) {
            AppLog.debug(
                tag,
                "pause IllegalStateException ${e.message}"
            )
            stop()
        }

        playing = false
    }

    fun play() {
        AppLog.debug(tag, "play $url")
        callback?.onPrepare()
        if (url.isNullOrBlank()) {
            playResource()
        } else {
            // Set before prepareAsync, so a resume() during preparation returns early instead of
            // starting a second player.
            playing = true

            MediaPlayer().apply {
                isLooping = true
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                setOnPreparedListener {
                    AppLog.debug(
                        tag,
                        "play url($url) prepared"
                    )

                    // Focus is requested only after start succeeds, and a start failure switches
                    // to the bundled sound.
                    try {
                        it.start()
                        callback?.onStart()
                        requestFocus()
                    } catch (e: IllegalStateException) {
                        AppLog.debug(
                            tag,
                            "play url($url) start IllegalStateException ${e.message}"
                        )
                        playResource()
                    }
                }
                setOnErrorListener { mp, what, extra ->
                    AppLog.debug(
                        tag,
                        "play url($url) error, what=$what, extra=$extra"
                    )

                    // Reset the failed player before the fallback releases it
                    try {
                        mp.reset()
                    } catch (e: IllegalStateException) {
                        AppLog.debug(
                            tag,
                            "play url($url) reset IllegalStateException ${e.message}"
                        )
                    }
                    // The fallback starts once the reset has finished.
                    playResource()

                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // an OnCompletionListener.
                    true
                }

                // Stored before setDataSource, so stop() can stop and release this player even
                // while preparation is pending.
                this@PaintingMp3Helper.mediaPlayer = this
                try {
                    setDataSource(url)
                    prepareAsync()
                } catch (e: Exception) {
                    AppLog.debug(
                        tag,
                        "play url($url) setDataSource Exception ${e.message}"
                    )
                    playResource()
                }
            }
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        AppLog.debug(
            tag,
            "onAudioFocusChange focusChange=$focusChange"
        )

        // Transient losses, including duckable ones, pause but keep focus; a permanent loss pauses
        // and abandons focus; regained focus resumes.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pause(keepFocus = true)
            AudioManager.AUDIOFOCUS_LOSS -> pause()
            AudioManager.AUDIOFOCUS_GAIN -> resume()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> pause(keepFocus = true)
        }
    }

    private fun playResource(resId: Int = randomSoundResId()) {
        if (!hasSounds()) return stop()

        AppLog.debug(tag, "playDefault")
        playing = true

        // MediaPlayer.create returns null when it cannot build the player, so the null-aware calls
        // below then skip looping and start.
        val player = MediaPlayer.create(
            activity,
            resId
        )
        mediaPlayer = player
        try {
            player?.isLooping = true
            try {
                mediaPlayer?.start()
                requestFocus()
                callback?.onStart()
            } catch (e: IllegalStateException) {
                AppLog.debug(
                    tag,
                    "playDefault IllegalStateException ${e.message}"
                )
            }
        } catch (e: Resources.NotFoundException) {
            AppLog.debug(
                tag,
                "playDefault resource NotFoundException ${e.message}"
            )
        }
    }

    private fun requestFocus() {
        focusWrapper?.requestFocus()
    }

    fun resume() {
        // A player that is already playing, or a URL still preparing, makes this a no-op, so a
        // focus gain during normal playback changes nothing.
        if (playing) return
        AppLog.debug(tag, "resume")

        try {
            playing = true
            val player = mediaPlayer
            // With no player, for example after stop(), resume restarts from the URL through
            // play().
            if (player == null) {
                play()
                return
            }
            player.start()
            requestFocus()
            callback?.onResume()
        } catch (e: IllegalStateException) {
            AppLog.debug(
                tag,
                "resume IllegalStateException ${e.message}"
            )
            // A player that cannot start is released and replaced by a fresh play().
            mediaPlayer?.release()
            mediaPlayer = null
            play()
        }
    }

    fun stop() {
        AppLog.debug(tag, "stop")

        try {
            // An IllegalStateException from stop() is logged, and teardown continues.
            mediaPlayer?.stop()
        } catch (e: IllegalStateException) {
            AppLog.debug(
                tag,
                "stop IllegalStateException ${e.message}"
            )
        }
        callback?.onStop()
        // Release the player off the calling thread
        mediaPlayer?.let {
            // The lambda captures the current player, so clearing mediaPlayer below does not
            // change which instance is released; with no dispatcher given, the coroutine runs on
            // the default dispatcher.
            CoroutineScope(SupervisorJob()).launch {
                it.release()
            }
        }
        abandonFocus()
        mediaPlayer = null

        playing = false
    }
}
