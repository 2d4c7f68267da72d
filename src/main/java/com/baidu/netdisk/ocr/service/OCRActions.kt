package com.baidu.netdisk.ocr.service

import com.baidu.netdisk.kernel.service.BaseActions

/**
 * OCR service actions
 */
object OCRActions: BaseActions {
    /**
     * 导出识别文件到网盘
     */
    const val EXPORT_NETDISK_FILE_ACTION = "com.baidu.netdisk.ACTION_EXPORT_NETDISK_FILE"

    /**
     * 转换图片到文档
     */
    const val IMAGE_TO_WORD_ACTION = "com.baidu.netdisk.ACTION_IMAGE_TO_WORD"
}
