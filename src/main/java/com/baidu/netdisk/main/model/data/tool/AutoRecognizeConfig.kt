package com.baidu.netdisk.main.model.data.tool

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.main.ConfigKeys

/**
 * The size limits of a picture sent to automatic recognition (OCR): a picture is scaled down to
 * fit within the compress size before it is recognized. Whether it is open is the server's switch,
 * kept by the main config sync (ConfigKeys.OCR_AUTO_RECOGNIZE_SWITCH, 1 open).
 */
class AutoRecognizeConfig {

    fun isOpen(): Boolean = AppConfig4.getInstance().getInt(ConfigKeys.OCR_AUTO_RECOGNIZE_SWITCH, 0) == 1

    fun getCompressWidth(): Float = COMPRESS_WIDTH

    fun getCompressHeight(): Float = COMPRESS_HEIGHT

    private companion object {
        const val COMPRESS_WIDTH = 1920f
        const val COMPRESS_HEIGHT = 1920f
    }
}
