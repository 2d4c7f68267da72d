/*
 * Bitmap transformation that redraws an image with rounded corners, either on all four corners or
 * on the top two only. transform first brings the bitmap to an alpha-capable config. It then
 * paints the bitmap through a BitmapShader onto a pooled bitmap and returns that copy.
 * updateDiskCacheKey feeds in the id and the radius.
 */
package com.baidu.netdisk.base.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import com.bralatec.glide.load.Key
import com.bralatec.glide.load.engine.bitmap_recycle.BitmapPool
import com.bralatec.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCorners(private var roundingRadius: Int = -1, private val cornerType: CornerType = CornerType.ALL) : BitmapTransformation() {

    private val idBytes = "com.baidu.netdisk.base.imageloader.RoundedCorners".toByteArray(Key.CHARSET)

    override fun transform(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = super.transform(pool, inBitmap, outWidth, outHeight)
        // 半径为负时取宽度的一半
        if (roundingRadius < 0) {
            // For example, a 200x200 bitmap gets a radius of 100, which draws a full circle.
            roundingRadius = bitmap.width / 2
        }
        val safeConfig = getSafeConfig(bitmap)
        val safeBitmap = convertToSafeConfig(pool, bitmap)
        // The output comes from the pool, so it may still hold old pixels; the CLEAR fill below
        // wipes them before drawing.
        val result = pool.get(safeBitmap.width, safeBitmap.height, safeConfig)
        result.setHasAlpha(true)
        val shader = BitmapShader(safeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = shader
        val canvas = Canvas(result)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val rectF = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
        canvas.drawRoundRect(rectF, roundingRadius.toFloat(), roundingRadius.toFloat(), paint)
        if (cornerType == CornerType.TOP) {
            // For TOP, a plain rectangle that starts at the radius covers the lower rounded
            // corners. With radius 20 and height 100 it fills y 20 to 100, so only the top corners
            // stay round.
            val rectF2 = RectF(0f, roundingRadius.toFloat(), result.width.toFloat(), result.height.toFloat())
            canvas.drawRect(rectF2, paint)
        }
        canvas.setBitmap(null)
        // Only a converted copy goes back to the pool; the input bitmap stays with the caller.
        if (safeBitmap != inBitmap) {
            pool.put(safeBitmap)
        }
        return result
    }

    private fun getSafeConfig(bitmap: Bitmap): Bitmap.Config {
        // RGBA_F16 exists only from API 26, so it is kept there. Every other config becomes
        // ARGB_8888, which has the alpha channel the transparent corners need.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Bitmap.Config.RGBA_F16 == bitmap.config) {
            Bitmap.Config.RGBA_F16
        } else {
            Bitmap.Config.ARGB_8888
        }
    }

    private fun convertToSafeConfig(pool: BitmapPool, bitmap: Bitmap) : Bitmap {
        val safeConfig = getSafeConfig(bitmap)
        if (safeConfig == bitmap.config) {
            return bitmap
        }

        val result = pool.get(bitmap.width, bitmap.height, safeConfig)
        val canvas = Canvas(result)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // The radius is added as four big-endian bytes, so a radius of 16 adds 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array())
    }

    enum class CornerType {
        ALL,
        TOP
    }

}
