/*
 * Sets Glide's app-wide defaults once when it initialises. Images decode to RGB_565 and are cached
 * on disk in all forms, with a 100 MB disk cache in internal storage. The memory cache and bitmap
 * pool get 80% of the sizes MemorySizeCalculator suggests for the device. No extra components are
 * registered, and manifest module parsing is turned off.
 */
package com.game.paint.glide

import android.content.Context

import androidx.annotation.NonNull

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class PaintAppGlideModule : AppGlideModule() {

    companion object {
        const val DEBUG = false
    }

    override fun applyOptions(@NonNull context: Context, @NonNull builder: GlideBuilder) {
        // The calculator estimates cache sizes from this device's screen and memory, and both
        // sizes below are scaled down from its result.
        val calculator: MemorySizeCalculator =
            MemorySizeCalculator.Builder(context)
                .build()

        // 使用“RGB_565”图片格式
        builder
            .setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
            .setDiskCache(InternalCacheDiskCacheFactory(context, 100L * 1024 * 1024)) // 设置100MB内部缓存
            .setMemoryCache(LruResourceCache((calculator.memoryCacheSize * 0.8).toLong())) // 设置内存缓存为评估的80%
        val bitmapPoolSize: Int = calculator.bitmapPoolSize // 获取Bitmap池大小
        if (bitmapPoolSize > 0) { // 若大小不大于0则不设置
            // For example, a suggested pool of 10,000,000 bytes gives an LruBitmapPool of
            // 8,000,000 bytes. Leaving the pool unset lets Glide choose its own.
            builder.setBitmapPool(LruBitmapPool((bitmapPoolSize * 0.8).toLong()))
        }
    }

    override fun registerComponents(
        @NonNull context: Context, @NonNull glide: Glide,
        @NonNull registry: Registry
    ) {
    }

    /**
     * Returning false stops Glide from scanning AndroidManifest metadata for GlideModule entries
     * at startup.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

}
