package com.baidu.netdisk.terminalcalc.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Scales pictures down on the device before they are sent on.
 */
object ImageCompress {

    private const val JPEG_QUALITY = 90

    /**
     * Writes the picture at [sourcePath] to [targetPath] as a JPEG no larger than [maxWidth] x
     * [maxHeight] (decoded at the largest power-of-two reduction that still covers the limit, then
     * scaled to fit), off the main thread; [observer] hears the target path, or the failure, on it.
     */
    @JvmStatic
    fun compressToFile(sourcePath: String, targetPath: String, maxWidth: Int, maxHeight: Int,
                       observer: Observer<String>) {
        Observable.fromCallable { compress(sourcePath, targetPath, maxWidth, maxHeight) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun compress(sourcePath: String, targetPath: String, maxWidth: Int, maxHeight: Int): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(sourcePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("not a picture: $sourcePath")
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        var bitmap = BitmapFactory.decodeFile(sourcePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("cannot decode $sourcePath")
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        }
        File(targetPath).parentFile?.mkdirs()
        FileOutputStream(targetPath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return targetPath
    }
}
