/*
 * Glide bitmap transformation that draws a region from the top of the source into a pooled bitmap
 * of the requested size. The region spans the full source width, and its height keeps the output's
 * aspect ratio. Equality, hash and disk cache key all derive from one constant id, so every
 * instance shares cache entries.
 */
package paint.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class GlidePreviewTransformation : BitmapTransformation() {
    private val id = "com.game.paint.glide.GlidePreviewTransformation"
    private val idBytes = id.toByteArray(Charset.forName("UTF-8"))

    override fun equals(other: Any?): Boolean {
        return (other is GlidePreviewTransformation)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val result =
            pool.get(outWidth, outHeight, toTransform.config)
        val canvas = Canvas(result)
        val paint = Paint()
        // For example, a 600x1000 source drawn into a 300x400 output takes rows 0 to 800.
        val src = Rect(0, 0, toTransform.width, toTransform.width * result.height / result.width)
        val dst = Rect(0, 0, result.width, result.height)
        canvas.drawBitmap(toTransform, src, dst, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }
}
