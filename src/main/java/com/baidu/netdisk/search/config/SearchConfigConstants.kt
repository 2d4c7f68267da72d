/*
 * Groups the search config constants; the object itself is public, but each constant is internal,
 * so only this module can read them.
 */
package com.baidu.netdisk.search.config

object SearchConfigConstants {
    /**
     * 在线云盘首页搜索开关判断的CONFIG NODE =
     */
    internal const val HOME_SEARCH_KEY = "home_search"

    /**
     * 在线云盘首页搜索跳转到App小说搜索开关判断的CONFIG NODE =
     */
    internal const val EXTERNAL_APP_SEARCH_KEY = "search_to_baiduapp"

    /**
     * 默认返回搜索结果数量=30
     */
    internal const val DEFAULT_RESULT_COUNT = 30
}
