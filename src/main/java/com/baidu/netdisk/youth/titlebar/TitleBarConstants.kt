/*
 * Shared integer constants for the title bar's list and grid view modes.
 */
package com.baidu.netdisk.youth.titlebar

object TitleBarConstants {

    /**
     * 列表视图模型
     */
    const val VIEW_MODE_LIST = 0

    /**
     * 网格视图模式
     */
    const val VIEW_MODE_GRID = 1

    private const val DEFAULT_COUNT = 10
}
