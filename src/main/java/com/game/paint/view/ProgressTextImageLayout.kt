/*
 * Badge that shows a percentage with a progress bar, or a finished image at 100 and above. Its
 * child views are inflated in onFinishInflate, so they exist only when the layout comes from XML;
 * before that, the safe calls in updateProgress leave them untouched. The badge starts hidden, and
 * each updateProgress call decides its visibility.
 */
package com.game.paint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.color.by.numbers.focus.color.R
import com.game.paint.widget.FontTextView

class ProgressTextImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var progress = -1
    private var textView: FontTextView? = null
    private var progressBar: ProgressBar? = null
    private var imageView: AppCompatImageView? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_progress_text_image_layout, this, true)
        textView = root.findViewById(R.id.tv_progress_text)
        progressBar = root.findViewById(R.id.iv_progress_bar)
        imageView = root.findViewById(R.id.iv_progress_image)
        progressBar?.max = 100
        isGone = true
    }

    fun updateProgress(progress: Int, type: Int) {
        // The whole badge is visible only for progress above 0. At 0 or below, the children are
        // still updated but stay hidden.
        isVisible = progress > 0
        if (progress >= 100) {
            this.progress = 100
        }
        if (progress < 0) {
            this.progress = 0
        }
        this.progress = progress
        // Only type -1 changes the image, setting it to the finished tag. Any other type keeps
        // whatever image was already set.
        when (type) {
            -1 -> {
                imageView?.setImageResource(R.drawable.tag_finished)
            }
        }
        if (progress >= 100) {
            textView?.isVisible = false
            progressBar?.isVisible = false
            imageView?.isVisible = true
        } else {
            // For 45, the text is n_percentage formatted with 45, and the bar is set to 45 out of
            // a max of 100.
            val progressText = context.getString(R.string.n_percentage, progress)
            textView?.isVisible = true
            textView?.text = progressText
            progressBar?.isVisible = true
            progressBar?.progress = progress
            imageView?.isVisible = false
        }
    }
}
