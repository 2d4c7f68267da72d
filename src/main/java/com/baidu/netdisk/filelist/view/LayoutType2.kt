/*
 * Constants for four layout types numbered 1 to 4: list, grid, thumbnail and detail.
 */
package com.baidu.netdisk.filelist.view

object LayoutType2 {
    /**
     * 列表布局
     */
    const val TYPE_LIST: Int = 1
    /**
     * 网格布局
     */
    const val TYPE_GRID: Int = 2
    /**
     * 缩略图
     */
    const val TYPE_THUMBNAIL: Int = 3
    /**
     * 详细布局
     */
    const val TYPE_DETAIL: Int = 4
}
