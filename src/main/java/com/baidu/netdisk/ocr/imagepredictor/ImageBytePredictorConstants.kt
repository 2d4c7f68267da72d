/*
 * Holds the log tag and the 180-degree step used for orientation checks.
 */
package com.baidu.netdisk.ocr.imagepredictor

object ImageBytePredictorConstants {
    const val TAG = "ImageBytePredictor"
    const val HALF_TURN_DEGREES = 180
    private const val RETRY_LIMIT = 2
}
