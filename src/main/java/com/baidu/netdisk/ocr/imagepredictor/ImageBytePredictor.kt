/*
 * Runs document-corner detection on an image byte buffer and reports the outcome to an
 * ImageBytePredictorCallback keyed by the buffer's hashCode. processImage checks the
 * auto-recognize switch, initAndPredict sets up auth and model, and predict calls detect,
 * validates the points and scales them to display size. Every failure path, whether the switch is
 * off, init fails, sizes are missing, the detect code is non-zero, the area is too small or an
 * exception is thrown, reports a null result. A single shared instance comes from getInstance.
 */
package com.baidu.netdisk.ocr.imagepredictor

import android.content.Context
import com.baidu.nd.algo.Point
import com.baidu.netdisk.main.model.data.tool.AutoRecognizeConfig
import com.baidu.netdisk.ocr.model.OcrPredictorData
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

@Tag(ImageBytePredictorConstants.TAG)
class ImageBytePredictor private constructor() : ImagePredictor() {

    private var retryCount: Int = 0
    private val lock = Any()

    fun predict(
            imageBuffer: ByteArray,
            ocrPredictorData: OcrPredictorData,
            callback: ImageBytePredictorCallback) {
        // The buffer's hashCode is the key callers use to match this callback to its request.
        d("begin predictor imagePath:${imageBuffer.hashCode()}, ocrPredictorData${Gson().toJson(ocrPredictorData)}")

        //实际图片宽高数据获取失败，则不进行预处理，直接返回
        if (ocrPredictorData.realWidth() <= 0 || ocrPredictorData.realHeight() <= 0) {
            returnEmptyResult(imageBuffer, callback)
            return
        }

        val either = try {
            d("predictor one begin time:${System.currentTimeMillis()}")

            // If getDocumentScanApi returns null, result is null and an empty result is reported
            // below.
            val result = getDocumentScanApi()?.detect(imageBuffer)

            //图片定位算法返回的结果code不为0时，直接返回空结果
            if (result == null || result.code != 0) {
                returnEmptyResult(imageBuffer, callback)
                // This return leaves predict itself, so the Left check after the try is skipped
                // for this path.
                return
            }

            val pointList = result.points
            pointList?.map {
                d("x:${it.x}, y:${it.y}, }")
            }
            d("predictor one end time:${System.currentTimeMillis()}")

            // isValidResult scales the points inside result in place, so the callback receives
            // display-space coordinates.
            if (isValidResult(imageBuffer, ocrPredictorData, pointList)) {
                callback.onPredictResult(imageBuffer.hashCode(), result)
            } else {
                returnEmptyResult(imageBuffer, callback)
            }
            success(Unit)
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }
        // Any thrown error, including one from the callback or from indexing an empty point list,
        // becomes Left and is reported as an empty result.
        if (either is Either.Left) {
            returnEmptyResult(imageBuffer, callback)
        }
    }

    private fun returnEmptyResult(imageBuffer: ByteArray,
                                  callback: ImageBytePredictorCallback) {
        callback.onPredictResult(imageBuffer.hashCode(), null)
    }

    /**
     * Rejects the list if its first point is at the origin or the polygon covers too small a share
     * of the real image, and otherwise rescales every point to display size in place. A null list
     * counts as valid and is left unchanged.
     */
    private fun isValidResult(imageBuffer: ByteArray,
                              ocrPredictorData: OcrPredictorData,
                              pointList:  java.util.ArrayList<Point>?): Boolean {
        if (pointList != null) {
            if (pointList[0].x == 0f && pointList[0].y == 0f) {
                return false
            }

            val imageArea = ocrPredictorData.realWidth() * ocrPredictorData.realHeight()
            val ocrArea = PolygonUtils.calculateArea(pointList)
            d("ocrArea $ocrArea   imageArea $imageArea")
            d("AutoRecognizeConfig().ocrEdge() ${AutoRecognizeConfig().ocrEdge()}")
            d("ocrArea / imageArea ${ocrArea / imageArea}")

            // The area share must reach the configured ocrEdge threshold. A zero image area is
            // rejected before the ratio is used.
            if (imageArea == 0 || ocrArea / imageArea < AutoRecognizeConfig().ocrEdge()) {
                d("generateResultMap 识别不准 ${Gson().toJson(pointList)}")
                return false
            }

            // A degree that is a multiple of 180 keeps real width and height. Otherwise they swap:
            // for a 4000x3000 image at degree 90, width becomes 3000 and height 4000, and a
            // 1080x1440 display gives 0.36 on both axes.
            var is90Rotate = ocrPredictorData.degree % ImageBytePredictorConstants.HALF_TURN_DEGREES == 0
            var realWidth = if (is90Rotate) ocrPredictorData.realWidth() else ocrPredictorData.realHeight()
            var realHeight = if (is90Rotate) ocrPredictorData.realHeight() else ocrPredictorData.realWidth()
            val scaleWidth: Float = ocrPredictorData.displayWidth().toFloat() / realWidth
            val scaleHeight: Float = ocrPredictorData.displayHeight().toFloat() / realHeight

            //根据显示图片的宽高等比例纠正算法返回的坐标点
            pointList.forEach {
                it.x *= scaleWidth
                it.y *= scaleHeight
            }
            return true
        }
        d("generateResultMap：true")
        return true
    }

    /**
     * 初始化认证和模型、模型扫描图片
     */
    fun processImage(context: Context, imageBuffer: ByteArray, ocrPredictorData: OcrPredictorData, callback: ImageBytePredictorCallback) {
        d("开始处理")
        var startTime = System.currentTimeMillis()
        // With auto-recognize switched off, the caller still receives a callback, carrying a null
        // result.
        if (!AutoRecognizeConfig().isOpen()) {
            returnEmptyResult(imageBuffer, callback)
        } else {
            initAndPredict(context, imageBuffer, ocrPredictorData, callback)
        }
    }

    private fun initAndPredict(context: Context,
                               imageBuffer: ByteArray,
                               ocrPredictorData: OcrPredictorData,
                               callback: ImageBytePredictorCallback) {
        d("begin time:${System.currentTimeMillis()}")

        // Init runs again on every call, and its outcome replaces the stored init flag.
        setInit(initAuthAndModel(context))

        if (!isInit()) {
            d("初始化鉴权和模型失败，回调返回空数据，并结束识别")
            returnEmptyResult(imageBuffer, callback)
            return
        }

        d("init end time:${System.currentTimeMillis()}")

        predict(imageBuffer, ocrPredictorData, callback)

        d("predictor all images time:${System.currentTimeMillis()}")
    }

    companion object {

        @JvmStatic
        @Volatile
        private var instance: ImageBytePredictor? = null

        fun getInstance(): ImageBytePredictor {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ImageBytePredictor()
                    }
                }
            }
            return instance!!
        }
    }

}
