/*
 * Wraps Glide to load URL images into ImageViews, TextView compound drawables and view
 * backgrounds, to warm the disk cache, and to report whether URLs are already cached; the URL
 * loaders do nothing when NetworkUtils reports no network. For a batch check, checkUrlsCached runs
 * preloadAllAndCheck on an RxJava io thread. That starts one cache-only request per URL via
 * checkImageCache and blocks on a CountDownLatch until each CallbackListener answers, then
 * completes or errors. CacheCheckObserver turns that into callback(true) or callback(false) on the
 * main thread. The logger listeners only log root causes and return false, so Glide still delivers
 * to its target.
 */
package com.game.paint.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch

object SetImageByUrlUtils {
    private const val TAG  = "SetImageByUrlUtils"

    /**
     * 同步检查所有 URL 是否已缓存，通过 emitter 通知结果
     */
    private fun preloadAllAndCheck(urlList: List<String?>, context: Context, emitter: io.reactivex.CompletableEmitter) {
        // One count per URL, so await returns once each check has reported; an empty list
        // completes at once with success.
        val latch = CountDownLatch(urlList.size)
        // ANDed with every result, so one false among, say, true, false, true makes the whole
        // batch fail.
        var allSuccess = true
        for (url: String? in urlList) {
            // For blank URLs or no network the callback fires synchronously, before the wait
            // starts; otherwise it comes from Glide later.
            this.checkImageCache(context, url) { success: Boolean ->
                allSuccess = allSuccess and success
                latch.countDown()
            }
        }
        try {
            latch.await()
            if (allSuccess) {
                emitter.onComplete()
            } else {
                // A bare Throwable is enough because CacheCheckObserver maps any error to false.
                emitter.onError(Throwable())
            }
        } catch (e: InterruptedException) {
            emitter.onError(e)
        }
    }

    /**
     * 加载图片
     */
    fun loadImage(view: ImageView, url: String, @androidx.annotation.DrawableRes error: Int? = null) {
        // Without network the view is left as it is, with no error drawable applied.
        if (!NetworkUtils.isNetworkAvailable(view.context)) return

        Glide.with(view.context).load(url)
            .addListener(DrawableLoadLogger())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(error ?: 0)
            .into(view)
    }

    fun loadGif(view: ImageView?, url: String, @androidx.annotation.DrawableRes error: Int? = null) {
        view ?: return
        if (!NetworkUtils.isNetworkAvailable(view.context)) return
        Glide.with(view.context).asGif().diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(url).error(error ?: 0).into(view)
    }

    fun loadGifResource(view: ImageView?, @androidx.annotation.DrawableRes resId: Int, @androidx.annotation.DrawableRes error: Int? = null) {
        view ?: return
        // The source is a local resource id, and no network check is made here.
        Glide.with(view.context).asGif().diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(resId).error(error ?: 0).into(view)
    }

    /**
     * 加载复合Drawable
     */
    fun loadCompoundDrawable(view: TextView, url: String, position: Int) {
        if (!NetworkUtils.isNetworkAvailable(view.context)) return

        val target = CompoundDrawableTarget(view, position)
        Glide.with(view.context).asBitmap().load(url)
            .addListener(BitmapLoadLogger())
            .diskCacheStrategy(DiskCacheStrategy.ALL).into<CustomTarget<Bitmap?>?>(target)
    }

    /**
     * 检查图片是否可从缓存中获取
     */
    fun checkImageCache(context: Context, url: String?, callback: (Boolean)-> Unit){
        // A null or blank URL counts as cached, so it never fails a batch in preloadAllAndCheck.
        if (url.isNullOrBlank()) {
            callback(true)
            return
        }
        // No network reports false even if the image is on disk, because the cache is never
        // consulted.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback(false)
            return
        }

