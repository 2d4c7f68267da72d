/*
 * Holds one shared view-type constant.
 */
package com.baidu.netdisk.filelist.grid

/**
 * 视图类型常量内容定义。
 */
object ViewTypes {

    /**
     * Compile-time constant, so its value is inlined wherever it is used.
     */
    const val VIEW_TYPE = 2
}
