/*
 * Holds two private integer constants: a span count of 5 and DELAY_MS of 1000.
 */
package com.baidu.netdisk.ui.preview.image

object ImagePreviewConstants {
    private const val SPAN_COUNT = 5
    private const val DELAY_MS = 1000
}
