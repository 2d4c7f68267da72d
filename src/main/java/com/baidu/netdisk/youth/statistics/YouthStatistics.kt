/*
 * Wraps UBCStatistics.onEventStatistics in four fixed reporters. Each pairs a private event id and
 * key constants with the caller's type and value, and each passes null as the last argument.
 */
package com.baidu.netdisk.youth.statistics

import com.baidu.netdisk.ubc.UBCStatistics

object YouthStatistics {
    private const val SIDEBAR_EVENT_ID = "5017"
    private const val HOME_EVENT_ID = "5022"
    private const val FILE_HOME_EVENT_ID = "5010"
    private const val NET_BASICS_EVENT_ID = "2351"
    private const val SIDEBAR_LOCATION = "sidebar"
    private const val FILE_HOME_LOCATION = "file_home"
    private const val HOME_PAGE_KEY = "home"
    private const val HOME_MODULE_KEY = "home"
    private const val HOME_TAB_KEY = "home"
    private const val NET_BASICS_MODULE = "net_basics"

    @JvmStatic
    fun reportSidebarClick(type: String, value: String) {
        UBCStatistics.onEventStatistics(SIDEBAR_EVENT_ID, HOME_PAGE_KEY, type, SIDEBAR_LOCATION, value, null)
    }

    @JvmStatic
    fun reportHomeEvent(type: String, value: String) {
        // Passes null where the sidebar and file-home reporters pass their location constant.
        UBCStatistics.onEventStatistics(HOME_EVENT_ID, HOME_MODULE_KEY, type, null, value, null)
    }

    @JvmStatic
    fun reportFileHomeEvent(type: String, value: String) {
        UBCStatistics.onEventStatistics(
            FILE_HOME_EVENT_ID,
            HOME_TAB_KEY,
            type,
            FILE_HOME_LOCATION,
            value,
            null
        )
    }

    @JvmStatic
    fun reportNetBasicsDisplay() {
        // Sends the fixed type "display" with empty strings in the slots the other reporters fill
        // with location and value.
        UBCStatistics.onEventStatistics(NET_BASICS_EVENT_ID, NET_BASICS_MODULE, "display", "", "", null)
    }
}
