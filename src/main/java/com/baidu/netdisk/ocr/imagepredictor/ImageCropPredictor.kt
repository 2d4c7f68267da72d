/*
 * Crops and rectifies a document image in the background, writes it to a destination path and
 * posts the resulting path to an IImageCropResult on the main thread. crop registers the source in
 * pendingSrcs, then runs doCrop on a BackgroundTask while holding lock. doCrop starts a 5-second
 * watchdog, initializes auth and model, rectifies with reordered corner points and hands the bytes
 * to saveAndDeliver. notifyResult delivers only while the source is still pending, so the first of
 * the watchdog or the worker wins.
 */
package com.baidu.netdisk.ocr.imagepredictor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.nd.algo.Point
import com.baidu.netdisk.component.ocrcamera.external.IImageCropResult
import com.baidu.netdisk.main.model.data.tool.AutoRecognizeConfig
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.utils.PathUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Collections

@Tag(ImageCropPredictorConstants.TAG)
class ImageCropPredictor private constructor() : ImagePredictor() {
    private val lock = Any()
    /**
     * Sources still waiting for a result. notifyResult removes one entry before posting the
     * callback.
     */
    private val pendingSrcs: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun crop(context: Context, cropInfo: CropInfo, callback: IImageCropResult) {
        // The source is added before the switch check so that notifyResult also delivers for the
        // disabled case.
        pendingSrcs.add(cropInfo.src)

        if (!AutoRecognizeConfig().isOpen()) {
            notifyResult(null, cropInfo, callback)
        } else {
            object : BackgroundTask(ImageCropPredictorConstants.TAG) {
                override fun performExecute() {
                    // Holding lock makes concurrent crops run one at a time.
                    synchronized(lock) {
                        doCrop(this, cropInfo, callback, context)
                    }
                }
            }.start()
        }
    }

    private fun doCrop(task: BackgroundTask, cropInfo: CropInfo, callback: IImageCropResult, context: Context) {
        d("begin time:${System.currentTimeMillis()}")

        // Watchdog: after 5000 ms on the main thread, it releases the predictor if nothing is
        // pending, or else delivers null for a source that is still pending and interrupts the
        // task.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                d("predictorIngList.isNullOrEmpty() ${pendingSrcs.isNullOrEmpty()}")
                try {
                    when {
                        pendingSrcs.isNullOrEmpty() -> {
                            releasePredictor()
                        }
                        pendingSrcs.contains(cropInfo.src) -> {
                            d("强行结束剪切")
                            notifyResult(null, cropInfo, callback)
                            task.interrupt()
                        }
                    }
                    success(Unit)
                } catch (t: Throwable) {
                    e(t)
                    failure(t)
                }
            }
        }, 5000)

        setInit(initAuthAndModel(context))

        if (!isInit()) {
            d("初始化鉴权和模型失败，回调返回空数据，并结束识别")
            // When init fails, the callback receives the original source path instead of a cropped
            // file.
            notifyResult(cropInfo.src, cropInfo, callback)
            return
        }

        // When no scan API is available, nothing is delivered here, and the watchdog later reports
        // null.
        getDocumentScanApi()?.let { predictor ->
            val pointList = buildCornerPoints(cropInfo)
            val crop = predictor.rectify(predictor.loadLocalFile(cropInfo.src),
                    pointList, toRotationDegree(cropInfo))
            saveAndDeliver(crop, cropInfo, callback)
        }

        d("init end time:${System.currentTimeMillis()}")
    }

    /**
     * Takes the crop corners in the order 0, 3, 2, 1 before passing them to rectify.
     */
    private fun buildCornerPoints(cropInfo: CropInfo): ArrayList<Point> {
        return ArrayList<Point>().apply {
            add(Point(cropInfo.points[0].dx.toFloat(),
                    cropInfo.points[0].dy.toFloat()))
            add(Point(cropInfo.points[3].dx.toFloat(),
                    cropInfo.points[3].dy.toFloat()))
            add(Point(cropInfo.points[2].dx.toFloat(),
                    cropInfo.points[2].dy.toFloat()))
            add(Point(cropInfo.points[1].dx.toFloat(),
                    cropInfo.points[1].dy.toFloat()))
        }
    }

    // maps the crop rotation to the orientation code passed to rectify
    private fun toRotationDegree(cropInfo: CropInfo) : Int {
        // Any rotate value other than 1, 2 or 3 maps to 0.
        return when (cropInfo.rotate) {
            1 -> 6
            2 -> 3
            3 -> 8
            else -> 0
        }
    }

    private fun saveAndDeliver(bs: ByteArray?, cropInfo: CropInfo, callback: IImageCropResult) {
        // Without rectified bytes, the callback falls back to the source path.
        if (bs == null) {
            notifyResult(cropInfo.src, cropInfo, callback)
            return
        }

        // Creates the destination's parent directory if it is missing.
        val destFile = File(PathUtils.getFileDirectory(cropInfo.dest))
        if (!destFile.exists()) {
            destFile.mkdirs()
        }

        val file = File(cropInfo.dest)
        // An old file is deleted first, so the exists check after saving reflects this save.
        if (file.exists()) {
            file.delete()
        }

        PathUtils.saveFile(file, ByteArrayInputStream(bs))
        if (file.exists()) {
            notifyResult(cropInfo.dest, cropInfo, callback)
        } else {
            notifyResult(cropInfo.src, cropInfo, callback)
        }
    }

    private fun notifyResult(path: String?, cropInfo: CropInfo, callback: IImageCropResult) {
        d("callbackResult saveBitmapBackPath $path")
        // A source the watchdog has already answered is not in the list, so no second callback is
        // posted.
        if (pendingSrcs.contains(cropInfo.src)) {
            pendingSrcs.remove(cropInfo.src)
            Handler(Looper.getMainLooper()).post(CropResultRunnable(callback, path))
        }
    }

    companion object {

        @JvmStatic
        @Volatile
        private var instance: ImageCropPredictor? = null

        fun getInstance(): ImageCropPredictor {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ImageCropPredictor()
                    }
                }
            }
            return instance!!
        }
    }

}
