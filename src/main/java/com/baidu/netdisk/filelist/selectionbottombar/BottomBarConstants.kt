/*
 * Row counts and per-row capacity that limit the bottom bar's slots.
 */
package com.baidu.netdisk.filelist.selectionbottombar

/**
 * UI底栏长度限制
 */
object BottomBarConstants {
    const val SINGLE_LINE = 1
    const val MAX_ITEMS_PER_LINE = 5
    const val DUAL_LINE = 2
}
