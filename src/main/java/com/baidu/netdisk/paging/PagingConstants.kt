/*
 * Shared paging constants, plus a Context helper that reads the display's full width in pixels.
 */
package com.baidu.netdisk.paging

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

private const val SPAN_COUNT = 4

const val TYPE_HEADER = 1
const val TYPE_ITEM = 2

private const val PAYLOAD_ON_PROGRESS = "TIMELINE_PAYLOAD_ONPROGRESS"
private const val DELAY_MILLIS = 200L

private const val BUFFER_SIZE = 1024

private const val MAX_RETRY = 10
private const val MAX_PAGE_SIZE = 500

const val PREFETCH_PAGES = 5
const val LARGE_PAGE_SIZE = 50
const val SMALL_PAGE_SIZE = 20

const val HEADER_HEIGHT = 400
const val ITEM_HEIGHT = 250
const val ANIM_DURATION = 200
const val SCROLL_DELAY = 200
const val COLUMN_COUNT = 2



/**
 * Falls back to 0 when the window service is not a WindowManager; getRealSize reports the whole
 * display, not just the app's window.
 */
fun Context.getScreenWith(): Int {
    return (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
        val point = Point()
        it.defaultDisplay.getRealSize(point)
        point.x
    } ?: 0
}
