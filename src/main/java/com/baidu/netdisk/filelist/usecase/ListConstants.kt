package com.baidu.netdisk.filelist.usecase

/**
 * 常量值收集
 */
object ListConstants {

    // 对于item2次单击间隔500ms
    private const val ITEM_CLICK_INTERVAL = 500L

}
