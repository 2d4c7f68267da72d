/*
 * Holds the 5000 ms delay before a shown screenshot preview auto-hides.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

object ScreenshotConstants {
    /**
     * 截图提示布局展示持续时间
     */
    const val DELAY_MILLIS = 5000L
}
