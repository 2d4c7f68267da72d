/*
 * Holds the recent list's flag key and its single row view type.
 */
package com.baidu.netdisk.recent.ui.recent

object RecentConstants {

    // 显示标志的key
    const val SHOW_FLAG_KEY = "recent_show_flag"

    // item的view 类型
    const val VIEW_TYPE_ITEM = 1
}
