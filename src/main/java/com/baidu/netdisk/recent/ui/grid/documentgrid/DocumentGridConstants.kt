/*
 * Fixed values used when laying out the document grid.
 */
package com.baidu.netdisk.recent.ui.grid.documentgrid

object DocumentGridConstants {
    const val DEFAULT_INDEX = 0
    const val COLUMN_COUNT = 4 // 固定为每行4个
}
