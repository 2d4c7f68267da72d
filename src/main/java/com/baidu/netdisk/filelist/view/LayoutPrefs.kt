package com.baidu.netdisk.filelist.view

/**
 * 列表布局配置
 */
internal object LayoutPrefs {
    /**
     * 列表布局
     */
    const val LAYOUT_LIST = 0

    /**
     * 网格布局
     */
    const val LAYOUT_GRID = 1

    // 列表|宫格布局
    const val KEY_CURRENT_LAYOUT_TYPE = "current_layout_type"
}
