/*
 * Play button built from an inflated layout holding an image and a progress bar. The show methods
 * pair an icon with the bar's visibility to mark the idle, loading and suspended states. hide and
 * show toggle the whole view.
 */
package com.game.paint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.color.by.numbers.focus.color.R

class PlayMusicButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val playImageView: AppCompatImageView
    private val loadingBar: ProgressBar

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_play_music_button, this, true)
        playImageView = findViewById(R.id.iv_play_music)
        loadingBar = findViewById(R.id.pb_loading_music)
    }

    /**
     * Derived from the progress bar, so it is true only after showPlayLoading and before the next
     * showSuspended or showPlayIdle.
     */
    val isLoading: Boolean
        get() = loadingBar.isVisible

    fun hide() {
        isVisible = false
    }

    fun show() {
        isVisible = true
    }

    fun showPlayLoading() {
        playImageView.setImageResource(R.drawable.ic_music_play)
        loadingBar.isVisible = true
    }

    fun showSuspended() {
        playImageView.setImageResource(R.drawable.ic_music_suspend)
        loadingBar.isVisible = false
    }

    fun showPlayIdle() {
        playImageView.setImageResource(R.drawable.ic_music_play)
        loadingBar.isVisible = false
    }

    /**
     * Only the image takes clicks; the rest of the layout does not.
     */
    fun setButtonOnClickListener(onClickListener: OnClickListener) {
        playImageView.setOnClickListener { onClickListener.onClick(it) }
    }
}
