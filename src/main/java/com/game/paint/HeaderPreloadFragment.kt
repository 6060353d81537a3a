/*
 * Loads the header GIF into Glide's cache as soon as the view is ready. It uses the same options
 * as HeaderPagerFragment's load, so a later identical request can be served from Glide's cache.
 */
package com.game.paint

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.color.by.numbers.focus.color.R
import app.modules.ActivityComponent

class HeaderPreloadFragment : ActivityComponent() {

    override fun onViewReady(
        view: View?
    ) {
        super.onViewReady(view)
        preloadHeaderImage()
    }

    @SuppressLint("CheckResult")
    fun preloadHeaderImage() {
        Glide.with(activity)
            .asGif()
            .load(R.drawable.header_image)
            .apply(
                RequestOptions().apply {
                    centerCrop()
                    placeholder(R.drawable.header_image)
                    error(R.drawable.header_image)
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                })
            .preload()
    }
}
