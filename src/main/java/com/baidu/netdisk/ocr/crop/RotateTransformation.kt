/*
 * Glide bitmap transformation that turns an image by the negation of the angle it is given. It
 * identifies itself by that angle in disk cache keys and in equals and hashCode.
 */
package com.baidu.netdisk.ocr.crop

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bralatec.glide.load.engine.bitmap_recycle.BitmapPool
import com.bralatec.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

internal class RotateTransformation(private val rotateRotationAngle: Float) : BitmapTransformation() {

    private val idBytes: ByteArray = "rotate$rotateRotationAngle".toByteArray(Charsets.UTF_8)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Any multiple of 360, including -0.0, returns the input bitmap unchanged.
        if (rotateRotationAngle % 360 == 0.0f) {
            return toTransform
        }
        val matrix = Matrix()
        matrix.postRotate(-1 * rotateRotationAngle)
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun equals(other: Any?): Boolean {
        return other is RotateTransformation && other.rotateRotationAngle == rotateRotationAngle
    }

    override fun hashCode(): Int {
        // Adding 0.0f turns -0.0 into 0.0, so -0.0 and 0.0, which equals treats as the same angle,
        // get the same hash.
        return "rotate${rotateRotationAngle + 0.0f}".hashCode()
    }
}