        // With onlyRetrieveFromCache a cache miss fails the request, reaching
        // CallbackListener.onLoadFailed and callback(false); preload() runs the request without a
        // view.
        Glide.with(context)
            .load(url)
            .onlyRetrieveFromCache(true)   // ✅ 不发请求，只读缓存
            .addListener(CallbackListener(callback))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .preload()
    }

    /**
     * 检查图片是否可从缓存中获取
     */
    fun checkUrlsCached(
        context: Context,
        urlList: List<String?>,
        callback: (Boolean)-> Unit) {
        // Subscribed on the io scheduler because preloadAllAndCheck blocks on its latch; results
        // are observed on the main thread, so callback runs there.
        io.reactivex.Completable.create { emitter: io.reactivex.CompletableEmitter ->
            preloadAllAndCheck(urlList, context, emitter)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(CacheCheckObserver(callback))
    }

    fun preloadImage(context: Context, url: String?) {
        if (!NetworkUtils.isNetworkAvailable(context)) return

        // Fetches the URL with no view target and stores it with DiskCacheStrategy.ALL, so later
        // checkImageCache calls can find it.
        Glide.with(context)
            .load(url)
            .addListener(PreloadFailureLogger())
            .diskCacheStrategy(DiskCacheStrategy.ALL) // ✅ 缓存到磁盘
            .preload()
    }

    fun preloadImages(context: Context, urlList: List<String?>) {
        // Each URL is preloaded independently; nothing reports when or whether they finish.
        for (url: String? in urlList) {
            preloadImage(context,url)
        }
    }

    fun loadBackground(view: View?, url: String) {
        view ?: return
        if (!NetworkUtils.isNetworkAvailable(view.context)) return

        val target: BackgroundTarget = BackgroundTarget(view)
        Glide.with(view.context).asDrawable().load(url)
            .addListener(DrawablePreloadLogger())
            .diskCacheStrategy(DiskCacheStrategy.ALL).into<CustomTarget<Drawable?>?>(target)
    }

    class PreloadFailureLogger : RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>?,
            isFirstResource: Boolean,
        ): Boolean {
            e?.logRootCauses(TAG)
            return false // 必须 false，保证 Glide 自己处理预加载的结果
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }

    /**
     * Reports each request's outcome to callback once, as false on failure or true when the
     * resource is ready, and returns false so Glide carries on as usual.
     */
    private class CallbackListener(private val callback: (Boolean)-> Unit) :
        RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            isFirstResource: Boolean,
        ): Boolean {
            e?.logRootCauses(TAG)
            callback(false)
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            callback(true)
            return false
        }
    }

    private class CompoundDrawableTarget(
        private val view: TextView, private val position: Int,
    ) : CustomTarget<Bitmap?>() {
        override fun onResourceReady(
            bitmap: Bitmap,
            transition: Transition<in Bitmap?>?,
        ) {
            val drawable = BitmapDrawable(view.context.resources, bitmap)
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom, so a
            // position from 0 to 3 picks that side; any other value clears all four.
            view.setCompoundDrawablesWithIntrinsicBounds(
                if (position == 0) drawable else null,
                if (position == 1) drawable else null,
                if (position == 2) drawable else null,
                if (position == 3) drawable else null
            )
        }

        /**
         * Nothing is removed when the request is cleared, so the drawable stays on the TextView.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private class BackgroundTarget(private val view: View) :
        CustomTarget<Drawable?>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable?>?,
        ) {
            view.background = resource
        }

        /**
         * As above, clearing the request leaves the background in place.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * Logs the failure's root causes under TAG and returns false in both callbacks, so Glide still
     * shows the error drawable or the result in the ImageView.
     */
    private class DrawableLoadLogger : RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            isFirstResource: Boolean,
        ): Boolean {
            e?.logRootCauses(TAG)
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }

    /**
     * Same logging as DrawableLoadLogger for bitmap requests; returning false lets
     * CompoundDrawableTarget receive the bitmap.
     */
    private class BitmapLoadLogger : RequestListener<Bitmap?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Bitmap?>?,
            isFirstResource: Boolean,
        ): Boolean {
            e?.logRootCauses(TAG)
            return false
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Bitmap?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }

    private class DrawablePreloadLogger : RequestListener<Drawable?> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            isFirstResource: Boolean,
        ): Boolean {
            e?.logRootCauses(TAG)
            return false // 返回 false，让 Glide 继续处理错误
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }

    /**
     * Maps completion to true and any error, whether a cache miss or an interrupted wait, to
     * false.
     */
    class CacheCheckObserver(private val callback: (Boolean)-> Unit) : io.reactivex.CompletableObserver {

        override fun onSubscribe(d: Disposable) {
            // 如果需要可取消，可以保存 Disposable
        }

        override fun onError(e: Throwable) {
            // 出错时也可以当作失败
            callback(false)
        }

        override fun onComplete() {
            // 全部缓存完成，调用回调通知成功
            callback(true)
        }
    }
}
