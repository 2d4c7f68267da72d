package com.baidu.netdisk.main.model.data.tool

/**
 * The size limits of a picture sent to automatic recognition (OCR): a picture is scaled down to
 * fit within the compress size before it is recognized.
 */
class AutoRecognizeConfig {

    fun getCompressWidth(): Float = COMPRESS_WIDTH

    fun getCompressHeight(): Float = COMPRESS_HEIGHT

    private companion object {
        const val COMPRESS_WIDTH = 1920f
        const val COMPRESS_HEIGHT = 1920f
    }
}
