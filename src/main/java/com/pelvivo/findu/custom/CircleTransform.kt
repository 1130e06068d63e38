/*
 * A Glide transformation that cuts the centred square from a bitmap and paints it as a circle on a
 * pooled ARGB_8888 bitmap, leaving everything outside the circle unpainted. equals, hashCode and
 * the disk cache key all derive from the fixed ID alone, so Glide's caches treat every instance as
 * the same transformation.
 */
package com.pelvivo.findu.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

// 将图片裁剪为圆形
class CircleTransform(context: Context) : BitmapTransformation() {
    /**
     * outWidth and outHeight are ignored; a 300x200 source always yields a 200x200 circle.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return circleCrop(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Cached results are keyed only by ID, so change ID whenever the output of circleCrop
        // changes.
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleTransform
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    companion object {
        private const val ID = "com.pelvivo.findu.CircleTransform"
        private val ID_BYTES = ID.toByteArray(CHARSET)

        private fun circleCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
            if (source == null) return null

            val size = min(source.width, source.height)
            // For 300x200, size is 200, x is 50 and y is 0; integer division rounds an odd margin
            // down.
            val x = (source.width - size) / 2
            val y = (source.height - size) / 2

            val squared = Bitmap.createBitmap(source, x, y, size, size)

            val result = pool[size, size, Bitmap.Config.ARGB_8888]

            val canvas = Canvas(result)
            val paint = Paint()
            paint.setShader(BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
            paint.setAntiAlias(true)
            // With r as half the side, the circle centred at (r, r) touches all four edges; for
            // size 200, r is 100.
            val r = size / 2f
            canvas.drawCircle(r, r, r, paint)
            return result
        }
    }
}
