/*
 * Holds the log tag used by ImageCropPredictor and its background tasks.
 */
package com.baidu.netdisk.ocr.imagepredictor

object ImageCropPredictorConstants {
    const val TAG = "ImageCropPredictor"
}
