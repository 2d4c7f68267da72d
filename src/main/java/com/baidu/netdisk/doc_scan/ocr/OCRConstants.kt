/*
 * Shared numeric constants for the scan screens. They cover tab type ids from NO_TYPE (-1) to
 * TYPE_VEHICLE (9), a page limit, single or multi mode, photo source, and flash and grid flags.
 * Private padding, margin, count and preview size values sit beside a 600 ms click interval.
 */
package com.baidu.netdisk.doc_scan.ocr

internal object OCRConstants {
    const val NO_TYPE = -1
    const val TYPE_NORMAL = 0
    const val TYPE_ID_CARD = 1
    const val TYPE_BOOK = 2
    const val TYPE_CERTIFICATE = 3
    const val TYPE_TEXT = 4
    const val TYPE_TABLE = 5
    const val TYPE_FORMULA = 6
    const val TYPE_HANDWRITING = 7
    const val TYPE_BANK_CARD = 8
    const val TYPE_VEHICLE = 9

    const val MAX_PAGE_COUNT = 20
    const val MODE_SINGLE = 1
    const val MODE_MULTI = 2
    const val SOURCE_CAMERA = 1
    const val SOURCE_ALBUM = 2
    const val FLASH_OFF = 1
    const val FLASH_ON = 2
    const val GRID_ON = 1
    private const val DEFAULT_PADDING = 3
    private const val DEFAULT_MARGIN = 4
    private const val MIN_COUNT = 0
    private const val MAX_COUNT_SMALL = 100

    private const val PREVIEW_WIDTH = 240
    private const val PREVIEW_HEIGHT = 300

    private const val CLICK_INTERVAL_MS = 600L

}
