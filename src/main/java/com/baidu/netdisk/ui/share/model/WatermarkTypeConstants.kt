/*
 * Declares watermark type codes 0 and 1 and default location 9, matching WatermarkParams' location
 * default.
 */
package com.baidu.netdisk.ui.share.model

object WatermarkTypeConstants {
    const val WATERMARK_TYPE_0 = 0
    const val WATERMARK_TYPE_1 = 1
    const val WATERMARK_LOCATION_DEFAULT = 9 // 默认位置
}
