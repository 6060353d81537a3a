/*
 * Drives a collapsing header. Once the view is ready, it binds the app bar, banner title, mask,
 * header image and pager views, hooks an offset listener onto the app bar, and starts an animated
 * GIF load into the header image. Each app bar scroll then cross-fades the banner title and mask
 * by how far the bar has collapsed. onDestroy detaches the same listener instance that onViewReady
 * attached.
 */
package com.game.paint

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.color.by.numbers.focus.color.R
import com.game.paint.utils.AppLog
import com.google.android.material.appbar.AppBarLayout
import app.modules.ActivityComponent

class HeaderPagerFragment : ActivityComponent() {
    var appBar: AppBarLayout? = null
    var bannerTitle: AppCompatImageView? = null
    var bannerMask: View? = null
    var headerImage: AppCompatImageView? = null
    var pager: View? = null

    /**
     * Kept as a field so onDestroy can remove exactly the instance that was added. A fresh lambda
     * there would not match.
     */
    val offsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateBannerFade(
                appBarLayout, verticalOffset
            )
        }

    fun updateBannerFade(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Fade the banner title out and the mask in as the app bar collapses
        val alpha = (1 - Math.abs(verticalOffset) * 1f / appBarLayout.totalScrollRange)
        bannerTitle?.alpha = alpha
        bannerMask?.alpha = 1 - alpha
        AppLog.debug("test1103", "pager.height= ${pager?.measuredHeight}")
    }

    override fun onViewReady(
        view: View?
    ) {
        super.onViewReady(view)
        // Any id missing from the layout leaves its field null, and the later ?. calls then skip
        // that view.
        appBar = view?.findViewById<AppBarLayout>(R.id.app_bar)
        bannerTitle = view?.findViewById<AppCompatImageView>(R.id.banner_title)
        bannerMask = view?.findViewById<View>(R.id.banner_mask)
        headerImage = view?.findViewById<AppCompatImageView>(R.id.header_image)
        pager = view?.findViewById<View>(R.id.pager)
        appBar?.addOnOffsetChangedListener(offsetListener)

        loadHeaderImage()
    }

    @SuppressLint("CheckResult")
    fun loadHeaderImage() {
        // Nothing loads when header_image was not found.
        headerImage?.let { imageView ->
            Glide.with(imageView.context)
                .asGif()
                .load(R.drawable.header_image)
                .apply(
                    RequestOptions().apply {
                        centerCrop()
                        // Using the GIF itself as the placeholder and error drawable keeps the
                        // header on the same art while loading or if decoding fails.
                        placeholder(R.drawable.header_image)
                        error(R.drawable.header_image)
                        diskCacheStrategy(DiskCacheStrategy.ALL)
                    })
                .into(imageView)
        }
    }

    override fun onDestroy() {
        // Removes the listener added in onViewReady.
        appBar?.removeOnOffsetChangedListener(offsetListener)
    }
}
